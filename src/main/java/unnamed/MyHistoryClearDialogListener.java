package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.user.MyHistoryFragment;

/**
 * Dialog button listener bound to one history fragment; every click, with its dialog and button
 * index, is forwarded to the fragment's onCancelClear, so that method alone decides what this
 * button does.
 */
public final class MyHistoryClearDialogListener implements DialogInterface.OnClickListener {

    private final MyHistoryFragment fragment;

    private MyHistoryClearDialogListener(MyHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener of(MyHistoryFragment fragment) {
        return new MyHistoryClearDialogListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onCancelClear(dialog, which);
    }
}
