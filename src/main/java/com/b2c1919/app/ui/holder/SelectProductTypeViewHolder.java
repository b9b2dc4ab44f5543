/*
 * Builds one named group of selectable tags from a list of ProductTypeInfo and reports taps
 * through EventBus. create inflates the row into the parent, stores groupName and tags, and wires
 * a TagAdapter that makes one padded TagView per entry. Each tap posts a ProductTypeEvent holding
 * the group, the tapped title, whether any tag is selected and the title of the previous tap.
 * selectedTitle is then updated for the next tap. inflate builds only the bare row, with no tags
 * or listeners.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.event.ProductTypeEvent;
import com.b2c1919.app.model.entity.ProductTypeInfo;
import com.b2c1919.app.widget.flowlayout.FlowLayout;
import com.b2c1919.app.widget.flowlayout.TagAdapter;
import com.b2c1919.app.widget.flowlayout.TagFlowLayout;
import com.b2c1919.app.widget.flowlayout.TagView;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.ProductTypeLongClickListener;

public class SelectProductTypeViewHolder extends BaseViewHolder {
    public TextView titleText;
    public TagFlowLayout tagLayout;
    public TagAdapter<ProductTypeInfo> tagAdapter;
    /**
     * groupName is copied into every event. selectedTitle is null until the first tap and
     * afterwards holds the title of the last tap, whether that tap selected or cleared a tag.
     */
    public String groupName;
    public String selectedTitle;

    /**
     * The click handler indexes this list by tag position, so it must be the same list, in the
     * same order, that the adapter was given.
     */
    public List<ProductTypeInfo> tags;

    public SelectProductTypeViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title);
        tagLayout = (TagFlowLayout) itemView.findViewById(2131821201);
    }

    public static SelectProductTypeViewHolder inflate(ViewGroup parent) {
        View itemView = inflateLayout(2130968916, parent);
        parent.addView(itemView);
        return new SelectProductTypeViewHolder(itemView);
    }

    public static boolean canShow(View itemView) {
        return true;
    }

    /**
     * size is used only to decide whether tags can be disabled.
     */
    public static SelectProductTypeViewHolder create(ViewGroup parent, String groupName, List<ProductTypeInfo> list, int size) {
        View itemView = inflateLayout(2130968916, parent);
        parent.addView(itemView);
        SelectProductTypeViewHolder viewHolder = new SelectProductTypeViewHolder(itemView);
        viewHolder.groupName = groupName;
        viewHolder.tags = list;
        viewHolder.titleText.setText(groupName);
        viewHolder.tagAdapter = new TagAdapter<ProductTypeInfo>(list) {

            @Override
            public View getView(com.b2c1919.app.widget.flowlayout.FlowLayout parent, int position, ProductTypeInfo productTypeInfo) {
                return createTagView(parent, position, productTypeInfo);
            }


            public View createTagView(FlowLayout parent, int position, ProductTypeInfo productTypeInfo) {
                // All three values are dp converted to px: two (4dp) is the vertical padding,
                // height (8dp) the horizontal padding, and margin (6dp) all four margins.
                int two = Utils.dip2px(4);
                int height = Utils.dip2px(8);
                int margin = Utils.dip2px(6);

                TextView tv = new TagView(parent.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tv.setPadding(height, two, height, two);
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(2130837652);
                tv.setText(productTypeInfo.title);
                // When size is greater than 1, each tag's enabled state follows
                // productTypeInfo.enable. With size 0 or 1, every tag is enabled whatever its flag
                // says.
                tv.setEnabled(size > 1 ? productTypeInfo.enable : true);
                return tv;
            }
        };

        viewHolder.tagLayout.setAdapter(viewHolder.tagAdapter);
        // Long presses on the whole layout go to a shared singleton listener, while onTagLongClick
        // below returns false for individual tags.
        viewHolder.tagLayout.setOnLongClickListener(ProductTypeLongClickListener.getInstance());
        viewHolder.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ProductTypeInfo productTypeInfo = viewHolder.tags.get(position);
                ProductTypeEvent productTypeEvent = new ProductTypeEvent(viewHolder.groupName, productTypeInfo.title);
                // selected is true when the layout reports at least one selected tag at the moment
                // this callback runs.
                if (viewHolder.tagLayout.getSelectedList().size() == 0) {
                    productTypeEvent.selected = false;
                } else {
                    productTypeEvent.selected = true;
                }
                // preValue is the title of the previous tap in this group, or null on the first
                // tap, so both branches amount to copying selectedTitle.
                if (viewHolder.selectedTitle != null) {
                    productTypeEvent.preValue = viewHolder.selectedTitle;
                } else {
                    productTypeEvent.preValue = null;
                }
                EventBus.getDefault().post(productTypeEvent);
                // Updated only after posting, so the event carries the previous title rather than
                // the one just tapped.
                viewHolder.selectedTitle = productTypeInfo.title;
                return true;
            }

            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });

        return viewHolder;
    }

}
