/*
 * Supplies a ViewPager with one page per delivery depot. Each page gets a layout for an open depot
 * or a closed one, and a single address page appears when no depot list is set. The hosting
 * DrinkFragment provides the context and takes the navigation calls: cart taps call goToMain,
 * address taps start the address picker for DrinkFragment.REQUEST_ADDRESS, and search-bar taps
 * reload the delivery time. Pages read the shared fields (depots, search flag and keyword, address
 * hint, city name) only while being built. So setDepots and setSearchKeyword call
 * notifyDataSetChanged, and POSITION_NONE makes every page rebuild with the new values. Opening a
 * depot copies LocationCache2 into HomeLocationCache before starting DrinkCategoryActivity.
 */
package com.b2c1919.app.ui.home.drink;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import com.b2c1919.app.R;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.address.AddressPickerActivity;
import com.b2c1919.app.ui.drink.cart.DrinkCategoryActivity;
import com.b2c1919.app.util.SimplifySpanUtils;
import com.b2c1919.app.widget.TextDrawable;
import com.biz.http.HomeLocationCache;
import com.biz.http.LocationInfo;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageSpanUnit;
import unnamed.LocationCache2;
import unnamed.SpanText;
import unnamed.SpannableBuilder;

public class DrinkDepotPagerAdapter extends PagerAdapter {
    
    /**
     * Taken from the fragment once, at construction. It is used for strings, colours, toasts,
     * intents and the analytics hit.
     */
    private Context context;
    private List<DepotBean> depots;
    private DrinkFragment fragment;
    /**
     * Set to the page count each time notifyDataSetChanged runs.
     */
    private int lastItemCount = 0;
    /**
     * When true, every rebuilt page shows the scan/search bar, with searchKeyword in it if the
     * keyword is non-empty.
     */
    public boolean searchActive;
    public String searchKeyword;
    /**
     * Shown on the address page through a format string; null or empty leaves that text blank.
     */
    private String addressHint;
    /**
     * Passed to DrinkCategoryActivity as the location label; when empty, the cached address from
     * LocationCache2 is sent instead.
     */
    private String cityName;
    
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    
    public List<DepotBean> getDepots() {
        return depots;
    }
    
    public void setAddressHint(String addressHint) {
        this.addressHint = addressHint;
    }
    
    /**
     * Keeps the given list itself, not a copy. Passing null switches the pager to the single
     * address page.
     */
    public void setDepots(List<DepotBean> depots) {
        this.depots = depots;
        notifyDataSetChanged();
    }
    
    public DrinkDepotPagerAdapter(DrinkFragment fragment, List<DepotBean> depots) {
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.depots = depots;
    }
    
    /**
     * Returns null for a null or empty list. An out-of-range position is caught, printed and also
     * gives null: with 3 depots, position 5 returns null.
     */
    public DepotBean getDepot(int position) {
        DepotBean depotBean = null;
        try {
            if (depots != null && depots.size() > 0) {
                depotBean = depots.get(position);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return depotBean;
    }
    
    @Override
    public void notifyDataSetChanged() {
        // The count is recorded before super runs, so it matches the list that the rebuild will
        // use.
        lastItemCount = getCount();
        super.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // A null list still yields one page, the address header. An empty list yields no pages,
        // and 3 depots yield 3.
        return depots == null ? 1 : depots.size();
    }
    
    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == o;
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged
        return POSITION_NONE;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The location is read once per page and handed to whichever builder runs.
        LocationInfo locationInfo = LocationCache2.getInstance().getLocationInfo();
        View layout = null;
        // With an empty list getCount is 0 and no page is requested, so in practice this branch
        // serves the null list.
        if (depots == null || depots.size() == 0) {
            layout = createAddressHeaderView(container, locationInfo);
        }
        else {
            DepotBean depot = getDepot(position);
            // Boolean.TRUE.equals treats a null status like false, so unknown status shows the
            // closed layout without unboxing null.
            if (Boolean.TRUE.equals(depot.getBusinessStatus())) {
                layout = createOpenDepotView(container, position, locationInfo);
            }
            else {
                layout = createClosedDepotView(container, position, locationInfo);
            }
        }
        
        // The pager expects the page to be attached here; destroyItem removes the same view.
        container.addView(layout);
        return layout;
    }
    
    /**
     * Null and empty keywords both clear the flag and store "", so searchKeyword is never null
     * after this call. The rebuild then shows or hides the bar on every page.
     */
    public void setSearchKeyword(String searchKeyword) {
        if(!TextUtils.isEmpty(searchKeyword)) {
            searchActive = true;
            this.searchKeyword = searchKeyword;
        }else{
            searchActive = false;
            this.searchKeyword = "";
        }
        notifyDataSetChanged();
    }
    
    @NonNull
    private View createClosedDepotView(ViewGroup container, int position, LocationInfo locationInfo) {
        DepotBean depot = depots.get(position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View layout = inflater.inflate(2130968889, container, false);
        View scanSearchContainer = layout.findViewById(com.b2c1919.app.R.id.scan_search_container);
        TextView searchKeywordText = (TextView) layout.findViewById(com.b2c1919.app.R.id.search_keyword_text);
        if(searchActive) {
            scanSearchContainer.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(searchKeyword)) {
                searchKeywordText.setText(searchKeyword);
            }
        }else{
            scanSearchContainer.setVisibility(View.GONE);
        }
        // Tapping the search bar reloads delivery time and rebuilds the pages; errors from the
        // click stream are only printed.
        RxUtil.click(scanSearchContainer).subscribe(aVoid -> onLocationRetry(aVoid), DrinkDepotPagerAdapter::handleClosedScanSearchError);
        TextView titleText = (TextView) layout.findViewById(R.id.title);
        TextView timeText = (TextView) layout.findViewById(com.biz.http.R.id.time);
        TextView distanceText = (TextView) layout.findViewById(com.b2c1919.app.R.id.distance);
        View reservationBtn = layout.findViewById(com.b2c1919.app.R.id.reservation_btn);
        TextView infoText = (TextView) layout.findViewById(com.b2c1919.app.R.id.info_text);
        View cartLayout = layout.findViewById(com.b2c1919.app.R.id.cart_layout);
        TextView cartText = (TextView) layout.findViewById(com.b2c1919.app.R.id.cart_text);
        setDepotTitle(titleText, depot.getDepotMapOrder(), depot.getDepotName());
        // The distance is truncated to an int before Utils.getDistance formats it, and the label
        // and the value get their own size and colour.
        SimplifySpanUtils.setStyleText(distanceText, getString(2131362787), 13, 2131689562, Utils.getDistance(depot.getDistance().intValue()), 14, 2131689531);
        // Hours are shown as "start - end", built from the two business-time strings.
        SimplifySpanUtils
            .setStyleText(timeText, getString(2131362680), 12, 2131689573, depot.getStartBusinessTime() + " - " + depot.getEndBusinessTime(), 12, 2131689573);
        infoText.setText(2131362713);
        cartText.setTextColor(getColor(com.biz.http.R.color.white));
        RxUtil.clickNoEnable(reservationBtn).subscribe(aVoid -> onDepotClickFromList(depot, position, aVoid));
        RxUtil.clickNoEnable(cartLayout).subscribe(o -> {
            onCartClickFromList(o);
        });
        return layout;
    }
    
    /**
     * Asks the fragment to reload delivery time if one is attached. It then forces the search bar
     * on without touching the keyword and rebuilds every page.
     */
    public void onLocationRetry(Object v) throws Exception {
        if (fragment != null) {
            fragment.loadDeliveryTime();
        }
        searchActive = true;
        notifyDataSetChanged();
    }
    
    public static void handleClosedScanSearchError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
    
    /**
     * For an open depot it syncs the home location cache, records an analytics hit and opens the
     * category screen at this depot. Otherwise it only shows a short toast.
     */
    public void onDepotClickFromList(DepotBean depot, int position, Object aVoid) throws Exception {
        if (Boolean.TRUE.equals(depot.getBusinessStatus())) {
            syncHomeLocationCache();
            AppAnalyticsUtil.customerHit(context.getString(2131362496), 0, DrinkFragment.class.getSimpleName(), null);
            // The category screen gets a new ArrayList built from the depots, so later changes to
            // that list object do not reach the copy it was given.
            DrinkCategoryActivity.start(context, new ArrayList<>(depots), position, TextUtils.isEmpty(cityName) ? LocationCache2.getInstance().getAddress() : cityName);
        }
        else {
            ToastUtils.showShort(context, 2131362771);
        }
    }
    
    public void onCartClick(Object o) throws Exception {
        fragment.goToMain();
    }
    
    @NonNull
    private View createOpenDepotView(ViewGroup container, int position, LocationInfo locationInfo) {
        DepotBean depot = depots.get(position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View layout = inflater.inflate(2130968891, container, false);
        View locationContainer = layout.findViewById(com.b2c1919.app.R.id.location_container);
        View scanSearchContainer = layout.findViewById(com.b2c1919.app.R.id.scan_search_container);
        TextView searchKeywordText = (TextView) layout.findViewById(com.b2c1919.app.R.id.search_keyword_text);
        if(searchActive) {
            scanSearchContainer.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(searchKeyword)) {
                searchKeywordText.setText(searchKeyword);
            }
        }else{
            scanSearchContainer.setVisibility(View.GONE);
        }
        RxUtil.click(scanSearchContainer).subscribe(aVoid -> onLocationRetryClick(aVoid), DrinkDepotPagerAdapter::handleError);
        TextView titleText = (TextView) layout.findViewById(R.id.title);
        TextView timeText = (TextView) layout.findViewById(com.biz.http.R.id.time);
        TextView distanceText = (TextView) layout.findViewById(com.b2c1919.app.R.id.distance);
        TextView locationText = (TextView) layout.findViewById(com.b2c1919.app.R.id.location_text);
        View reservationBtn = layout.findViewById(com.b2c1919.app.R.id.reservation_btn);
        TextView infoText = (TextView) layout.findViewById(com.b2c1919.app.R.id.info_text);
        View cartLayout = layout.findViewById(com.b2c1919.app.R.id.cart_layout);
        TextView cartText = (TextView) layout.findViewById(com.b2c1919.app.R.id.cart_text);
        setDepotTitle(titleText, depot.getDepotMapOrder(), depot.getDepotName());
        // The address comes from the location passed in by instantiateItem, so each rebuild shows
        // the current cached address.
        locationText.setText(locationInfo.address);
        SimplifySpanUtils.setStyleText(distanceText, getString(2131362787), 13, 2131689562, Utils.getDistance(depot.getDistance().intValue()), 14, 2131689531);
        // The cart button is light under the open grey text and red under the closed white text.
        cartLayout.setSelected(!Boolean.TRUE.equals(depot.getBusinessStatus()));
        if (Boolean.TRUE.equals(depot.getBusinessStatus())) {
            locationContainer.setVisibility(View.VISIBLE);
            // The predicted time is inserted into a format string resource.
            timeText.setText(context.getString(2131362772, depot.getPredictTime()));
            infoText.setText(2131362942);
            cartText.setTextColor(getColor(2131689562));
        }
        else {
            // INVISIBLE rather than GONE keeps the row's space, so the rest of the page does not
            // shift for closed depots.
            locationContainer.setVisibility(View.INVISIBLE);
            SimplifySpanUtils
                .setStyleText(timeText, getString(2131362680), 12, 2131689573, depot.getStartBusinessTime() + " - " + depot.getEndBusinessTime(), 12, 2131689573);
            infoText.setText(2131362713);
            cartText.setTextColor(getColor(com.biz.http.R.color.white));
        }
    
        // Tapping the address row opens the address picker; errors are printed.
        RxUtil.clickNoEnable(locationContainer).subscribe(aVoid -> onAddressClick(aVoid), DrinkDepotPagerAdapter::handleError);
        RxUtil.clickNoEnable(reservationBtn).subscribe(aVoid -> {
            onOpenDepot(depot, position, aVoid);
        });
        RxUtil.clickNoEnable(cartLayout).subscribe(o -> onCartClick(o));
        return layout;
    }
    
    public void onLocationRetryClick(Object v) throws Exception {
        if (fragment != null) {
            fragment.loadDeliveryTime();
        }
        searchActive = true;
        notifyDataSetChanged();
    }
    
    /**
     * Does the same as onDepotClickFromList: sync the cache, log, and open the category screen for
     * an open depot, or show a toast otherwise.
     */
    public void onOpenDepot(DepotBean depot, int position, Object aVoid) throws Exception {
        if (Boolean.TRUE.equals(depot.getBusinessStatus())) {
            syncHomeLocationCache();
            AppAnalyticsUtil.customerHit(context.getString(2131362496), 0, DrinkFragment.class.getSimpleName(), null);
            DrinkCategoryActivity.start(context, new ArrayList<>(depots), position, TextUtils.isEmpty(cityName) ? LocationCache2.getInstance().getAddress() : cityName);
        }
        else {
            ToastUtils.showShort(context, 2131362771);
        }
    }
    
    public void onCartClickFromList(Object o) throws Exception {
        fragment.goToMain();
    }
    
    @NonNull
    private View createAddressHeaderView(ViewGroup container, LocationInfo locationInfo) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View layout = inflater.inflate(2130968869, container, false);
        View locationContainer = layout.findViewById(com.b2c1919.app.R.id.location_container);
        View changeBtn = layout.findViewById(com.b2c1919.app.R.id.change_btn);
        TextView locationText = (TextView) layout.findViewById(com.b2c1919.app.R.id.location_text);
        TextView regionText = (TextView) layout.findViewById(com.b2c1919.app.R.id.region_text);
        TextView timeText = (TextView) layout.findViewById(com.biz.http.R.id.time);
        locationText.setText(locationInfo.address);
        // This is the same cache instance that instantiateItem read, queried again for the region
        // fields.
        LocationInfo locationInfo2 = LocationCache2.getInstance().getLocationInfo();
        regionText.setText(locationInfo2.baiduProvinceName + " " + locationInfo2.baiduCityName + " " + locationInfo2.baiduDistrict);
        if (TextUtils.isEmpty(addressHint)) {
            timeText.setText("");
        }else{
            timeText.setText(layout.getContext().getString(2131363102, addressHint));
        }
        RxUtil.clickNoEnable(locationContainer).subscribe(aVoid -> {
            onAddressClickFromHeader(aVoid);
        }, DrinkDepotPagerAdapter::handleError);
        RxUtil.clickNoEnable(changeBtn).subscribe(aVoid -> {
            onCartClickSimple(aVoid);
        });
        return layout;
    }
    
    /**
     * The picker's result comes back to the fragment under DrinkFragment.REQUEST_ADDRESS.
     */
    public void onAddressClickFromHeader(Object aVoid) throws Exception {
        Intent intent = new Intent(context, AddressPickerActivity.class);
        fragment.startActivityForResult(intent, DrinkFragment.REQUEST_ADDRESS);
    }
    
    public void onCartClickSimple(Object o) throws Exception {
        fragment.goToMain();
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches exactly the view that instantiateItem added and returned.
        container.removeView((View) object);
    }
    
    String getString(@StringRes int stringId) {
        return context.getResources().getString(stringId);
    }
    
    /**
     * Draws the prefix as a 36dp round badge in bold upper-case white text, turns it into a bitmap
     * and inlines it at 13dp ahead of " title". For example, prefix "a" and name "X" render as a
     * badge "A" followed by " X".
     */
    void setDepotTitle(TextView titleText, String prefix, String title) {
        Context context = titleText.getContext();
        TextDrawable textDrawable = TextDrawable.builder()
            .beginConfig()
            .textColor(Color.WHITE)
            .height(Utils.dip2px(36))
            .width(Utils.dip2px(36))
            .fontSize(Utils.dip2px(28))
            .bold()
            .toUpperCase()
            .endConfig()
            .buildRound(prefix, getColor(2131689573));
        Bitmap bitmap = Utils.drawableToBitmap(textDrawable);
        SpannableBuilder builder = new SpannableBuilder(context, titleText);
        builder.appendImage(new ImageSpanUnit(bitmap, Utils.dip2px(13), Utils.dip2px(13)).gravity(2));
        builder.appendText(" " + title);
        titleText.setText(builder.build());
    }
    
    int getColor(@ColorRes int colorId) {
        return context.getResources().getColor(colorId);
    }
    
    /**
     * Builds a distance label from two spans: the label at size 12 and the formatted distance at
     * size 13, each with its own colour.
     */
    private void setDistanceText(TextView distanceText, int distance) {
        String distanceStr = Utils.getDistance(distance);
        SpannableBuilder builder = new SpannableBuilder(context, distanceText);
        builder.appendSpan(new SpanText(getString(2131362787)).textSize(12).textColor(getColor(2131689562)));
        builder.appendSpan(new SpanText(distanceStr).textSize(13).textColor(getColor(2131689531)));
        distanceText.setText(builder.build());
    }
    
    /**
     * Copies warehouse depot, depot, coordinates and address, city, province and district from
     * LocationCache2 into HomeLocationCache, so both caches hold the same selection before the
     * category screen starts.
     */
    public void syncHomeLocationCache() {
        HomeLocationCache cache = HomeLocationCache.getInstance();
        LocationCache2 cache2 = LocationCache2.getInstance();
        cache.setWarehouseDepot(cache2.getLocationInfo().warehouseDepotId, cache2.getLocationInfo().warehouseDepotName);
        cache.setDepot(cache2.getLocationInfo().depotId, cache2.getLocationInfo().depotName);
        cache.setLocation(cache2.getLat(), cache2.getLon(), cache2.getAddress());
        cache.setCity(cache2.getLocationInfo().cityId, cache2.getCityName());
        cache.setProvince(cache2.getLocationInfo().provinceId, cache2.getLocationInfo().provinceName);
        cache.setDistrict(cache2.getBaiduDistrict());
    }
    
    /**
     * Shared error handler for click streams: it prints the stack trace and nothing else.
     */
    public static void handleError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
    
    public void onAddressClick(Object aVoid) throws Exception {
        Intent intent = new Intent(context, AddressPickerActivity.class);
        fragment.startActivityForResult(intent, DrinkFragment.REQUEST_ADDRESS);
    }
}
