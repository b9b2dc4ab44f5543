/*
 * Binds one brand promotion into a home list row and serves as the target of that row's click
 * callbacks. bind fills the banner, the title and a row of product cells, and wires each one to a
 * listener or consumer that calls back into this holder. The promotion callbacks open the
 * promotion's url through the hosting BaseActivity, and the product callback starts
 * ProductDetailActivity for the tapped product.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.BrandPromotionInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.RxUtil;
import com.biz.widget.CustomDraweeView;

/**
 * A home list row of one brand promotion: the banner and title open the promotion's link, and the
 * products below scroll sideways and open their detail. Single promotions (view type 40) and those
 * of a promotion list (41) look the same.
 */
public class PromotionViewHolder extends BaseViewHolder implements BrandPromotionHost, BrandPromotionHost.ProductLoadListener {
    private final CustomDraweeView icon;
    private final TextView titleText;
    private final LinearLayout container;

    public PromotionViewHolder(View itemView, int viewType) {
        super(itemView);
        icon = (CustomDraweeView) itemView.findViewById(R.id.icon);
        titleText = (TextView) itemView.findViewById(R.id.title);
        container = (LinearLayout) itemView.findViewById(R.id.container);
    }

    public void bind(BrandPromotionInfo info) {
        // Without a banner resource, both icon and title are hidden, and neither gets a click
        // target.
        if (info.soaBaseResVo != null) {
            icon.setVisibility(View.VISIBLE);
            LoadImageUtil.Builder().load(info.soaBaseResVo.sourcePath).defaultBack().http().build().displayImage(icon);
            icon.setOnClickListener(BrandPromotionClickListener.create(this, info));
            // The title is shown and made clickable only when it is non-empty; otherwise only the
            // banner opens the promotion.
            if (!TextUtils.isEmpty(info.soaBaseResVo.title)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(info.soaBaseResVo.title);
                RxUtil.click(titleText).subscribe(BrandPromotionConsumer.create(this, info), ErrorToastConsumer.getInstance());
            } else {
                titleText.setVisibility(View.GONE);
            }
        } else {
            icon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }
        // Old product cells are removed first, because a recycled holder would otherwise keep the
        // previous promotion's products next to the new ones.
        container.removeAllViews();
        if (info.voList != null) {
            for (ProductInfo product : info.voList) {
                // Each product gets its own new ProductViewHolder and cell, inflated into the
                // container and bound before it is added.
                ProductViewHolder holder = new ProductViewHolder(inflateLayout(container, 2130968848));
                holder.bindProduct(product);
                container.addView(holder.itemView);
                // Errors in each cell's click stream go to ErrorToastConsumer.
                RxUtil.click(holder.itemView).subscribe(ProductItemConsumer.create(this, holder, product), ErrorToastConsumer.getInstance());
            }
        }
    }

    /**
     * Needs the row's context to be a BaseActivity, or the cast throws ClassCastException, and
     * needs soaBaseResVo to be set; bind wires the banner and title handlers only when
     * soaBaseResVo is non-null.
     */
    private void openPromotion(BrandPromotionInfo info) {
        ((BaseActivity) itemView.getContext()).startUrl(info.soaBaseResVo.url);
    }

    @Override
    public void onPromotionClick(BrandPromotionInfo info, View view) {
        // The three promotion callbacks all open the same url, whatever view or value arrives with
        // them.
        openPromotion(info);
    }

    @Override
    public void onPromotionResult(BrandPromotionInfo info, Object value) {
        openPromotion(info);
    }

    @Override
    public void onPromotionLoaded(BrandPromotionInfo info, Object value) {
        openPromotion(info);
    }

    @Override
    public void onProductLoaded(ProductViewHolder holder, ProductInfo product, Object value) {
        // Opens the product detail with the product's id, trace id and center id, plus a flag that
        // is true only for KUAIHE products.
        Intent intent = new Intent(itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", product.id);
        intent.putExtra("KEY_TRACE_ID", product.traceId);
        intent.putExtra("KEY_CENTER_ID", product.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", product.productType == ProductTypeEnum.KUAIHE);
        itemView.getContext().startActivity(intent);
    }
}
