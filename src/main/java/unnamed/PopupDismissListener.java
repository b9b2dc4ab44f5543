/*
 * Popup dismiss listener that captures a recycler view and two text inputs when it is created.
 * When the popup closes, it passes all three to the callback's onPopupDismiss in the same order.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryChildFragment;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
  private final DrinkCategoryChildFragment.FilterPopupLayoutListener callback;
  private final RecyclerView recyclerView;
  private final EditText firstText;
  private final EditText secondText;

  /**
   * The two text inputs are passed to onPopupDismiss by position, so the order given here decides
   * which one arrives as the first argument and which as the second.
   */
  private PopupDismissListener(DrinkCategoryChildFragment.FilterPopupLayoutListener callback, RecyclerView recyclerView, EditText firstText, EditText secondText) {
    this.callback = callback;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
  }


  public static PopupWindow.OnDismissListener create(DrinkCategoryChildFragment.FilterPopupLayoutListener callback, RecyclerView recyclerView, EditText firstText, EditText secondText) {
    return new PopupDismissListener(callback, recyclerView, firstText, secondText);
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public void onDismiss() {
    // The views used are the ones captured at creation; nothing is looked up again when the popup
    // is dismissed.
    callback.onPopupDismiss(recyclerView, firstText, secondText);
  }
}
