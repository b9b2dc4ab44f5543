package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.model.DrinkModel;
import com.b2c1919.app.model.MessageModel;
import com.b2c1919.app.model.SearchRecommendModel;
import com.b2c1919.app.model.entity.MessageInfo;
import com.b2c1919.app.model.entity.PublicParams;
import com.b2c1919.app.util.DbUtils;
import com.biz.http.HomeLocationCache;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Requests of the mall home tab: the search hint, the depots of the delivery point, a change of
 * that point, the message list and the refresh after a seckill ends.
 */
public class UserCenterRequestHandler extends BasePresenter {

    public UserCenterRequestHandler(Object host) {
        super(host);
    }

    /**
     * The consumer always gets a string; failures and empty replies arrive as "".
     */
    public void getSearchHint(Consumer<String> consumer) {
        submitRequest(SearchRecommendModel.mallSearchRecommend(), ResponseForwardConsumer.create(consumer),
                EmptyMessageErrorConsumer.create(consumer));
    }

    /**
     * The depots stored for the current delivery point.
     */
    public void getDepotList(Consumer<List<DepotBean>> consumer) {
        submitRequest(DbUtils.getDepotListObservable(), consumer, IgnoreErrorConsumer.getInstance());
    }

    /**
     * Moves the delivery point to the chosen address and loads its depots. The depot request
     * stores them and selects the first open one (else the warehouse depot), which the request
     * parameters then use. The consumer gets the depots, or null after throwError on a failure.
     */
    public void changeLocation(final String address, String city, final double lat, final double lon, final Consumer<List<DepotBean>> consumer) {
        LocationCache2.getInstance().setLatLngAddress(lat, lon, address);
        if (!TextUtils.isEmpty(city)) {
            LocationCache2.getInstance().setCityName(city);
        }
        HomeLocationCache.getInstance().setLocation(lat, lon, address);
        submitRequest(DrinkModel.nearDepots(lat, lon).map(this::onDepotsResponse), consumer, throwable -> {
            throwError(throwable);
            consumer.accept(null);
        });
    }

    List<DepotBean> onDepotsResponse(ResponseJson<PublicParams> response) throws Exception {
        if (!response.isOk() || response.data == null) {
            throw new HttpErrorException(response);
        }
        LocationInfo info = LocationCache2.getInstance().getLocationInfo();
        HomeLocationCache.getInstance().setDepot(info.depotId, info.depotName);
        return response.data.nearDepots == null ? Lists.newArrayList() : response.data.nearDepots;
    }

    public void getMessageList(Consumer<List<MessageInfo>> consumer, Consumer<Throwable> onError) {
        submitRequest(toRequestOK(MessageModel.drinkMessageList()), consumer, onError);
    }

    /**
     * Signals the page to reload a second after a seckill ended, when the server has moved on.
     */
    public void refreshSecKill(Consumer<Integer> consumer) {
        submitRequest(Observable.just(0).delay(1, TimeUnit.SECONDS), consumer);
    }
}
