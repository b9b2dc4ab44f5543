/*
 * Shows a section with a title, a product grid and two sort controls: default, by sale volume, and
 * price. Clicks on the controls reach onDefaultClick and onPriceClick through the small listener
 * classes. Those methods re-sort the shared ProductListAdapter and update the selected states and
 * the price arrow's level. bindProducts loads the data and then fires the default control, so
 * every new list starts sorted with the highest sale volume first.
 */
package unnamed;

import android.graphics.drawable.LevelListDrawable;
import com.b2c1919.app.R;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.widget.HorizontalDividerExpandGridView;

import java.util.List;

public class SortableProductViewHolder extends BaseViewHolder {

    private TextView titleView;

    private HorizontalDividerExpandGridView gridView;

    private ProductListAdapter adapter;

    //排序文本容器
    private View priceContainer;

    private View hiddenView;
    //价格文本
    private TextView priceView;
    //价格文本的图标
    private LevelListDrawable priceArrowDrawable;

    private View defaultView;


    /**
     * The title and grid stay hidden until bindProducts supplies products.
     */
    public SortableProductViewHolder(View itemView) {
        super(itemView);
        titleView = findView(R.id.title);
        titleView.setVisibility(View.GONE);
        gridView = findView(com.b2c1919.app.R.id.grid_view);
        gridView.setVisibility(View.GONE);

        defaultView=findView(com.b2c1919.app.R.id.defaultText);
        priceView =findView(com.b2c1919.app.R.id.priceText);
        hiddenView=findView(com.b2c1919.app.R.id.hiddenText);
        // The price text's parent is the clickable area, so a tap anywhere in that container
        // toggles the price order.
        priceContainer=(View)priceView.getParent();


        // Created with ITEM_WELL_CHOSEN, so product clicks in this grid record that analytics
        // event.
        adapter = new ProductListAdapter(itemView.getContext(), HomeItemModel.ITEM_WELL_CHOSEN);
        gridView.setAdapter(adapter);
        // Index 2 of getCompoundDrawables is the right-hand drawable. The layout must give
        // priceText a LevelListDrawable in that slot, or this cast fails.
        priceArrowDrawable = (LevelListDrawable) priceView.getCompoundDrawables()[2];
        hiddenView.setVisibility(View.GONE);
        priceContainer.setOnClickListener(PriceSortClickListener.create(this));
        defaultView.setOnClickListener(DefaultSortClickListener.create(this));
    }

    public void bindProducts(List<ProductInfo> productInfos) {
        gridView.setVisibility(View.VISIBLE);
        adapter.setData(productInfos);
        titleView.setVisibility(View.VISIBLE);
        // performClick runs the default listener, which sorts by sale volume and resets the price
        // arrow to level 0.
        defaultView.performClick();
    }

    void onDefaultClick(View v) {
        adapter.sortBySaleVolumeDesc();
        defaultView.setSelected(true);
        priceView.setSelected(false);
        priceArrowDrawable.setLevel(0);
    }

    /**
     * Any level other than 1 switches to ascending. Starting from level 0, the first tap sets
     * level 1 and sorts ascending, the second sets level 2 and sorts descending, and the third
     * sets level 1 again.
     */
    void onPriceClick(View v) {
        priceView.setSelected(true);
        defaultView.setSelected(false);

        // level 1 = ascending, level 2 = descending
        if (priceArrowDrawable.getLevel() != 1) {
            priceArrowDrawable.setLevel(1);
            adapter.sortByPriceAsc();
        } else {
            priceArrowDrawable.setLevel(2);
            adapter.sortByPriceDesc();
        }
    }

}
