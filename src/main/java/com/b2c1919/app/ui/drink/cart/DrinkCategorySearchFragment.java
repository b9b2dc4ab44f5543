/*
 * Hosts the drink search screen: a toolbar with back navigation, a keyword field and a search
 * button above a container. The container holds DrinkSearchOverlayFragment and
 * DrinkCategorySearchResultFragment as child fragments. The depot id and a suggested keyword come
 * from the arguments set by newInstance, and the keyword becomes the field's hint. Search-button
 * clicks, the keyboard search action, an emptied field and setKeyword all lead to search. Child
 * fragments are added and found using their class simple name as the tag.
 */
package com.b2c1919.app.ui.drink.cart;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.widget.CountEditText;
import com.biz.http.R;
import com.biz.util.RxUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import unnamed.Selectable;

public class DrinkCategorySearchFragment extends BaseFragment implements TextView
        .OnEditorActionListener, Selectable {

    CountEditText searchEditText;
    TextView searchButton;
    /**
     * Quiet time after the last text change before an emptied field triggers a search.
     */
    public static final int DEBOUNCE_MILLIS = 200;
    /**
     * Depot id from the arguments (0 if absent); it is passed to each new result fragment.
     */
    long depotId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drink_activity_search, container, false);
        // getArguments must not be null here; newInstance always sets it.
        depotId = getArguments().getLong("KEY_DEPOT_ID", 0);
        String keyword = getArguments().getString("KEY_KEY", "");
        toolbar = (Toolbar) findViewById(view, R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        searchButton = (TextView) findViewById(view, R.id.search_button);
        searchEditText = (CountEditText) findViewById(view, R.id.edit_text);
        searchEditText.setHint(R.string.search_tip);
        // A non-empty suggested keyword replaces the default hint. Both search actions later treat
        // any hint other than search_tip as a keyword to use.
        if (!TextUtils.isEmpty(keyword)) {
            searchEditText.setHint(keyword);
        }
        ((FrameLayout) findViewById(view, R.id.fragment_container)).setBackgroundResource(R.color.color_divider);
        return view;
    }

    /**
     * Back navigation removes this fragment through isSelected.
     */
    public void onBackClick(View v) {
        isSelected();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay is added only on first creation. After a restore, the child fragment manager
        // brings back its own fragments, and adding again would give a second overlay under the
        // same tag.
        if (savedInstanceState == null) {
            depotId = getArguments().getLong("KEY_DEPOT_ID", 0);
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container,
                    DrinkSearchOverlayFragment.newInstance(),
                    DrinkSearchOverlayFragment.class.getSimpleName()).commitAllowingStateLoss();
        }

        // only a cleared text triggers a search while typing, which brings the overlay back
        bindData(RxUtil.textChanges(searchEditText)
                        .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(@NonNull String keyword) throws Exception {
                                return TextUtils.isEmpty(keyword);
                            }
                        }), new Consumer<String>() {
                    @Override
                    public void accept(@NonNull final String keyword) throws Exception {
                        search(keyword);
                    }
                });
        // Example: with an empty field and the hint "abc" from the arguments, "abc" is copied into
        // the field and searched. With an empty field and the hint still search_tip, nothing
        // happens. Typed text is searched as it is.
        bindData(RxUtil.click(searchButton), new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    if (!searchEditText.getHint().toString().equals(getString(R.string.search_tip))) {
                        searchEditText.setText(searchEditText.getHint().toString());
                        search(searchEditText.getHint().toString());
                    }
                } else {
                    search(searchEditText.getText().toString());
                }
            }
        });
        searchEditText.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                if (!searchEditText.getHint().toString().equals(getString(R.string.search_tip))) {
                    searchEditText.setText(searchEditText.getHint().toString());
                    search(searchEditText.getHint().toString());
                }
            } else {
                search(searchEditText.getText().toString());
            }
            return true;
        }
        return false;
    }

    /**
     * Fills the field, moves the cursor to its end and searches at once. If setting the selection
     * throws, the error is printed and the search still runs.
     */
    protected void setKeyword(String keyword) {
        searchEditText.setText(keyword);
        try {
            searchEditText.setSelection(keyword.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        search(keyword);
    }

    /**
     * Hides the keyboard first. A non-empty keyword reuses an added result fragment, or else adds
     * a new one with depotId. An empty keyword closes any result fragment and then shows the
     * overlay.
     */
    private void search(String keyword) {
        hideKeyboard();
        DrinkCategorySearchResultFragment resultFragment = (DrinkCategorySearchResultFragment) getChildFragmentManager().findFragmentByTag
                (DrinkCategorySearchResultFragment.class.getSimpleName());
        DrinkSearchOverlayFragment overlayFragment = (DrinkSearchOverlayFragment) getChildFragmentManager().findFragmentByTag
                (DrinkSearchOverlayFragment.class.getSimpleName());
        if (!TextUtils.isEmpty(keyword)) {
            if (resultFragment != null && resultFragment.isAdded()) {
                resultFragment.setKeyword(keyword);
            } else {
                DrinkCategorySearchResultFragment fg = DrinkCategorySearchResultFragment.newInstance(depotId, keyword);
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container, fg,
                        DrinkCategorySearchResultFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
        } else {
            if (resultFragment != null) {
                // close removes the result fragment immediately through
                // commitNowAllowingStateLoss.
                resultFragment.close();
            }
            if (overlayFragment == null) {
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container,
                        DrinkSearchOverlayFragment.newInstance(),
                        DrinkSearchOverlayFragment.class.getSimpleName()).commitAllowingStateLoss();
            } else {
                // An existing overlay is reloaded rather than added a second time under the same
                // tag.
                overlayFragment.reload();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Values put into the bundle after setArguments still reach the fragment, because it holds the
     * same Bundle object.
     */
    public static DrinkCategorySearchFragment newInstance(long depotId, String key) {
        Bundle args = new Bundle();
        DrinkCategorySearchFragment fragment = new DrinkCategorySearchFragment();
        fragment.setArguments(args);
        args.putLong("KEY_DEPOT_ID", depotId);
        args.putString("KEY_KEY", key);
        return fragment;
    }

    @Override
    public boolean isSelected() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.drop, R.anim.rise).
                remove(DrinkCategorySearchFragment.this).commitNowAllowingStateLoss();
        return true;
    }
}
