/*
 * Filter panel combining a price range with a single "scene" choice from the drink_choices string
 * array. onCreateView adds three list headers above the choices: the price inputs with a search
 * button, a non-selectable reset row, and a divider. Tapping a choice toggles it and posts a
 * DrinkSearchFilterEvent built from the current price inputs plus that choice, while the search
 * button posts one built from the price inputs and whichever choice is selected. buildFilterParams
 * turns these into a list of field/value maps, or returns null after a toast when the range is
 * invalid.
 */
package com.b2c1919.app.ui.drink.filter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.b2c1919.app.event.DrinkSearchFilterEvent;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.biz.http.R;
import com.biz.util.Lists;
import com.biz.util.Maps;
import com.biz.util.PriceUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import unnamed.DrinkCategoriesPresenter;
import unnamed.FilterFragmentClickListener;
import unnamed.FilterItemClickListener;

public class DrinkFilterFragment extends BaseFilterFragment {

    private DrinkCategoriesPresenter eventHelper;

    /**
     * Assigned in addFilterHeader during onCreateView; buildFilterParams reads a null input as
     * "0".
     */
    private EditText fromPriceInput;

    private EditText toPriceInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        eventHelper = new DrinkCategoriesPresenter(this);
        addPresenter(eventHelper);

        adapter = new DrinkFilterAdapter(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call builds container and listView, so headers can only be added after it; its
        // return value is the same view as the container field returned below.
        super.onCreateView(inflater, container, savedInstanceState);

        // Header order is fixed: price header first, then the reset row, then the divider.
        addFilterHeader(listView);

        addResetHeader(listView);

        return this.container;
    }

    private void addFilterHeader(ListView listView) {
        if(listView != null) {
            View header = View.inflate(getActivity(), R.layout.header_drink_filter, null);
            fromPriceInput = (EditText) header.findViewById(R.id.from_price_input);
            toPriceInput = (EditText) header.findViewById(R.id.to_price_input);
            AppCompatButton searchButton = (AppCompatButton) header.findViewById(R.id.search_btn);
            searchButton.setOnClickListener(FilterFragmentClickListener.create(this));
            listView.addHeaderView(header);
        }
    }

    public void onSearchClick(View view) {
        // Hides the keyboard before hiding the panel, since focus may still be in a price input.
        hideKeyboard();
        hideFragment();
        DrinkFilterAdapter filterAdapter = (DrinkFilterAdapter) adapter;
        // getSelectedItem gives null when no choice is selected, and buildFilterParams then adds
        // no scene entry.
        EventBus.getDefault().post(new DrinkSearchFilterEvent(buildFilterParams(filterAdapter.getSelectedItem())));
    }

    private void addResetHeader(ListView listView) {
        if (listView != null) {
            // Inflating with the list as parent but not attached gives the row list layout params
            // without adding it twice.
            View resetHeader = LayoutInflater.from(listView.getContext()).inflate(R.layout.list_item_filter, listView, false);
            SettingsViewHolder holder = new SettingsViewHolder(resetHeader);
            resetHeader.setBackgroundColor(Color.TRANSPARENT);
            holder.titleText.setText(R.string.drink_filter_reset);
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.black));

            // Added as non-selectable, so this row gets no item clicks.
            listView.addHeaderView(holder.itemView, null, false);

            View divider = new View(listView.getContext());
            // A full-width row one pixel high acting as the divider under the reset row.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            divider.setLayoutParams(params);
            listView.addHeaderView(divider);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setOnItemClickListener(FilterItemClickListener.create(this));

        // The resource strings become the choice rows; none starts selected.
        adapter.setList(Lists.newArrayList(getResources().getStringArray(R.array.drink_choices)));
    }

    public void onFilterItemClick(AdapterView parent, View view, int position, long id) {
        // Header rows report a negative id through the list's header wrapper, so taps on the price
        // header or divider are ignored here.
        if (id < 0) {
            return;
        }
        DrinkFilterAdapter filterAdapter = ((DrinkFilterAdapter) (adapter));
        // Tapping a selected row deselects it: for example with id 2 selected, state is true, the
        // array is cleared and put(2, false), and the event is posted with no scene.
        boolean state = filterAdapter.selectedArray.get((int) id);
        filterAdapter.selectedArray.clear();
        filterAdapter.selectedArray.put((int) id, !state);
        filterAdapter.notifyDataSetChanged();

        hideFragment();

        if(!state) {
            // The id doubles as an index into the adapter's items, skipping the three header rows
            // that position would include.
            EventBus.getDefault().post(new DrinkSearchFilterEvent(buildFilterParams(filterAdapter.getItem((int) id))));
        } else {
            // Even when buildFilterParams returns null for an invalid range, the event is still
            // posted with that null.
            EventBus.getDefault().post(new DrinkSearchFilterEvent(buildFilterParams(null)));
        }
    }

    // price range is sent as "from_to" or "from_"; returns null when the range is invalid
    private List<Map<String, Object>> buildFilterParams(String scene) {

        long fromPrice = PriceUtil.toPrice(fromPriceInput == null ? "0" : fromPriceInput.getText().toString());
        long toPrice = PriceUtil.toPrice(toPriceInput == null ? "0" : toPriceInput.getText().toString());

        String priceFilter = "";
        // Traced cases: from 0 to 50 gives "0_50"; from 20 to 0 gives "20_"; from 50 to 20 shows
        // the toast and returns null; from 20 to 50 gives "20_50".
        if(fromPrice == 0 && toPrice > 0) {
            priceFilter = fromPrice + "_" + toPrice;
        } else if(toPrice == 0 && fromPrice > 0) {
            priceFilter = fromPrice + "_";
        } else if(toPrice < fromPrice) {
            ToastUtils.showShort(getContext(), R.string.drink_filter_input_invalid);
            return null;
        } else {
            priceFilter = fromPrice + "_" + toPrice;
        }

        // Both bounds zero first reach the final else as "0_0"; this resets it so no price entry
        // is added.
        if(fromPrice == 0 && toPrice == 0) {
            priceFilter = "";
        }

        // Each filter is a map with "field" and "value" keys; price comes before scene when both
        // are present.
        List<Map<String, Object>> filterParams = Lists.newArrayList();

        if(!TextUtils.isEmpty(priceFilter)) {
            Map<String, Object> priceParams = Maps.newHashMap();
            priceParams.put("field", "price");
            priceParams.put("value", priceFilter);
            filterParams.add(priceParams);
        }

        // A null or empty scene adds no entry, so the list can come back empty.
        if(!TextUtils.isEmpty(scene)) {
            Map<String, Object> sceneParams = Maps.newHashMap();
            sceneParams.put("field", "scene");
            sceneParams.put("value", scene);
            filterParams.add(sceneParams);
        }

        return filterParams;
    }

    public class DrinkFilterAdapter extends BaseFilterAdapter<String> {

        public DrinkFilterAdapter(Context context) {
            super(context);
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

            holder.titleText.setText((CharSequence) getItem(position));
            holder.titleText.setTextColor(getContext().getResources().getColor(selectedArray.get(position) ? R.color.base_color: R.color.black));

            return convertView;
        }

        /**
         * Returns the first highlighted row's item, or null when none is highlighted.
         */
        public String getSelectedItem() {
            String selectedItem = null;
            for(int i = 0; i < getCount(); i++) {
                if(selectedArray.get(i)) {
                    selectedItem = getItem(i);
                    break;
                }
            }
            return selectedItem;
        }
    }

}
