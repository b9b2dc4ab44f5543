/*
 * LinearLayoutBaseAdapter that builds one small tag view for each item of the inherited data list.
 * Each view is a freshly inflated layout whose text is set from the item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.widget.LinearLayoutBaseAdapter;
import com.biz.util.Utils;

import java.util.List;

public class SmallTextTagAdapter extends LinearLayoutBaseAdapter {
    public SmallTextTagAdapter(Context context, List<? extends Object> data) {
        super(context, data);
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }


    @Override
    public View getView(int position) {
        // Every call inflates a new view, and no earlier view is reused.
        View view = View.inflate(context, R.layout.item_product_detail_small_tag, null);
        TextView tagView = ((TextView) view.findViewById(R.id.tagSmallText));
        // Sets a fixed size of 48 by 22 dp, converted to pixels with Utils.dip2px.
        view.setLayoutParams(new FrameLayout.LayoutParams(Utils.dip2px(context, 48), Utils.dip2px(context, 22)));
        // Items must be Strings despite the List<? extends Object> parameter; any other type fails
        // this cast.
        tagView.setText((String) data.get(position));
        return view;
    }
}
