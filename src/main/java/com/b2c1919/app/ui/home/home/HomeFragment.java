/*
 * Drives the home screen's first tab. onAttach builds a request handler. onViewCreated wires the
 * collapsing app bar, the pull-to-refresh frame, the banner and the brand tabs, then starts the
 * ad, brand, depot, search-hint and message-count loads, whose callbacks fill the views. A depot
 * list fragment, found by tag in the activity's fragment manager, is shown or hidden along with
 * this tab, and the drawer is locked while the tab is hidden. Location, login and depot events and
 * the address picker result end in scheduleRefresh, which starts a pull-to-refresh that reloads
 * the current brand page.
 */
package com.b2c1919.app.ui.home.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.event.DepotChangeRefreshFragmentEvent;
import com.b2c1919.app.event.DepotListSelectEvent;
import com.b2c1919.app.event.HomeAppbarOnOffsetEvent;
import com.b2c1919.app.event.HomeDepotClickEvent;
import com.b2c1919.app.event.LocationEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.SecKillTimeEndEvent;
import com.b2c1919.app.event.SignParamSuccessEvent;
import com.b2c1919.app.model.AvgModel;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.address.AddressPickerActivity;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.home.fragment.DepotListFragment;
import com.b2c1919.app.ui.search.SearchResultActivity;
import com.b2c1919.app.ui.seckill.SecKillActivity;
import com.b2c1919.app.ui.user.message.NewMessageListActivity;
import com.b2c1919.app.widget.viewpagerindicator.ConvenientBanner;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.biz.widget.BadgeView;
import com.facebook.drawee.drawable.ScalingUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserCenterRequestHandler;
import unnamed.LocationCache2;

public class HomeFragment extends BaseEventFragment {

  public static final int REQUEST_CODE_ADDRESS = 1;
  /**
   * A search hint shorter than this many characters also clears the field's hint text: a
   * 5-character title clears it, while a 6-character one keeps it.
   */
  public static final int MAX_TITLE_LENGTH = 6;

  private TextView searchText;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  private AppBarLayout appBar;
  private PtrFrameLayout refreshLayout;
  private ConvenientBanner banner;
  private TextView depotNameView;
  private TextView addressView;
  private View brandContainer;
  private View emptyBrandView;
  private BadgeView messageBadge;
  private ImageView messageIcon;
  private Toolbar toolbar;

  private UserCenterRequestHandler presenter;

  /**
   * Kept as a field so onDestroyView can remove the same instance from the app bar.
   */
  private AppBarOffsetListener offsetListener;
  /**
   * Parallel to brandFragments: index i holds the tab title of page i, and setupBrandTabs clears
   * and refills both lists together in brand order.
   */
  private List<String> brandTitles = new ArrayList<>();
  /**
   * Indexed by the pager's current item in the refresh handler and in scrollToTop, so it must
   * match the adapter's page order.
   */
  private List<Fragment> brandFragments = new ArrayList<>();
  /**
   * True from refresh prepare until reset; while it is set, the offset listener leaves the depot
   * name's visibility to the fade animations.
   */
  private boolean refreshing;
  /**
   * Absolute app bar offset in pixels; 0 means fully expanded, which checkCanDoRefresh requires
   * before a pull can start.
   */
  private int scrollOffset;
  /**
   * Latest depot list from any load or location change; openDrawer only opens when it is
   * non-empty.
   */
  private List<DepotBean> depots;
  /**
   * Looked up in the hosting activity; it may be null, so setDrawerLocked and openDrawer both
   * check it.
   */
  private DrawerLayout drawerLayout;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    drawerLayout = (DrawerLayout) $((Activity) context, R.id.drawer_layout);
    // The handler exists before any view. setUserVisibleHint still null-checks it because the
    // pager can call that method before this one runs.
    presenter = new UserCenterRequestHandler(context);
    initViewModel(presenter);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home_home, container, false);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    setDrawerLocked(!isVisibleToUser);
    if (isVisibleToUser && getDepotListFragment() != null) {
      getActivity().getSupportFragmentManager().beginTransaction().show(getDepotListFragment()).commitNowAllowingStateLoss();
      if(presenter != null){
        // The result and any error of this request are discarded by the two no-op consumers.
        presenter.submitRequest(AvgModel.initAvg(), HomeFragment::consumeBoolean, HomeFragment::consumeError);
        loadData();
      }
      refreshMessageCount();
    } else if (getDepotListFragment() != null) {
      getActivity().getSupportFragmentManager().beginTransaction().hide(getDepotListFragment()).commitNowAllowingStateLoss();
    }
  }

  /**
   * No-op consumers for requests whose outcome the fragment does not act on; errors passed to
   * consumeError are dropped.
   */
  public static void consumeBoolean(Boolean result) throws Exception{}

  public static void consumeError(Throwable error) throws Exception{}

  private void loadData() {
    presenter.getSearchHint(this::setSearchText);
  }

  /**
   * An empty title, or a callback that arrives before onViewCreated has set searchText, leaves the
   * field as it was.
   */
  public void setSearchText(String title) throws Exception {
    if (!TextUtils.isEmpty(title) && searchText != null) {
      searchText.setText(title);
      if (title.length() < MAX_TITLE_LENGTH) {
        searchText.setHint("");
      }
    }
  }

  /**
   * Returns null before the fragment is attached, when no fragment has that tag, or when the
   * tagged fragment is of another type.
   */
  public DepotListFragment getDepotListFragment() {
    if(getActivity() == null) return null;
    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(DepotListFragment.class.getSimpleName());
    if (fragment != null && fragment instanceof DepotListFragment) {
      return (DepotListFragment) fragment;
    }
    return null;
  }

  /**
   * Views are looked up and listeners attached before loadHomeData and loadData run, because their
   * callbacks write into these views.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    banner = (ConvenientBanner) $(R.id.banner);
    addressView = (TextView) view.findViewById(R.id.tv_address);
    depotNameView = (TextView) view.findViewById(R.id.open_address);
    searchText = (TextView) $(view, R.id.searchText);
    messageBadge = (BadgeView) $(view, R.id.badge);
    brandContainer = $(R.id.brand_container_view);
    emptyBrandView = $(R.id.empty_brand_view);
    brandContainer.setOnClickListener(this::scrollToTop);
    searchText.setOnClickListener(this::openSearch);
    messageIcon = (ImageView) $(view, R.id.imgv_message_normal);
    appBar = (AppBarLayout) view.findViewById(R.id.appBar_home);
    toolbar = (Toolbar) view.findViewById(R.id.toolbar);

    CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.ctLayout_home_fragment);
    toolbarLayout.setContentScrimResource(R.color.base_color);
    // The collapsing toolbar's scrim is shown once the visible height falls to 90dp.
    toolbarLayout.setScrimVisibleHeightTrigger(Utils.dip2px(90));
    tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
    tabLayout.setTabTextColors(getColor(R.color.color_515151), getColor(R.color.base_color));
    viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    refreshLayout = (PtrFrameLayout) view.findViewById(R.id.refresh_home_fragment);
    // Horizontal swipes go to the pager and tabs instead of starting a pull.
    refreshLayout.disableWhenHorizontalMove(true);
    refreshLayout.setHeaderView(View.inflate(getContext(), 2130969002, null));

    offsetListener = new AppBarOffsetListener();
    appBar.addOnOffsetChangedListener(offsetListener);

    // While the header is pulled, the toolbar is hidden and the depot name fades out; reset
    // restores both. The depot name only animates when the pager is visible, since setupBrandTabs
    // hides both when there are no brands.
    refreshLayout.addPtrUIHandler(new PtrUIHandler() {
      @Override
      public void onUIReset(PtrFrameLayout frame) {
        refreshing = false;
        Animation animation = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.abc_fade_in);
        toolbar.setVisibility(View.VISIBLE);
        if (viewPager.getVisibility() == View.VISIBLE) {
          depotNameView.startAnimation(animation);
          depotNameView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onUIRefreshPrepare(PtrFrameLayout frame) {
        refreshing = true;
        Animation animation = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.abc_fade_out);
        toolbar.setVisibility(View.INVISIBLE);
        if (viewPager.getVisibility() == View.VISIBLE) {
          depotNameView.startAnimation(animation);
          depotNameView.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void onUIRefreshBegin(PtrFrameLayout frame) {

      }

      @Override
      public void onUIRefreshComplete(PtrFrameLayout frame) {

      }

      @Override
      public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
          PtrIndicator ptrIndicator) {

      }
    });
    // Pulling stays off until loadHomeData or setupBrandTabs enables it.
    refreshLayout.setEnabled(false);
    View header = refreshLayout.getHeaderView();
    ImageView refreshView = (ImageView) header.findViewById(R.id.img_refresh);
    AnimationDrawable refreshAnim = (AnimationDrawable) refreshView.getDrawable();
    // The header's frame animation is started once here, not for each refresh.
    refreshAnim.start();
    refreshLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout refreshFrameLayout) {
        int currentItem = viewPager.getCurrentItem();
        if(brandFragments != null && currentItem < brandFragments.size()) {
          ((HomeChildFragment) brandFragments.get(currentItem)).lazyLoad();
        } else {
          refreshLayout.refreshComplete();
        }
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean canChildScrollUp = false;
        try {
          RecyclerView rcv = (RecyclerView) brandFragments.get(viewPager.getCurrentItem()).getView().findViewById(R.id.fragment_list_rv);
          canChildScrollUp = rcv.canScrollVertically(-1);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return super.checkCanDoRefresh(frame, content, header) && !canChildScrollUp && scrollOffset == 0;
      }
    });

    View indicator = banner.findViewById(R.id.cb_loPageTurningPoint);
    int padding = Utils.dip2px(2);
    indicator.setPadding(padding, padding, padding, padding);
    indicator.setBackgroundResource(R.drawable.bg_point_select_ground);
    // Starting texts come from the location cache, before any depot or location load returns.
    depotNameView.setText(LocationCache2.getInstance().getLocationInfo().depotName);
    addressView.setText(LocationCache2.getInstance().getAddress());
    bindUi(RxUtil.click(addressView), this::onAddressClick);
    bindUi(RxUtil.click(depotNameView), this::openDrawer);
    // A long press on the depot name opens the flash-sale screen, while a short click opens the
    // depot drawer.
    bindUi(RxUtil.longClick(depotNameView), this::onSecKillClick);
    bindUi(RxUtil.click(messageIcon), this::onMessageClick);
    loadHomeData();
    loadData();
  }

  /**
   * Expands the app bar and scrolls the current brand page's list back to its first item.
   */
  public void scrollToTop(View view) {
    appBar.setExpanded(true, true);
    ((RecyclerView) brandFragments.get(viewPager.getCurrentItem()).getView().findViewById(R.id.fragment_list_rv)).smoothScrollToPosition(0);
  }

  public void openSearch(View view) {
    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
    intent.putExtra("KEY_BOOLEAN_OVERLAY", true);
    // The field's text is sent as the search key only when it differs from the default hint
    // string, so an unchanged field opens an empty search.
    if (!searchText.getText().toString().equals(getString(R.string.search_hint_home))) {
      intent.putExtra("KEY_SEARCH_KEY", searchText.getText().toString());
    }
    startActivity(intent);
  }


  public void onAddressClick(Object c) throws Exception {
    startActivityForResult(new Intent(getContext(), AddressPickerActivity.class), REQUEST_CODE_ADDRESS);
  }

  /**
   * Opens the drawer on the end side, and only once a non-empty depot list has loaded.
   */
  public void openDrawer(Object c) throws Exception {
    if (depots != null && depots.size() > 0 && drawerLayout != null) {
      drawerLayout.openDrawer(GravityCompat.END);
    }
  }


  public void onSecKillClick(Object c) throws Exception {
    startActivity(new Intent(getContext(), SecKillActivity.class));
  }

  public void onMessageClick(Object c)throws Exception{
    // A logged-out user is sent to login, and no analytics hit is recorded.
    if(UserModel.getInstance().isLogin()){
      startActivity(new Intent(getContext(), NewMessageListActivity.class));
      AppAnalyticsUtil.customerHit(R.string.mainpage_event_message_click, null, null);
    } else {
      getBaseActivity().startLogin();
    }
  }

  private void loadHomeData() {
    loadDepots();
    // Both requests run on the io scheduler and deliver on the main thread. The subscriptions go
    // into disposables. Errors are swallowed, so a failed brand load leaves the tabs as they were.
    disposables.add(InitModel.getAdList().subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(this::setupBanner, HomeFragment::consumeError));
    disposables.add(InitModel.getBrandList().subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(this::setupBrandTabs, HomeFragment::consumeError));
    refreshLayout.setEnabled(true);
    refreshMessageCount();
  }

  void loadDepots() {
    presenter.getDepotList(this::onDepotsLoaded);
  }

  /**
   * The list is stored even when the depot list fragment is missing, but the depot name is
   * refreshed from the location cache only when that fragment exists.
   */
  public void onDepotsLoaded(List depots) throws Exception {
    this.depots = depots;
    DepotListFragment fragment = getDepotListFragment();
    if (fragment != null) {
      fragment.setDepots(depots);
      if(depotNameView != null) depotNameView.setText(LocationCache2.getInstance().getLocationInfo().depotName);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    loadDepots();
    // A start on another tab (a deep link) hid this tab before onAttach, where setUserVisibleHint
    // finds no activity: the depot list is hidden now, queued behind the pager's running commit.
    if (!getUserVisibleHint() && getDepotListFragment() != null) {
      getActivity().getSupportFragmentManager().beginTransaction().hide(getDepotListFragment()).commitAllowingStateLoss();
    }
  }

  /**
   * With brands, the tab, pager and header views are shown and the two lists are rebuilt. More
   * than five tabs scroll: 6 brands give scrollable mode and a custom indicator, 5 give fixed
   * mode. The offscreen limit equals the page count, so the pager keeps every page. Without
   * brands, those views are hidden and the empty view is shown.
   */
  private void setupBrandTabs(final List<BrandInfo> brands){
    if (brands != null && !brands.isEmpty()) {
      emptyBrandView.setVisibility(View.GONE);
      ((View)tabLayout.getParent()).setVisibility(View.VISIBLE);
      brandContainer.setVisibility(View.VISIBLE);
      viewPager.setVisibility(View.VISIBLE);
      depotNameView.setVisibility(View.VISIBLE);
      appBar.setVisibility(View.VISIBLE);
      brandTitles.clear();
      brandFragments.clear();
      for (BrandInfo info : brands) {
        brandTitles.add(info.title);
        brandFragments.add(HomeChildFragment.newInstance(info));
      }
      refreshLayout.setEnabled(true);
      tabLayout.setTabMode(brandFragments.size() > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
      viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), brandFragments, brandTitles));
      viewPager.setOffscreenPageLimit(brandFragments.size());
      tabLayout.setupWithViewPager(viewPager);
      if (tabLayout.getTabMode() == TabLayout.MODE_SCROLLABLE) {
        com.b2c1919.app.util.Utils.setIndicator(tabLayout, 20);
      }
      // Each selected page records an analytics hit carrying its brand's mark. Any failure, such
      // as a position beyond the list, is ignored.
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          try {
            BrandInfo brandInfo = brands.get(position);
            Map<String, String> mark = new HashMap<>();
            mark.put("mark", brandInfo.mark);
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, null, mark);
          } catch (Exception ignore) {
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });
    }else {
      ((View)tabLayout.getParent()).setVisibility(View.GONE);
      brandContainer.setVisibility(View.GONE);
      viewPager.setVisibility(View.GONE);
      depotNameView.setVisibility(View.GONE);
      emptyBrandView.setVisibility(View.VISIBLE);
    }
  }


  private void setupBanner(List<BrandInfo> brands) {
    // With more than one item, the banner loops, shows dots and turns every 3000 ms; a single item
    // stays still with no dots. An empty or null list hides the banner.
    if(brands != null && !brands.isEmpty()) {
      // 自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
      banner.setPages(() -> new ImageHolderView(banner.getMeasuredHeight(), ScalingUtils.ScaleType.FOCUS_CROP, getBaseActivity()), brands)
          //设置两个点图片做为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
          .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
          .setPointViewVisible(brands.size() > 1)
          .setCanLoop(brands.size() > 1)
      ;
      if (brands.size() > 1) banner.startTurning(3000);
    }else {
      banner.setVisibility(View.GONE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The picker returns one of several extras, which are checked in this order; the first one
    // present supplies the name, an optional city, and the latitude and longitude.
    if(resultCode == Activity.RESULT_OK){
      if(requestCode == REQUEST_CODE_ADDRESS){
        if(data.hasExtra("KEY_INFO")){
          AddressInfo info = data.getParcelableExtra("KEY_INFO");
          updateLocation(info.destination, null, info.lat, info.lon);
        } else if(data.hasExtra("KEY_SUGGESTION")){
          SuggestionResult.SuggestionInfo info = data.getParcelableExtra("KEY_SUGGESTION");
          updateLocation(info.key, info.city, info.pt.latitude, info.pt.longitude);
        } else if(data.hasExtra("KEY_ADDRESS_SEARCH")){
          BaiduSuggestionInfo.ResultBean info = data.getParcelableExtra("KEY_ADDRESS_SEARCH");
          updateLocation(info.name, info.city, info.location.lat, info.location.lng);
        } else if(data.hasExtra("KEY_ADDRESS_NEARBY")){
          GeoResult.ResultBean.PoisBean info = data.getParcelableExtra("KEY_ADDRESS_NEARBY");
          // For a nearby place, point.y is passed as the latitude and point.x as the longitude.
          updateLocation(info.name, null, info.point.y, info.point.x);
        } else if(data.hasExtra("KEY_ADDRESS_LIST")){
          AddressNewInfo info = data.getParcelableExtra("KEY_ADDRESS_LIST");
          updateLocation(info.destination, info.cityName, info.lat, info.lon);
        } else if (data.hasExtra("KEY_CURRENT_LOCATION")){
          BDLocation info = data.getParcelableExtra("KEY_CURRENT_LOCATION");
          // The name is the first nearby place when the location has any; otherwise it is the
          // city, district and street joined without separators.
          String name = info.getPoiList() != null && info.getPoiList().size() > 0 ? info.getPoiList().get(0).getName() : info.getAddress().city + info.getAddress().district + info.getAddress().street;
          updateLocation(name, info.getCity(), info.getLatitude(), info.getLongitude());
        }
      }
    }
  }

  /**
   * Shows progress while the handler changes the location; its depot list comes back through the
   * two-argument overload below.
   */
  void updateLocation(String address, String city, double lat, double lon) {
    setProgressVisible(true);
    presenter.changeLocation(address, city, lat, lon, list -> updateLocation(address, list));
  }

  /**
   * A null list leaves the depot list fragment's depots untouched but still clears this.depots.
   * Either way, the texts are updated, a refresh is scheduled and other fragments are told the
   * depot changed.
   */
  public void updateLocation(String address, List depots) throws Exception {
    setProgressVisible(false);
    if(depots != null){
      DepotListFragment fragment = getDepotListFragment();
      if (fragment != null) {
        fragment.setDepots(depots);
      }
    }
    this.depots = depots;
    depotNameView.setText(LocationCache2.getInstance().getLocationInfo().depotName);
    addressView.setText(address == null ? "" : address);
    scheduleRefresh();
    EventBus.getDefault().post(new DepotChangeRefreshFragmentEvent());
  }

  /**
   * Only logged-in users are asked; a failed request hides the badge through hideMessageBadge.
   */
  void refreshMessageCount(){
    if(UserModel.getInstance().isLogin()){
      if(presenter != null) presenter.getMessageList(this::updateMessageBadge, this::hideMessageBadge);
    }
  }

  /**
   * Shows the message count, capped as text: 7 messages show "7", and 12 show "9+". A null or
   * empty list hides the badge.
   */
  public void updateMessageBadge(List messages)throws Exception{
    if(messages != null && messages.size() > 0){
      messageBadge.setVisibility(View.VISIBLE);
      if(messages.size() >= 10){
        messageBadge.setText("9+");
      } else {
        messageBadge.setText(String.valueOf(messages.size()));
      }
    } else {
      messageBadge.setVisibility(View.GONE);
    }
  }

  public void hideMessageBadge(Throwable e) throws Exception{
    messageBadge.setVisibility(View.GONE);
  }

  /**
   * A depot click reloads the most: refresh, both labels, the depot list and the message count.
   */
  public void onEventMainThread(HomeDepotClickEvent event) {
    scheduleRefresh();
    depotNameView.setText(LocationCache2.getInstance().getLocationInfo().depotName);
    addressView.setText(LocationCache2.getInstance().getAddress());
    loadDepots();
    refreshMessageCount();
  }

  /**
   * Selecting from the depot list refreshes, updates the name and rebroadcasts the depot change to
   * other fragments.
   */
  public void onEventMainThread(DepotListSelectEvent event) {
    scheduleRefresh();
    depotNameView.setText(LocationCache2.getInstance().getLocationInfo().depotName);
    EventBus.getDefault().post(new DepotChangeRefreshFragmentEvent());
  }

  public void onEventMainThread(SignParamSuccessEvent event) {
    scheduleRefresh();
    depotNameView.setText(LocationCache2.getInstance().getLocationInfo().depotName);
    addressView.setText(LocationCache2.getInstance().getAddress());
    loadDepots();
  }

  /**
   * Only a login, not a logout, triggers a refresh.
   */
  public void onEventMainThread(LoginEvent event){
    if(event != null && event.isLogin){
      scheduleRefresh();
    }
  }

  public void onEventMainThread(LocationEvent event){
    scheduleRefresh();
  }

  /**
   * Posting to the refresh layout runs autoRefresh on the main thread after 100 ms, which then
   * goes through onRefreshBegin.
   */
  private void scheduleRefresh() {
    refreshLayout.postDelayed(this::autoRefresh, 100);
  }

  /**
   * Hides the depot name once the bar has collapsed more than 10px, unless a refresh is showing.
   * It posts true when the bar is fully collapsed and false when it is back at 0, and nothing in
   * between. With a 300px range, offset 300 posts true, 150 posts nothing and 0 posts false. With
   * a 0 range, offset 0 takes the first branch and posts true.
   */
  class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener{
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      scrollOffset = Math.abs(verticalOffset);
      if (!refreshing && viewPager.getVisibility() == View.VISIBLE) {
        depotNameView.setVisibility(scrollOffset > 10 ? View.GONE : View.VISIBLE);
      }
      final int totalScrollRange = appBarLayout.getTotalScrollRange();
      if (scrollOffset >= totalScrollRange) {
        EventBus.getDefault().post(new HomeAppbarOnOffsetEvent(true));
      } else if (scrollOffset <= 0) {
        EventBus.getDefault().post(new HomeAppbarOnOffsetEvent(false));
      }
    }
  }

  public void autoRefresh() {
    refreshLayout.autoRefresh();
  }

  public void setDrawerLocked(boolean isLock) {
    if (drawerLayout != null) {
      if (isLock) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      } else {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      }
    }
  }

  @Override
  public void error(String error) {
    refreshLayout.refreshComplete();
    super.error(error);
  }

  @Override
  public void onDestroyView() {
    if(offsetListener != null && appBar != null) appBar.removeOnOffsetChangedListener(offsetListener);
    if(viewPager != null) viewPager.clearOnPageChangeListeners();
    super.onDestroyView();
  }

  /**
   * The signal's value is ignored; any signal schedules a refresh.
   */
  public void onRefreshSignal(Integer signal) throws Exception{
    scheduleRefresh();
  }

  /**
   * When a flash sale ends, the handler refreshes the sale, and its signal then schedules a page
   * refresh.
   */
  public void onEventMainThread(SecKillTimeEndEvent e) {
    presenter.refreshSecKill(this::onRefreshSignal);
  }
}
