/*
 * Adapts an RxJava Consumer that casts each emitted value to PayCompleteInfo and passes it to
 * WalletPayWebViewActivity.handlePayComplete; instances come only from create.
 */
package unnamed;

import com.b2c1919.app.model.entity.PayCompleteInfo;
import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;

import io.reactivex.functions.Consumer;

public final class WalletPayResultConsumer implements Consumer {
    private final WalletPayWebViewActivity activity;

    private WalletPayResultConsumer(WalletPayWebViewActivity walletPayWebViewActivity) {
        this.activity = walletPayWebViewActivity;
    }

    public static Consumer create(WalletPayWebViewActivity walletPayWebViewActivity) {
        return new WalletPayResultConsumer(walletPayWebViewActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Any other value type throws ClassCastException here, which fails the stream.
        this.activity.handlePayComplete((PayCompleteInfo) obj);
    }
}
