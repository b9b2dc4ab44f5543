/*
 * Lets OrderPreSecKillFragment.onRetryClick act as a DialogInterface.OnClickListener for the
 * dialog it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

public final class FragmentDialogClickListener2 implements DialogInterface.OnClickListener
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentDialogClickListener2(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static DialogInterface.OnClickListener create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentDialogClickListener2(orderPreSecKillFragment);
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // This class does not inspect which; dialog and which go straight to onRetryClick, so any
        // handling that depends on the pressed button happens in the fragment.
        this.fragment.onRetryClick(dialogInterface, which);
    }
}
