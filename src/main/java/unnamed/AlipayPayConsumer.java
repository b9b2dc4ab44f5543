/*
 * Adapter that receives the fetched Alipay parameters and starts the payment on the presenter,
 * using the activity captured at creation.
 */
package unnamed;

import android.app.Activity;

import com.b2c1919.app.model.entity.AlipayPayInfo;

import io.reactivex.functions.Consumer;

final class AlipayPayConsumer implements Consumer {

    private final AbstractPayPresenter presenter;
    private final Activity activity;

    private AlipayPayConsumer(AbstractPayPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public static Consumer create(AbstractPayPresenter presenter, Activity activity) {
        return new AlipayPayConsumer(presenter, activity);
    }

    @Override
    public void accept(Object payInfo) throws Exception {
        // The cast throws ClassCastException if the stream emits anything other than an
        // AlipayPayInfo.
        this.presenter.startAlipayPay(activity, (AlipayPayInfo)payInfo);
    }
}
