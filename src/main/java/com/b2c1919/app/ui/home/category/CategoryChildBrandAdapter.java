/*
 * Lists brand filter choices as centered text rows, with an extra "all" row at position 0, so row
 * n shows list item n - 1. The selection lives in selectedPositions; every update in this class
 * clears the array before adding one position, so at most one row is selected. A tap or selectNext
 * moves the selection and reports it to OnBrandSelectedListener with the field "brand", and with
 * an empty value for "all". applyFilters only syncs the selection from outside filters and does
 * not call the listener.
 */
package com.b2c1919.app.ui.home.category;

import com.b2c1919.app.R;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.event.DrinkCategoryOnNextEvent;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import unnamed.CategoryChildBrandConsumer;
import unnamed.ThrowableConsumer;

public class CategoryChildBrandAdapter extends BaseRecyclerViewAdapter {
    /**
     * Keys are adapter positions, not list indexes; the constructor starts with row 0 selected.
     */
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();
    public static final String FIELD_BRAND = "brand";
    public OnBrandSelectedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public CategoryChildBrandAdapter() {
        this.selectedPositions.put(0, true);
    }


    // selects the brand named by the filter list, falling back to "all" (position 0)
    public void applyFilters(List<Map<String, Object>> items) {
        // No filters means no brand is chosen, so row 0 ("all") is selected.
        if (items == null || items.size() == 0) {
            selectedPositions.clear();
            selectedPositions.put(0, true);
            notifyDataSetChanged();
            return;
        }
        boolean targetFound = false;
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> item = items.get(i);
            Object field = item.get("field");
            if (field == null) continue;
            // A brand filter with an empty value maps to "all". Otherwise its value is matched
            // against each ProductFilterInfo.value, and a match at list index j selects row j + 1;
            // for example, index 2 selects row 3.
            if (FIELD_BRAND.equals(field.toString())) {
                Object value = item.get("value");
                if (value == null || value.toString().length() == 0) {
                    selectedPositions.clear();
                    selectedPositions.put(0, true);
                    break;
                }
                if (getList() != null && getList().size() != 0) {
                    for (int j = 0; j < getList().size(); j++) {
                        ProductFilterInfo info = (ProductFilterInfo) getList().get(j);
                        if (info.value.equals(value.toString())) {
                            targetFound = true;
                            selectedPositions.clear();
                            selectedPositions.put(j + 1, true);
                            break;
                        }
                    }
                } else {
                    selectedPositions.clear();
                    selectedPositions.put(0, true);
                    break;
                }
            } else {
                // A non-brand filter that comes last in the list selects "all", unless an earlier
                // brand filter already found its row.
                if (i == items.size() - 1 && !targetFound) {
                    selectedPositions.clear();
                    selectedPositions.put(0, true);
                }
            }
        }
        // Redraws all rows so the selected state matches selectedPositions.
        notifyDataSetChanged();
    }

    // first row is "all"
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    /**
     * Every row is the same full-width, 50dp TextView with id title, so bindItem can find it
     * through the holder.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int type) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setId(R.id.title);
        textView.setTextColor(getContext().getResources().getColorStateList(2131689807));
        textView.setBackground(getContext().getResources().getDrawable(2130837599));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 50)));
        return new BaseViewHolder(textView);
    }


    public void bindItem(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.findView(R.id.title);
        // Row 0 shows the "all" string resource, and row n shows the label of list item n - 1.
        if (position > 0) {
            textView.setText(((ProductFilterInfo) getItem(position - 1)).label);
        } else {
            textView.setText(getString(2131362651));
        }
        if (selectedPositions.get(position)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
        // A new click subscription is made on each bind, and errors go to the shared
        // ThrowableConsumer instance.
        RxUtil.click(textView).subscribe(CategoryChildBrandConsumer.create(this, holder, textView),
                ThrowableConsumer.getInstance());
    }

    public void onItemClicked(BaseViewHolder holder, TextView textView, Object o) throws Exception {
        // Tapping the row that is already selected does nothing. The position is read from the
        // holder at click time, so it reflects the current layout.
        if (!selectedPositions.get(holder.getAdapterPosition())) {
            selectedPositions.clear();
            selectedPositions.put(holder.getAdapterPosition(), true);
            if (listener != null) {
                String all = getString(2131362651);
                // The "all" row is recognised by its text and reports an empty value. Other rows
                // report the value and label of list item position - 1.
                if (textView.getText().toString().equals(all)) {
                    listener.onBrandSelected(FIELD_BRAND, "", all);
                } else {
                    if (holder.getAdapterPosition() - 1 >= 0) {
                        listener.onBrandSelected(FIELD_BRAND
                                , ((ProductFilterInfo) getItem(holder.getAdapterPosition() - 1)).value
                                , textView.getText().toString());
                    }
                }
            }
            notifyDataSetChanged();
            // The event is posted after the listener call and the redraw, on each selection change
            // made by a tap.
            EventBus.getDefault().post(new DrinkCategoryOnNextEvent());
        }
    }

    public static void ignoreError(Throwable throwable) throws Exception {

    }

    public void setListener(OnBrandSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        // Returns the first key, which is the only selected row because every update clears the
        // array first. An empty array reads as row 0.
        return selectedPositions == null || selectedPositions.size() == 0 ? 0
                : selectedPositions.keyAt(0);
    }

    // moves the selection to the next row, wrapping back to "all"
    public void selectNext() {
        int selectedPosition = getSelectedPosition();
        // Wraps after the last row. With 3 brands there are 4 rows, so from row 3 the selection
        // returns to row 0, "all".
        int next = selectedPosition == getItemCount() - 1 ? 0 : selectedPosition + 1;
        selectedPositions.clear();
        selectedPositions.put(next, true);
        notifyDataSetChanged();
        if (listener != null) {
            // The listener is told about every step, with an empty value when the selection wraps
            // to "all"; no event is posted here.
            if (next == 0) {
                listener.onBrandSelected(FIELD_BRAND, "", getString(2131362651));
            } else {
                ProductFilterInfo info = (ProductFilterInfo) getItem(next - 1);
                listener.onBrandSelected(FIELD_BRAND
                        , ((ProductFilterInfo) getItem(next - 1)).value
                        , info.label);
            }

        }
    }

    /**
     * Receives the field name, the filter value (empty for "all") and the row label.
     */
    public interface OnBrandSelectedListener {
        void onBrandSelected(String field, String value, String label);
    }
}
