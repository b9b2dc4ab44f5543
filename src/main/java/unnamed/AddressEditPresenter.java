/*
 * Backs an address edit screen. It holds one AddressInfo, taken from the launching intent or
 * created empty, and its field consumers write values into that object. After every write,
 * updateSubmitState checks the required fields and pushes the result to validSubject, so a view
 * can subscribe to it to enable submitting. Province, city and district lists come from AreaApi
 * and are cached in this presenter's own AreaCache. A lookup is answered from the cache only when
 * the cache holds a non-empty list. submitAddress sends the address as an update or as an add,
 * depending on its id.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.AllAreaInfo;
import com.b2c1919.app.model.entity.AreaInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class AddressEditPresenter extends BasePresenter {

  /**
   * Holds no value until the first setter runs, and then replays only the latest validity to each
   * new subscriber.
   */
  private final BehaviorSubject<Boolean> validSubject = BehaviorSubject.create();

  /**
   * Receives a single value, in the constructor. Later field edits change that same object without
   * a new emission.
   */
  private final BehaviorSubject<AddressInfo> addressSubject = BehaviorSubject.create();

  /**
   * Field initializers run after super(host) returns, so getActivity() is called after the
   * base constructor. A missing KEY_INFO extra leaves this null.
   */
  private AddressInfo address = getActivity().getIntent().getParcelableExtra("KEY_INFO");

  private final AreaCache areaCache;

  public AddressEditPresenter(Object host) {
    super(host);
    // From here on address is never null, so getAddress and the setters can write its fields
    // without checks.
    if (address == null) {
      address = new AddressInfo();
    }
    // Published after the null replacement, so subscribers never receive null.
    addressSubject.onNext(address);
    areaCache = new AreaCache();
  }

  public AddressInfo getAddress() {
    return address;
  }

  public Consumer<String> consigneeNameConsumer() {
    return ConsigneeNameConsumer2.create(this);
  }

  void setConsigneeName(String consigneeName) throws Exception {
    // Trims surrounding whitespace, so " abc " becomes "abc". Null stays null and then counts as
    // empty in updateSubmitState.
    consigneeName = consigneeName != null ? consigneeName.trim() : consigneeName;
    getAddress().consigneeName = consigneeName;
    updateSubmitState();
  }

  public Consumer<String> mobileConsumer() {
    return MobileConsumer2.create(this);
  }

  void setMobile(String mobile) throws Exception {
    mobile = mobile != null ? mobile.trim() : mobile;
    getAddress().mobile = mobile;
    updateSubmitState();
  }

  public Consumer<String> detailAddressConsumer() {
    return DetailAddressConsumer2.create(this);
  }

  void setDetailAddress(String detailAddress) throws Exception {
    detailAddress = detailAddress != null ? detailAddress.trim() : detailAddress;
    getAddress().detailAddress = detailAddress;
    updateSubmitState();
  }

  public Consumer<Long> provinceIdConsumer() {
    return ProvinceIdConsumer.create(this);
  }

  /**
   * Unlike the text setters, ids are stored as given; a non-positive id keeps the form invalid.
   */
  void setProvinceId(Long provinceId) throws Exception {
    getAddress().province = provinceId;
    updateSubmitState();
  }

  public Consumer<String> provinceTextConsumer() {
    return ProvinceTextConsumer.create(this);
  }

  void setProvinceText(String provinceText) throws Exception {
    getAddress().provinceText = provinceText;
    updateSubmitState();
  }

  public Consumer<Long> cityIdConsumer() {
    return CityIdConsumer.create(this);
  }

  void setCityId(Long cityId) throws Exception {
    getAddress().cityId = cityId;
    updateSubmitState();
  }

  public Consumer<String> cityTextConsumer() {
    return CityTextConsumer.create(this);
  }

  void setCityText(String cityText) throws Exception {
    getAddress().cityText = cityText;
    updateSubmitState();
  }

  public Consumer<Long> districtIdConsumer() {
    return DistrictIdConsumer.create(this);
  }

  void setDistrictId(Long districtId) throws Exception {
    getAddress().district = districtId;
    updateSubmitState();
  }

  public Consumer<String> districtTextConsumer() {
    return DistrictTextConsumer.create(this);
  }

  void setDistrictText(String districtText) throws Exception {
    getAddress().districtText = districtText;
    updateSubmitState();
  }

  private void updateSubmitState() {

    // Valid only when name, mobile and detail address are non-empty and the province, city and
    // district ids are all positive. For example, district 0 with every other field set emits
    // false.
    if (TextUtils.isEmpty(getAddress().consigneeName) || TextUtils.isEmpty(getAddress().mobile)
        || TextUtils.isEmpty(getAddress().detailAddress) || getAddress().cityId <= 0
        || getAddress().province <= 0 || getAddress().district <= 0) {
      validSubject.onNext(false);
    } else {
      validSubject.onNext(true);
    }
  }

  public void submitAddress(final Consumer<List<AddressInfo>> successConsumer,
      final Consumer<Throwable> errorConsumer) {
    // An id above zero is sent as an update; zero or below goes to addAddress.
    if (getAddress().id > 0) {
      submitRequestOK(UserModel.updateAddress(getAddress()), successConsumer, errorConsumer);
    } else {
      submitRequestOK(UserModel.addAddress(getAddress()), successConsumer, errorConsumer);
    }
  }

  public void loadProvinces(final Consumer<List<AreaInfo>> consumer,
      final Consumer<Throwable> errorConsumer) {
    // Provinces are cached under the fixed key "province" through the getDistricts/putDistricts
    // pair. Only a non-empty list counts as a hit.
    final List<AreaInfo> list = areaCache.getDistricts("province");
    if (list != null && list.size() > 0) {
      // A hit is delivered synchronously on the calling thread, with no request.
      Observable.just(list).subscribe(consumer);
    } else {
      submitRequest(AreaApi.getProvinces(), ProvincesLoadedConsumer.create(this, consumer),
          errorConsumer);
    }
  }

  void onProvincesLoaded(Consumer consumer, ResponseJson json) throws Exception {
    if (json.isOk()) {
      List<AreaInfo> list = (List) json.data;
      if (list != null && !list.isEmpty()) {
        // Empty or null results are not cached, so the next call requests again; the consumer
        // still gets an empty list.
        areaCache.putDistricts("province", list);
      } else {
        list = Lists.newArrayList();
      }
      Observable.just(list).subscribe(consumer);
    } else {
      // Non-OK responses are thrown from this success callback as HttpErrorException.
      throw new HttpErrorException(json);
    }
  }

  public void loadCities(final Consumer<List<AreaInfo>> consumer,
      final Consumer<Throwable> errorConsumer, final long provinceId, final String provinceText) {
    // Keyed by province id and name, the same key that onCitiesLoaded writes after a fetch.
    if (areaCache.getCities(areaKey(provinceId, provinceText)) != null && areaCache.getCities(
        areaKey(provinceId, provinceText)).size() > 0) {
      Observable.just(areaCache.getCities(areaKey(provinceId, provinceText))).subscribe(consumer);
    } else {
      submitRequest(AreaApi.getCities(provinceId),
          CitiesLoadedConsumer.create(this, provinceId, provinceText, consumer), errorConsumer);
    }
  }

  void onCitiesLoaded(long provinceId, String provinceText, Consumer consumer, ResponseJson json)
      throws Exception {
    if (json.isOk()) {
      List<AreaInfo> list = (List) json.data;
      if (list != null && !list.isEmpty()) {
        areaCache.putCities(areaKey(provinceId, provinceText), list);
      } else {
        list = Lists.newArrayList();
      }
      Observable.just(list).subscribe(consumer);
    } else {
      throw new HttpErrorException(json);
    }
  }

  public void loadDistricts(Consumer<List<AreaInfo>> consumer, Consumer<Throwable> errorConsumer,
      final long cityId, final String cityText) {
    // District lists use the getProvinces/putProvinces pair, keyed by city id and name.
    if (areaCache.getProvinces(areaKey(cityId, cityText)) != null && areaCache.getProvinces(
        areaKey(cityId, cityText)).size() > 0) {
      Observable.just(areaCache.getProvinces(areaKey(cityId, cityText))).subscribe(consumer);
    } else {
      submitRequest(AreaApi.getDistricts(cityId),
          DistrictsLoadedConsumer.create(this, cityId, cityText, consumer), errorConsumer);
    }
  }

  void onDistrictsLoaded(long cityId, String cityName, Consumer consumer, ResponseJson json)
      throws Exception {
    if (json.isOk()) {
      List<AreaInfo> list = (List) json.data;
      if (list != null && !list.isEmpty()) {
        areaCache.putProvinces(areaKey(cityId, cityName), list);
      } else {
        list = Lists.newArrayList();
      }
      Observable.just(list).subscribe(consumer);
    } else {
      throw new HttpErrorException(json);
    }
  }

  public void loadAllArea(Consumer<AllAreaInfo> consumer, Consumer<Throwable> errorConsumer,
      final long provinceId, final long cityId) {
    // Not cached, so every call issues a new request. A null payload becomes an empty AllAreaInfo
    // in AllAreaLoadedConsumer.
    submitRequest(AreaApi.getAllArea(provinceId, cityId), AllAreaLoadedConsumer.create(consumer),
        errorConsumer);
  }

  private String areaKey(final long areaId, final String areaName) {
    // Joins id and name with an underscore: areaKey(5, "Abc") gives "5_Abc" and a null name gives
    // "5_null". The same id with a different name is a different key.
    return areaId + "_" + areaName;
  }

  public BehaviorSubject<Boolean> getValidSubject() {
    return validSubject;
  }

  public BehaviorSubject<AddressInfo> getAddressSubject() {
    return addressSubject;
  }
}
