package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

/**
 * One shared instance is enough, because the target onDialogDismissed is static and needs no fragment
 * reference.
 */
public final class KuaiheStaticDialogListener implements DialogInterface.OnClickListener {
  private static final KuaiheStaticDialogListener INSTANCE = new KuaiheStaticDialogListener();

  private KuaiheStaticDialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    OrderPreKuaiheFragment.onDialogDismissed(dialog, which);
  }
}
