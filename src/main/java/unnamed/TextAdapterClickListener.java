/*
 * Click listener that forwards each click's view to the adapter's dispatchClick. It is built only
 * through create, because the constructor is private.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.adapter.TextAdapter;

public final class TextAdapterClickListener implements View.OnClickListener {
  private final TextAdapter adapter;

  private TextAdapterClickListener(TextAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(TextAdapter adapter) {
    return new TextAdapterClickListener(adapter);
  }

  @Override public void onClick(View view) {
    adapter.dispatchClick(view);
  }
}
