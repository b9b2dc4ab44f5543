/*
 * Holds a form's input streams, validates them reactively and builds the parameter map sent on
 * submit. The host assigns each Observable through its setter and then calls bindSubscriptions,
 * which feeds the nine contact streams and the six address streams into the two validation
 * methods. Their Boolean results go to two subjects that are ANDed into canSubmit. The validation
 * methods and the put helpers all write into the shared submitParams map, and submit serializes
 * that map, sends it and runs the given action only on an OK response.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.model.WhiteBarVerificationModel;
import com.biz.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class ContactAddressViewModel extends BasePresenter {

    /**
     * Input streams supplied by the caller; all fifteen are passed straight to combineLatest in
     * bindSubscriptions, so each must be set first, because RxJava rejects a null source with a
     * NullPointerException.
     */
    private Observable<String> contactPhone;
    private Observable<String> contactRelation;
    private Observable<String> contactIdentity;
    private Observable<String> contactRemark;
    private Observable<String> contactEmail;
    private Observable<String> contactAddressSource;
    private Observable<String> contactCompany;
    private Observable<String> provinceName;
    private Observable<String> cityName;
    private Observable<String> districtName;
    private Observable<String> detailAddress;
    private Observable<String> liveAddress;
    private Observable<String> companyName;
    private Observable<String> contactName;
    private Observable<String> contactNote;

    /**
     * Latest validity of the contact and address groups; a BehaviorSubject keeps its last value,
     * so the AND in bindSubscriptions can pair it with a later emission from the other group.
     */
    private BehaviorSubject<Boolean> contactValid = BehaviorSubject.create();
    private BehaviorSubject<Boolean> addressValid = BehaviorSubject.create();

    /**
     * Public outputs: canSubmit carries the ANDed validity, and the four error subjects carry
     * message strings pushed during contact validation.
     */
    public BehaviorSubject<Boolean> canSubmit = BehaviorSubject.create();

    public BehaviorSubject<String> contactError = BehaviorSubject.create();
    public BehaviorSubject<String> phoneError = BehaviorSubject.create();
    public BehaviorSubject<String> relationError = BehaviorSubject.create();
    public BehaviorSubject<String> zipError = BehaviorSubject.create();

    /**
     * Filled by validation and by the put helpers; entries persist across calls, so a value stays
     * until a later call overwrites it.
     */
    public HashMap<String, Object> submitParams = new HashMap<>();

    public ContactAddressViewModel(Object view) {
        super(view);
    }

    public Observable<String> getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(Observable<String> contactPhone) {
        this.contactPhone = contactPhone;
    }

    public Observable<String> getContactRelation() {
        return contactRelation;
    }

    public void setContactRelation(Observable<String> contactRelation) {
        this.contactRelation = contactRelation;
    }

    public Observable<String> getContactIdentity() {
        return contactIdentity;
    }

    public void setContactIdentity(Observable<String> contactIdentity) {
        this.contactIdentity = contactIdentity;
    }

    public Observable<String> getContactRemark() {
        return contactRemark;
    }

    public void setContactRemark(Observable<String> contactRemark) {
        this.contactRemark = contactRemark;
    }

    public Observable<String> getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(Observable<String> contactEmail) {
        this.contactEmail = contactEmail;
    }

    public Observable<String> getContactAddressSource() {
        return contactAddressSource;
    }

    public void setContactAddressSource(Observable<String> contactAddressSource) {
        this.contactAddressSource = contactAddressSource;
    }

    public Observable<String> getContactCompany() {
        return contactCompany;
    }

    public void setContactCompany(Observable<String> contactCompany) {
        this.contactCompany = contactCompany;
    }

    public Observable<String> getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(Observable<String> provinceName) {
        this.provinceName = provinceName;
    }

    public Observable<String> getCityName() {
        return cityName;
    }

    public void setCityName(Observable<String> cityName) {
        this.cityName = cityName;
    }

    public Observable<String> getDistrictName() {
        return districtName;
    }

    public void setDistrictName(Observable<String> districtName) {
        this.districtName = districtName;
    }

    public void setContactNote(Observable<String> contactNote) {
        this.contactNote = contactNote;
    }

    public Observable<String> getContactName() {
        return contactName;
    }

    public void setContactName(Observable<String> contactName) {
        this.contactName = contactName;
    }

    public void setDetailAddress(Observable<String> detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setLiveAddress(Observable<String> liveAddress) {
        this.liveAddress = liveAddress;
    }

    public void setCompanyName(Observable<String> companyName) {
        this.companyName = companyName;
    }

    /**
     * Prints the map as JSON, then sends it; SubmitResultConsumer throws for a response whose isOk
     * is false and otherwise runs successAction.
     */
    public void submit(Action successAction) {
        System.out.println(GsonUtil.toJson(submitParams));
        submitRequestThrowError(WhiteBarVerificationModel.submitBaseInfo(submitParams), SubmitResultConsumer.create(successAction));
    }

    /**
     * Must run after every stream setter. combineLatest emits nothing until each source has
     * emitted at least once, then reruns validation on every change; the third chain emits only
     * once both contactValid and addressValid hold a value.
     */
    public void bindSubscriptions() {
        subscription.add(Observable.combineLatest(contactPhone, contactName, contactRelation, contactIdentity, contactNote, contactRemark, contactEmail, contactAddressSource, contactCompany, ContactValidationFunction.create(this))
                .subscribe(ContactValidConsumer.create(this)));
        subscription.add(Observable.combineLatest(provinceName, cityName, districtName, detailAddress, liveAddress, companyName, AddressValidationFunction.create(this))
                .subscribe(AddressValidConsumer.create(this)));
        subscription.add(Observable.combineLatest(contactValid, addressValid, BooleanAndFunction.getInstance())
                .subscribe(CanSubmitConsumer.create(this)));
    }

    /**
     * Checks the fields in order and stops at the first empty one (TextUtils.isEmpty is true for
     * null or ""), so at most one error string is pushed per call. Only when all nine are
     * non-empty are the phone and the name stored; the other seven are checked but not stored
     * here.
     */
    Boolean validateContactInfo(String phone, String name, String relation, String identity, String note, String remark, String email, String addressSource, String companyName) throws Exception {
        Boolean valid = true;
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
            valid = false;
            contactError.onNext(getString(R.string.error_input_contact_info));
        } else if (TextUtils.isEmpty(relation)) {
            phoneError.onNext(getString(R.string.error_input_relation_info));
            valid = false;
        } else if (TextUtils.isEmpty(identity)) {
            relationError.onNext(getString(R.string.error_input_identity_info));
            valid = false;
        } else if (TextUtils.isEmpty(note)) {
            zipError.onNext(getString(R.string.error_input_identity_info));
            valid = false;
        } else if (TextUtils.isEmpty(remark)) {
            valid = false;
        } else if (TextUtils.isEmpty(email)) {
            valid = false;
        } else if (TextUtils.isEmpty(addressSource)) {
            valid = false;
        } else if (TextUtils.isEmpty(companyName)) {
            valid = false;
        } else {
            // Spaces are removed anywhere in the number, for example "138 1234 5678" becomes
            // "13812345678".
            submitParams.put("frequentContactsPhone", phone.replace(" ", "").trim());
            submitParams.put("frequentContactsName", name);
        }
        return valid;
    }

    void pushContactValid(Boolean valid) throws Exception {
        contactValid.onNext(valid);
    }

    /**
     * Same first-empty-wins chain as the contact check, but it pushes no error messages; when all
     * six are non-empty, only detailAddress, liveAddr and companyName are stored, and region ids
     * are stored separately by putRegion.
     */
    Boolean validateAddressInfo(String provinceName, String cityName, String districtName, String detailAddress, String liveAddress, String companyName) throws Exception {
        Boolean valid = true;
        if (TextUtils.isEmpty(provinceName)) {
            valid = false;
        } else if (TextUtils.isEmpty(cityName)) {
            valid = false;
        } else if (TextUtils.isEmpty(districtName)) {
            valid = false;
        } else if (TextUtils.isEmpty(detailAddress)) {
            valid = false;
        } else if (TextUtils.isEmpty(liveAddress)) {
            valid = false;
        } else if (TextUtils.isEmpty(companyName)) {
            valid = false;
        } else {
            submitParams.put("detailAddress", detailAddress);
            submitParams.put("liveAddr", liveAddress);
            submitParams.put("companyName", companyName);
        }
        return valid;
    }

    void pushAddressValid(Boolean valid) throws Exception {
        addressValid.onNext(valid);
    }

    void pushCanSubmit(Boolean valid) throws Exception {
        canSubmit.onNext(valid);
    }

    /**
     * A null key is ignored; a null value is still stored and replaces any earlier entry.
     */
    public void putParam(String key, String value) {
        if (submitParams != null && key != null) {
            submitParams.put(key, value);
        }
    }

    /**
     * Parameters arrive in the order city, province, district. A districtId of 0 is not stored,
     * and any districtId stored earlier stays in the map.
     */
    public void putRegion(long cityId, long provinceId, long districtId) {
        if (submitParams != null) {
            submitParams.put("provinceId", provinceId);
            submitParams.put("cityId", cityId);
            if (districtId != 0) {
                submitParams.put("districtId", districtId);
            }
        }
    }

    /**
     * Each call returns a new consumer bound to this view model that stores emitted strings as
     * idNumber.
     */
    public Consumer<String> idNumberConsumer() {
        return IdNumberConsumer.create(this);
    }

    void putIdNumber(String idNumber) throws Exception {
        if (submitParams != null) {
            submitParams.put("idNumber", idNumber);
        }
    }

    /**
     * Returns a fresh consumer that writes emitted strings to commZip through putCommZip.
     */
    public Consumer<String> commZipConsumer() {
        return CommZipConsumer.create(this);
    }

    void putCommZip(String commZip) throws Exception {
        if (submitParams != null) {
            submitParams.put("commZip", commZip);
        }
    }

    /**
     * Returns a fresh consumer that writes emitted strings to liveZip through putLiveZip.
     */
    public Consumer<String> liveZipConsumer() {
        return LiveZipConsumer.create(this);
    }

    void putLiveZip(String liveZip) throws Exception {
        if (submitParams != null) {
            submitParams.put("liveZip", liveZip);
        }
    }

}
