/*
 * Loads every address and moves the ones labelled HOME and COMPANY into their own fields, then
 * gives the remaining list to a callback. loadAddresses submits the request with two consumer
 * objects that call back into onAddressesLoaded or onLoadAddressesError. Both paths end by calling
 * the same callback, so the caller receives a list either way: the filtered list on success, an
 * empty one on failure.
 */
package unnamed;

import com.b2c1919.app.model.AddressModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.util.Action1;

import java.util.ArrayList;
import java.util.List;

public class AddressLabelPresenter extends BasePresenter {

    public List<AddressNewInfo> addressList;
    public AddressNewInfo homeAddress;
    public AddressNewInfo companyAddress;

    public AddressLabelPresenter(Object host) {
        super(host);
    }

    public void loadAddresses(final Action1<List<AddressNewInfo>> callback) {

        submitRequestOK(AddressModel.getAllAddress(),
                AddressLabelListConsumer.create(this, callback),
                AddressLabelErrorConsumer.create(this, callback));

    }

    /**
     * Both labelled fields are cleared first, so a label missing from this load does not keep a
     * value from the previous load.
     */
    void onAddressesLoaded(Action1 callback, List result) throws Exception {
        addressList = result;
        homeAddress = null;
        companyAddress = null;

        if (this.addressList == null)
            this.addressList = new ArrayList<>();

        // If several addresses share a label, the last one wins: for [HOME a, HOME b], homeAddress
        // ends up as b.
        for (AddressNewInfo address : addressList) {
            if ("HOME".equals(address.labelType))
                homeAddress = address;
            else if ("COMPANY".equals(address.labelType))
                companyAddress = address;
        }

        if (null != homeAddress)
            addressList.remove(homeAddress);

        if (null != companyAddress)
            addressList.remove(companyAddress);

        callback.call(addressList);
    }

    /**
     * On failure the callback still receives an empty list once throwError has run.
     */
    void onLoadAddressesError(Action1 callback, Throwable throwable) throws Exception {
        throwError(throwable);
        callback.call(new ArrayList<>());
    }
}
