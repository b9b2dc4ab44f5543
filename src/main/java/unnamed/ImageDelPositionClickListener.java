/*
 * Click listener that fixes an item position at creation and passes it, with the view, to
 * ImageDelGridAdapter.onDeleteClick. The index is the one given at creation and is not read again
 * at click time.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.refund.ImageDelGridAdapter;

public final class ImageDelPositionClickListener implements View.OnClickListener {
    private final ImageDelGridAdapter adapter;
    private final int position;

    private ImageDelPositionClickListener(ImageDelGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ImageDelGridAdapter adapter, int position) {
        return new ImageDelPositionClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onDeleteClick(position, view);
    }
}
