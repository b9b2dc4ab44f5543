/*
 * Shows products in a grid that stays hidden until data arrives: the constructor hides the grid
 * and attaches its adapter, and each bind shows the grid and swaps in the new list.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.widget.HorizontalDividerExpandGridView;

import java.util.List;

public class GuessLikeViewHolder
        extends BaseViewHolder {

    private HorizontalDividerExpandGridView gridView;
    private ProductListAdapter adapter;

    public void bind(List<ProductInfo> dataList) {
        if (gridView.getVisibility() != View.VISIBLE) {
            gridView.setVisibility(View.VISIBLE);
        }
        adapter.setList(dataList);
    }

    public GuessLikeViewHolder(View itemView) {
        super(itemView);
        gridView = ((HorizontalDividerExpandGridView) findView(R.id.gridview));
        // GONE keeps the empty grid out of the layout until the first bind.
        gridView.setVisibility(View.GONE);
        adapter = new ProductListAdapter(itemView.getContext(), HomeItemModel.ITEM_GUESS_LIKE);
        gridView.setAdapter(adapter);
    }
}
