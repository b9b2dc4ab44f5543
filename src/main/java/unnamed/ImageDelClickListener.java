/*
 * Click listener bound to one ImageDelGridAdapter that forwards every click, with its view, to
 * onAddClick. Unlike ImageDelPositionClickListener, it carries no position.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.refund.ImageDelGridAdapter;

public final class ImageDelClickListener implements View.OnClickListener {
    private final ImageDelGridAdapter adapter;

    private ImageDelClickListener(ImageDelGridAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ImageDelGridAdapter adapter) {
        return new ImageDelClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        adapter.onAddClick(view);
    }
}
