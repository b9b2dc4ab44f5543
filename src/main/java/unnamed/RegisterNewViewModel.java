package unnamed;

import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UserInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationCache;
import com.biz.http.PublicParamsCache;
import com.biz.http.ResponseJson;
import com.biz.util.AppAnalyticsUtil;
import com.tendcloud.tenddata.TDAccount;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Action;

/**
 * Registration with a phone number and an SMS code. The new account is signed in at once.
 */
public class RegisterNewViewModel extends BasePresenter {

    public RegisterNewViewModel(Object host) {
        super(host);
    }

    /**
     * Runs action once the code has been sent.
     */
    public void sendSmsCode(String phone, Action action) {
        submitRequestThrowError(SmsModel.sendRegister(phone), SmsResultConsumer.create(action));
    }

    public void register(String phone, String code, final Action action) {
        submitRequestThrowError(UserModel.register(phone, code), json -> onRegistered(json, action));
    }

    /**
     * Stores the new user and its token as a login does, posts UserEvent and LoginEvent(true),
     * then runs action. A reply that is not ok, or has no user, fails the request.
     */
    void onRegistered(ResponseJson<UserInfo> json, Action action) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        UserInfo info = json.data;
        if (info == null) {
            throw new HttpErrorException(getString(2131363229));
        }
        AppAnalyticsUtil.register(info.mobile);
        UserModel.getInstance().setUserInfo(info);
        LocationCache.getInstance().setAuthToken(info.authToken);
        PublicParamsCache.getInstance().setChannelCode(info.channelCode);
        PublicParamsCache.getInstance().setLevel(info.level);
        PublicParamsCache.getInstance().save();
        Analytics.onLogin("" + info.memberId, TDAccount.AccountType.REGISTERED, info.nickname);
        EventBus.getDefault().post(new UserEvent());
        EventBus.getDefault().post(new LoginEvent(true));
        action.run();
    }
}
