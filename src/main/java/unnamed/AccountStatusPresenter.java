/*
 * Requests the account status as a map and passes it to the caller's consumer; the public
 * constants are key names and status strings callers can use with that map.
 */
package unnamed;

import com.b2c1919.app.model.WhiteBarVerificationModel;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class AccountStatusPresenter extends BasePresenter{

    public static final String STATUS_NOT_OPEN = "not_open";
    public static final String STATUS_OPENING = "opening";
    public static final String STATUS_OPENED = "opened";
    public static final String STATUS_OPEN_FAIL = "open_fail";

    public static final String KEY_ACCOUNT_STATUS = "accountStatus";
    public static final String KEY_HAVE_PASSWORD = "havePassword";

    public AccountStatusPresenter(Object lifecycleProvider) {
        super(lifecycleProvider);
    }

    /**
     * The map goes straight to the consumer, with no check of its keys or values here.
     */
    public void fetchAccountStatus(Consumer<HashMap<String,Object>> consumer){
        submitRequestOK(WhiteBarVerificationModel.getAccountStatus(),consumer);
    }

}
