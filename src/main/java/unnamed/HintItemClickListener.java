/*
 * Click listener bound to one hint row. create stores the adapter and a row position, and every
 * click calls onHintClick with that fixed position and the clicked view, so each row needs its own
 * instance.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.search.fragment.SearchHintFragment;

public final class HintItemClickListener implements View.OnClickListener {
  private final SearchHintFragment.HintAdapter listener;
  private final int position;

  private HintItemClickListener(final SearchHintFragment.HintAdapter listener, final int position) {
    this.listener = listener;
    this.position = position;
  }

  public static View.OnClickListener create(final SearchHintFragment.HintAdapter listener, final int position) {
    return new HintItemClickListener(listener, position);
  }

  @Override
  public void onClick(final View view) {
    listener.onHintClick(this.position, view);
  }
}
