/*
 * BaseAdapter over a list of strings that builds one tag view per item. Each getView call inflates
 * a fresh layout, gives it a fixed size and sets its text from the item at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.biz.util.Utils;

import java.util.List;

public class TextTagAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;


    public TextTagAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id names a different string once the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view passed in is ignored, and a new view is inflated every time.
        View contentView = View.inflate(context, R.layout.item_product_detail_text_tag, null);
        TextView textView = ((TextView) contentView.findViewById(R.id.tagSmallText));
        // Sets a fixed size of 60 by 25 dp, converted to pixels, which is larger than
        // SmallTextTagAdapter's 48 by 22 dp.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(Utils.dip2px(context, 60), Utils.dip2px(context, 25)));
        textView.setText(items.get(position));
        return contentView;
    }
}
