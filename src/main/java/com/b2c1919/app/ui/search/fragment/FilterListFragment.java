/*
 * Shows the list of filter fields in a side panel and keeps the value picked for each field as a
 * list of maps with "field", "value" and "name" keys. When the view is created, the presenter
 * first loads the stored selection and then the filterable fields, and the adapter shows each
 * field with the label of its picked value. Picks arrive as ProductFilterEvent on the main thread
 * and update selectedFilters in place. Tapping a row stacks FilterItemFragment on top. Submitting
 * hands the selection to the presenter and posts ProductSearchEvent; resetting clears the
 * presenter's fields, reloads both lists, then posts the same event.
 */
package com.b2c1919.app.ui.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.b2c1919.app.event.ProductFilterEvent;
import com.b2c1919.app.event.ProductSearchEvent;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.search.SearchResultActivity;
import com.biz.util.Lists;
import com.biz.util.Maps;
import com.biz.util.RxUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import unnamed.SearchPresenter;

public class FilterListFragment extends BaseEventFragment {

    /**
     * Resolved lazily by getHelper(); when SearchResultActivity is the host, this is the
     * activity's own presenter instance.
     */
    private SearchPresenter helper;
    private FilterAdapter adapter;
    private RecyclerView recyclerView;
    private AppCompatImageView drawerToggle;
    private TextView titleView;
    private TextView clearText;
    private Button applyButton;
    private View emptyView;

    /**
     * 选择的过滤条件
     */
    private List<Map<String, Object>> selectedFilters;

    /**
     * The arguments bundle is empty, and this class reads nothing back from it.
     */
    public static FilterListFragment newInstance() {

        Bundle args = new Bundle();

        FilterListFragment fragment = new FilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefers the host SearchResultActivity's presenter; otherwise it creates one bound to this
     * fragment and registers it with the base class. The result is cached, so the choice is made
     * once per fragment instance.
     */
    private SearchPresenter getHelper() {
        if (helper == null) {
            if (getActivity() instanceof SearchResultActivity) {
                helper = ((SearchResultActivity) getActivity()).getPresenter();
            } else {
                helper = new SearchPresenter(this);
                registerPresenter(helper);
            }
        }
        return helper;
    }

    /**
     * Merges one picked value into selectedFilters: an entry with the same field is overwritten in
     * place, otherwise a new entry is appended. Example: [{field:a,value:1}] plus an event with
     * filed=a and value=2 gives [{field:a,value:2}], while filed=b appends a second entry. Events
     * with an empty field are dropped. The adapter is then redrawn so that getFilterLabel shows
     * the new label.
     */
    public void onEventMainThread(ProductFilterEvent event) {
        if (event != null && !TextUtils.isEmpty(event.filed)) {
            boolean flag = false;
            if (selectedFilters != null && selectedFilters.size() > 0) {
                for (Map<String, Object> map : selectedFilters) {
                    if (event.filed.equals(map.get("field"))) {
                        map.put("name", event.name);
                        map.put("value", event.value);
                        flag = true;
                        break;
                    }
                }
            }

            if (!flag) {
                Map<String, Object> f = Maps.newHashMap();
                f.put("field", event.filed);
                f.put("value", event.value);
                f.put("name", event.name);
                // selectedFilters is null until a list is loaded or created here.
                if (selectedFilters == null) {
                    selectedFilters = Lists.newArrayList();
                }

                selectedFilters.add(f);
            }
            // adapter is only created in onViewCreated.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only looks up views here; all wiring waits for onViewCreated, so these fields are set by
        // then.
        View view = inflater.inflate(2130968727, container, false);
        recyclerView = (RecyclerView) view.findViewById(2131820854);
        drawerToggle = (AppCompatImageView) view.findViewById(2131821074);
        titleView = (TextView) view.findViewById(R.id.title);
        clearText = (TextView) view.findViewById(2131820848);
        applyButton = (Button) view.findViewById(2131821092);
        emptyView = view.findViewById(2131820999);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new FilterAdapter();
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(2131689587)
                .size(1)
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        // Progress stays visible across both chained loads and is hidden in showResults.
        setProgressVisible(true);

        // Two-step load: applyFilters stores the selection, then requests the field list, whose
        // result goes to showResults.
        getHelper().loadListFields(this::applyFilters);

        bindUi(RxUtil.click(clearText), this::submitSearch);
        // the drawer toggle only works when the activity hosts the drawer
        if (getActivity().findViewById(2131820899) != null) {
            bindUi(RxUtil.click(drawerToggle), this::closeDrawer);
        }
        bindUi(RxUtil.click(applyButton), this::reset);
        emptyView.setOnClickListener(FilterListFragment::ignoreClick);
    }

    /**
     * First callback of the initial load. The incoming list replaces selectedFilters by reference,
     * so later event merges mutate that same list object.
     */
    public void applyFilters(List filters) throws Exception {
        selectedFilters = filters;
        getHelper().loadProductFilters(this::showResults);
    }

    public void showResults(List list) throws Exception {
        setProgressVisible(false);
        adapter.setList(list);
    }

    /**
     * Bound to clicks on clearText. Emits the current selection once to the presenter's
     * list-fields consumer, then posts ProductSearchEvent. The event is built without arguments,
     * so the selection is handed over first.
     */
    public void submitSearch(Object o) throws Exception {
        Observable.just(selectedFilters).subscribe(getHelper().listFieldsConsumer());
        EventBus.getDefault().post(new ProductSearchEvent());
    }

    /**
     * Closes all drawers, but only when the one at the END edge is open. It does nothing if the
     * activity lacks that view.
     */
    public void closeDrawer(Object o) throws Exception {
        View drawerLayout = getActivity().findViewById(2131820899);
        if (drawerLayout != null) {
            if (((DrawerLayout) drawerLayout).isDrawerOpen(Gravity.END)) {
                ((DrawerLayout) drawerLayout).closeDrawers();
            }
        }
    }

    /**
     * Bound to clicks on applyButton. Clears the presenter's fields first, then reloads them so
     * that restoreFilters receives the reset selection. It runs the same two-step load as
     * onViewCreated.
     */
    public void reset(Object o) throws Exception {
        getHelper().resetListFields();
        setProgressVisible(true);
        getHelper().loadListFields(this::restoreFilters);
    }

    public void restoreFilters(List filters) throws Exception {
        selectedFilters = filters;
        getHelper().loadProductFilters(this::showResultsAndSearch);
    }

    /**
     * Same as showResults plus a ProductSearchEvent, so the search runs only after both reset
     * loads have completed.
     */
    public void showResultsAndSearch(List list) throws Exception {
        setProgressVisible(false);
        adapter.setList(list);
        EventBus.getDefault().post(new ProductSearchEvent());
    }

    // consumes clicks so they don't reach the views below
    public static void ignoreClick(View view) {}

    /**
     * Each item is a ProductSearchInfo field. The value column comes from getFilterLabel, which
     * reads the fragment's selectedFilters, so notifyDataSetChanged is enough to refresh the
     * labels after a pick.
     */
    public class FilterAdapter extends BaseRecyclerViewAdapter {

        FilterAdapter() {}

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(2130968832, parent, false);
            return new FilterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Items are cast without checks, so setList must receive only ProductSearchInfo
            // objects.
            ProductSearchInfo filter = (ProductSearchInfo) getItem(position);
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            filterViewHolder.setTextOrEmpty(filterViewHolder.labelView, filter.label);
            filterViewHolder.setTextOrEmpty(filterViewHolder.valueView, getFilterLabel(filter));
            holder.itemView.setOnClickListener(view -> onItemClick(filter, view));
        }

        public void onItemClick(ProductSearchInfo filter, View view) {
            showFilterItems(filter);
        }

        class FilterViewHolder extends BaseViewHolder {

            public TextView labelView;
            public TextView valueView;

            public FilterViewHolder(View itemView) {
                super(itemView);
                labelView = (TextView) findView(2131821393);
                valueView = (TextView) findView(2131821394);
            }
        }
    }

    /**
     * 列表中 显示 每个过滤项 对应的 文字
     */
    public String getFilterLabel(ProductSearchInfo field) {
        // Finds the selected entry for this field, then the filter item whose value equals the
        // stored value, and returns that item's label. Example: a selection
        // {field:brand,value:"7"} and items [(value "7", label X)] gives X. Falls back to the same
        // default string when nothing is selected, the field is empty or no value matches.
        if (selectedFilters != null && selectedFilters.size() != 0 && !TextUtils.isEmpty(field.field)) {
            for (Map<String, Object> f : selectedFilters) {
                if (field.field.equals(f.get("field"))) {
                    for (ProductFilterInfo filterInfo : field.filterItems) {
                        if (!TextUtils.isEmpty(filterInfo.value) && filterInfo.value.equals(f.get("value"))) {
                            return filterInfo.label;
                        }
                    }
                }
            }

            return getString(2131362651);
        } else {
            return getString(2131362651);
        }
    }


    /**
     * Opens the value picker for one field as a fragment added over this one, passing the field as
     * a Parcelable under KEY_FIELD. No back-stack entry is added here. commitAllowingStateLoss
     * lets the commit run even after state is saved, so the added fragment can be lost on restore.
     */
    private void showFilterItems(ProductSearchInfo field) {
        FilterItemFragment itemFragment = new FilterItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("KEY_FIELD", field);
        itemFragment.setArguments(args);

        getFragmentManager().beginTransaction()
                .setCustomAnimations(2131034147, 2131034148, 2131034147, 2131034148)
                .add(2131820877, itemFragment, itemFragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
