/*
 * Consumer for requestWeiXinPay that passes the fetched WeiXin parameters to prepareWeiXinPay on
 * the presenter.
 */
package unnamed;

import com.b2c1919.app.model.entity.WeiXinPayInfo;

import io.reactivex.functions.Consumer;

final class WeiXinPayConsumer implements Consumer {

    private final AbstractPayPresenter presenter;

    private WeiXinPayConsumer(AbstractPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AbstractPayPresenter presenter) {
        return new WeiXinPayConsumer(presenter);
    }

    @Override
    public void accept(Object payInfo) throws Exception {
        // The cast requires a WeiXinPayInfo; prepareWeiXinPay then records its payment code before
        // launching.
        presenter.prepareWeiXinPay((WeiXinPayInfo)payInfo);
    }
}
