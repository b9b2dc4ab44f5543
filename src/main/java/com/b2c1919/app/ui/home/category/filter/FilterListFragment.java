/*
 * Shows a filter panel over a product search: a list of filter categories with the label chosen
 * for each, min and max price boxes, a clear control and a confirm button. Chosen filters live in
 * filterFields, a list of maps with field, value and name keys taken from the SearchEntity given
 * to updateData. That list is changed in place by ProductFilterEvent, by the price box watchers
 * and by the clear button. Prices are typed in whole units and stored as cents joined by an
 * underscore. Clear and confirm post a CategoryFilterEvent with the index from updateData, and
 * tapping a category row slides a detail fragment in over this one.
 */
package com.b2c1919.app.ui.home.category.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.event.CategoryFilterEvent;
import com.b2c1919.app.event.ProductFilterEvent;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.model.entity.SearchEntity;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.http.R;
import com.biz.util.Maps;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class FilterListFragment extends BaseEventFragment {

    private RecyclerView filterList;
    private Button confirmButton;
    private TextView clearView;
    private EditText minPriceInput;
    private EditText maxPriceInput;
    /**
     * Set by updateData; its vendorType is cleared by the clear button and toggled by the
     * adapter's check row.
     */
    private SearchEntity searchEntity;
    /**
     * Selected filters, each a map with field, value and usually name; null until updateData runs.
     * The price entry has no name key.
     */
    private List<Map<String, Object>> filterFields;
    private FilterAdapter2 adapter;
    /**
     * Passed unchanged into every CategoryFilterEvent this fragment posts.
     */
    private int index;
    /**
     * True only while resetPriceInputs empties the boxes; hasAnyPrice returns false while it is
     * set, so the watchers skip those changes.
     */
    private boolean resettingPriceInputs;
    public static final String PRICE_FIELD = "price";
    public static final String BRAND_FIELD = "brand";
    public static final int DEBOUNCE_DELAY = 400;

    /**
     * The arguments bundle is empty; all data arrives later through updateData.
     */
    public static FilterListFragment newInstance() {
        final Bundle args = new Bundle();
        final FilterListFragment fragment = new FilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the context to Activity, so the fragment must be attached to one. ADJUST_NOTHING keeps
     * the window from resizing or panning when the keyboard opens over the price boxes.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only looks up views here; the adapter and listeners are set in onViewCreated, which must
        // run before updateData.
        View rootView = inflater.inflate(R.layout.category_filter_merge, container, false);
        filterList = (RecyclerView) rootView.findViewById(R.id.filter_list_right);
        clearView = (TextView) rootView.findViewById(R.id.tv_clear);
        confirmButton = (Button) rootView.findViewById(R.id.bt_mask);
        minPriceInput = (EditText) rootView.findViewById(R.id.tv_min_price);
        maxPriceInput = (EditText) rootView.findViewById(R.id.tv_max_price);
        return rootView;
    }

    /**
     * Upserts one filter: if an entry with the event's field exists, its name and value are
     * overwritten; otherwise a new entry is appended, so this path never gives a field two
     * entries. Events with an empty field are ignored. filterFields comes from updateData, which
     * has to have run first.
     */
    public void onEventMainThread(ProductFilterEvent event) {
        if (event == null || TextUtils.isEmpty(event.filed)) return;
        boolean hasAdded = false;
        if (filterFields.size() > 0) {
            for (Map<String, Object> filedMap : filterFields) {
                if (event.filed.equals(filedMap.get("field"))) {
                    filedMap.put("name", event.name);
                    filedMap.put("value", event.value);
                    hasAdded = true;
                    break;
                }
            }
        }
        if (!hasAdded) {
            Map<String, Object> filterField = Maps.newHashMap();
            filterField.put("field", event.filed);
            filterField.put("value", event.value);
            filterField.put("name", event.name);
            filterFields.add(filterField);
        }
        // Refresh so each row re-reads its selected label through getSelectedLabel.
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    /**
     * Needs the adapter from onViewCreated and the price boxes from onCreateView. Later edits in
     * this fragment change the list that getFilterFields returned.
     */
    public void updateData(List<ProductSearchInfo> data, SearchEntity searchEntity, int index) {
        this.searchEntity = searchEntity;
        this.filterFields = searchEntity.getFilterFields();
        adapter.setList(data);
        adapter.searchEntity = searchEntity;
        // The vendor check follows the entity: any non-empty vendorType counts as checked.
        if (TextUtils.isEmpty(searchEntity.vendorType)) {
            adapter.isVendorChecked = false;
        } else {
            adapter.isVendorChecked = true;
        }
        adapter.notifyDataSetChanged();
        this.index = index;
        if (filterFields == null || filterFields.size() == 0) {
            resetPriceInputs();
            return;
        }
        // The boxes are emptied first, so a missing price entry leaves them blank.
        resetPriceInputs();
        for (Map<String, Object> filter : filterFields) {
            if (PRICE_FIELD.equals(filter.get("field"))) {
                String price = filter.get("value").toString();
                if (TextUtils.isEmpty(price)) {
                    resetPriceInputs();
                    return;
                }
                // The stored value is min cents, an underscore, then max cents. For 5000_20000 the
                // boxes show 50 and 200. For 5000_, split drops the trailing empty part and leaves
                // one element, so min shows 50 and max stays empty. Integer division drops the
                // cents, so 5050 shows 50.
                String[] prices = price.split("_");
                if (prices.length == 0 || prices == null) {
                    resetPriceInputs();
                    return;
                }
                if (prices.length == 1) {
                    minPriceInput.setText(String.valueOf(Utils.getInteger(prices[0]) / 100));
                    maxPriceInput.setText("");
                } else {
                    minPriceInput.setText(String.valueOf(Utils.getInteger(prices[0]) / 100));
                    maxPriceInput.setText(String.valueOf(Utils.getInteger(prices[1]) / 100));
                }
            }
        }
    }

    /**
     * The max box is emptied first. Both boxes are emptied with the watchers held off, so no price
     * entry is written on the way.
     */
    private void resetPriceInputs() {
        resettingPriceInputs = true;
        maxPriceInput.setText("");
        minPriceInput.setText("");
        resettingPriceInputs = false;
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        filterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new FilterAdapter2();
        filterList.setAdapter(adapter);

        // One-pixel divider between rows.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.divider_list)
                .size(1)
                .build();
        filterList.addItemDecoration(itemDecoration);


        // Clears the list object in place rather than replacing it, so every holder of that list
        // sees it empty. The price boxes and the vendor choice are reset too.
        bindUi(RxUtil.click(clearView), (obj) -> {
            if (filterFields != null) {
                filterFields.clear();
            }
            resetPriceInputs();
            adapter.isVendorChecked = false;
            if (searchEntity != null) searchEntity.vendorType = "";
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CategoryFilterEvent(index));
        });

        // Reorders a reversed price range before announcing the filter change.
        bindUi(RxUtil.click(confirmButton), (obj) -> {
            normalizePriceRange();
            EventBus.getDefault().post(new CategoryFilterEvent(index));
        });


        // skip(1) drops the first value the stream emits. Later edits pass only while some price
        // is non-zero and no reset is running. Each edit rewrites the price entry as min cents, an
        // underscore, then max cents: typing 50 with max empty stores 5000_.
        bindUi(RxUtil.textChanges(minPriceInput)
                .skip(1)
                .filter((text) -> {
                    return hasAnyPrice(text);
                }), (text) -> {
            updatePriceFilter(toPriceCents(text), toPriceCentsOrEmpty(maxPriceInput.getText().toString()));
        });

        // Same as the min watcher with the roles swapped; the min box is read with toPriceCents,
        // so an empty min is stored as 0, as in 0_20000.
        bindUi(RxUtil.textChanges(maxPriceInput)
                .skip(1)
                .filter((text) -> {
                    return hasAnyPrice(text);
                }), (text) -> {
            updatePriceFilter(toPriceCents(minPriceInput.getText().toString()), toPriceCentsOrEmpty(text));
        });


    }

    @NonNull
    private Boolean hasAnyPrice(String text) {
        if (resettingPriceInputs) return false;
        int price = parsePrice(text);
        int minPrice = parsePrice(minPriceInput.getText().toString());
        int maxPrice = parsePrice(maxPriceInput.getText().toString());
        return price != 0 || minPrice != 0 || maxPrice != 0;
    }

    /**
     * An empty max means no upper bound, so min 50 with an empty max is left as it is. Equal or
     * already ordered values are left as they are.
     */
    public void normalizePriceRange() {
        int minPrice = parsePrice(minPriceInput.getText().toString());
        int maxPrice = parsePrice(maxPriceInput.getText().toString());
        if (!TextUtils.isEmpty(maxPriceInput.getText().toString()) && minPrice > maxPrice) {
            minPriceInput.setText(String.valueOf(maxPrice));
            maxPriceInput.setText(String.valueOf(minPrice));
            // Writes the swapped range directly in cents: min 300 and max 100 become boxes showing
            // 100 and 300 and the value 10000_30000.
            updatePriceFilter(String.valueOf(maxPrice * 100), String.valueOf(minPrice * 100));
        }
    }

    private void updatePriceFilter(String minPrice, String maxPrice) {
        // && binds tighter than ||, so this returns when there is no list, or when min is empty or
        // 0, max is empty and no filter exists yet. With other filters present, an empty range is
        // still written, e.g. 0_.
        if (filterFields == null || (TextUtils.isEmpty(minPrice) || "0".equals(minPrice)) && TextUtils.isEmpty(maxPrice) && filterFields.size() == 0)
            return;

        boolean hasAdded = false;
        // Only the first price entry is updated. Unlike entries from events, the price entry never
        // gets a name key.
        if (filterFields.size() > 0) {
            for (Map<String, Object> filedMap : filterFields) {
                if (PRICE_FIELD.equals(filedMap.get("field"))) {
                    filedMap.put("value", minPrice + "_" + maxPrice);
                    hasAdded = true;
                    break;
                }
            }
        }

        if (!hasAdded) {
            Map<String, Object> filterField = Maps.newHashMap();
            filterField.put("field", PRICE_FIELD);
            filterField.put("value", minPrice + "_" + maxPrice);
            filterFields.add(filterField);
        }
    }

    /**
     * Converts whole units to cents as a string, e.g. 12 to 1200; empty gives 0.
     */
    public String toPriceCents(String price) {
        return TextUtils.isEmpty(price) ? "0" : String.valueOf(Integer.parseInt(price) * 100);
    }

    /**
     * Like toPriceCents, but empty stays empty, so a missing max means no upper bound.
     */
    public String toPriceCentsOrEmpty(String price) {
        return TextUtils.isEmpty(price) ? "" : String.valueOf(Integer.parseInt(price) * 100);
    }

    /**
     * Empty counts as 0.
     */
    public int parsePrice(String price) {
        return TextUtils.isEmpty(price) ? 0 : Integer.parseInt(price);
    }

    /**
     * Finds the stored entry for this row's field, then returns the label of the row option whose
     * value equals the stored value. With no selection or no match it returns the default string,
     * which bindItemViewHolder uses to choose the text colour.
     */
    public String getSelectedLabel(ProductSearchInfo field) {
        if (field == null || filterFields == null || filterFields.size() == 0 || TextUtils.isEmpty(field.field))
            return getString(R.string.category_filter_item_value);
        for (Map<String, Object> filedMap : filterFields) {
            if (field.field.equals(filedMap.get("field"))) {
                for (ProductFilterInfo item : field.filterItems) {
                    if (!TextUtils.isEmpty(item.value) && item.value.equals(filedMap.get("value"))) {
                        return item.label;
                    }
                }
            }
        }
        return getString(R.string.category_filter_item_value);

    }

    /**
     * Shows one text row per ProductSearchInfo plus one trailing check row for the vendor choice.
     * The check row's state lives in isVendorChecked and is written through to
     * searchEntity.vendorType.
     */
    public class FilterAdapter2 extends BaseRecyclerViewAdapter {
        boolean isVendorChecked;
        SearchEntity searchEntity;

        FilterAdapter2() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * The extra last position always gets type 3; createItemViewHolder gives the text row only
         * to type 0, so type 3 gets the check row layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) return 3;
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // One more than the data size, to make room for the trailing check row.
            return super.getItemCount() + 1;
        }


        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_filter_list_item, parent, false);
                holder = new TextViewHolder2(itemView);

            } else {
                //在底部加入checkbox
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_filter_check_item, parent, false);
                holder = new CheckBoxViewHolder(itemView);
            }
            return holder;
        }

        public void bindItemViewHolder(BaseViewHolder holder, int position) {

            // Tapping the check row's parent view flips isVendorChecked and sets vendorType to
            // TYPE_B or to empty. The listener is set again on every bind, replacing the earlier
            // one.
            if (getItemViewType(position) == 3) {
                CheckBoxViewHolder checkHolder = (CheckBoxViewHolder) holder;
                ((View) checkHolder.checkBox.getParent()).setOnClickListener(v -> {
                    isVendorChecked = !isVendorChecked;
                    if (searchEntity != null) {
                        if (isVendorChecked)
                            searchEntity.vendorType = "TYPE_B";
                        else {
                            searchEntity.vendorType = "";
                        }
                    }
                    checkHolder.checkBox.setChecked(isVendorChecked);
                });
                checkHolder.checkBox.setChecked(isVendorChecked);
                checkHolder.itemView.setVisibility(View.GONE);
                return;
            }
            final ProductSearchInfo field = (ProductSearchInfo) getItem(position);
            TextViewHolder2 textViewHolder = (TextViewHolder2) holder;
            textViewHolder.setTextOrEmpty(textViewHolder.titleView, field.label);
            String value = getSelectedLabel(field);
            textViewHolder.setTextOrEmpty(textViewHolder.valueView, value);
            // The default string means nothing is chosen and is shown in black; any chosen label
            // uses the base colour. A real label equal to the default text would also be black.
            if (value.equals(getStringById(R.string.category_filter_item_value)))
                textViewHolder.valueView.setTextColor(getColorById(R.color.black));
            else textViewHolder.valueView.setTextColor(getColorById(R.color.base_color));
            holder.itemView.setOnClickListener((v) -> openFilterDetail(field));
        }

        class TextViewHolder2 extends BaseViewHolder {
            public TextView titleView;
            public TextView valueView;

            public TextViewHolder2(View itemView) {
                super(itemView);
                titleView = findView(R.id.first_level_name);
                valueView = findView(R.id.second_level_name);
            }
        }

        public class CheckBoxViewHolder extends BaseViewHolder {
            public TextView label;
            public AppCompatCheckBox checkBox;

            public CheckBoxViewHolder(View itemView) {
                super(itemView);
                label = findView(R.id.first_level_name);
                checkBox = findView(R.id.checkbox);
            }
        }
    }

    /**
     * A null field or the brand field opens the brand list; any other field opens the grid list.
     * Both get the row's ProductSearchInfo under KEY_FIELD and are added over
     * child_fragment_container with a slide-in from the right. Both go on the back stack, so Back
     * returns here, and commitAllowingStateLoss lets the commit go through even after state has
     * been saved.
     */
    private void openFilterDetail(ProductSearchInfo field) {
        if (field.field == null || field.field.equals(BRAND_FIELD)) {
            FilterBrandFragment fragment = new FilterBrandFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_FIELD", field);
            fragment.setArguments(bundle);

            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, 0, 0, 0).add(R.id.child_fragment_container, fragment, FilterBrandFragment.class.getSimpleName())
                    .addToBackStack(FilterBrandFragment.class.getSimpleName())
                    .commitAllowingStateLoss();

        } else {
            FilterGirdItemFragment fragment = new FilterGirdItemFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_FIELD", field);
            fragment.setArguments(bundle);

            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, 0, 0, 0).add(R.id.child_fragment_container, fragment, FilterGirdItemFragment.class.getSimpleName())
                    .addToBackStack(FilterGirdItemFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }


    }


}
