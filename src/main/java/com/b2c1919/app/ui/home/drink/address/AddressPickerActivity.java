/*
 * Lets the user pick an address by searching within a city, with the address list, the address
 * search list and the city list fragments sharing one content panel. The launch intent's family
 * and company flags and its address id decide which variant of each list is built. Text typed in
 * the search field is debounced and then either adds the search fragment to the back stack or
 * passes the text to the one already there. Tapping the city text swaps in a separate search panel
 * and pushes the city list. Picking a city, pressing back or refocusing the search field pops that
 * list and restores the default panel through showDefaultPanel. Fragments are looked up by their
 * class names, which serve as tags.
 */
package com.b2c1919.app.ui.home.drink.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.biz.http.LocationCache;
import com.biz.util.LogUtil;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import java.util.concurrent.TimeUnit;

@Deprecated public class AddressPickerActivity extends BaseActivity {

    /**
     * Read from the intent's KEY_ID, 0 when absent, and passed only to the family and company
     * fragment variants.
     */
    private long addressId;
    /**
     * When both intent flags are set, family mode wins, since onCreate and onSearchTextChanged
     * test familyMode before companyMode.
     */
    private boolean familyMode;
    private boolean companyMode;

    /**
     * contentPanel hosts the fragments and searchPanel holds the city keyword field; the code
     * always shows one of them and hides the other.
     */
    private View contentPanel;
    private View searchPanel;
    private TextView cancelText;
    private Toolbar toolbar;
    private TextView cityText;
    /**
     * AddressSearchListFragment sets this field's text to empty in onDestroyView, which reaches
     * onSearchTextChanged with empty text after the debounce.
     */
    public EditText searchInput;
    private EditText keywordInput;
    private TextView confirmText;



    /**
     * Taken from KEY_BOOLEAN only on first creation, defaulting to true; after recreation it keeps
     * this initial value.
     */
    public boolean cityFirst = true;

    /**
     * Replaced by a new instance on every tap of the city text.
     */
    private CityListFragment cityListFragment;
    /**
     * Assigned only on first creation, so after recreation this field stays null while the
     * fragment manager holds the restored fragment.
     */
    private AddressListFragment addressListFragment;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_picker);
        // Views must be looked up before listeners are bound, because bindListeners reads the view
        // fields.
        initViews();
        bindListeners();
        familyMode = getIntent().getBooleanExtra("KEY_FAMILY", false);
        companyMode = getIntent().getBooleanExtra("KEY_COMPANY", false);
        addressId = getIntent().getLongExtra("KEY_ID", 0);
        // After recreation the fragment manager restores its fragments itself, so adding the list
        // again would put a second copy into the panel.
        if (savedInstanceState == null) {
            cityFirst = getIntent().getBooleanExtra("KEY_BOOLEAN", true);
            if (familyMode) {
                addressListFragment = AddressListFragment.newFamilyInstance(addressId);
            } else if (companyMode) {
                addressListFragment = AddressListFragment.newCompanyInstance(addressId);
            } else {
                addressListFragment = AddressListFragment.newInstance(cityFirst);
            }
            // Added with no tag and no back stack entry, so it stays as the base layer that back
            // presses and tag lookups never reach.
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.content_panel, addressListFragment)
                                       .commitAllowingStateLoss();
        }
    }

    private void bindListeners() {
        searchInput.setOnFocusChangeListener(this::onFocusChanged);

        /*地址*/
        this.<Object>bindUi(RxUtil.click(confirmText),
                            this::onBackClicked);
        // The 200 ms debounce turns a burst of keystrokes into one call carrying only the final
        // text; only this stream has an error handler, which logs the message.
        this.<String>bindUi(RxUtil.textChanges(searchInput).debounce(200, TimeUnit.MILLISECONDS),
                            this::onSearchTextChanged,
                            AddressPickerActivity::logError);
        /*城市*/
        this.<Object>bindUi(RxUtil.click(cityText),
                            this::onCitySearchClicked);
        this.<Object>bindUi(RxUtil.click(cancelText),
                            this::onCloseSearchClicked);
        // Debounced the same way as the address search, and forwarded to whichever city list is
        // found.
        this.<String>bindUi(RxUtil.textChanges(keywordInput).debounce(200, TimeUnit.MILLISECONDS),
                            this::onKeywordChanged);
    }

    /**
     * When the address search field gains focus while a city list is added, pops that list at once
     * and restores the default panel; both branches do the same thing.
     */
    public void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            Fragment addressListFragment = getSupportFragmentManager().findFragmentByTag(
                    AddressSearchListFragment.class.getName());
            if (addressListFragment != null && addressListFragment.isAdded()) {
                Fragment cityListFragment = getSupportFragmentManager().findFragmentByTag(
                        CityListFragment.class.getName());
                if (cityListFragment != null && cityListFragment.isAdded()) {
                    cityListFragment.getFragmentManager().popBackStackImmediate();
                    showDefaultPanel();
                    return;
                }
            }
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CityListFragment.class.getName());
            if (fragment != null && fragment.isAdded()) {
                fragment.getFragmentManager().popBackStackImmediate();
                showDefaultPanel();
            }
        }
    }

    //////////////////搜索地址开始////////////////////

    public void onBackClicked(Object o) throws Exception {
        // Treats the confirm text as a back press.
        getActivity().onBackPressed();
    }

    /**
     * Non-empty text goes to the existing search fragment or creates and pushes one; empty text
     * pops the top back stack entry if a search fragment exists.
     */
    public void onSearchTextChanged(String text) throws Exception {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                AddressSearchListFragment.class.getName());
        if (text != null && text.length() > 0) {
            if (fragment != null && fragment.isAdded()) {
                ((AddressSearchListFragment) fragment).searchKeyword(text);
            } else {
                // The city text can be empty when the location cache had no city, so a fixed
                // default city name is used in that case.
                String cityName = cityText.getText().toString();
                if (TextUtils.isEmpty(cityName)) {
                    cityName = "成都市";
                }
                // Chooses the variant in the same order as onCreate: family, then company, then
                // plain.
                AddressSearchListFragment searchListFragment = familyMode ?
                                                               AddressSearchListFragment.newFamilyInstance(
                                                                       cityName, text,
                                                                       addressId) : companyMode ?
                                                                                    AddressSearchListFragment.newCompanyInstance(
                                                                                            cityName,
                                                                                            text,
                                                                                            addressId)
                                                                                            :
                                                                                    AddressSearchListFragment.newInstance(
                                                                                            cityName,
                                                                                            text);
                // The class-name tag and back stack name let later lookups find this fragment and
                // let back or empty text remove it.
                getSupportFragmentManager().beginTransaction()
                                           .add(R.id.content_panel, searchListFragment,
                                                AddressSearchListFragment.class.getName())
                                           .addToBackStack(AddressSearchListFragment.class.getName())
                                           .commitAllowingStateLoss();
            }
        } else {
            if (fragment != null) {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    public static void logError(Throwable throwable) throws Exception {
        LogUtil.print(throwable.getMessage());
    }

    ///////////////////搜索地址结束/////////////////

    ///////////////////搜索城市开始/////////////////

    public void onCitySearchClicked(Object o) throws Exception {
        // Hides the keyboard before the panels switch.
        dismissKeyboard();
        searchPanel.setVisibility(View.VISIBLE);
        contentPanel.setVisibility(View.GONE);
        // Focus is requested 100 ms later, after the search panel has been made visible.
        keywordInput.postDelayed(this::focusSearchField, 100);
        // Sets the toolbar's end inset to 58 dp in city search mode; showDefaultPanel sets it back
        // to 74 dp.
        toolbar.setContentInsetsAbsolute(0, Utils.dip2px(getActivity(), 58));
        // Seeded with the current city text and whatever is already in the keyword field.
        cityListFragment = CityListFragment.newInstance(cityText.getText().toString(),
                                                        keywordInput.getText().toString());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                AddressSearchListFragment.class.getName());
        // Both branches add the list under the CityListFragment tag; only the back stack entry
        // name differs, taking the search fragment's name when that fragment is visible.
        if (fragment != null && fragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.content_panel, cityListFragment,
                                            CityListFragment.class.getName())
                                       .addToBackStack(AddressSearchListFragment.class.getName())
                                       .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.content_panel, cityListFragment,
                                            CityListFragment.class.getName())
                                       .addToBackStack(CityListFragment.class.getName())
                                       .commitAllowingStateLoss();
        }
    }

    public void focusSearchField() {
        keywordInput.requestFocus();
    }


    /**
     * Only switches panels and focus and leaves the city list added, so the focus on searchInput
     * fires onFocusChanged, which then pops the list.
     */
    public void onCloseSearchClicked(Object o) throws Exception {
        searchPanel.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
    }

    /**
     * Looks first for a city list in the search fragment's child manager, then in the activity's
     * manager, and filters only the first one it finds.
     */
    public void onKeywordChanged(String keyword) throws Exception {
        Fragment addressFragment = getSupportFragmentManager().findFragmentByTag(
                AddressSearchListFragment.class.getName());
        if (addressFragment != null && addressFragment.isAdded()) {
            Fragment cityFragment = addressFragment.getChildFragmentManager()
                                                   .findFragmentByTag(
                                                           CityListFragment.class.getName());
            if (cityFragment != null && cityFragment.isAdded()) {
                ((CityListFragment) cityFragment).filter(keyword);
                return;
            }
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                CityListFragment.class.getName());
        if (fragment != null && fragment.isAdded()) {
            ((CityListFragment) fragment).filter(keyword);
        }
    }

    ///////////////////搜索城市结束/////////////////

    private void showDefaultPanel() {
        // Undoes the city search layout: the panels are swapped back, the search field gets focus
        // and the toolbar end inset returns to 74 dp.
        searchPanel.setVisibility(View.GONE);
        contentPanel.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        toolbar.setContentInsetsAbsolute(0, Utils.dip2px(getActivity(), 74));
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        cityText = (TextView) findViewById(R.id.city_text);
        searchInput = (EditText) findViewById(R.id.search_input);
        keywordInput = (EditText) findViewById(R.id.keyword);
        confirmText = (TextView) findViewById(R.id.confirm_text);
        contentPanel = findViewById(2131820904);
        searchPanel = findViewById(R.id.search_panel);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        // The city text is pre-filled only when the location cache has a location; otherwise it
        // stays empty.
        if (LocationCache.getInstance().getLocationInfo() != null) {
            cityText.setText(LocationCache.getInstance().getLocationInfo().cityName);
        }
    }

    /**
     * Back closes one layer at a time: a city list over the search list, then a lone city list,
     * and only then the default handling.
     */
    @Override public void onBackPressed() {
        Fragment addressListFragment = getSupportFragmentManager().findFragmentByTag(
                AddressSearchListFragment.class.getName());
        if (addressListFragment != null && addressListFragment.isAdded()) {
            Fragment cityListFragment = getSupportFragmentManager().findFragmentByTag(
                    CityListFragment.class.getName());
            if (cityListFragment != null && cityListFragment.isAdded()) {
                cityListFragment.getFragmentManager().popBackStackImmediate();
                showDefaultPanel();
                return;
            }
        }
        // This check uses the tag lookup only, without isAdded, unlike the branch above.
        if (getSupportFragmentManager().findFragmentByTag(CityListFragment.class.getName()) != null) {
            getSupportFragmentManager().popBackStackImmediate();
            showDefaultPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives a chosen city. The focus request in showDefaultPanel lets onFocusChanged pop a city
     * list that is still added, provided focus actually moves. An open search is then re-run for
     * the new city.
     */
    public void onCitySelected(CityItemInfo cityItemInfo) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                AddressSearchListFragment.class.getName());
        showDefaultPanel();
        cityText.setText(cityItemInfo.getCityName());
        if (fragment != null) {
            ((AddressSearchListFragment) fragment).onCityChanged(cityItemInfo);
        }
    }

}
