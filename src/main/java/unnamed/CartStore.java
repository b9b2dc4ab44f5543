/*
 * Keeps an in-memory cart of DrinkProductInfo entries keyed by productId and republishes totals
 * through RxJava BehaviorSubjects. Each mutator except clearItems edits the map and then
 * recomputes the total count and total price from scratch, so the published values come from the
 * whole map rather than from a running delta. submitOrder checks login, emptiness and stock before
 * startOrderPreview copies counts into amount, launches the preview screen with the items as an
 * intent extra and finishes the current activity.
 */
package unnamed;

import android.content.Intent;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.biz.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The order methods rely on getActivity, getString and throwError from BasePresenter.
 */
public class CartStore extends BasePresenter {
    /**
     * New products are stored as the caller's own object, so later edits made through the cart
     * show up on that object too.
     */
    private Map<Long, DrinkProductInfo> items = new HashMap();
    /**
     * A BehaviorSubject replays only its latest value to a new subscriber, so a late subscriber
     * still gets the current count. It emits nothing until the first update.
     */
    private BehaviorSubject<Integer> countSubject = BehaviorSubject.create();
    /**
     * Only addOrUpdate feeds this subject, using the passed product's predictTime even when an
     * existing entry was the one updated.
     */
    private BehaviorSubject<Integer> predictTimeSubject = BehaviorSubject.create();
    private BehaviorSubject<Long> priceSubject = BehaviorSubject.create();

    public CartStore(Object activity) {
        super(activity);
    }

    public void clearItems() {
        // Clears without publishing, so subscribers keep the old totals until an update runs;
        // resetCart follows this with both updates for that reason.
        this.items.clear();
    }

    public void resetCart() {
        clearItems();
        updateTotalPrice();
        updateTotalCount();
    }

    /**
     * Forces a count of 0 or below up to 1, so this path never removes an item. For a known
     * productId the passed object is not stored and only its count is copied: an entry of 3 with a
     * passed count of -2 leaves both at 1.
     */
    public void addOrUpdate(DrinkProductInfo drinkInfo) {
        if (this.items.containsKey(Long.valueOf(drinkInfo.productId))) {
            DrinkProductInfo temp = this.items.get(Long.valueOf(drinkInfo.productId));
            if (drinkInfo.count <= 0) {
                drinkInfo.count = 1;
            }
            temp.count = drinkInfo.count;
        } else {
            if (drinkInfo.count <= 0) {
                drinkInfo.count = 1;
            }
            this.items.put(Long.valueOf(drinkInfo.productId), drinkInfo);
        }
        updateTotalPrice();
        updateTotalCount();
        // Runs after both totals, so a predict-time subscriber sees totals that are already
        // current.
        this.predictTimeSubject.onNext(Integer.valueOf(drinkInfo.predictTime));
    }

    // Publishes the sum of count * price over all items.
    private void updateTotalPrice() {
        // Starts at 0, so an empty cart publishes 0.
        long totalPrice = 0;
        for (Map.Entry<Long, DrinkProductInfo> entry : this.items.entrySet()) {
            DrinkProductInfo tempInfo = entry.getValue();
            // Counts 2 and 1 at prices 150 and 40 give 2*150 + 1*40 = 340.
            totalPrice += tempInfo.count * tempInfo.getPrice();
        }
        this.priceSubject.onNext(Long.valueOf(totalPrice));
    }

    /**
     * Adds one to the stored entry, or stores the passed object with a count of 1, overwriting the
     * count the caller set.
     */
    public void increment(DrinkProductInfo drinkInfo) {
        if (this.items.containsKey(Long.valueOf(drinkInfo.productId))) {
            this.items.get(Long.valueOf(drinkInfo.productId)).count++;
        } else {
            drinkInfo.count = 1;
            this.items.put(Long.valueOf(drinkInfo.productId), drinkInfo);
        }
        // Count is published before price here, which is the reverse of the order in addOrUpdate.
        updateTotalCount();
        updateTotalPrice();
    }

    /**
     * Lowers a stored count above 1 by one. At 1 or below the entry is removed and the passed
     * object's count is set to 0, so 2 becomes 1 but 1 removes the product. An unknown product
     * only has its passed count set to 0.
     */
    public void decrement(DrinkProductInfo drinkInfo) {
        if (this.items.containsKey(Long.valueOf(drinkInfo.productId))) {
            DrinkProductInfo temp = this.items.get(Long.valueOf(drinkInfo.productId));
            if (temp.count > 1) {
                temp.count--;
            } else {
                this.items.remove(Long.valueOf(drinkInfo.productId));
                drinkInfo.count = 0;
            }
        } else {
            drinkInfo.count = 0;
        }
        updateTotalCount();
        updateTotalPrice();
    }

    /**
     * Unlike addOrUpdate, counts are taken as given, so a new product may be stored with 0.
     */
    public void setCount(DrinkProductInfo drinkInfo) {
        // For a known product only the count is copied, and the stored object stays the one that
        // was first added.
        if (this.items.containsKey(Long.valueOf(drinkInfo.productId))) {
            this.items.get(Long.valueOf(drinkInfo.productId)).count = drinkInfo.count;
        } else {
            this.items.put(Long.valueOf(drinkInfo.productId), drinkInfo);
        }
        updateTotalCount();
        updateTotalPrice();
    }

    public void remove(DrinkProductInfo drinkInfo) {
        if (this.items.containsKey(Long.valueOf(drinkInfo.productId))) {
            this.items.remove(Long.valueOf(drinkInfo.productId));
        }
        // Removing an absent product leaves the map as it was but still republishes both totals.
        updateTotalCount();
        updateTotalPrice();
    }

    private void updateTotalCount() {
        // Entries stored with a count of 0 through setCount add nothing to this sum.
        int totalCount = 0;
        for (Map.Entry<Long, DrinkProductInfo> entry : this.items.entrySet()) {
            totalCount += entry.getValue().count;
        }
        this.countSubject.onNext(Integer.valueOf(totalCount));
    }

    /**
     * Acts only on products already in the cart. A count of 0 or below deselects the stored entry
     * and removes it, while 2 simply sets the count to 2. Unknown products are ignored, but both
     * totals are republished either way.
     */
    public void setCountOrRemove(DrinkProductInfo drinkInfo) {
        if (this.items.containsKey(Long.valueOf(drinkInfo.productId))) {
            DrinkProductInfo tempInfo = this.items.get(Long.valueOf(drinkInfo.productId));
            tempInfo.count = drinkInfo.count;
            if (tempInfo.count <= 0) {
                tempInfo.isSelected = false;
                this.items.remove(Long.valueOf(drinkInfo.productId));
            }
        }
        updateTotalCount();
        updateTotalPrice();
    }

    // Copies the cart counts onto matching products of the given list.
    public void syncCounts(List<DrinkProductInfo> recommendList) {
        // Does nothing if the list is null or empty or the cart is empty. Otherwise each cart
        // entry scans the whole list, so list products missing from the cart keep their counts and
        // any duplicates in the list are all updated. No totals are published because the cart
        // does not change.
        if (recommendList != null && recommendList.size() != 0 && this.items.size() != 0) {
            for (Map.Entry<Long, DrinkProductInfo> entry : this.items.entrySet()) {
                DrinkProductInfo rawDrink = entry.getValue();
                Iterator it = recommendList.iterator();
                while (it.hasNext()) {
                    DrinkProductInfo recommendDrink = (DrinkProductInfo) it.next();
                    if (recommendDrink.productId == rawDrink.productId) {
                        recommendDrink.count = rawDrink.count;
                    }
                }
            }
        }
    }

    /**
     * Typed as Observable, so callers see only the subscribe side.
     */
    public Observable<Long> getTotalPrice() {
        return this.priceSubject;
    }

    /**
     * Returns the subject itself, so callers can also push values into it.
     */
    public BehaviorSubject<Integer> getPredictTimeSubject() {
        return this.predictTimeSubject;
    }

    public Observable<Integer> getCountChanges() {
        return this.countSubject;
    }

    /**
     * Builds a new list on each call, but it holds the same entry objects as the map, so field
     * edits on those objects reach the cart.
     */
    public List<DrinkProductInfo> getItemList() {
        List<DrinkProductInfo> itemList = new ArrayList();
        itemList.addAll(this.items.values());
        return itemList;
    }

    /**
     * Returns the live map; changes made through it skip the total updates until the next mutator
     * runs.
     */
    public Map<Long, DrinkProductInfo> getItemMap() {
        return this.items;
    }

    // Requires login, a non-empty cart and enough stock for every item before opening the order preview.
    public void submitOrder(long addressId, long shippingAddressId, double latitude, double longitude, String address, int cityId, String cityName) {
        if (UserModel.getInstance().isLogin()) {
            if (this.items == null || this.items.size() == 0) {
                // An empty cart stops here with an error id passed to throwError and no screen
                // change.
                throwError(2131362838);
            } else {
                // Stops at the first entry whose count is over depotStock: count 5 with stock 4
                // fails, while 4 with 4 passes. HashMap order is unspecified, but the error is the
                // same whichever entry fails first.
                for (Long idKey : this.items.keySet()) {
                    DrinkProductInfo temp = this.items.get(idKey);
                    if (temp.count > temp.depotStock) {
                        throwError(2131362840);
                        return;
                    }
                }
                // Passes a copy of the values, but the entries inside it are the cart's own
                // objects.
                startOrderPreview(addressId, shippingAddressId, latitude, longitude, address, cityId, cityName, new ArrayList(this.items.values()));
            }
        } else {
            // When no one is logged in, this branch hides progress, shows a toast from a string
            // resource and starts login, leaving the cart as it is.
            getActivity().setProgressVisible(false);
            ToastUtils.showLong(getActivity(), getString(2131363020));
            getActivity().startLogin();
        }
    }

    /**
     * Sets amount and vendorType on the passed products; from submitOrder these are the cart's own
     * objects, so the cart entries change too.
     */
    public void startOrderPreview(long addressId, long shippingAddressId, double latitude, double longitude, String address, int cityId, String cityName, List<DrinkProductInfo> items) {
        // Progress is hidden here as well as in submitOrder, because callers can reach this method
        // directly.
        getActivity().setProgressVisible(false);
        for (DrinkProductInfo drinkInfo : items) {
            // amount takes the count as it stands at submission.
            drinkInfo.amount = drinkInfo.count;
            drinkInfo.vendorType = "TYPE_B";
        }
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        // The fragment class travels as an extra to FragmentParentActivity, together with the
        // address, city, coordinates and items.
        intent.putExtra("KEY_FRAGMENT", OrderPreKuaiheFragment.class);
        intent.putExtra("KEY_ID", addressId);
        intent.putExtra("KEY_CITY_ID", cityId);
        intent.putExtra("KEY_CITY_NAME", cityName);
        // Wrapping the items in an ArrayList lets putExtra accept them as Serializable, whatever
        // List type the caller passed.
        intent.putExtra("KEY_LIST", new ArrayList(items));
        intent.putExtra("KEY_ADDRESS", address);
        intent.putExtra("KEY_LAT", latitude);
        intent.putExtra("KEY_LON", longitude);
        intent.putExtra("KEY_IS_VOICE", true);
        intent.putExtra("KEY_SHIPPING_ADDRESS_ID", shippingAddressId);
        getActivity().startActivity(intent);
        // Finishing after startActivity closes the current screen, so going back from the preview
        // does not return here.
        getActivity().finish();
    }
}
