package unnamed;

import io.reactivex.functions.Function6;

/**
 * Casts the six combined values to String and passes them in order, matching the source order in
 * bindSubscriptions.
 */
final class AddressValidationFunction implements Function6 {
  private final ContactAddressViewModel viewModel;

  private AddressValidationFunction(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Function6 create(ContactAddressViewModel viewModel) {
    return new AddressValidationFunction(viewModel);
  }

  @Override
  public Object apply(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4,
      Object arg5) throws Exception {
    return viewModel.validateAddressInfo((String)arg0, (String)arg1, (String)arg2, (String)arg3, (String)arg4, (String)arg5);
  }
}
