/*
 * Shows a list of brands as a grid of cells in an ExpandGridView. The constructor sets up two
 * columns, and bind can change the column count and set a new list. Each cell's icon is sized when
 * it is first inflated: its width is the screen width minus 8dp, divided by the column count, and
 * its height is 0.516 of that width. For example, with 1056 px left and 2 columns the width is 528
 * and the height is round(272.448) = 272. A reused cell keeps the size it was given when it was
 * inflated.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.BrandViewHolder;
import com.biz.util.Utils;
import com.biz.widget.ExpandGridView;

import java.util.List;

public class AdBannerViewHolder
        extends BaseViewHolder {

    private ExpandGridView gridView;
    private int itemWidth;
    private BrandGridAdapter adapter;

    class BrandGridAdapter extends BaseArrayListAdapter<BrandInfo> {

        int viewType;

        public BrandGridAdapter(Context context, int viewType) {
            super(context);
            this.viewType = viewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandViewHolder holder;
            if (convertView == null) {
                // Only newly inflated cells get itemWidth, so a later bind with another column
                // count changes only cells inflated after it.
                convertView = inflateLayout(R.layout.item_brand, parent);
                holder = new BrandViewHolder(convertView);
                ViewGroup.LayoutParams params = holder.iconView.getLayoutParams();
                params.width = itemWidth;
                params.height = Math.round(itemWidth * 0.516f);
                holder.iconView.setLayoutParams(params);
                // The tag lets a reused convertView give back its holder in the else branch.
                holder.itemView.setTag(holder);
            } else {
                holder = (BrandViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position), viewType);
            return convertView;
        }
    }

    public void bind(List<BrandInfo> list, int columNum) {
        gridView.setNumColumns(columNum);
        itemWidth = itemView.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(8.0f);
        // This is integer division, so the remainder is dropped: 1056 / 3 = 352.
        itemWidth /= columNum;
        adapter.setList(list);
        // Asks the grid to measure again, so the ExpandGridView can resize to fit the new rows.
        gridView.requestLayout();
    }

    public AdBannerViewHolder(View itemView) {
        super(itemView);
        gridView = ((ExpandGridView) findView(R.id.gridview));
        gridView.setNumColumns(2);
        itemWidth = itemView.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(8.0f);
        itemWidth /= 2;
        adapter = new BrandGridAdapter(itemView.getContext(), getItemViewType());
        gridView.setAdapter(adapter);
    }
}
