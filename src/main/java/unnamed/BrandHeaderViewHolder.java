/*
 * Shows a grid of brands at most four columns wide, plus an optional vertically scrolling strip of
 * brand texts. The constructor wires a BrandAdapter into the grid. bindBrandsWithTexts then sets
 * the column count and the list, and either fills the strip and routes its clicks through
 * BrandItemClickListener2 to onBrandClick, or hides the spacers and icon when no texts are given.
 * onBrandClick opens the brand's URL in the hosting BaseActivity and records an analytics hit.
 */
package unnamed;

import android.content.Context;
import com.b2c1919.app.R;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.BrandViewHolder;
import com.b2c1919.app.widget.HomeVerticalScrollView;
import com.biz.util.AppAnalyticsUtil;
import com.biz.widget.ExpandGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandHeaderViewHolder extends BaseViewHolder {
    private BrandAdapter adapter;
    /**
     * Field initializers run right after super(itemView) returns and before the constructor body,
     * so these views are found before the adapter is attached.
     */
    private Space bottomSpace = ((Space) findView(2131821405));
    private ExpandGridView gridView = ((ExpandGridView) findView(2131820819));
    private ImageView icon = ((ImageView) findView(R.id.icon));
    private HomeVerticalScrollView scrollView = ((HomeVerticalScrollView) findView(2131821404));
    private Space topSpace = ((Space) findView(2131821403));

    class BrandAdapter extends BaseArrayListAdapter<BrandInfo> {
        /**
         * Passed to every BrandViewHolder.bind call, so all rows in this grid share one style.
         */
        int itemStyle;

        public BrandAdapter(Context context, int itemStyle) {
            super(context);
            this.itemStyle = itemStyle;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandViewHolder holder;
            // Rows are recycled: a new row is inflated and its BrandViewHolder stored in the
            // view's tag only when there is no convertView; otherwise the holder is read back from
            // the tag.
            if (convertView == null) {
                convertView = inflate(2130968921, parent);
                holder = new BrandViewHolder(convertView);
                holder.itemView.setTag(holder);
                // Colour 0 is fully transparent, so the inflated row shows the grid's background.
                holder.itemView.setBackgroundColor(0);
            } else {
                holder = (BrandViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position), this.itemStyle);
            return convertView;
        }
    }

    public BrandHeaderViewHolder(View itemView, int itemStyle) {
        super(itemView);
        this.gridView.setNumColumns(4);
        this.adapter = new BrandAdapter(itemView.getContext(), itemStyle);
        this.gridView.setAdapter(this.adapter);
    }

    /**
     * Same as the two-argument constructor, but also hides the icon; the column count stays at 4.
     */
    public BrandHeaderViewHolder(View itemView, boolean big, int itemStyle) {
        this(itemView, itemStyle);
        this.icon.setVisibility(View.GONE);
        this.gridView.setNumColumns(4);
    }

    public void bindBrands(List<BrandInfo> brands) {
        bindBrandsWithTexts(brands, null);
    }

    public void bindBrandsWithTexts(List<BrandInfo> brands, List<BrandInfo> texts) {
        // With 3 brands the grid gets 3 columns so the items spread across the width; with 7 it
        // stays at 4 columns and wraps to a second row. An empty list passes 0.
        if (brands.size() > 4) {
            this.gridView.setNumColumns(4);
        } else {
            this.gridView.setNumColumns(brands.size());
        }
        this.adapter.setList(brands);
        // The early return leaves the spacers and icon as they are; they are hidden only when no
        // text list is given.
        if (texts != null) {
            this.scrollView.setTexts(texts);
            this.scrollView.setOnItemClickListener(BrandItemClickListener2.create(this));
            return;
        }
        this.topSpace.setVisibility(View.GONE);
        this.bottomSpace.setVisibility(View.GONE);
        this.icon.setVisibility(View.GONE);
    }

    void onBrandClick(BrandInfo brandInfo) {
        // The cast requires the item view's context to be a BaseActivity; any other context throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) this.itemView.getContext();
        // A null or empty URL does nothing: no page is opened and no analytics hit is sent.
        if (!TextUtils.isEmpty(brandInfo.url)) {
            activity.startUrl(brandInfo.url);
            Map<String, String> map = new HashMap();
            map.put("mark", brandInfo.mark);
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.mainpage_event_infobuttins_click, null, map);
        }
    }
}
