/*
 * RecyclerView holder that looks up its child views once, when it is constructed, and keeps them
 * in public fields for the adapter to fill. The title helper finds the image, title, subtitle and
 * tag views, and the product list view is looked up directly afterwards. If the inflated layout
 * lacks an id, findViewById returns null and that field stays null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.widget.MyLinearLayoutForListView;
import com.biz.widget.CustomDraweeView;

public class ProductItemViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public CustomDraweeView image;
    public TextView titleText;
    public TextView subtitleText;
    public MyLinearLayoutForListView productList;
    public TextView tagText;

    public ProductItemViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        title(itemView);
        productList = (MyLinearLayoutForListView) itemView.findViewById(R.id.productList);
    }


    private void title(View itemView) {
        image = (CustomDraweeView) itemView.findViewById(R.id.image);
        titleText = (TextView) itemView.findViewById(R.id.titleText);
        subtitleText = (TextView) itemView.findViewById(R.id.subtitleText);
        tagText = (TextView) itemView.findViewById(R.id.tagText);
    }
}
