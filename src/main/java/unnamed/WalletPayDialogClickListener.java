/*
 * Holds no state and forwards dialog clicks to the static
 * WalletPayWebViewActivity.ignoreDialogButton. Despite its name, create returns the same eagerly
 * built instance on every call.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;

public final class WalletPayDialogClickListener implements DialogInterface.OnClickListener {
    private static final WalletPayDialogClickListener instance = new WalletPayDialogClickListener();

    private WalletPayDialogClickListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        WalletPayWebViewActivity.ignoreDialogButton(dialogInterface, i);
    }
}
