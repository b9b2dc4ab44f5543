/*
 * Backs an address list screen. Each load, delete, check and set method sends one request, built
 * by UserModel, DrinkAddressModel or AddressModel, through submitRequest. Each request is paired
 * with a success consumer that unwraps the ResponseJson and an error consumer that calls back into
 * this presenter. Every error callback here hands the Throwable to throwError unchanged. The
 * static helpers treat an OK response as success: they hand the data (an empty list when null) or
 * true to the consumer, and throw HttpErrorException for any other status.
 */
package unnamed;

import com.b2c1919.app.model.AddressModel;
import com.b2c1919.app.model.DrinkAddressModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AddressListPresenter extends BasePresenter {

  /**
   * Read in a field initializer, after super(host) returns. The flag is false when the launching
   * intent lacks the "KEY_BOOLEAN" extra.
   */
  private boolean selectable = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN", false);

  public AddressListPresenter(Object host) {
    super(host);
  }

  public boolean getSelectable() {
    return selectable;
  }

  public void loadAddressList(final Consumer<List<AddressInfo>> consumer) {
    submitRequest(UserModel.addressList(), AddressListLoadedConsumer.create(consumer),
        AddressListErrorConsumer.create(this));
  }

  void onAddressListError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void loadDrinkAddressList(final Consumer<List<AddressInfo>> consumer) {
    submitRequest(DrinkAddressModel.addressList(), DrinkAddressListConsumer.create(consumer),
        DrinkAddressListErrorConsumer.create(this));
  }

  static void onDrinkAddressListLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      // Calls the consumer directly rather than through Observable.just; null data becomes an
      // empty list.
      consumer.accept(json.data != null ? (List) json.data : Lists.newArrayList());
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onDrinkAddressListError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void loadFilteredAddresses(double lat, double lon,
      final Consumer<List<AddressNewInfo>> consumer) {
    // Coordinates are passed to the model as (lat, lon), in this method's parameter order.
    submitRequest(AddressModel.getAllFilterAddress(lat, lon),
        FilteredAddressesConsumer.create(consumer), FilteredAddressesErrorConsumer.create(this));
  }

  static void onFilteredAddressesLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      consumer.accept(json.data != null ? (List) json.data : Lists.newArrayList());
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onFilteredAddressesError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void loadAllAddresses(final Consumer<List<AddressNewInfo>> consumer) {
    submitRequest(AddressModel.getAllAddress(), AllAddressesConsumer.create(consumer),
        AllAddressesErrorConsumer.create(this));
  }

  static void onAllAddressesLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      consumer.accept(json.data != null ? (List) json.data : Lists.newArrayList());
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onAllAddressesError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void deleteAddress(final long id, final double lon, final double lat,
      final Consumer<Boolean> consumer) {
    // Takes lon before lat and forwards them in that order to AddressModel.deleteAddress.
    submitRequest(AddressModel.deleteAddress(id, lon, lat),
        DeleteAddressSuccessConsumer.create(consumer), DeleteAddressErrorConsumer.create(this));
  }

  static void onAddressDeleted(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      // Only the OK status is reported; the response data is ignored.
      consumer.accept(true);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onDeleteAddressError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void deleteStoreAddress(final long id, final double lon, final double lat,
      final Consumer<Boolean> consumer) {
    // Same request as deleteAddress; only the success and error consumers differ.
    submitRequest(AddressModel.deleteAddress(id, lon, lat),
        DeleteStoreAddressSuccessConsumer.create(consumer),
        DeleteStoreAddressErrorConsumer.create(this));
  }

  void onDeleteStoreAddressError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void checkStore(final long id, final Consumer<Boolean> consumer) {
    // The success consumer receives the haveStore flag from the response's AddressNewInfo.
    submitRequest(AddressModel.checkStore(id), CheckStoreSuccessConsumer.create(consumer),
        CheckStoreErrorConsumer.create(this));
  }

  void onCheckStoreError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void deleteUserAddress(final long id, final Consumer<List<AddressInfo>> consumer) {
    // Uses UserModel rather than AddressModel. The success consumer receives a list of
    // AddressInfo, or an empty one when the data is null.
    submitRequest(UserModel.deleteAddress(id), DeleteUserAddressSuccessConsumer.create(consumer),
        DeleteUserAddressErrorConsumer.create(this));
  }

  void onDeleteUserAddressError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void setDefaultAddress(final long id, final Consumer<List<AddressInfo>> consumer) {
    submitRequest(UserModel.setDefAddress(id), SetDefaultAddressConsumer.create(consumer),
        SetDefaultAddressErrorConsumer.create(this));
  }

  static void onDefaultAddressSet(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      List list = (List) json.data;
      // Observable.just delivers the list synchronously to the consumer.
      Observable.just(list == null ? Lists.newArrayList() : list).subscribe(consumer);
    } else {
      throw new HttpErrorException(json);
    }
  }

  void onSetDefaultAddressError(final Throwable throwable) throws Exception {
    throwError(throwable);
  }
}
