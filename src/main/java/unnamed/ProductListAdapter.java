/*
 * Backs a grid of ProductInfo rows. getView reuses row views through a holder kept in the view's
 * tag, binds each product, and subscribes a click consumer that opens that product's detail
 * screen. The three sort methods reorder the list from getItems with a comparator and then call
 * notifyDataSetChanged so the grid redraws. pageType is fixed at construction and decides which
 * analytics event a product click records.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.RxUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListAdapter extends BaseArrayListAdapter<ProductInfo> {
    /**
     * Compared against HomeItemModel constants in openProductDetail. A value that matches neither
     * constant still opens the detail screen but records no analytics event.
     */
    private int pageType;

    /**
     * Passing false makes the comparator swap its operands, which puts the highest sale volume
     * first. Collections.sort is stable, so products with equal volumes keep their previous
     * relative order.
     */
    public void sortBySaleVolumeDesc() {
        List<ProductInfo> objects = getItems();
        Collections.sort(objects, new SaleVolumeComparator(false));
        notifyDataSetChanged();
    }

    /**
     * Passing true keeps the operands in order, so the lowest finalPrice comes first.
     */
    public void sortByPriceAsc() {
        List<ProductInfo> objects = getItems();
        Collections.sort(objects, new FinalPriceComparator(true));
        notifyDataSetChanged();
    }

    public void sortByPriceDesc() {
        List<ProductInfo> objects = getItems();
        Collections.sort(objects, new FinalPriceComparator(false));
        notifyDataSetChanged();
    }

    public ProductListAdapter(Context context, int pageType) {
        super(context);
        this.pageType=pageType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder = null;
        // A null convertView means there is no recycled row. The code inflates one, sizes its icon
        // and stores the holder in the tag, so later calls with this view take the else branch.
        if (convertView == null) {
            convertView = inflateLayout(2130968848, parent);
            holder = new ProductViewHolder(convertView);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
            lp.width = getContext().getResources().getDimensionPixelSize(2131427479);
            // The height copies the width, so the icon is square at the dimension's pixel size.
            lp.height = lp.width;
            holder.icon.setLayoutParams(lp);
            holder.itemView.setTag(holder);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // Binding runs on every call, for new and recycled rows alike, because a recycled row
        // still shows the product from its previous position.
        ProductInfo product = getItem(position);
        holder.bindProduct(product);
        // Subscribes a consumer that carries this position's product, so a tap opens the product
        // now bound to the row and not the one it held before.
        RxUtil.clickNoEnable(holder.itemView).subscribe(ProductClickConsumer.create(this, product));
        return convertView;
    }


    /**
     * Orders products by the int saleVolume field. With ascending set to false, p1 and p2 are
     * swapped before comparing, which reverses the order.
     */
    final class SaleVolumeComparator implements Comparator {

        boolean ascending;

        public SaleVolumeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            ProductInfo p1 = (ProductInfo) o1;
            ProductInfo p2 = (ProductInfo) o2;
            return compareSaleVolume(p1, p2);
        }

        public int compareSaleVolume(ProductInfo p1, ProductInfo p2) {
            int left;
            int right;
            if (ascending) {
                left = p1.saleVolume;
                right = p2.saleVolume;
            } else {
                left = p2.saleVolume;
                right = p1.saleVolume;
            }

            // Returns -1, 0 or 1 by comparing the values instead of subtracting them, so a large
            // difference cannot overflow. Example, descending with p1 at 5 and p2 at 9: left is 9,
            // right is 5, the result is 1, and the product with 5 sorts after the one with 9.
            return left > right ? 1 : (left == right ? 0 : -1);
        }
    }

    /**
     * Uses the same operand-swap scheme as SaleVolumeComparator, applied to the long finalPrice
     * field.
     */
    final class FinalPriceComparator implements Comparator {

        boolean ascending;

        public FinalPriceComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(Object o1, Object o2) {
            ProductInfo p1 = (ProductInfo) o1;
            ProductInfo p2 = (ProductInfo) o2;
            return compareFinalPrice(p1, p2);
        }

        public int compareFinalPrice(ProductInfo p1, ProductInfo p2) {
            long left;
            long right;
            if (ascending) {
                left = p1.finalPrice;
                right = p2.finalPrice;
            } else {
                left = p2.finalPrice;
                right = p1.finalPrice;
            }

            // Example, ascending with p1 at 300 and p2 at 120: left is 300, right is 120, the
            // result is 1, so the product priced 120 comes first.
            return left > right ? 1 : (left == right ? 0 : -1);
        }
    }

    /**
     * Called by ProductClickConsumer on each click event. It starts ProductDetailActivity with the
     * product's id, traceId and centerId, plus a flag that is true only when productType is
     * ProductTypeEnum.KUAIHE. It then records an analytics hit that carries centerId as item_id.
     */
    void openProductDetail(ProductInfo info, Object object) throws Exception {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", info.id);
        intent.putExtra("KEY_TRACE_ID", info.traceId);
        intent.putExtra("KEY_CENTER_ID", info.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", info.productType == ProductTypeEnum.KUAIHE);
        getContext().startActivity(intent);

        // The analytics map is built after startActivity, so no hit is recorded if starting the
        // activity throws.
        Map<String, String> map = new HashMap<>();
        map.put("item_id", info.centerId);
        // 20: guess-you-like list, 21: well-chosen goods list
        if (HomeItemModel.ITEM_GUESS_LIKE == pageType) {
            AppAnalyticsUtil.customerHit(R.string.mainpage_event_guesslike_product_click, null, map);
        } else if (HomeItemModel.ITEM_WELL_CHOSEN == pageType) {
            AppAnalyticsUtil.customerHit(R.string.mainpage_event_wellchosengoods_product_click, null, map);
        }

    }
}
