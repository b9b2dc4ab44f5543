/*
 * Keeps the payment info used to launch an Alipay payment, so that when the result arrives the
 * presenter can fall back to its payment code.
 */
package unnamed;

import com.b2c1919.app.model.entity.AlipayPayInfo;
import com.b2c1919.app.model.entity.PayResult;

import io.reactivex.functions.Consumer;

final class AlipayResultConsumer implements Consumer {

    private final AbstractPayPresenter presenter;
    private final AlipayPayInfo payInfo;

    private AlipayResultConsumer(AbstractPayPresenter presenter, AlipayPayInfo payInfo) {
        this.presenter = presenter;
        this.payInfo = payInfo;
    }

    public static Consumer create(AbstractPayPresenter presenter, AlipayPayInfo payInfo) {
        return new AlipayResultConsumer(presenter, payInfo);
    }

    @Override
    public void accept(Object payResult) throws Exception {
        // Casts the emitted value to PayResult, then hands it and the kept info to
        // handleAlipayResult.
        this.presenter.handleAlipayResult(this.payInfo, (PayResult)payResult);
    }
}
