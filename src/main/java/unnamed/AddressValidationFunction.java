/*
 * Adapts the view model's six-argument address check to RxJava's Function6 so combineLatest can
 * call it; the latest province, city, district, detail address, live address and company strings
 * are cast and passed in that order, and the Boolean result is returned.
 */
package unnamed;

import io.reactivex.functions.Function6;

final class AddressValidationFunction implements Function6 {
  private final ContactAddressViewModel viewModel;

  private AddressValidationFunction(ContactAddressViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Function6 create(ContactAddressViewModel viewModel) {
    return new AddressValidationFunction(viewModel);
  }

  @Override
  public Object apply(Object provinceName, Object cityName, Object districtName, Object detailAddress,
      Object liveAddress, Object companyName) throws Exception {
    return viewModel.validateAddressInfo((String)provinceName, (String)cityName, (String)districtName, (String)detailAddress, (String)liveAddress, (String)companyName);
  }
}
