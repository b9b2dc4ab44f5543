/*
 * Lets OrderPreSecKillFragment.submitOrder act as a DialogInterface.OnClickListener, so pressing
 * the dialog button it is attached to goes through the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

public final class FragmentDialogClickListener1 implements DialogInterface.OnClickListener
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentDialogClickListener1(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static DialogInterface.OnClickListener create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentDialogClickListener1(orderPreSecKillFragment);
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Dialog and button code pass through untouched, so submitOrder gets the same which value
        // Android supplied, for example DialogInterface.BUTTON_POSITIVE for the positive button.
        this.fragment.submitOrder(dialogInterface, which);
    }
}
