/*
 * Drives a RecyclerView that shows either one location header row or a list of depot cards,
 * depending on showLocationHeader. When the flag is set, the list has exactly one row of view type
 * 1. That row is filled with the cached address, a province/city/district line and a styled time
 * line. Otherwise each row comes from the base adapter's items, is cast to DepotBean and is drawn
 * as a card whose colours, drawables and texts depend on the depot's business status. Tapping an
 * open card copies LocationCache2's current location into HomeLocationCache and logs an analytics
 * hit, while a closed card shows a toast. Listeners and the address component are read at bind
 * time, so they take effect on the next bind.
 */
package com.b2c1919.app.ui.home.drink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.widget.TextDrawable;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.biz.http.HomeLocationCache;
import com.biz.http.LocationCache;
import com.biz.http.LocationInfo;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import unnamed.DrinkCardViewHolder;
import unnamed.LocationCache2;
import unnamed.SpanImage;
import unnamed.SpanText;
import unnamed.SpannableBuilder;

public class CardAdapter extends BaseRecyclerViewAdapter {

  /**
   * Reverse-geocode parts for the header's area line; while null, the header falls back to
   * LocationCache's province, city and district names.
   */
  private ReverseGeoCodeResult.AddressComponent addressComponent;

  View.OnClickListener footerClickListener;
  View.OnClickListener headerClickListener;
  /**
   * Holds whichever view was bound last, either the header address text or a card's duration text;
   * updateAddressText writes into it directly.
   */
  private TextView addressView;
  private TextView locationView;

  /**
   * Created up front so updateLocation and updateAddressText have an object to write into before
   * setBdLocation is called; setBdLocation replaces it with the caller's instance.
   */
  BDLocation bdLocation;
  { bdLocation = new BDLocation(); }
  public CardAdapter() { }

  /**
   * Writing the field directly skips the notifyDataSetChanged that setShowLocationHeader performs.
   */
  public boolean showLocationHeader = false;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemViewHolder((BaseViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public void setFooterClickListener(View.OnClickListener l) {
    footerClickListener = l;
  }

  public void setHeaderClickListener(View.OnClickListener l) {
    headerClickListener = l;
  }

  public void setBdLocation(BDLocation location) {
    bdLocation = location;
  }

  /**
   * Mutates the current BDLocation in place and triggers no refresh, so bound rows keep their text
   * until the next notify.
   */
  public void updateLocation(LatLng point) {
    bdLocation.setLatitude(point.latitude);
    bdLocation.setLongitude(point.longitude);
  }

  public void setAddressComponent(ReverseGeoCodeResult.AddressComponent addressComponent) {
    this.addressComponent = addressComponent;
  }

  public void setShowLocationHeader(boolean show) {
    showLocationHeader = show;
    notifyDataSetChanged();
  }

  /**
   * Stores the text as the location description, updates the last bound view at once, then rebinds
   * every row, which writes LocationCache2's address into those views again.
   */
  public void updateAddressText(String text) {
    bdLocation.setLocationDescribe(text);
    if (addressView != null) {
      addressView.setText(text);
    }
    notifyDataSetChanged();
  }

  /**
   * With the header shown the count is fixed at 1, so no depot cards are visible; with it hidden
   * the base count applies and no header row exists.
   */
  @Override public int getItemCount() {
    return showLocationHeader ? 1 : super.getItemCount();
  }

  /**
   * Type 1 is the header code that createItemViewHolder and bindItemViewHolder both test.
   */
  @Override public int getItemViewType(int position) {
    return (position == 0 && showLocationHeader) ? 1 : super.getItemViewType(position);
  }

  /**
   * Every type other than 1 gets a DrinkCardViewHolder, which bindItemViewHolder relies on when it
   * casts.
   */
  public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      return new BaseViewHolder(inflate(R.layout.v_header_location, parent));
    } else {
      return new DrinkCardViewHolder(inflate(R.layout.v_location_view, parent));
    }
  }

  public void bindItemViewHolder(BaseViewHolder holder, int position) {
    // Read once per bind; the header's address and each card's duration text both show this
    // address.
    LocationInfo info = LocationCache2.getInstance().getLocationInfo();

    if (getItemViewType(position) == 1) {
      if (headerClickListener != null) {
        holder.itemView.findViewById(R.id.btn_address).setOnClickListener(headerClickListener);
        holder.itemView.findViewById(R.id.layout_address).setOnClickListener(headerClickListener);
      }
      addressView = (TextView) holder.itemView.findViewById(R.id.txt_address);
      addressView.setText(info.address);

      locationView = (TextView) holder.itemView.findViewById(R.id.txt_area);
      // Parts are joined with single spaces, so province "A", city "B" and district "C" give "A B
      // C"; a null part prints as "null" through string concatenation.
      if (addressComponent == null) {
        LocationInfo locationInfo = LocationCache.getInstance().getLocationInfo();
        locationView.setText(
            locationInfo.provinceName
                + " "
                + locationInfo.cityName
                + " "
                + locationInfo.baiduDistrict);
      } else {
        locationView.setText(
            addressComponent.province
                + " "
                + addressComponent.city
                + " "
                + addressComponent.district);
      }
      TextView timeView = (TextView) holder.itemView.findViewById(R.id.time);
      // setTimeText sets a plain prefix first and then restyles it; see that method.
      setTimeText(timeView);
    } else {
      DrinkCardViewHolder viewHolder = (DrinkCardViewHolder) holder;
      if (headerClickListener != null) {
        // Cards reuse the header listener for the content area; the footer gets its own listener.
        viewHolder.contentLayout.setOnClickListener(headerClickListener);
      }
      if (footerClickListener != null) {
        viewHolder.footerLayout.setOnClickListener(footerClickListener);
      }
      // The card's duration view becomes addressView, so updateAddressText also writes into the
      // last bound card.
      addressView = viewHolder.durationText;
      // Base adapter items must be DepotBean, or this cast throws.
      DepotBean depotBean = (DepotBean) getItem(position);
      setIconText(viewHolder.titleText, depotBean.getDepotMapOrder(), depotBean.getDepotName());
      viewHolder.durationText.setText(info.address);
      // booleanValue unboxes the status, so a null business status throws here.
      updateDepotStatus(depotBean.getBusinessStatus().booleanValue(), viewHolder, depotBean);
      // Clicks on the text area go through RxUtil to handleOrderClick, with the bean and holder
      // captured for this bind.
      RxUtil.click(viewHolder.textLayout).subscribe(o -> handleOrderClick(depotBean, viewHolder, o));

    }
  }

  /**
   * An open depot saves the current location as the home location and records an analytics hit
   * tagged with DrinkFragment's simple name; a closed depot only shows a toast.
   */
  public void handleOrderClick(DepotBean depotBean, DrinkCardViewHolder viewHolder, Object aVoid) throws Exception {
    if (depotBean.getBusinessStatus()) {
      cacheHomeLocation();
      AppAnalyticsUtil.customerHit(viewHolder.itemView.getContext().getString(R.string.a_drink_last_order), 0,
              DrinkFragment.class.getSimpleName(),
              null);
    } else {
      ToastUtils.showShort(getContext(), R.string.depot_closed_for_accounting);
    }
  }

  /**
   * Both branches restyle the same views, so a recycled holder does not keep the other state's
   * colours, drawables or texts.
   */
  private void updateDepotStatus(boolean status, DrinkCardViewHolder holder, DepotBean depotBean) {
    if (status) {
      holder.timeText.setTextColor(getColor(2131689573));
      // The distance is truncated to an int before Utils.getDistance formats it.
      setDistanceText(holder.countText, depotBean.getDistance().intValue());
      setLabelText(holder.timeText, depotBean.getPredictTime());

      holder.textLayout.setBackground(DrawableHelper.getDrawable(getContext(), R.drawable.bg_drink_location_open));
      holder.largeIconImage.setBackground(DrawableHelper.getDrawable(getContext(), R.mipmap.logo));

      holder.subtitleText.setTextColor(getColor(R.color.white));
      holder.subtitleText.setText("我要快喝");

      holder.contentLayout.setBackground(DrawableHelper.getDrawable(getContext(), R.drawable.bg_drink_location_open_content));
      holder.iconImage.setBackground(DrawableHelper.getDrawable(getContext(), R.mipmap.time_btn));
      holder.contentText.setTextColor(getColor(R.color.white_light));
    } else {
      holder.countText.setTextColor(getColor(2131689573));
      // Closed cards use the same prefix string as setDistanceText, but as plain single-colour
      // text instead of spans.
      holder.countText.setText(getString(2131362787) + Utils.getDistance(depotBean.getDistance().intValue()));

      holder.timeText.setTextColor(getColor(2131689573));
      holder.timeText.setText("营业时间："+ depotBean.getStartBusinessTime()+" - "+ depotBean.getEndBusinessTime());

      holder.textLayout.setBackground(DrawableHelper.getDrawable(getContext(), R.drawable.bg_drink_location_closed));
      holder.largeIconImage.setBackground(DrawableHelper.getDrawable(getContext(), R.mipmap.logo_grey));

      holder.subtitleText.setTextColor(getColor(R.color.white_light));
      holder.subtitleText.setText("已歇业");

      holder.contentLayout.setBackground(DrawableHelper.getDrawable(getContext(), R.drawable.bg_drink_location_closed_content));
      holder.iconImage.setBackground(DrawableHelper.getDrawable(getContext(), R.mipmap.time_btn_grey));
      holder.contentText.setTextColor(getColor(R.color.white));
    }
  }

  /**
   * Builds two spans: the prefix string at size 12 in light white, then the formatted distance at
   * size 13 in black.
   */
  private void setDistanceText(TextView textView, int distance) {
    String text = Utils.getDistance(distance);
    Context context = textView.getContext();
    SpannableBuilder builder = new SpannableBuilder(context, textView);
    builder.append(new SpanText(getString(2131362787)).setTextSize(12).setTextColor(context.getResources().getColor(R.color.white_light)));
    builder.append(new SpanText(text).setTextSize(13).setTextColor(context.getResources().getColor(R.color.black)));
    textView.setText(builder.build());
  }

  /**
   * With showFirst false, the view's old text is dropped; a predicted time "30" becomes "30 " at
   * size 14 followed by the separate_second string at size 12.
   */
  private void setLabelText(TextView textView, String timeText) {
    String prefix = " ";
    String second = getString(R.string.separate_second);
    setSpannedText(textView, timeText + prefix, second, false);
  }

  /**
   * The plain "(" plus drink_time_text must be set first, because setStyledText with showFirst
   * true reads the view's current text back as its first span; reversing the calls would style
   * stale text.
   */
  private void setTimeText(TextView timeView) {
    String prefix = "(";
    String second = getString(R.string.drink_address_time_text) +")" ;
    timeView.setText(prefix + getString(R.string.drink_time_text));
    setStyledText(timeView, getString(2131362626),second, true,R.color.white,2131689645, R.color.white);
  }

  /**
   * Appends up to three size-12 spans: the view's existing text in colorFirst (only when showFirst
   * is true), then text in colorText, then second in colorSecond; the colours are resource ids
   * resolved through getResources().
   */
  private void setStyledText(TextView textView, String text, String second, boolean showFirst, int colorFirst, int colorText, int colorSecond) {
    Context context = textView.getContext();

    SpannableBuilder builder = new SpannableBuilder(context, textView);
    if (showFirst) {
      builder.append(new SpanText(textView.getText().toString()).setTextSize(12).setTextColor(context.getResources().getColor(colorFirst)));
    }
    builder.append(new SpanText(text).setTextSize(12).setTextColor(context.getResources().getColor(colorText)));
    builder.append(new SpanText(second).setTextSize(12).setTextColor(context.getResources().getColor(colorSecond)));
    textView.setText(builder.build());
  }

  /**
   * Same layout as setStyledText, but the colours are fixed and the sizes are 14, 14 and 12.
   */
  private void setSpannedText(TextView textView, String text, String second, boolean showFirst) {
    Context context = textView.getContext();

    SpannableBuilder builder = new SpannableBuilder(context, textView);
    if (showFirst) {
      builder.append(new SpanText(textView.getText().toString()).setTextSize(14).setTextColor(context.getResources().getColor(R.color.common_orange)));
    }
    builder.append(new SpanText(text).setTextSize(14).setTextColor(context.getResources().getColor(2131689645)));
    builder.append(new SpanText(second).setTextSize(12).setTextColor(context.getResources().getColor(R.color.white_light)));
    textView.setText(builder.build());
  }

  /**
   * Renders the icon string as a 36dp round badge with bold, uppercase, 28dp white text, then
   * places it as a 13dp image span before a space and the name.
   */
  private void setIconText(TextView textView, String icon, String text) {
    Context context = textView.getContext();
    Bitmap rectBitmapDraw = Utils.drawableToBitmap(TextDrawable.builder().beginConfig().textColor(Color.WHITE).height(Utils.dip2px(36)).width(Utils.dip2px(36)).fontSize(Utils.dip2px(28)).bold().toUpperCase().endConfig().buildRound(icon, getColor(2131689573)));
    SpannableBuilder builder = new SpannableBuilder(context, textView);
    builder.append(new SpanImage(rectBitmapDraw, Utils.dip2px(13), Utils.dip2px(13)).setAlignment(2));
    builder.append(" "+ text);
    textView.setText(builder.build());
  }

  /**
   * Copies each location field from LocationCache2 into HomeLocationCache: the warehouse depot,
   * depot, coordinates with address, city, province and district.
   */
  public void cacheHomeLocation() {
    HomeLocationCache homeLocationCache = HomeLocationCache.getInstance();
    LocationCache2 locationCache2 = LocationCache2.getInstance();
    homeLocationCache.setWarehouseDepot(locationCache2.getLocationInfo().warehouseDepotId,
        locationCache2.getLocationInfo().warehouseDepotName);
    homeLocationCache.setDepot(locationCache2.getLocationInfo().depotId,
        locationCache2.getLocationInfo().depotName);
    homeLocationCache.setLocation(locationCache2.getLat(), locationCache2.getLon(),
        locationCache2.getAddress());
    homeLocationCache.setCity(locationCache2.getLocationInfo().cityId,
        locationCache2.getCityName());
    homeLocationCache.setProvince(locationCache2.getLocationInfo().provinceId,
        locationCache2.getLocationInfo().provinceName);
    homeLocationCache.setDistrict(locationCache2.getBaiduDistrict());

  }

}
