/*
 * Binds a BrandInfo to a tile with an image and a title. A click opens the brand's url and then
 * logs an analytics event chosen by the position code passed to bind.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.AppAnalyticsUtil;
import com.biz.widget.CustomDraweeView;

import java.util.HashMap;
import java.util.Map;

public class BrandViewHolder extends BaseViewHolder {
    public CustomDraweeView iconView = findView(R.id.icon);
    public TextView titleView = findView(R.id.title);

    public BrandViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The icon's parent must be a LinearLayout, or the cast throws ClassCastException; the size is
     * applied in pixels to both width and height.
     */
    public void setImageSize(int size) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        params.height = size;
        params.width = size;
        iconView.setLayoutParams(params);
    }

    public void bind(final BrandInfo brandInfo, final int position) {
       if (iconView != null) {
            LoadImageUtil.Builder().load(brandInfo.sourcePath).defaultBack().build().imageOptions(2131689619).displayImage(iconView);
        }

        if (titleView != null) {
            if (TextUtils.isEmpty(brandInfo.title)) {
                // INVISIBLE rather than GONE, so the tile keeps the title's space when there is no
                // text.
                titleView.setVisibility(View.INVISIBLE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(brandInfo.title);
            }
        }
        // The position is captured at bind time and reaches onItemClick as its from code.
        itemView.setOnClickListener(view -> onItemClick(brandInfo, position, view));
    }

    public void onItemClick(BrandInfo b, int from, View view) {
        ((BaseActivity) itemView.getContext()).startUrl(b.url);

        final Map<String, String> map = new HashMap<>();
        map.put("mark", b.mark);

        // Codes 60, 70 and 50 each log a different click event that carries the brand's mark. Any
        // other code logs nothing, though the url has already been opened.
        if (60 == from) {
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.mainpage_event_promotions_click, null, map);
        } else if (70 == from) {
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.mainpage_event_notrecommendpromotion_click, null, map);
        } else if (50 == from) {
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.mainpage_event_notrecommendads_click, null, map);
        }
    }
}
