/*
 * Click listener for one product row: the adapter, both holder references and the product are
 * fixed at creation, and each click passes them plus the clicked view to adapter.onProductClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.seckill.SecKillListAdapter;

public final class SecKillItemClickListener implements View.OnClickListener {

  private final SecKillListAdapter adapter;
  private final ProductViewHolder productHolder;
  private final BaseViewHolder holder;
  private final SecKillProductInfo info;

  private SecKillItemClickListener(SecKillListAdapter adapter, ProductViewHolder productHolder, BaseViewHolder holder, SecKillProductInfo info){
    super();
    this.adapter = adapter;
    this.productHolder = productHolder;
    this.holder = holder;
    this.info = info;
  }

  public static View.OnClickListener create(SecKillListAdapter adapter, ProductViewHolder productHolder, BaseViewHolder holder, SecKillProductInfo info){
    return new SecKillItemClickListener(adapter, productHolder, holder, info);
  }

  @Override
  public void onClick(View v){
    // Argument order is productHolder, holder, info, then the view; it matches the constructor's
    // order with the clicked view appended, and must follow onProductClick's parameter list.
    adapter.onProductClick(productHolder, holder, info, v);
  }
}
