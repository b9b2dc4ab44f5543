/*
 * Click listener bound to one product row that hands that product and the clicked view to
 * SaleProductListAdapter.onItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.order.adapter.SaleProductListAdapter;

public final class SaleProductItemClickListener implements View.OnClickListener {

    private final SaleProductListAdapter adapter;
    private final ProductInfo info;

    private SaleProductItemClickListener(SaleProductListAdapter adapter, ProductInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static View.OnClickListener create(SaleProductListAdapter adapter, ProductInfo info) {
        return new SaleProductItemClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        // The product is captured at creation, so each click carries its own row's product without
        // any lookup from the view.
        adapter.onItemClick(this.info, view);
    }
}
