/*
 * Editor action listener that delegates to the fragment's onEditorAction with the same view,
 * action id and key event.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  private final BaseSearchResultFragment fragment;

  private SearchEditorActionListener(BaseSearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static TextView.OnEditorActionListener create(BaseSearchResultFragment fragment) {
    return new SearchEditorActionListener(fragment);
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // The fragment's boolean is returned as is; under the platform contract, true marks the action
    // as consumed.
    return fragment.onEditorAction(view, actionId, event);
  }
}
