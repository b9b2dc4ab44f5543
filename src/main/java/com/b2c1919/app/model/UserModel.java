/*
 * Keeps the signed-in user's profile in memory, backed by config rows of type "TYPE_USER" in
 * ConfigDaoHelper, and offers static Rx factories for the user-related server calls. The
 * singleton's constructor restores a stored profile. setUserInfo writes one back, and loginOut
 * marks the stored rows as logged out and clears the auth token held in LocationCache. The
 * login-style calls (login, quickLogin, gestureLogin, autoLogin) and info feed successful
 * responses into setUserInfo, and most other calls tag their request with getUserId(). Nearly
 * every request is built the same way: body fields, an endpoint id, REST_POST, the Gson type of
 * the response, then requestPI.
 */
package com.b2c1919.app.model;

import android.text.TextUtils;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.dao.ConfigBean;
import com.b2c1919.app.event.LocationEvent;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.db.ConfigDaoHelper;
import com.b2c1919.app.model.db.LoginConfigInfo;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.AlipayPayInfo;
import com.b2c1919.app.model.entity.BankcardInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.model.entity.CouponPackage;
import com.b2c1919.app.model.entity.GenderEnum;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.StoreInfo;
import com.b2c1919.app.model.entity.TokenInfo;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.model.entity.WalletQueryInfo;
import com.b2c1919.app.model.entity.WeiXinPayInfo;
import com.b2c1919.app.share.weixin.SendWX;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.LocationCache;
import com.biz.http.Request;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.http.application.HttpApplication;
import com.biz.util.AES;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TDAccount;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.Analytics;

public class UserModel {

    /**
     * Null while nobody is logged in. getUserId then yields 0, which isLogin reads as logged out.
     */
    private UserInfo userInfo;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile UserModel userModel;
    /**
     * Holds only the refresh started by updateUserStatus, which clears it before adding a new one.
     */
    private final CompositeDisposable subscription = new CompositeDisposable();

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls cheap, and the second
     * test inside the lock stops two threads from each creating an instance.
     */
    public static UserModel getInstance() {
        if (userModel == null) {
            synchronized (UserModel.class) {
                if (userModel == null) {
                    userModel = new UserModel();
                }
            }
        }
        return userModel;
    }

    /**
     * Restores the last session from the stored "TYPE_USER" rows. A row counts as active when its
     * timestamp is positive, because loginOut and setUserInfo stamp inactive rows with -1.
     */
    public UserModel() {
        List<ConfigBean> list = ConfigDaoHelper.getInstance().queryListByType("TYPE_USER");
        if (list != null && list.size() > 0) {
            for (ConfigBean bean : list) {
                // Rows with a null or non-positive timestamp are skipped. With no active row,
                // userInfo stays null and the app starts logged out.
                if (bean.getTs() != null && bean.getTs() > 0) {
                    try {
                        this.userInfo = GsonUtil.fromJson(bean.getCache(), new TypeToken<UserInfo>() {
                        }.getType());
                    } catch (Exception e) {
                        // ignore
                    }
                    // The break sits outside the try, so the search stops at the first active row
                    // even when its JSON fails to parse. Later rows are not tried, and userInfo
                    // stays null in that case.
                    break;
                }
            }
        }
    }

    /**
     * A missing profile maps to id 0. Request builders in this class pass that value straight
     * through as the user id.
     */
    public long getUserId() {
        return userInfo == null ? 0 : userInfo.getUserId();
    }

    /**
     * Reads the in-memory flag only, and is false while logged out.
     */
    public boolean isOpenGesture() {
        return userInfo != null && userInfo.enableHandPassword;
    }

    /**
     * Changes only the in-memory profile. The stored JSON row keeps the old value until a later
     * setUserInfo serializes this same object again. While logged out the call does nothing.
     */
    public void setOpenGesture(boolean isOpenGesture) {
        if (userInfo != null) {
            userInfo.enableHandPassword = isOpenGesture;
        }
    }

    /**
     * Login state comes only from the user id, so a profile whose id is 0 counts as logged out.
     */
    public boolean isLogin() {
        return getUserId() > 0;
    }

    /**
     * The no-argument form always tells the server too.
     */
    public synchronized void loginOut() {
        this.loginOut(true);
    }

    /**
     * Local logout runs whether or not the server call succeeds. The request is fire-and-forget,
     * and both its result and any error are ignored.
     */
    public synchronized void loginOut(boolean notifyServer) {
        if (notifyServer) {
            // loginOutUser reads getUserId() while the request is built, which happens here,
            // before userInfo is cleared further down. Reversing the order would send id 0.
            loginOutUser()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        //ignore
                    }, throwable -> {
                        //ignore
                    });
        }
        // Drops the auth token at once, without waiting for the server's answer.
        LocationCache.getInstance().setAuthToken(null);
        // Resets the "address_is_prepared" flag in the "Config_file" preferences so the next
        // session starts with it false.
        SharedPreferencesUtil.setBoolean(HttpApplication.getAppContext(), "Config_file", "address_is_prepared", false);
        List<ConfigBean> list = ConfigDaoHelper.getInstance().queryListByType("TYPE_USER");
        if (list != null && list.size() > 0) {
            for (ConfigBean bean : list) {
                // Stamping -1 makes the constructor skip these rows on the next start, so the
                // session is not restored.
                bean.setTs(-1L);
            }
        } else {
            // With no stored rows an empty list is written, so addList always gets a non-null
            // list.
            list = list == null ? Lists.newArrayList() : list;
        }
        ConfigDaoHelper.getInstance().addList(list);
        // Cleared last. From here on getUserId returns 0 and isLogin returns false.
        this.userInfo = null;
    }

    /**
     * Stores the profile as the active user. The loop walks the stored rows: the row whose userId
     * matches is refreshed with the JSON, the mobile as key and the current time, and each row
     * passed before it is stamped -1. Rows after the match keep their timestamps. Example: rows
     * for users 5 then 7 and a profile for user 7 leave row 5 at -1 and row 7 at the current time.
     * Passing null stamps every row -1, adds nothing and leaves userInfo null, without touching
     * the auth token.
     */
    public synchronized void setUserInfo(UserInfo userInfo) {
        List<ConfigBean> list = ConfigDaoHelper.getInstance().queryListByType("TYPE_USER");
        boolean isAdd = false;
        if (list != null && list.size() > 0) {
            for (ConfigBean bean : list) {
                if (userInfo != null && userInfo.userId == bean.getUserId()) {
                    bean.setCache(GsonUtil.toJson(userInfo));
                    bean.setKey(userInfo.mobile);
                    bean.setTs(System.currentTimeMillis());
                    bean.setType("TYPE_USER");
                    isAdd = true;
                    break;
                } else {
                    bean.setTs(-1L);
                }
            }
        } else {
            list = list == null ? Lists.newArrayList() : list;
        }
        // No stored row matched, so a new one is built with the id "USER_ID" followed by the user
        // id, for example "USER_ID42" for user 42.
        if (!isAdd && userInfo != null) {
            ConfigBean bean = new ConfigBean();
            bean.setCache(GsonUtil.toJson(userInfo));
            bean.setKey(userInfo.mobile);
            bean.setTs(System.currentTimeMillis());
            bean.setType("TYPE_USER");
            bean.setId("USER_ID" + userInfo.userId);
            bean.setUserId(userInfo.userId);
            list.add(bean);
        }

        // All rows, changed or new, are written back in one addList call before the in-memory
        // profile changes.
        ConfigDaoHelper.getInstance().addList(list);
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * 退出登录
     */
    public static Observable<ResponseJson<Object>> loginOutUser() {
        // Sends the current user id. When called from loginOut this runs before the profile is
        // cleared.
        return HttpRequest.<ResponseJson<Object>>builder()
                .restMethod(RestMethodEnum.REST_POST)
                .userId(UserModel.getInstance().getUserId())
                .url(2131362328)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 获取登录用户名（手机号）
     */
    public static Observable<LoginConfigInfo> getLoginUserName() {
        // Reads the remembered login name lazily on subscription. Without a stored row, or with a
        // null or empty cache, it emits a fresh empty LoginConfigInfo rather than failing.
        return Observable.create(subscriber -> {
            ConfigBean bean = ConfigDaoHelper.getInstance().queryByType("TYPE_LOGIN_NAME");
            LoginConfigInfo info = new LoginConfigInfo();
            if (bean != null) {
                String info_json = bean.getCache() == null ? "" : bean.getCache();
                if (!TextUtils.isEmpty(info_json))
                    info = GsonUtil.fromJson(info_json, new TypeToken<LoginConfigInfo>() {
                    }.getType());
            }
            subscriber.onNext(info);
            subscriber.onComplete();
        });
    }

    /**
     * 保存登录用户名（手机号）
     */
    public static Observable<Boolean> saveLoginUserName(LoginConfigInfo info) {
        // Each save uses the same id "0" and type "TYPE_LOGIN_NAME". getLoginUserName reads back
        // by type alone.
        return Observable.create(subscriber -> {
            ConfigBean bean = new ConfigBean();
            bean.setCache(GsonUtil.toJson(info));
            bean.setId("0");
            bean.setTs(System.currentTimeMillis());
            bean.setType("TYPE_LOGIN_NAME");
            ConfigDaoHelper.getInstance().addData(bean);
            subscriber.onNext(true);
            subscriber.onComplete();
        });
    }

    /**
     * 注册
     */
    public static Observable<ResponseJson<UserInfo>> register(String mobile, String code) {
        // Unlike quickLogin, a successful response is only returned. The model and the auth token
        // are left unchanged.
        return HttpRequest.<ResponseJson<UserInfo>>builder()
                .addBody("mobile", mobile).addBody("smsCode", code)
                .url(2131362333)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<UserInfo>>() {
                }.getType())
                .requestPI();
    }

    /***
     * 登录
     */
    public static Observable<ResponseJson<UserInfo>> login(String username, String pwd) {
        // The password is encrypted with AES.toAesPwd before it is put in the body. The username
        // goes as given.
        return HttpRequest.<ResponseJson<UserInfo>>builder()
                .addBody("username", username).addBody("password", AES.toAesPwd(pwd))
                .url(2131362327)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<UserInfo>>() {
                }.getType())
                .requestPI()
                .map(response -> {
                    // On success the profile is stored, then the token is set, so getUserId is
                    // already valid once the caller sees the response. On failure the token is
                    // cleared, which drops any token left from an earlier session.
                    if (response.isOk()) {
                        UserInfo info = response.data;
                        // memberId is turned into a string by concatenating it with "".
                        AppAnalyticsUtil.login(info.mobile, info.memberId + "");
                        UserModel.getInstance().setUserInfo(info);
                        LocationCache.getInstance().setAuthToken(info.authToken);
                    } else {
                        LocationCache.getInstance().setAuthToken(null);
                    }
                    return response;
                });
    }

    /**
     * 快速登录
     */
    public static Observable<ResponseJson<UserInfo>> quickLogin(String mobile, String code) {
        // Same flow as login, but the user proves identity with mobile and SMS code instead of a
        // password.
        return HttpRequest.<ResponseJson<UserInfo>>builder()
                .addBody("mobile", mobile).addBody("smsCode", code)
                .url(2131362332)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<UserInfo>>() {
                }.getType())
                .requestPI()
                .map(response -> {
                    // Success stores the profile and token and failure clears the token, exactly
                    // as in login.
                    if (response.isOk()) {
                        UserInfo info = response.data;
                        AppAnalyticsUtil.login(info.mobile, info.memberId + "");
                        UserModel.getInstance().setUserInfo(info);
                        LocationCache.getInstance().setAuthToken(info.authToken);
                    } else {
                        LocationCache.getInstance().setAuthToken(null);
                    }
                    return response;
                });
    }

    /**
     * 手势登录
     *
     * @param username     用户名
     * @param handPassword 手势密码
     */
    public static Observable<ResponseJson<UserInfo>> gestureLogin(String username, String handPassword) {
        // The gesture password goes under the "password" key as given, without AES encoding.
        return HttpRequest.<ResponseJson<UserInfo>>builder()
                .addBody("username", username)
                .addBody("password", handPassword)
                .url(2131362322)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<UserInfo>>() {
                }.getType())
                .requestPI()
                .map(response -> {
                    // There is no failure branch here. Unlike login, a rejected gesture leaves the
                    // current auth token as it was.
                    if (response.isOk()) {
                        UserInfo info = response.data;
                        AppAnalyticsUtil.login(info.mobile, info.memberId + "");
                        UserModel.getInstance().setUserInfo(info);
                        LocationCache.getInstance().setAuthToken(info.authToken);
                    }
                    return response;
                });
    }

    /**
     * 重置密码
     */
    public static Observable<ResponseJson<Object>> resetPassword(String mobile, String code, String pwd) {
        // The mobile goes under the "username" key. Only the new password is AES-encoded.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("username", mobile).addBody("smsCode", code)
                .addBody("newPassword", AES.toAesPwd(pwd))
                .url(2131362334)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 重置支付密码
     */
    public static Observable<ResponseJson<Object>> resetWhitebarPassword(String mobile, String code, String pwd) {
        // The new payment password is sent as given, without AES.toAesPwd. The request also
        // carries the current user id.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("username", mobile).addBody("smsCode", code)
                .addBody("newPassword", pwd)
                .url(2131362355)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * Refreshes the profile from the server, using the current user id.
     */
    public static Observable<ResponseJson<UserInfo>> info() {
        return HttpRequest.<ResponseJson<UserInfo>>builder()
                .url(2131362324)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<UserInfo>>() {
                }.getType())
                .requestPI()
                .map(response -> {
                    // The isLogin test runs when the response arrives. A refresh that lands after
                    // loginOut is therefore not stored, and the session is not brought back.
                    // Listeners are told through a UserEvent only when the profile was stored.
                    if (response.isOk() && UserModel.getInstance().isLogin()) {
                        UserModel.getInstance().setUserInfo(response.data);
                        EventBus.getDefault().post(new UserEvent());
                    }
                    return response;
                });
    }

    /**
     * Both the old and the new password are AES-encoded before sending.
     */
    public static Observable<ResponseJson<Object>> changePassword(String oldPass, String newPass) {
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("oldPassword", AES.toAesPwd(oldPass))
                .addBody("newPassword", AES.toAesPwd(newPass))
                .url(2131362307)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 获取当前银行卡信息接口
     */
    public static Observable<ResponseJson<BankcardInfo>> bankcardInfo() {
        // Only the current user id is sent. The card details come back in the response.
        return HttpRequest.<ResponseJson<BankcardInfo>>builder()
                .url(2131362306)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<BankcardInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 更新银行卡信息接口
     */
    public static Observable<ResponseJson<Object>> updateBankcard(BankcardInfo card) {
        // The whole card object is serialized to JSON and sent as the body.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody(GsonUtil.toJson(card))
                .url(2131362337)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 修改用户信息
     */
    public static Observable<ResponseJson<Object>> updateInfo(String nickname, GenderEnum sex, String birthday, String avatarHttp, Boolean openGesture) {
        // Every argument is optional, and a null argument leaves its field out of the body.
        // Example: updateInfo(null, null, "2000-01-01", null, null) sends only birthday.
        Request request = HttpRequest.builder();
        if (nickname != null) {
            request.addBody("nickname", nickname);
        }
        // The same gender value is sent under both the "gender" and "sex" keys.
        if (sex != null) {
            request.addBody("gender", sex);
            request.addBody("sex", sex);
        }
        if (birthday != null) {
            request.addBody("birthday", birthday);
        }
        // Uses isEmpty, so an empty avatar string is skipped just like null.
        if (!TextUtils.isEmpty(avatarHttp)) {
            request.addBody("image", avatarHttp);
        }
        // Only the server-side setting is sent. The local enableHandPassword flag changes through
        // setOpenGesture.
        if (openGesture != null) {
            request.addBody("enableHandsPassword", openGesture);
        }
        return request.url(2131362339)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 修改用户头像
     *
     * @param face 用户图像  url
     */
    public static Observable<ResponseJson<Object>> updateAvatar(String face) {
        // An empty or null face sends a request with no image field, on this endpoint id rather
        // than the one updateInfo uses.
        Request request = HttpRequest.builder();
        if (!TextUtils.isEmpty(face)) {
            request.addBody("image", face);
        }
        return request.url(2131362338)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 收货地址列表
     */
    public static Observable<ResponseJson<List<AddressInfo>>> addressList() {
        // Returns the full address list for the current user.
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .url(2131362303)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 新增收货地址
     */
    public static Observable<ResponseJson<List<AddressInfo>>> addAddress(AddressInfo address) {
        // The address is sent as its own JSON, and the reply is a whole address list.
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody(address.toJson())
                .url(2131362304)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 编辑收货地址
     */
    public static Observable<ResponseJson<List<AddressInfo>>> updateAddress(AddressInfo address) {
        // Uses the same endpoint id and body shape as addAddress.
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody(address.toJson())
                .url(2131362304)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 删除收货地址
     */
    public static Observable<ResponseJson<List<AddressInfo>>> deleteAddress(long id) {
        // The address is chosen by its id alone, and the reply is a whole address list.
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody("id", id)
                .url(2131362296)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 设为默认地址
     */
    public static Observable<ResponseJson<List<AddressInfo>>> setDefAddress(long id) {
        // Marks the address with this id as the default, and the reply is a whole address list.
        return HttpRequest.<ResponseJson<List<AddressInfo>>>builder()
                .addBody("id", id)
                .url(2131362305)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<AddressInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 查询默认收货地址
     */
    public static Observable<ResponseJson<AddressInfo>> getDefAddress() {
        // Returns a single address object rather than a list.
        return HttpRequest.<ResponseJson<AddressInfo>>builder()
                .url(2131362298)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AddressInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 浏览历史足迹列表
     *
     * @param page 页码
     */
    public static Observable<ResponseJson<PageInfo<ProductInfo>>> footprint(int page) {
        // The page number goes under the "page" key and the reply is one page of products.
        return HttpRequest.<ResponseJson<PageInfo<ProductInfo>>>builder()
                .addBody("page", page)
                .url(2131362320)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<ProductInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 清除所有浏览足迹
     */
    public static Observable<ResponseJson<Object>> footprintClear() {
        // Sends no body fields apart from the user id.
        return HttpRequest.<ResponseJson<Object>>builder()
                .url(2131362321)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 我喜欢的商品列表
     *
     * @param page 页码
     */
    public static Observable<ResponseJson<PageInfo<ProductInfo>>> favourite(int page) {
        // Paged the same way as footprint, under the "page" key.
        return HttpRequest.<ResponseJson<PageInfo<ProductInfo>>>builder()
                .addBody("page", page)
                .url(2131362330)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<ProductInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 清除所有我喜欢的商品
     */
    public static Observable<ResponseJson<Object>> favouriteClear() {
        // Sends no body fields apart from the user id.
        return HttpRequest.<ResponseJson<Object>>builder()
                .url(2131362316)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 添加喜欢商品
     */
    public static Observable<ResponseJson> favouriteAdd(Long productId) {
        // Declared with the raw ResponseJson type, so callers get no typed data payload.
        return HttpRequest.<ResponseJson>builder()
                .addBody("productId", productId)
                .url(2131362315)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson>() {
                }.getType())
                .requestPI();
    }

    /**
     * 设置手势密码
     *
     * @param password 密码
     * @param hands    手势密码
     */
    public static Observable<ResponseJson<Object>> setGesturePwd(String password, String hands) {
        // Both the account password and the gesture password are sent as given, with no AES
        // encoding.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("password", password)
                .addBody("handsPassword", hands)
                .url(2131362335)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 校验密码
     *
     * @param oldPass 密码
     */
    public static Observable<ResponseJson<Object>> verifyPassword(String oldPass) {
        // The password is sent as given. changePassword AES-encodes the same kind of value.
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("password", oldPass)
                .url(2131362340)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 条件查询自己拥有优惠券接口-分页接口
     *
     * @param status 状态
     * @param pageNo 页数
     */
    public static Observable<ResponseJson<PageInfo<CouponInfo>>> findCoupon(String status, Integer pageNo) {
        // The status argument goes under the "type" key and the page number under "page".
        return HttpRequest.<ResponseJson<PageInfo<CouponInfo>>>builder()
                .addBody("type", status)
                .addBody("page", pageNo)
                .url(2131362318)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<PageInfo<CouponInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 我使用过的和失效的优惠券店铺的列表
     *
     * @param page 页码
     */
    public static Observable<ResponseJson<List<StoreInfo>>> findShopList(int page) {
        // Page size is fixed at 10 and the caller picks only the page index.
        return HttpRequest.<ResponseJson<List<StoreInfo>>>builder()
                .addBody("pageSize", 10)
                .addBody("pageIndex", page)
                .url(2131362319)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<StoreInfo>>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 查询单条优惠券
     */
    public static Observable<ResponseJson<CouponInfo>> couponDetail(long couponCodeId) {
        // Looks up one coupon by its coupon-code id.
        return HttpRequest.<ResponseJson<CouponInfo>>builder()
                .addBody("couponCodeId", couponCodeId)
                .url(2131362308)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CouponInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 所有优惠券
     */
    public static Observable<ResponseJson<List<CouponInfo>>> getCouponList() {
        // Takes no filter and returns a plain list, not a page.
        return HttpRequest.<ResponseJson<List<CouponInfo>>>builder()
                .url(2131362176)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<List<CouponInfo>>>() {
                }.getType())
                .requestPI();
    }


    /**
     * 领取优惠券
     */
    public static Observable<ResponseJson<Object>> getCoupon(long couponId) {
        // Claims the coupon with the given id for the current user.
        return HttpRequest.<ResponseJson<Object>>builder()
                .url(2131362163)
                .addBody("couponId", couponId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 领取礼包
     */
    public static Observable<ResponseJson<Object>> getGiftPackage(String couponPackageId) {
        // The package id is a string here, sent under "couponPackageId".
        return HttpRequest.<ResponseJson<Object>>builder()
                .url(2131362157)
                .addBody("couponPackageId", couponPackageId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 查询礼包
     */
    public static Observable<ResponseJson<CouponPackage>> queryGiftPackage(String couponType) {
        // The type argument is sent under the key spelled "couponPakageType".
        return HttpRequest.<ResponseJson<CouponPackage>>builder()
                .url(2131362263)
                .addBody("couponPakageType", couponType)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CouponPackage>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 获取融云token
     */
    public static Observable<ResponseJson<TokenInfo>> rongToken() {
        // Needs only the current user id. The token comes back in a TokenInfo.
        return HttpRequest.<ResponseJson<TokenInfo>>builder()
                .url(2131362323)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<TokenInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 自动登陆
     */
    public static Observable<ResponseJson<UserInfo>> autoLogin() {
        // Renews the session for the user id restored from storage.
        return HttpRequest.<ResponseJson<UserInfo>>builder()
                .url(2131362317)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<UserInfo>>() {
                }.getType())
                .requestPI()
                .map(response -> {
                    // On success the fresh profile and token replace the stored ones. The
                    // analytics login then reads memberId and nickname back from the profile just
                    // stored.
                    if (response.isOk()) {
                        UserModel.getInstance().setUserInfo(response.data);
                        LocationCache.getInstance().setAuthToken(response.data.authToken);
                        //TalkingData 登录
                        Analytics.onLogin(UserModel.getInstance().getUserInfo().memberId + "",
                                TDAccount.AccountType.REGISTERED, UserModel.getInstance().getUserInfo().nickname);
                    } else if (response.code == 1001
                            || response.code == 1009
                            || response.code == 1010
                            || response.code == 1919
                            ) {// 自动登录失败，则强制退出登录
                        // Only the four listed response codes force a logout, and that logout also
                        // notifies the server. Any other failure code, or an error thrown by the
                        // request, keeps the restored session.
                        UserModel.getInstance().loginOut(true);
                    }
                    return response;
                });
    }

    /**
     * 城市编码
     *
     * @param cityName 城市名称
     */
    public static Observable<ResponseJson<CityItemInfo>> decodeLocation(double lat, double lon, String address, String cityName) {

        // 更新定位信息
        LocationCache.getInstance().setLocation(lat, lon, address);

        // LocationCache gets the coordinates and address at call time, before anyone subscribes. A
        // caller that never subscribes still changes the cached location.
        return HttpRequest.<ResponseJson<CityItemInfo>>builder()
                .addBody("cityName", cityName)
                .url(2131362285)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CityItemInfo>>() {
                }.getType())
                .requestPI()
                .map(response -> {
                    // A successful reply with data sets the city from the server. A reply that is
                    // not ok, or has no data, falls back to the fixed city id 75 and name. Either
                    // way a LocationEvent is posted with the lat and lon passed in. An error
                    // thrown by the request skips this map, so no city is set and no event is
                    // posted.
                    if (response.isOk() && response.data != null) {
                        LocationCache.getInstance().setCityId(response.data.getCityId(), response.data.getCityName());
                        EventBus.getDefault().post(new LocationEvent(response.data.getCityId(), response.data.getCityName(), lat, lon));
                    } else {
                        LocationCache.getInstance().setCityId(75L, "\u6210\u90fd");
                        EventBus.getDefault().post(new LocationEvent(75L, "\u6210\u90fd", lat, lon));
                    }
                    return response;
                });
    }

    /**
     * 城市编码
     *
     * @param cityName 城市名称
     */
    public static Observable<ResponseJson<CityItemInfo>> decodeHomeLocation(String cityName) {
        // Sends only the city name. Unlike decodeLocation it leaves LocationCache alone and posts
        // no event.
        return HttpRequest.<ResponseJson<CityItemInfo>>builder()
                .addBody("cityName", cityName)
                .url(2131362285)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CityItemInfo>>() {
                }.getType())
                .requestPI()
                .doOnNext(item -> {
                    // doOnNext saves the city to the database and passes the response on
                    // unchanged.
                    if (item.isOk() && item.data != null) {
                        DbUtils.saveCity(item.data);
                    }
                });
    }

    /**
     * @param cityName     城市名称
     * @param districtName 城区名称
     */
    public static Observable<ResponseJson<CityDistrictItemInfo>> decodeHomeLocation(String cityName, String districtName) {
        // Uses its own endpoint id and has no side effects. The caller gets the city-and-district
        // result as is.
        return HttpRequest.<ResponseJson<CityDistrictItemInfo>>builder()
                .addBody("cityName", cityName)
                .addBody("districtName", districtName)
                .url(2131362286)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<CityDistrictItemInfo>>() {
                }.getType())
                .requestPI();
    }

    /**
     * 钱包充值-支付宝
     */
    public static Observable<ResponseJson<AlipayPayInfo>> walletAliPay(long walletRechargeId) {
        // Asks for the data needed to pay the recharge with the given id, returned as an
        // AlipayPayInfo.
        return HttpRequest.<ResponseJson<AlipayPayInfo>>builder()
                .addBody("walletRechargeId", walletRechargeId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<AlipayPayInfo>>() {
                }.getType())
                .url(2131362342)
                .requestPI();

    }

    /**
     * 钱包充值-微信
     */
    public static Observable<ResponseJson<WeiXinPayInfo>> walletWeiXin(long rechargeId) {
        // Sends the recharge id under "id", trade type "APP" and the WeChat app id from SendWX.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody("id", rechargeId)
                .addBody("tradeType", "APP")
                .addBody("appId", SendWX.getAppId())
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                .url(2131362344)
                .requestPI();

    }

    /**
     * 钱包充值-微信(现金小票)
     */
    public static Observable<ResponseJson<WeiXinPayInfo>> walletSwift(long rechargeId) {
        // Builds the same body as walletWeiXin.
        return HttpRequest.<ResponseJson<WeiXinPayInfo>>builder()
                .addBody("id", rechargeId)
                .addBody("tradeType", "APP")
                .addBody("appId", SendWX.getAppId())
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WeiXinPayInfo>>() {
                }.getType())
                //目前先与微信充值使用相同的接口
                .url(2131362344)
                .requestPI();
    }

    /**
     * 钱包充值复查
     */
    public static Observable<ResponseJson<WalletQueryInfo>> walletQuery(long orderId) {
        // Checks the recharge by order id. The status comes back in a WalletQueryInfo.
        return HttpRequest.<ResponseJson<WalletQueryInfo>>builder()
                .addBody("orderId", orderId)
                .userId(UserModel.getInstance().getUserId())
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<WalletQueryInfo>>() {
                }.getType())
                .url(2131362343)
                .requestPI();
    }

    /**
     * 这方法不用回调处理，只为更新了用户信息而已。
     */
    public void updateUserStatus() {
        // clear disposes any refresh still in flight, so at most one runs at a time. The info()
        // call stores the profile itself, so the subscriber can ignore the result.
        subscription.clear();
        subscription.add(UserModel.info()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    //ignore
                }, throwable -> {
                    //ignore
                }));
    }
}
