/*
 * Click listener bound at creation to one adapter and one view holder; each click calls the
 * adapter's toggleSelection with that holder and the clicked view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryChildFragment;
import com.b2c1919.app.ui.holder.BaseViewHolder;

public final class ItemClickListener implements View.OnClickListener {
  private final DrinkCategoryChildFragment.SingleChoiceAdapter adapter;
  private final BaseViewHolder holder;

  private ItemClickListener(DrinkCategoryChildFragment.SingleChoiceAdapter adapter, BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }


  /**
   * The holder is fixed when the listener is created, so a listener that is kept while the holder
   * is rebound still passes that same holder object.
   */
  public static View.OnClickListener create(DrinkCategoryChildFragment.SingleChoiceAdapter adapter, BaseViewHolder holder) {
    return new ItemClickListener(adapter, holder);
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public void onClick(View view) {
    adapter.toggleSelection(holder, view);
  }
}
