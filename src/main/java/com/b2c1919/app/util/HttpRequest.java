/*
 * Extends Request so that every response from requestPI() passes through one map step before
 * subscribers see it. In that step, server codes can force a logout or have their message masked.
 * builder() is the entry point and sets the connect and read timeouts from integer resources
 * through the application context.
 */
package com.b2c1919.app.util;

import com.biz.http.R;
import com.b2c1919.app.application.EShopApplication;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.UserModel;
import com.biz.http.PublicParamsCache;
import com.biz.http.Request;
import com.biz.http.ResponseJson;
import com.biz.http.application.HttpApplication;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpRequest<T> extends Request<T> {

    /**
     * Requires HttpApplication to be initialised, since both timeouts are looked up from its
     * resources.
     */
    public static <T> Request<T> builder() {
        return new HttpRequest<T>()
                .connectTime(HttpApplication.getAppContext().getResources().getInteger(R.integer.connectTime))
                .readTime(HttpApplication.getAppContext().getResources().getInteger(R.integer.readTime));
    }

    @Override
    public Observable<T> requestPI() {
        return super.requestPI()
                .map(new Function<T, T>() {
                    @Override
                    public T apply(T response) throws Exception {
                        // Only ResponseJson bodies are inspected; other response types are
                        // returned untouched.
                        if (response instanceof ResponseJson) {
                            ResponseJson responseJson = (ResponseJson) response;
                            switch (responseJson.code) {
                                case 1909:
                                case 1919:
                                    // Both codes take the same path: clear the user model, notify
                                    // subscribers with UserEvent and LoginEvent(false), drop
                                    // cached public params, then open quick login with the
                                    // server's msg.
                                    UserModel.getInstance().loginOut(true);
                                    EventBus.getDefault().post(new UserEvent());
                                    EventBus.getDefault().post(new LoginEvent(false));
                                    PublicParamsCache.getInstance().logout();
                                    ((EShopApplication) EShopApplication.getAppContext()).openQuickLogin(responseJson.msg);
                                    break;
                                // Example: code 500 gets its msg replaced by R.string.error_tip,
                                // while 504 and any code of 600 or above keep the server text.
                                default:
                                    //忽略504错误提示
                                    // 对内部错误进行屏蔽
                                    if (504 != responseJson.code &&
                                            600 > responseJson.code) {
                                        responseJson.msg = HttpApplication.getAppContext().getString(R.string.error_tip);
                                    }
                                    break;
                            }
                        }
                        // The same object is returned, with msg possibly changed in place.
                        return response;
                    }
                });
    }

}
