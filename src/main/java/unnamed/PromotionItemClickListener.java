/*
 * Forwards each AdapterView item click, with all four arguments unchanged, to the activity's
 * onItemClick. The activity reference given to create is the only state kept, so the click
 * handling itself lives in the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.ui.brand.ProductPromotionActivity;

public final class PromotionItemClickListener implements AdapterView.OnItemClickListener {
    private final ProductPromotionActivity activity;

    private PromotionItemClickListener(ProductPromotionActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(ProductPromotionActivity activity) {
        return new PromotionItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        activity.onItemClick(adapterView, view, position, id);
    }
}
