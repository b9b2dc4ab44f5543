/*
 * Consumer for requestWeiXinPayWithCallback that passes the fetched WeiXin parameters to
 * confirmWeiXinPay on the presenter.
 */
package unnamed;

import com.b2c1919.app.model.entity.WeiXinPayInfo;

import io.reactivex.functions.Consumer;

final class WeiXinConfirmConsumer implements Consumer {

    private final AbstractPayPresenter presenter;

    private WeiXinConfirmConsumer(AbstractPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AbstractPayPresenter presenter) {
        return new WeiXinConfirmConsumer(presenter);
    }

    @Override
    public void accept(Object payInfo) throws Exception {
        // confirmWeiXinPay stores the payment code and starts the plugin payment, the same steps
        // as prepareWeiXinPay.
        presenter.confirmWeiXinPay((WeiXinPayInfo)payInfo);
    }
}
