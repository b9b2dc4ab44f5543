/*
 * Category picker: loads categories through DrinkCategoriesPresenter when the view is created and
 * lists them after an extra "all categories" row at position 0. The presenter and adapter are both
 * created in onAttach so they exist before onViewCreated uses them. Tapping a row makes it the
 * only selection, hides the panel and posts a DrinkSearchCategoriesEvent carrying either the
 * tapped category or a built entry with id 0 for the "all" row.
 */
package com.b2c1919.app.ui.drink.filter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.b2c1919.app.event.DrinkSearchCategoriesEvent;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.biz.http.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.CategoriesResultConsumer;
import unnamed.CategoryItemClickListener;
import unnamed.DrinkCategoriesPresenter;

public class DrinkFilterCategoriesFragment extends BaseFilterFragment {

    private DrinkCategoriesPresenter eventHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created and registered in onAttach so it exists before onViewCreated calls
        // loadCategories.
        eventHelper = new DrinkCategoriesPresenter(this);
        addPresenter(eventHelper);

        adapter = new DrinkFilterCategoriesAdapter(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setOnItemClickListener(CategoryItemClickListener.create(this));

        eventHelper.loadCategories(CategoriesResultConsumer.create(this));
    }

    public void onCategorySelected(AdapterView parent, View view, int position, long id) {
        DrinkFilterCategoriesAdapter categoriesAdapter = ((DrinkFilterCategoriesAdapter) (adapter));
        // Clearing before the put leaves exactly one row highlighted; the key is the item id,
        // while getView reads selectedArray by row position, so the two must agree.
        categoriesAdapter.selectedArray.clear();
        categoriesAdapter.selectedArray.put((int) id, true);
        categoriesAdapter.notifyDataSetChanged();

        hideFragment();

        // row 0 is the "all categories" entry, the loaded categories follow it
        if (position == 0) {
            // The "all" row has no loaded entity, so one is built with id 0 and the localized "all
            // categories" title.
            CategoriesInfo categoriesInfo = new CategoriesInfo();
            categoriesInfo.id = 0L;
            categoriesInfo.title = getActivity().getString(R.string.drink_filter_all_categories);
            EventBus.getDefault().post(new DrinkSearchCategoriesEvent(categoriesInfo));
        } else {
            // Shifting by one skips the "all" row; for example row 3 maps to loaded item 2.
            EventBus.getDefault().post(new DrinkSearchCategoriesEvent(categoriesAdapter.getItem(position - 1)));
        }
    }

    public void onCategoriesLoaded(List<CategoriesInfo> result) throws Exception {
        ((DrinkFilterCategoriesAdapter) adapter).setList(result);

        // Row 0, the "all" entry, starts highlighted only when at least one category arrived; with
        // an empty result no row is highlighted even though the "all" row is still shown.
        if(result.size() > 0) {
            ((DrinkFilterCategoriesAdapter) adapter).selectedArray.put(0, true);
        }
    }

    public class DrinkFilterCategoriesAdapter extends BaseFilterAdapter<CategoriesInfo> {

        public DrinkFilterCategoriesAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // One extra row for "all categories"; for example 5 loaded categories give 6 rows.
            return super.getCount() + 1;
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

            if(position == 0) {
                holder.titleText.setText(R.string.drink_filter_all_categories);
            } else {
                holder.titleText.setText(getItem(position - 1).title);
            }

            // Position counts the extra row, so selectedArray key 0 means "all" and key n means
            // loaded item n - 1.
            holder.titleText.setTextColor(getContext().getResources().getColor(selectedArray.get(position) ? R.color.base_color: R.color.black));

            return convertView;
        }
    }
}
