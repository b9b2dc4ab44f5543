/*
 * Backs a city picker list in which row 0 shows the current city, the next rows show the hot-city
 * list and the remaining rows show the inherited main list, with sticky section headers over each
 * group. A location client is asked for a fix as soon as the adapter is built. A received fix is
 * matched by name against allCities to choose the current city and redraw row 0. Clicks on the
 * current city or on any city row end in postSelectEvent, which posts a CitySelectEvent on the
 * default EventBus and then lets a Selectable host fragment close itself.
 */
package com.b2c1919.app.ui.address;

import android.content.Context;
import android.graphics.drawable.Drawable;
import com.b2c1919.app.R;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.event.CitySelectEvent;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.CityHeaderViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.map.LocationHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityHeaderClickListener;
import unnamed.CityListClickListener;
import unnamed.CityListRefreshRunnable;
import unnamed.CityLocationRunnable;
import unnamed.CitySettingsConsumer;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import unnamed.Selectable;

public class CityListAdapter extends BaseRecyclerViewAdapter implements StickyRecyclerHeadersAdapter<BaseViewHolder> {

    /**
     * City shown in row 0. It is null until setSelectedCity or a location match sets it; while
     * null, the header shows a fixed string and clicking it posts nothing.
     */
    private CityItemInfo selectedCity;
    /**
     * Hot cities, drawn at adapter positions 1 through their count. A null list counts as empty
     * everywhere through getCityListSize.
     */
    public List<CityItemInfo> cityList;
    /**
     * Searched only by matchCity, so a location fix chooses nothing until the host fills this
     * list.
     */
    public List<CityItemInfo> allCities = new ArrayList<>();
    public LocationHelper locationHelper;

    /**
     * Four dip converted to pixels once, used as the gap beside the hot-section header icon.
     */
    public int dividerPadding;


    /**
     * The location listener of this adapter; a fix reaches matchCity on the UI thread.
     */
    public abstract class LocationListener implements BDLocationListener {
        public abstract void matchCity(BDLocation bdLocation);
    }

    public CityListAdapter(Context context) {
        super(context);

        dividerPadding = Utils.dip2px(context, 4.0F);

        // The client is kept in a field so refreshLocation can ask it again and the host can
        // destroy it.
        locationHelper = new LocationHelper(context, new LocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A fix may arrive before a fragment is set or after its activity is gone; it is
                // dropped then, since there is no activity to run it on the UI thread.
                if (null == getFragment() || null == getFragment().getActivity()) {
                    return;
                }

                getFragment().getActivity().runOnUiThread(CityLocationRunnable.create(this, bdLocation));
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }

            // Marks the located city as the current one and refreshes the header row
            public void matchCity(BDLocation bdLocation) {
                int size = allCities.size();
                // The first exact name match wins. If the located city matches none, selectedCity
                // keeps its previous value and nothing is redrawn.
                for (int i = 0; i < size; i++) {
                    CityItemInfo city = allCities.get(i);
                    if (city.getCityName().equals(bdLocation.getCity())) {
                        selectedCity = city;
                        // Only row 0 is rebound, since the chosen city appears nowhere else.
                        notifyItemChanged(0);

                        break;
                    }
                }
            }
        });
        // The first fix is requested at construction, before any city data or fragment may be set.
        locationHelper.getLocationClient().requestLocation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh;
        // Type 1 is what getItemViewType returns for position 0; every other type gets a
        // settings-style row holder.
        if (viewType == 1) {
            View itemView = inflateView(2130968809, parent);
            vh = new CityHeaderViewHolder(itemView);
        } else {
            View itemView = inflateView(2130968810, parent);
            vh = new SettingsViewHolder(itemView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            CityHeaderViewHolder vh = (CityHeaderViewHolder) holder;
            if (selectedCity != null) {
                vh.cityNameView.setText(selectedCity.getCityName());
            } else {
                vh.cityNameView.setText(getString(2131362973));
            }

            vh.cityCodeView.setOnClickListener(CityHeaderClickListener.create(this, vh));
            View currentCityView = (View) vh.cityNameView.getParent();
            currentCityView.setOnClickListener(CityListClickListener.create(this));

        } else {
            // Rows 1 through the hot count map to cityList at position - 1, and later rows map to
            // the main list after skipping the header and hot rows. For example, with 3 hot cities
            // position 2 is cityList[1] and position 5 is main item 1.
            CityItemInfo city = (position < getCityListSize() + 1) ? cityList.get(position - 1) : (CityItemInfo) getItem(position - 1 - getCityListSize());
            SettingsViewHolder vh = (SettingsViewHolder) holder;
            vh.titleText.setText(city.getCityName());
            // A new click subscription is made on the row's parent view at each bind; the consumer
            // gets this adapter, the bound position and the holder.
            Observable<Object> titleObserable = RxUtil.clickNoEnable((View) vh.titleText.getParent());
            titleObserable.subscribe(CitySettingsConsumer.create(this, position ,vh));
        }
    }

    public void onHeaderClicked(CityHeaderViewHolder vh, View view) {
        // The name is reset to the same text used when no city is known, and the runnable built
        // from this adapter runs 200 ms later on the name view's queue.
        vh.cityNameView.setText(getString(2131362973));
        vh.cityNameView.postDelayed(CityListRefreshRunnable.create(this), 200L);
    }

    //重新刷新定位。
    public void refreshLocation() {
        // The answer comes back through the listener made in the constructor, so a match again
        // updates row 0.
        locationHelper.getLocationClient().requestLocation();

    }

    public void onCurrentCityClicked(View view) {
        if (selectedCity != null) {
            postSelectEvent(new CitySelectEvent(selectedCity));
        }
    }

    public void onCityItemClicked(int position, SettingsViewHolder vh, Object o) throws Exception {

        // Same row-to-city mapping as bindItemViewHolder, with the index taken from the holder's
        // adapter position at click time.
        final CityItemInfo city = (position < getCityListSize() + 1) ? cityList.get(vh.getAdapterPosition() - 1) : (CityItemInfo) getItem(vh.getAdapterPosition() - 1 - getCityListSize());
        postSelectEvent(new CitySelectEvent(city));
    }

    private void postSelectEvent(CitySelectEvent event) {
        // getFragment is used without a null check, so a fragment must be set before any click
        // reaches here; the keyboard is hidden before the event is posted.
        getFragment().hideKeyboard();
        EventBus.getDefault().post(event);

        // A Selectable host closes itself here; CityListFragment removes itself from its manager.
        if (getFragment() instanceof Selectable) {
            ((Selectable) getFragment()).isSelected();
        }
    }

    public void setSelectedCity(CityItemInfo city) {
        selectedCity = city;
    }

    public void setCityList(List<CityItemInfo> cityList) {
        this.cityList = cityList;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the current city plus one per hot city, on top of the main list count;
        // for example, 20 main and 3 hot cities give 24 rows.
        return super.getItemCount() + 1 + getCityListSize();
    }

    private int getCityListSize() {
        return cityList != null ? cityList.size() : 0;
    }

    //---------------------------------------------------------sticky header---------------
    @Override
    public long getHeaderId(int position) {
        // Rows that share an id share a sticky header: 0 for the current city, 1 for the whole hot
        // block, and for main rows the uppercase first char of the spelling. For example, a
        // spelling starting with b gives 66, so the ids of letters A to Z stay clear of 0 and 1.
        if (position == 0) {
            return 0;
        } else if (getCityListSize() != 0 && position < getCityListSize() + 1) {
            return 1;
        } else {
            return ((CityItemInfo) getItem(position - 1 - getCityListSize())).getSpell().toUpperCase().charAt(0);
        }
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2130968928, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        textView.setTextColor(getColor(2131689573));
        // Each branch sets text, drawables and padding together, so a header view never keeps the
        // icon or padding from another section.
        if (position == 0) {
            textView.setText(getString(2131362738));
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
        } else if (getCityListSize() != 0 && position < getCityListSize() + 1) {
            textView.setText(getString(2131362933));
            textView.setCompoundDrawablePadding(dividerPadding);
            Drawable draw = DrawableHelper.getDrawableWithBounds(getContext(), 2130838732);
            textView.setCompoundDrawables(draw, null, null, null);
        } else {
            CityItemInfo item = (CityItemInfo) getItem(position - 1 - getCityListSize());
            // Shows the first char of the spelling in uppercase, matching the letter used for the
            // header id.
            textView.setText(item.getSpell().substring(0, 1).toUpperCase());
            textView.setCompoundDrawablePadding(0);
            textView.setCompoundDrawables(null, null, null, null);
        }

        // The cast assumes the header view carries RecyclerView layout params; height becomes 30
        // dip and the right margin 16 dip, both in pixels.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.height = Utils.dip2px(textView.getContext(), 30.0F);
        layoutParams.rightMargin = Utils.dip2px(textView.getContext(), 16.0F);
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setBackgroundColor(getColor(2131689612));
    }
}
