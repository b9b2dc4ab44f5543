/*
 * TextView editor-action listener built by create around one DrinkCategorySearchFragment. It
 * forwards the view, action id and key event, which may be null, and returns the fragment's
 * boolean, which Android reads as whether the action was handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchFragment;

public final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
  private final DrinkCategorySearchFragment fragment;

  private SearchEditorActionListener2(DrinkCategorySearchFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(DrinkCategorySearchFragment fragment) {
    return new SearchEditorActionListener2(fragment);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return fragment.onEditorAction(view, actionId, event);
  }
}
