/*
 * Dialog click listener that captures a ShopRefundFragment, a list of strings and a TextView when
 * created. Each click is forwarded to onReasonSelected with those three values plus the dialog and
 * the clicked index.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import java.util.List;

public final class ShopRefundDialogClickListener implements DialogInterface.OnClickListener {
    private final ShopRefundFragment fragment;
    private final List<String> list;
    private final TextView view;

    private ShopRefundDialogClickListener(ShopRefundFragment fragment, List<String> list, TextView view) {
      this.fragment = fragment;
      this.list = list;
      this.view = view;
    }

    public static DialogInterface.OnClickListener create(ShopRefundFragment fragment, List<String> list, TextView view) {
      return new ShopRefundDialogClickListener(fragment, list, view);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // The list is held by reference, not copied, so changes made to it after create are seen by
      // onReasonSelected.
      fragment.onReasonSelected(list, view, dialog, which);
    }
  }
