/*
 * A search-result screen whose search box and suggestion taps open a new SearchResultActivity in
 * overlay mode with the typed or tapped key. Before launching from the search box, it first
 * dismisses the current drawer, hint panel or overlay panel.
 */
package com.b2c1919.app.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.event.SearchSuggestClickEvent;
import com.b2c1919.app.ui.search.SearchResultActivity;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

public class FilterSearchResultFragment extends BaseSearchResultFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindUi(RxUtil.click(searchButton), this::onSearchClick);
        return view;
    }

    /**
     * Handles only suggestion taps whose isSearch flag is false; each of these opens a fresh
     * overlay result screen for event.key.
     */
    @Override
    public void onEventMainThread(SearchSuggestClickEvent event) {
        if (event != null && !event.isSearch) {
            isSelected();
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtra("KEY_BOOLEAN_OVERLAY", true);
            intent.putExtra("KEY_KEY", event.key);
            startActivity(intent);
        }
    }

    /**
     * Ignores empty keys and keys rejected by Utils.checkStrZnNumEnPunctuation. At most one panel
     * is then dismissed: an open END drawer first, else a visible hint fragment, else a visible
     * overlay fragment while this fragment is shown. When a panel is hidden, hintContainer stays
     * gone if the list shows SearchEmptyAdapter and is shown otherwise. The new activity starts
     * for every accepted key, whichever branch ran.
     */
    public void onSearchClick(Object o) throws Exception {
        hideKeyboard();
        String key = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(key) && Utils.checkStrZnNumEnPunctuation(getActivity(), key)) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawers();
            } else if (hintFragment != null && hintFragment.isVisible()) {
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof SearchEmptyAdapter) {
                    hintContainer.setVisibility(View.GONE);
                } else {
                    hintContainer.setVisibility(View.VISIBLE);
                }
                searchEditText.clearFocus();
                hideKeyboard();
                getChildFragmentManager().beginTransaction()
                        .hide(hintFragment)
                        .commitAllowingStateLoss();
            } else if (overlayFragment != null && overlayFragment.isVisible() && !isHidden()) {
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof SearchEmptyAdapter) {
                    hintContainer.setVisibility(View.GONE);
                } else {
                    hintContainer.setVisibility(View.VISIBLE);
                }
                searchEditText.clearFocus();
                hideKeyboard();
                getChildFragmentManager().beginTransaction()
                        .hide(overlayFragment)
                        .commitAllowingStateLoss();
            }
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtra("KEY_BOOLEAN_OVERLAY", true);
            intent.putExtra("KEY_KEY", key);
            startActivity(intent);
        }
    }
}
