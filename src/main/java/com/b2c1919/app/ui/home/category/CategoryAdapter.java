/*
 * Builds a category page in a RecyclerView: an optional ad row at position 0, one row per
 * ProductSearchInfo filter group, and a 40dp spacer as the last row whenever anything is shown.
 * The ad row is a single fixed-height image when exactly one ProductAdvInfo exists and an
 * auto-turning, looping banner when there are more, so data positions shift down by one while ads
 * exist. Each filter group row shows its title, an optional more arrow, and a grid of options
 * built by the inner TextFilterAdapter or BrandFilterAdapter. Tapping an option starts
 * SearchResultActivity and tapping more adds FilterKeyFragment; both pass categoryId plus the full
 * search list.
 */
package com.b2c1919.app.ui.home.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Space;

import com.b2c1919.app.model.entity.ProductAdvInfo;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BannerImageHolder;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.BrandViewHolder;
import com.b2c1919.app.ui.holder.CategoryViewHolder;
import com.b2c1919.app.ui.holder.TextViewHolder;
import com.b2c1919.app.ui.home.category.filter.FilterKeyFragment;
import com.b2c1919.app.ui.search.SearchResultActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.Lists;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryAdvClickListener;
import unnamed.CategoryHolderCreator;
import unnamed.CategoryItemClickListener2;
import unnamed.CategorySearchClickListener;

public class CategoryAdapter extends BaseRecyclerViewAdapter {
    /**
     * Height in dp of both ad row variants, converted to pixels with Utils.dip2px when the holder
     * is built.
     */
    private static final int BANNER_HEIGHT_DP = 180;
    /**
     * Passed as KEY_CATEGORY_ID to both the filter screen and the search results.
     */
    private long categoryId;
    public List<ProductAdvInfo> advInfos;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Takes a copy and turns null into an empty list, so getItemCount can always call size. It
     * does not call any notify method.
     */
    public void setAdvInfos(List<ProductAdvInfo> infos) {
        if (infos == null) infos = Lists.newArrayList();
        this.advInfos = new ArrayList<>(infos);
    }

    public CategoryAdapter(Context context, long categoryID) {
        super(context);
        categoryId = categoryID;
        advInfos = Lists.newArrayList();
    }

    // optional banner row on top, plus a footer row when there is any content
    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Example: 5 filter groups and 3 ads give 5 + 1 + 1 = 7 rows, and 5 groups with no ads
        // give 6. No groups and no ads give 0, so an empty page shows no spacer.
        return count + (advInfos.size() > 0 ? 1 : 0) + ((getDataSize() == 0 && advInfos.size() == 0 ? 0 : 1));
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the banner for several ads, type 4 the single ad image, and type 3 the footer.
        // The banner check comes first, so position 0 stays the banner whenever ads exist.
        return (position == 0 && advInfos.size() > 0) ? (advInfos.size() == 1 ? 4 : 1) : (position == getItemCount() - 1 ? 3
                : super.getItemViewType(position));
    }

    /**
     * Builds views in code for the ad and spacer types and inflates the filter-group layout for
     * every other type. The type values must match those returned by getItemViewType.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int type) {
        final BaseViewHolder holder;
        if (type == 1 || type == 4) {
            if (type == 4) {
                CustomDraweeView itemView = new CustomDraweeView(parent.getContext());
                itemView.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                // RecyclerView.LayoutParams fixes the single image at full width and
                // BANNER_HEIGHT_DP tall, and the FIT_XY scale type stretches the image to fill
                // that box.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT
                        , Utils.dip2px(BANNER_HEIGHT_DP)));
                holder = new BaseViewHolder(itemView);
            } else {
                ConvenientBanner itemView = new ConvenientBanner<ProductAdvInfo>(parent.getContext());
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , Utils.dip2px(BANNER_HEIGHT_DP)));
                holder = new BaseViewHolder(itemView);
            }
        } else if (type == 3) {
            Space space = new Space(parent.getContext());
            // The spacer is 40dp tall.
            space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(40)));
            holder = new BaseViewHolder(space);
        } else {
            View itemView = inflateLayout(2130968834, parent);
            holder = new CategoryViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Dispatches on getItemViewType again. The spacer row (type 3) needs no binding and falls
     * through.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 1 || getItemViewType(position) == 4) {
            if (getItemViewType(position) == 4) {
                // Only reached when advInfos holds exactly one entry, so index 0 is that ad.
                ProductAdvInfo info = advInfos.get(0);
                CustomDraweeView bannerView = (CustomDraweeView) holder.itemView;
                LoadImageUtil.Builder().load(info.imageUrl).defaultBack().http().build()
                        .imageOptions(2130903061, 2130903061).displayImage(bannerView);
                bannerView.setOnClickListener(CategoryAdvClickListener.create(this, info));
            } else {
                ((ConvenientBanner) holder.itemView).setPages(CategoryHolderCreator.getInstance(), advInfos)
                        .startTurning(3500L).setPointViewVisible(true)
                        .setPageIndicator(new int[]{2130837818, 2130837819})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setCanLoop(true);
            }
        } else if (getItemViewType(position) == 0) {
            // Shifts the adapter position back to the data index while the ad row occupies
            // position 0. For example, with ads present position 1 binds item 0; without ads,
            // position 1 binds item 1.
            ProductSearchInfo info = (ProductSearchInfo) getItem(position - (advInfos.size() > 0 ? 1 : 0));
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // The subtitle is hidden first because holders are recycled. Only groups with hasMore
            // show it again, with its trailing drawable and click listener.
            categoryViewHolder.subtitleView.setVisibility(View.GONE);
            if (info.hasMore) {
                categoryViewHolder.subtitleView.setCompoundDrawables(null, null, DrawableHelper.getDrawableWithBounds(categoryViewHolder.subtitleView.getContext(), 2130838484), null);
                categoryViewHolder.subtitleView.setVisibility(View.VISIBLE);
                categoryViewHolder.subtitleView.setOnClickListener(CategorySearchClickListener.create(this, info));
            }
            categoryViewHolder.titleView.setText(info.label == null ? "" : info.label);
            // showImage picks the logo grid, limited to one row of four; otherwise the text grid
            // is used, padded to full rows of four. A new grid adapter is made on every bind.
            if (info.showImage) {
                BrandFilterAdapter adapter = new BrandFilterAdapter(categoryViewHolder.itemView.getContext());
                adapter.setList(info.filterItems);
                categoryViewHolder.gridView.setAdapter(adapter);
            } else {
                TextFilterAdapter adapter = new TextFilterAdapter(categoryViewHolder.itemView.getContext());
                adapter.setList(info.filterItems);
                categoryViewHolder.gridView.setAdapter(adapter);
            }
            // The listener receives this group, so a click resolves the tapped option through
            // info.filterItems.
            categoryViewHolder.gridView.setOnItemClickListener(CategoryItemClickListener2.create(this, info));
        }
    }

    /**
     * Records an analytics hit with a string resource, the value 0 and this class's simple name,
     * then opens the ad's targetSchema through the base activity.
     */
    public void onAdvClick(ProductAdvInfo info, View v) {
        AppAnalyticsUtil.customerHit(getString(2131362550), 0, getClass().getSimpleName(), null);
        getBaseActivity().startUrl(info.targetSchema);
    }

    /**
     * Builds a BannerImageHolder with 180, the same figure as BANNER_HEIGHT_DP, written as a
     * literal.
     */
    public static Object createBannerHolder() {
        return new BannerImageHolder(180);
    }

    /**
     * Packs the category id, the group's field, label, usePrefix flag and filter items, plus a
     * copy of the whole search list, into the FilterKeyFragment arguments. The fragment is then
     * added over content_frame_root, tagged with its class name, and commitNow applies the
     * transaction before returning.
     */
    public void onFilterMoreClick(ProductSearchInfo info, View v) {
        FilterKeyFragment fragment = new FilterKeyFragment();
        Bundle b = new Bundle();
        b.putLong("KEY_CATEGORY_ID", categoryId);
        b.putString("KEY_FIELD", info.field);
        b.putString("KEY_TITLE", info.label);
        b.putBoolean("KEY_BOOLEAN", info.usePrefix);
        ArrayList<Parcelable> list = Lists.newArrayList();
        list.addAll(info.filterItems);
        b.putParcelableArrayList("KEY_LIST", list);
        b.putParcelableArrayList("KEY_SEARCH_LIST", new ArrayList<ProductSearchInfo>(getList()));
        fragment.setArguments(b);
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034141,
                        2131034142)
                .add(R.id.content_frame_root, fragment, FilterKeyFragment.class.getName())
                .commitNow();
    }

    /**
     * Looks up the tapped option by grid position in info.filterItems. Padding cells report
     * isEnabled false, so the grid does not deliver clicks for them and the position stays inside
     * the list. The search results receive the category, field, option value and label, and the
     * full search list.
     */
    public void onFilterItemClick(ProductSearchInfo info, AdapterView adapterView, View v, int position, long id) {
        AppAnalyticsUtil.customerHit(getString(2131362552), 0, getClass().getSimpleName(), null);
        ProductFilterInfo filterInfo = info.filterItems.get(position);
        Intent intent = new Intent(v.getContext(), SearchResultActivity.class);
        intent.putExtra("KEY_CATEGORY_ID", categoryId);
        intent.putExtra("KEY_FIELD", info.field);
        intent.putExtra("KEY_VALUE", filterInfo.value);
        intent.putExtra("KEY_VALUE_NAME", filterInfo.label);
        intent.putParcelableArrayListExtra("KEY_SEARCH_LIST", new ArrayList<ProductSearchInfo>(getList()));
        v.getContext().startActivity(intent);
    }

    /**
     * Shows options as text; each item's highlightShow flag picks between base_color and another
     * color resource.
     */
    class TextFilterAdapter extends BaseArrayListAdapter<ProductFilterInfo> {
        private TextFilterAdapter(Context context) {
            super(context);
            this.list = Lists.newArrayList();
        }

        // pad up to full rows of four
        @Override
        public int getCount() {
            int count = super.getCount();
            // Rounds up to whole rows. Example: 6 options give 6 / 4 = 1, plus 1 for the
            // remainder, so 2 rows and 8 cells; 8 options give exactly 8; none give 0.
            int n = count / 4 + (count % 4 > 0 ? 1 : 0);
            return n * 4;
        }

        @Override
        public boolean isEnabled(int position) {
            // Padding cells past the real data are never enabled.
            return position < super.getCount() && super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextViewHolder holder;
            // Reuses convert views: a new view stores its TextViewHolder in the tag, and a
            // recycled view reads it back.
            if (convertView == null) {
                convertView = inflateLayout(2130968933, parent);
                holder = new TextViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (TextViewHolder) convertView.getTag();
            }
            // Only real positions are bound; padding cells keep whatever the view already shows.
            if (position < super.getCount()) {
                ProductFilterInfo item = getItem(position);
                holder.textView.setTextColor(CategoryAdapter.this.getColor(item.highlightShow ? R.color.base_color : 2131689562));
                holder.setTextOrEmpty(holder.textView, item.label);
            }
            return convertView;
        }
    }

    /**
     * Shows options as a logo with a label, sized so that four cells span the screen width.
     */
    class BrandFilterAdapter extends BaseArrayListAdapter<ProductFilterInfo> {
        private BrandFilterAdapter(Context context) {
            super(context);
            this.list = Lists.newArrayList();
        }

        // a single row of four at most
        @Override
        public int getCount() {
            // Up to four options round up to one full row of four, more than four are cut to four,
            // and no options give 0. For example, 3 gives 4, 4 gives 4 and 9 gives 4.
            return super.getCount() <= 4 ? (super.getCount() / 4 +
                    (super.getCount() % 4 > 0 ? 1 : 0)) * 4 : 4;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < super.getCount() && super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrandViewHolder holder;
            if (convertView == null) {
                convertView = inflateLayout(2130968921, parent);
                holder = new BrandViewHolder(convertView);
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // Each cell is a quarter of the screen width after taking away 20dp. For example,
                // if dip2px(20) is 60 on a 1080-pixel-wide screen, each cell is (1080 - 60) / 4 =
                // 255 pixels wide and 25dp taller than that.
                final int imageSize = (convertView.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(20)) / 4;
                holder.setImageSize(imageSize);
                convertView.setLayoutParams(new AbsListView.LayoutParams(imageSize, Utils.dip2px(25) + imageSize));
                convertView.setTag(holder);
            } else {
                holder = (BrandViewHolder) convertView.getTag();
            }
            if (position < super.getCount()) {
                ProductFilterInfo item = getItem(position);
                LoadImageUtil.Builder().load(item.getLogo()).defaultBack().build().imageOptions(R.color.color_transparent)
                        .displayImage(holder.iconView);
                holder.titleView.setText(item.label);
            }
            return convertView;
        }
    }
}
