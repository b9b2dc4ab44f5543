/*
 * Slides a list of a filter field's values over the current screen and closes itself when a value
 * is picked or the dimmed area is tapped. onAttach copies the arguments into fields. onCreateView
 * builds the toolbar, the list and an optional letter sidebar with sticky prefix headers. A posted
 * reloadItems then sorts the values by prefix and hands them to FilterAdapter. FilterAdapter reads
 * the public categoryId, fieldName and searchList to build its search Intent and calls isSelected
 * afterwards; the toolbar and the backdrop close the fragment through isSelected as well.
 */
package com.b2c1919.app.ui.home.category.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.Utils;
import com.b2c1919.app.widget.Sidebar;
import com.biz.http.R;
import com.biz.util.Lists;
import com.biz.util.SortListUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import unnamed.Selectable;

public class FilterKeyFragment extends BaseFragment implements Selectable{

    private AppBarLayout appBar;

    private RecyclerView recyclerView;

    private Sidebar sidebar;
    private TextView sidebarHint;

    FilterAdapter adapter;
    StickyRecyclerHeadersDecoration headersDecoration;
    LinearLayoutManager layoutManager;

    /**
     * Values from the KEY_LIST argument; reloadItems reorders this list in place and passes it to
     * the adapter.
     */
    private List<ProductFilterInfo> filterItems;
    private boolean showSidebar = false;

    /**
     * Stays 0 when no KEY_CATEGORY_ID argument is given.
     */
    public long categoryId = 0;
    private String title;
    public String fieldName;
    public List<ProductSearchInfo> searchList;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        Bundle argument = getArguments();
        // Reading the arguments in onAttach sets title and showSidebar before onCreateView uses
        // them.
        if(argument != null){
            filterItems = argument.getParcelableArrayList("KEY_LIST");
            title = argument.getString("KEY_TITLE");
            fieldName = argument.getString("KEY_FIELD");
            categoryId = argument.getLong("KEY_CATEGORY_ID", 0);
            searchList = argument.getParcelableArrayList("KEY_SEARCH_LIST");
            showSidebar = argument.getBoolean("KEY_BOOLEAN", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View fragmentLayout = inflater.inflate(R.layout.fragment_filter_key_view, container, false);
        // The root turns half-transparent 400 ms after creation; isSelected resets it to
        // transparent before removal.
        fragmentLayout.postDelayed(() -> setTransparentBackground(fragmentLayout), 400);
        // Taps that reach the root view close the fragment.
        fragmentLayout.setOnClickListener(this::onBackClick);

        Utils.setStatusBarRectHeight(fragmentLayout);
        appBar = (AppBarLayout) findViewById(fragmentLayout, R.id.appbar);
        toolbar = (Toolbar) findViewById(fragmentLayout, R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(fragmentLayout, 2131820561);
        sidebar = (Sidebar)findViewById(fragmentLayout, R.id.sidebar);
        sidebarHint = (TextView)findViewById(fragmentLayout, R.id.sidebar_hint);

        toolbar.setNavigationOnClickListener(this::onDoneClick);
        toolbar.setTitle(title == null ? "" : title);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Toolbar height and minimum height are both fixed at 48 dp, converted to pixels.
        params.height = com.biz.util.Utils.dip2px(48);
        toolbar.setMinimumHeight(params.height);
        toolbar.setLayoutParams(params);

        adapter = new FilterAdapter(this);

        // Without the sidebar no sticky-header decoration is added, so the adapter's header ids go
        // unused.
        if(showSidebar){
            sidebar.setTextView(sidebarHint);
            sidebar.setOnTouchingLetterChangedListener(this::scrollToLetter);
            headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headersDecoration);
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
                @Override
                public void onChanged(){
                    headersDecoration.invalidateHeaders();
                }
            });
        }else{
            sidebar.setVisibility(View.GONE);
        }

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Sorting is posted, so the list is filled once the RecyclerView runs its queued work
        // rather than during view creation.
        recyclerView.post(this::reloadItems);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_eeeeee).showLastDivider().build());

        return fragmentLayout;
    }

    public static void setTransparentBackground(View v){
        v.setBackgroundResource(R.color.color_transparent_half);
    }

    public void onBackClick(View v){
        isSelected();
    }

    public void onDoneClick(View v){
        isSelected();
    }

    /**
     * Scans from position 0 because this list has no leading 'all' row, and the comparison is
     * case-sensitive: letter 'B' does not match prefix 'banana'. Only the first match scrolls, and
     * no match leaves the list and the hint unchanged.
     */
    public void scrollToLetter(String title){
        int itemCount = adapter.getList().size();
        for(int i=0;i<itemCount;i++){
            if(String.valueOf(((ProductFilterInfo) adapter.getItem(i)).getPrefix().charAt(0)).contains(title)){
                layoutManager.scrollToPositionWithOffset(i,0);
                sidebarHint.setText(title);
                sidebarHint.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public void reloadItems(){
        if(filterItems == null){
            filterItems = Lists.newArrayList();
        }
        /*filterItems sort*/
        List<ProductFilterInfo> newItems = Lists.newArrayList();
        newItems.addAll(filterItems);
        // Sorts a copy by prefix in ascending order, then copies it back, so the argument list
        // itself ends up sorted and is the list given to setList.
        new SortListUtil<ProductFilterInfo>().Sort(newItems, "getPrefix", "asc");

        filterItems.clear();
        filterItems.addAll(newItems);
        adapter.setList(filterItems);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    // Removes this fragment with a slide-out animation; returns whether it was attached.
    @Override
    public boolean isSelected(){
        boolean result = false;
        if(this.isAdded()){
            // Clears the backdrop colour before the slide-out animation starts.
            getView().setBackgroundResource(R.color.color_transparent);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                    .remove(this)
                    .commitAllowingStateLoss();
            result = true;
        }
        return result;
    }
}
