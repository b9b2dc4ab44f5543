/*
 * Sort picker listing every DrinkSearchSortEnum constant in declaration order, with the first one
 * highlighted when the view is created. Tapping a row makes it the only highlighted row, hides the
 * panel and posts a DrinkSearchSortEvent carrying that constant.
 */
package com.b2c1919.app.ui.drink.filter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.b2c1919.app.event.DrinkSearchSortEvent;
import com.b2c1919.app.model.entity.DrinkSearchSortEnum;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.biz.http.R;
import com.biz.util.Lists;

import de.greenrobot.event.EventBus;

import unnamed.SortItemClickListener;

public class DrinkSortFragment extends BaseFilterFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created in onAttach so the base onViewCreated finds it when binding the list.
        adapter = new DrinkSortAdapter(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setOnItemClickListener(SortItemClickListener.create(this));

        // Row i shows values()[i], so rows follow the enum's declaration order.
        adapter.setList(Lists.newArrayList(DrinkSearchSortEnum.values()));

        // Marks row 0 after the list is set, so the first constant appears as the default sort.
        adapter.selectedArray.put(0, true);
    }

    public void onSortItemClick(AdapterView parent, View view, int position, long id) {
        DrinkSortAdapter sortAdapter = ((DrinkSortAdapter) (adapter));
        // Clearing before the put leaves exactly one highlighted row; the key is the id, while
        // getView reads selectedArray by position.
        sortAdapter.selectedArray.clear();
        sortAdapter.selectedArray.put((int) id, true);
        sortAdapter.notifyDataSetChanged();

        hideFragment();
        // This list has no header views, so position indexes the adapter's items directly.
        EventBus.getDefault().post(new DrinkSearchSortEvent((DrinkSearchSortEnum) adapter.getItem(position)));
    }

    public class DrinkSortAdapter extends BaseFilterAdapter<DrinkSearchSortEnum> {

        public DrinkSortAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SettingsViewHolder holder;
            if (convertView == null) {
                convertView = inflateLayout(R.layout.list_item_filter, parent);
                convertView.setBackgroundColor(Color.TRANSPARENT);
                holder = new SettingsViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SettingsViewHolder) convertView.getTag();
            }

            holder.titleText.setText(getItem(position).getR());
            holder.titleText.setTextColor(getContext().getResources().getColor(selectedArray.get(position) ? R.color.base_color: R.color.black));

            return convertView;
        }
    }

}
