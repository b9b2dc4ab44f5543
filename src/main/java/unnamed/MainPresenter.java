/*
 * Starts the app's background requests and loads the ad to show. initApp fires the init, ad-setup
 * and upgrade requests with handlers that ignore their results. It starts the automatic login only
 * when the user is logged in, and a successful login posts LoginEvent(true). Two-argument requests
 * run on a new thread, deliver on the main thread, and route their errors to
 * SecondaryErrorHandlerConsumer.
 */
package unnamed;

import com.b2c1919.app.dao.AvgBean;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.model.AvgModel;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.UserModel;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends BasePresenter {

    public MainPresenter(Object activity) {
        super(activity);
    }

    public void initApp(){
        submitRequest(InitModel.init(),InitSuccessConsumer2.getInstance(), InitErrorConsumer.getInstance());
        submitRequest(AvgModel.initAvg(),AvgSuccessConsumer.getInstance(), AvgErrorConsumer.getInstance());
        submitRequest(InitModel.upgrade(),UpgradeSuccessConsumer.getInstance(), UpgradeErrorConsumer.getInstance());
        // When isLogin is false, no auto-login request is made, so AutoLoginSuccessConsumer is
        // never reached from here.
        if(UserModel.getInstance().isLogin()){
            submitRequest(toRequestOK(UserModel.autoLogin()),AutoLoginSuccessConsumer.getInstance(),ErrorHandlerConsumer.getInstance());
        }
    }

    // Error path of the automatic login.
    static void onAutoLoginFailed(Throwable t) throws Exception {
        EventBus.getDefault().post(new LoginEvent(false));
    }

    // Errors of the two-argument requests are dropped.
    static void handleSecondaryError(Throwable t) {
    }

    @Override
    public <T> void submitRequest(Observable<T> requestObservable, Consumer<? super T> consumer) {
        // Work runs on a fresh thread, and results are switched to the Android main thread, so the
        // consumer may touch views.
        requestObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, SecondaryErrorHandlerConsumer.getInstance());
    }

    public void loadShowAvg(Consumer<AvgBean> consumer){
        // The Disposable is added to subscription, and errors go through MainErrorConsumer to
        // handleAvgError and then to throwError.
        subscription.add(AvgModel.getShowAvg()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, MainErrorConsumer.create(this))
        );
    }


    void handleAvgError(Throwable t) throws Exception {
        throwError(t);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
