/*
 * Bridges RxJava's nine-argument combiner to validateContactInfo, casting each latest value to
 * String and keeping the combineLatest source order: phone, name, relation, identity, note,
 * remark, email, address source, company.
 */
package unnamed;

import io.reactivex.functions.Function9;

final class ContactValidationFunction implements Function9 {
  private final ContactAddressViewModel viewModel;

  private ContactValidationFunction(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Function9 create(ContactAddressViewModel viewModel) {
    return new ContactValidationFunction(viewModel);
  }

  @Override
  public Object apply(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4,
      Object arg5, Object arg6, Object arg7, Object arg8) throws Exception {
    return viewModel.validateContactInfo((String)arg0, (String)arg1, (String)arg2, (String)arg3, (String)arg4, (String)arg5, (String)arg6, (String)arg7, (String)arg8);
  }
}
