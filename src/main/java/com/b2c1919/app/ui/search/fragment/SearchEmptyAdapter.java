/*
 * Product grid adapter for an empty search result. It places fixed header rows before the products
 * of ProductGridAdapter: an empty-result hint, an 8dp spacer, a hot-search tag grid present only
 * while hotList is non-empty, and a footer. getItemCount recomputes headerCount, and binding and
 * click handling subtract it to reach the product index. Tapping a tag posts
 * SearchSuggestClickEvent; tapping a product logs an analytics hit for logged-in users and opens
 * ProductDetailActivity.
 */
package com.b2c1919.app.ui.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.b2c1919.app.event.SearchSuggestClickEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.HotInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.adapter.TextAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.CategoryViewHolder;
import com.b2c1919.app.ui.holder.EmptyViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchEmptyAdapter extends ProductGridAdapter {
    /**
     * Never reassigned; setHotList refills it in place.
     */
    private List<HotInfo> hotList = Lists.newArrayList();
    private static final int VIEW_TYPE_CATEGORY = 3;
    private static final int VIEW_TYPE_SPACE = 4;
    /**
     * Static and public, so all instances share one value. Each getItemCount call rewrites it, to
     * 4 with hot tags and 3 without, and the other methods read whatever the latest call left.
     */
    public static int headerCount = 4;
    private TextAdapter tagAdapter;


    public SearchEmptyAdapter() {
        super();
    }

    public SearchEmptyAdapter(Context context) {
        super(context);
    }

    /**
     * list must be non-null because addAll is called on it. Pushes the items to the tag grid if it
     * exists and redraws every row, since the header count can change.
     */
    public void setHotList(List<HotInfo> list) {
        hotList.clear();
        hotList.addAll(list);
        if (tagAdapter != null) {
            tagAdapter.setItems(hotList);
        }
        notifyDataSetChanged();
    }


    public List<HotInfo> getHotList() {
        return hotList;
    }

    // view types: 0 product, 1 empty hint, 2 footer, 3 hot tags, 4 space
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return VIEW_TYPE_SPACE;
        } else if (hotList == null || hotList.size() == 0) {
            if (position == 2) {
                return 2;
            }

        } else {
            if (position == 2) {
                return VIEW_TYPE_CATEGORY;
            } else if (position == 3) {
                return 2;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // the hot tag row is only counted when there are hot tags
        if (hotList != null && hotList.size() != 0) {
            // Example: 10 products and 5 hot tags give 10 + 4 = 14 rows; with no hot tags, 13.
            headerCount = 4;
        } else {
            headerCount = 3;
        }
        return super.getItemCount() + headerCount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        // The hint row's height is one third of the screen height in pixels.
        if (viewType == 1) {
            View convertView = inflateLayout(2130969108, parent);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(convertView);
            holder = emptyViewHolder;
            emptyViewHolder.itemView.setBackgroundResource(R.color.white);
            emptyViewHolder.setIconResource(2130838676);
            emptyViewHolder.setTitleResource(2131363245);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDisplayMetrics().heightPixels / 3)
            );
        } else if (viewType == VIEW_TYPE_SPACE) {
            Space space = new Space(parent.getContext());
            space.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Utils.dip2px(8.0F)
            ));
            holder = new BaseViewHolder(space);
        } else if (viewType == 2) {
            LinearLayout helpLayout = new LinearLayout(parent.getContext());
            helpLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            LayoutInflater.from(parent.getContext()).inflate(2130968783, helpLayout, true);
            // The footer row is always counted, so it is built even with no footer items and is
            // simply hidden.
            helpLayout.setVisibility(getFooterList() == null || getFooterList().size() == 0 ? View.GONE : View.VISIBLE);
            holder = new BaseViewHolder(helpLayout);
        } else if (viewType == VIEW_TYPE_CATEGORY) {
            CategoryViewHolder categoryViewHolder = new CategoryViewHolder(inflateLayout(2130968834, parent));
            categoryViewHolder.subtitleView.setVisibility(View.GONE);
            categoryViewHolder.titleView.setText(2131362934);
            categoryViewHolder.itemView.setBackgroundColor(-1);
            categoryViewHolder.gridView.setVerticalSpacing(Utils.dip2px(8.0F));
            categoryViewHolder.gridView.setHorizontalSpacing(Utils.dip2px(8.0F));
            categoryViewHolder.gridView.setPadding(Utils.dip2px(8.0F), 0, Utils.dip2px(8.0F), Utils.dip2px(8.0F));
            // A new TextAdapter is made each time this view type is created, and tagAdapter points
            // at the latest one, which setHotList then updates.
            tagAdapter = new TextAdapter(parent.getContext());
            categoryViewHolder.gridView.setAdapter(tagAdapter);
            tagAdapter.setItems(hotList);
            tagAdapter.setClickListener(this::onSearchTagClick);
            categoryViewHolder.itemView.setVisibility(hotList == null || hotList.size() == 0 ? View.GONE : View.VISIBLE);
            holder = categoryViewHolder;
        } else {
            holder = (BaseViewHolder) super.onCreateViewHolder(parent, viewType);
        }
        return holder;

    }


    /**
     * The searched text is read from the tapped view's tag. The overlay flag is copied from the
     * hosting activity's intent.
     */
    public void onSearchTagClick(View view) {
        EventBus.getDefault().post(new SearchSuggestClickEvent((String) view.getTag(),
                getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN_OVERLAY", false)));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Products are bound with the header offset removed; with 4 headers, row 4 binds product
        // 0.
        if (getItemViewType(position) == 0) {
            super.onBindViewHolder(holder, position - headerCount);
            RxUtil.click(holder.itemView).subscribe(o -> onProductClick(position, holder, o));
        } else if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
            tagAdapter.setItems(hotList);
            holder.itemView.setVisibility(hotList == null || hotList.size() == 0 ? View.GONE : View.VISIBLE);
        } else if (getItemViewType(position) == 2) {
            holder.itemView.setVisibility(getFooterList() == null || getFooterList().size() == 0 ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * position is the adapter row, so headerCount is subtracted to find the product, while bhv_amt
     * reports position + 1. For example, row 4 with 4 headers is product 0 and reports "5".
     */
    public void onProductClick(int position, BaseViewHolder holder, Object o) throws Exception {
        final ProductInfo info = (ProductInfo) getItem(position - headerCount);

        if (UserModel.getInstance().isLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("item_id", info.centerId);
            map.put("trace_id", info.traceId);
            map.put("bhv_type", "click");
            map.put("bhv_amt", String.valueOf(position + 1));
            map.put("bhv_cnt", "1");
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, getClass(), map);
        }

        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", info.id);
        intent.putExtra("KEY_TRACE_ID", info.traceId);
        intent.putExtra("KEY_CENTER_ID", info.centerId);

        intent.putExtra("KEY_BOOLEAN_KUAIHE", info.productType == ProductTypeEnum.KUAIHE);
        holder.itemView.getContext().startActivity(intent);
    }

}
