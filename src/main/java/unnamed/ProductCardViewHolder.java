/*
 * Holds the views of one product card and fills them from a ProductInfo: image, name, price and
 * quantity. The views are looked up once in the constructor, so bind can be called again each time
 * the card shows another product.
 */
package unnamed;

import com.b2c1919.app.R;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.util.SimplifySpanUtils;
import com.biz.util.PriceUtil;
import com.biz.widget.CustomDraweeView;

public class ProductCardViewHolder {
    /**
     * Type value that makes bind put a styled tag in front of the product name.
     */
    public static final String TYPE_PRESENT = "present";
    public static final String TYPE_NORMAL = "normal";

    private CustomDraweeView icon;
    private TextView title;
    private TextView priceView;
    private TextView quantityView;

    public ProductCardViewHolder(View view) {
        icon = (CustomDraweeView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.title);
        priceView = (TextView) view.findViewById(2131821230);
        quantityView = (TextView) view.findViewById(2131821490);
    }

    public void bind(ProductInfo data) {
        LoadImageUtil.Builder().http()
                .load(data.logo)
                .defaultBack()
                .build()
                .imageOptions(2130903061)
                .displayImage(icon);

        // The constant comes first in equals, so a null type takes the plain branch instead of
        // throwing.
        if(TYPE_PRESENT.equals(data.type)){
            SimplifySpanUtils.setStyleText(title, "【促】",
                    15,2131689645,data.productName, 15L, 2131689531);
        }else {
            title.setText(data.productName);
        }

        priceView.setText(PriceUtil.formatRMBStyle(data.finalPrice));
        // The quantity gets an x prefix; for example, 3 is shown as x3.
        quantityView.setText("x" + data.quantity);
    }
}
