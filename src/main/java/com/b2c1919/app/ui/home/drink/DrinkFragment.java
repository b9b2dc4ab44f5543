/*
 * Drives a map home screen on Baidu Map: it locates the user, asks DrinkPresenter for depots near
 * the map centre and shows them as markers, a card pager with indicator dots and service-mode
 * controls, plus voice shopping, messages, delivery time and coupons. A fix flows from
 * onReceiveLocation through handleLocation to applyLocation, which fills LocationCache and
 * LocationCache2 and, on a first start, calls loadDepotsForAddress. Later, each settled map move
 * over 50 metres calls loadDepotsAt. Results land in applyPublicParams or applyNearDepots.
 * activity.keyBoolean and initialized choose between first-start and later behaviour. EventBus
 * handlers run between onAttach and onDetach.
 */
package com.b2c1919.app.ui.home.drink;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.event.DepotChangeRefreshFragmentEvent;
import com.b2c1919.app.event.DrinkCompanyAddressChangeEvent;
import com.b2c1919.app.event.DrinkDrawerCloseEvent;
import com.b2c1919.app.event.DrinkGetCouponEvent;
import com.b2c1919.app.event.DrinkHomeAddressChangeEvent;
import com.b2c1919.app.event.HomeDepotClickEvent;
import com.b2c1919.app.event.JpushReceiverEvent;
import com.b2c1919.app.event.LoadCouponEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.OrderTimeEvent;
import com.b2c1919.app.event.SignParamSuccessEvent;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressExist;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.model.entity.CouponPackage;
import com.b2c1919.app.model.entity.DrinkDepotIcon;
import com.b2c1919.app.model.entity.DrinkParamsContainer;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.model.entity.MessageInfo;
import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.model.entity.PublicParams;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.coupon.GiftPackageDialog;
import com.b2c1919.app.ui.drink.order.preview.OrderTimePickerDialogFragment;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.home.ShopListActivity;
import com.b2c1919.app.ui.home.fragment.DrawerUserFragment;
import com.b2c1919.app.ui.map.LocationHelper;
import com.b2c1919.app.ui.user.message.NewMessageListActivity;
import com.b2c1919.app.ui.voice.VoiceRecognizeActivity;
import com.b2c1919.app.widget.CenterScaleMapWrapper;
import com.b2c1919.app.widget.VerticalScrollView;
import com.b2c1919.app.widget.VoicePurchaseStartDialog;
import com.b2c1919.app.widget.WrapContentHeightViewPager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.biz.http.HomeLocationCache;
import com.biz.http.LocationCache;
import com.biz.http.LocationInfo;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.JodaUtils;
import com.biz.util.Lists;
import com.biz.util.MathUtil;
import com.biz.util.RxUtil;
import com.biz.util.SharedPreferencesUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;
import com.biz.widget.BadgeView;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;
import unnamed.DrinkPresenter;
import unnamed.DepotMapOverlay;
import unnamed.LocationCache2;
import unnamed.CityMissingException;
import unnamed.GeoLookupException;

public class DrinkFragment extends BaseFragment
        implements BDLocationListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener {
    /**
     * Request code that onActivityResult matches before reading a picked address from the result
     * extras.
     */
    public static final int REQUEST_ADDRESS = 1;
    // 默认的地图显示比例尺
    public static final float DEFAULT_ZOOM = 14.5f;
    // 默认的地图中心点
    public static final LatLng DEFAULT_LAT_LNG = new LatLng(30.663951, 104.071478);
    // 在小于这个阀值的时候，不重新刷新数据
    public static final int NEARBY_DISTANCE_METERS = 50;
    /**
     * Used by DepotPageChangeListener as the number of one-second ticks before its countdown
     * completes.
     */
    public static final int PAGE_LIMIT = 3;

    /**
     * Preference set to true in "Config_file" once both home and company addresses exist for voice
     * shopping.
     */
    public static final String ADDRESS_PREPARED_KEY = "address_is_prepared";

    /**
     * Pixel offsets passed to presenter.loadDepotIcons. Both are set to 20 dp in
     * onActivityCreated.
     */
    private int markerOffsetX, markerOffsetY;

    private Toolbar toolbar;
    private VoicePurchaseStartDialog voicePurchaseDialog;

    // 百度地图
    private BaiduMap baiduMap;
    private MapView mapView;
    // 地图上覆盖的仓库卡片
    WrapContentHeightViewPager depotPager;
    private LinearLayout indicatorLayout;
    private View shopEntryView;
    private View voiceEntryView;
    /**
     * Created lazily by showDepotMarkers or onDepotIconsLoaded. It stays null until the first
     * non-empty depot list, so code here checks it before clearing.
     */
    DepotMapOverlay depotOverlay;

    // 地图上覆盖的信息
    private View controlsView;
    private TextView voiceButton;
    private TextView locationButton;
    ImageView locateImage;
    private View predictTimeView;
    private TextView predictTimeText;

    private VerticalScrollView messageScrollView;
    private View messageEntryView;
    private View messageBadgeContainer;
    private BadgeView messageBadge;

    private View loadingView;

    /**
     * Pixel widths of the selected and unselected mode buttons (56 dp and 44 dp), set in
     * onActivityCreated and applied by setServiceMode.
     */
    private int selectedButtonWidth;
    private int unselectedButtonWidth;
    protected DrinkActivity activity;
    protected DrawerLayout drawerLayout;
    /**
     * Last fix that carried a city name. It is cleared on detach, and onMapLoaded centres on it
     * when keyBoolean is false.
     */
    private BDLocation location;
    DrinkPresenter presenter;
    private LocationHelper locationHelper;
    private LatLng locationLatLng;
    /**
     * Centre whose depots were last requested or applied. onMapStatusChangeFinish skips reloads
     * for new centres within NEARBY_DISTANCE_METERS of it, and setting it to null forces the next
     * settled move to reload.
     */
    private LatLng selectedLatLng;
    /**
     * Set at the end of the first applyPublicParams. Until then, on a normal start, settled map
     * moves load nothing and location errors open a blocking dialog.
     */
    private boolean initialized;
    /**
     * Set when the menu needed a login, so the LoginEvent handler opens the drawer once the user
     * is signed in.
     */
    private boolean pendingLogin;
    /**
     * False from the start of a map move until it finishes. updatePredictTime shows the time only
     * while this is true.
     */
    private boolean mapIdle;
    DrinkDepotPagerAdapter depotAdapter;
    /**
     * Dots in pager order, rebuilt by updateIndicators. DepotPageChangeListener indexes it by page
     * position.
     */
    ArrayList<ImageView> indicatorViews = new ArrayList<>();
    private GiftPackageDialog giftDialog;

    // 当前显示的Dialog, 防止重复弹出
    protected AlertDialog dialog;

    // 定位相关
    private boolean forceRefresh; // 强制使用定位结果刷新缓存
    private float bearing; // 首次定位时记录的方向

    public static DrinkFragment newInstance() {
        Bundle bundle = new Bundle();
        DrinkFragment fragment = new DrinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers on EventBus here and unregisters in onDetach, so the event handlers run only while
     * attached. The cast requires the host to be a DrinkActivity, and the presenter exists before
     * any view does.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);

        activity = (DrinkActivity) context;
        presenter = new DrinkPresenter(this);

        initPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_drink, container, false);

        toolbar = findViewById(view, R.id.toolbar);
        indicatorLayout = findViewById(view, R.id.layout_indicator);
        shopEntryView = findViewById(view, R.id.button_shop_entry);
        voiceEntryView = findViewById(view, R.id.button_voice_entry);

        messageScrollView = findViewById(view, R.id.scroll_view);
        messageEntryView = findViewById(view, R.id.layout_message);
        messageBadgeContainer = findViewById(view, R.id.layout_message_badge);
        messageBadge = findViewById(view, R.id.text_badge);

        drawerLayout = findViewById(view, R.id.drawer);
        loadingView = findViewById(view, R.id.layout_progress);

        // Signed-out users get a drawer locked closed. The LoginEvent handler changes the lock
        // later.
        if (UserModel.getInstance().isLogin()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        mapView = (MapView) view.findViewById(R.id.map_depot);
        baiduMap = mapView.getMap();

        // 预计送货时间
        predictTimeView = findViewById(view, R.id.layout_predict);
        predictTimeText = findViewById(view, R.id.text_predict);

        // 按钮布局
        locationButton = findViewById(view, R.id.text_location);
        locateImage = findViewById(view, R.id.image_locate);
        voiceButton = findViewById(view, R.id.text_voice);
        controlsView = findViewById(view, R.id.layout_controls);

        //禁用百度地图的罗盘功能，默认为显示
        baiduMap.getUiSettings().setCompassEnabled(false);
        // 禁用旋转
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // 禁止上下拉地图角度
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // 显示定位图标
        baiduMap.setMyLocationEnabled(true);
        // 地图加载和状态改变的监听
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);
        // 显示标尺
        mapView.showScaleControl(true);
        // 隐藏缩放按钮
        mapView.showZoomControls(false);

        depotPager = (WrapContentHeightViewPager) view.findViewById(R.id.depot_card_pager);
        depotPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.home_fragment_pager_margin));
        // Adapter starts with an empty list and is filled by setDepots once depot results arrive.
        depotAdapter = new DrinkDepotPagerAdapter(this, new ArrayList<DepotBean>());

        // Must run after the views above are found, since it binds the toolbar, buttons, the map's
        // parent wrapper and the pager.
        bindListeners();

        depotPager.setAdapter(depotAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without keyBoolean the screen starts behind progress, hidden later by the parameter load
        // or by a location error.
        if (!activity.keyBoolean) {
            setProgressVisible(true);
        }
    }

    /**
     * 绑定事件
     */
    @SuppressWarnings("Convert2MethodRef")
    void bindListeners() {
        // 点击菜单按钮
        toolbar.setNavigationOnClickListener(view -> onMenuClick(view));
        // 切换到即时配送
        bindUi(RxUtil.clickNoEnable(locationButton), v -> onDepotChanged(v));
        // 选择送货时间
        bindUi(RxUtil.clickNoEnable(voiceButton), v -> onDeliveryTimeEvent(v));
        // 语音购物
        bindUi(RxUtil.click(locateImage), v -> onVoiceClick(v));

        // 点击信息按钮
        bindUi(RxUtil.clickNoEnable(messageEntryView), v -> onMessageClick(v));
        // 重新定位
        bindUi(RxUtil.clickSlowNoEnable(shopEntryView), v -> onLocationRetry(v));
        // 打开门店列表
        bindUi(RxUtil.clickQuick(voiceEntryView), v -> onShopListClick(v));

        // 地图双击放大监听（地图手势监听）
        CenterScaleMapWrapper mapContainer = (CenterScaleMapWrapper) mapView.getParent();
        // The map's parent must be a CenterScaleMapWrapper, or this cast throws while the view is
        // being created.
        mapContainer.setOnDoubleTapListener(() -> zoomInMap2x());

        // 仓库卡片切换监听
        depotPager.addOnPageChangeListener(new DepotPageChangeListener(this));
    }

    /**
     * 显示左侧的菜单
     *
     * @param view the source
     */
    public void onMenuClick(View view) {
        // A signed-out tap starts login and sets pendingLogin, so the drawer opens after a
        // successful login.
        if (!UserModel.getInstance().isLogin()) {
            pendingLogin = true;
            activity.startLogin();
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * 切换到即时配送模式
     *
     * @param v the source view
     */
    public void onDepotChanged(Object v) throws Exception {
        // Mode 1 also clears the adapter's search keyword and resets EventTracker (see
        // setServiceMode). searchActive is cleared before the adapter redraws.
        setServiceMode(1);
        depotAdapter.searchActive = false;
        depotAdapter.notifyDataSetChanged();
    }

    /**
     * 选择送货时间
     *
     * @param v the source view
     */
    public void onDeliveryTimeEvent(Object v) throws Exception {
        loadDeliveryTime();
    }

    /**
     * 语音购物
     *
     * @param view the source
     */
    public void onVoiceClick(Object view) throws Exception {
        // Signed-in users go through the record-audio permission and then the address check in
        // onAddressExist before voice shopping starts.
        if (!UserModel.getInstance().isLogin()) {
            getBaseActivity().startLogin();
        } else {
            requestRecordPermission();
        }
    }

    /**
     * 打开消息列表
     *
     * @param view the source
     */
    public void onMessageClick(Object view) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            activity.startLogin();
        } else {
            startActivity(new Intent(getContext(), NewMessageListActivity.class));
        }
    }

    /**
     * 重新定位按钮点击
     *
     * @param view the source
     */
    public void onLocationRetry(Object view) throws Exception {
        // forceRefresh makes the next applied fix overwrite the cached address even when
        // keyBoolean is set. Clearing selectedLatLng makes the resulting settled move reload
        // depots instead of being skipped as nearby.
        if (activity != null) {
            ToastUtils.showShort(activity, R.string.text_locating);
            forceRefresh = true;
            selectedLatLng = null;

            requestLocation();
        }
    }

    /**
     * 打开门店列表
     *
     * @param view the source
     */
    public void onShopListClick(Object view) throws Exception {
        if (activity != null) {
            startActivity(new Intent(getContext(), ShopListActivity.class));
        }
    }

    /**
     * 双击地图，放大一级
     */
    public void zoomInMap2x() {
        // Adds one zoom level only below 18.5: a double tap at 18.0 animates to 19.0, while at
        // 18.5 or above nothing happens. Map exceptions are caught and ignored.
        try {
            MapStatus mapStatus = baiduMap.getMapStatus();
            float currentZoomLevel = mapStatus.zoom;

            if (currentZoomLevel < 18.5) {
                MapStatus newMapStatus = new MapStatus.Builder()
                        .zoom(currentZoomLevel + 1).build();
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(newMapStatus));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 隐藏按钮
     */
    final void hideControls() {
        // Slides the controls and locate image 40 dp down over 300 ms without changing their
        // visibility. showControls slides both back to 0.
        ViewCompat.animate(controlsView)
                .setDuration(300)
                .translationY(Utils.dip2px(40))
                .setInterpolator(new DecelerateInterpolator(1))
                .start();

        ViewCompat.animate(locateImage)
                .setDuration(300)
                .translationY(Utils.dip2px(40))
                .setInterpolator(new DecelerateInterpolator(1))
                .start();
    }

    /**
     * 显示隐藏按钮
     */
    final void showControls() {
        ViewCompat.animate(controlsView)
                .setDuration(300)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(1))
                .start();

        ViewCompat.animate(locateImage)
                .setDuration(300)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(1))
                .start();
    }

    void updateLocateButton(boolean enable, boolean depotInBusiness) {
        // Ignored while not added. A false enable makes the image INVISIBLE, keeping its layout
        // space, whereas the pager's no-depot case sets it GONE.
        if (isAdded()) {
            // enable: 是否显示按钮
            // depotInBusiness: 仓库状态, 用于决定按钮状态
            if (enable) {
                locateImage.setVisibility(View.VISIBLE);
                locateImage.setEnabled(depotInBusiness);

                if (depotInBusiness) {
                    // 仓库营业中
                    locateImage.setImageResource(R.drawable.drink_locate_enable);
                } else {
                    // 仓库休息中
                    locateImage.setImageResource(R.drawable.drink_locate_disable);
                }
            } else {
                locateImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    void updatePredictTime(DepotBean depotBean) {
        // Text is shown only for a depot whose status is true, and only while the map is idle. A
        // null depot, a false or null status, or a moving map all hide the view.
        if (depotBean != null && mapIdle) {
            if (depotBean.getBusinessStatus() != null && depotBean.getBusinessStatus()) {
                String predictTimeString = depotBean.getPredictTime();
                predictTimeText.setText(predictTimeString);
                predictTimeView.setVisibility(View.VISIBLE);
            } else {
                predictTimeView.setVisibility(View.GONE);
            }
        } else {
            predictTimeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The unregister pairs with onAttach. Destroying the helper ends its location callbacks,
        // and clearing location makes onMapLoaded fall back to the cached position.
        EventBus.getDefault().unregister(this);

        if (locationHelper != null) {
            locationHelper.destroy();
        }

        location = null;
    }

    /**
     * Runs after the view exists. requestLocation does nothing until locationHelper is created
     * here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        selectedButtonWidth = Utils.dip2px(56);
        unselectedButtonWidth = Utils.dip2px(44);
        markerOffsetX = Utils.dip2px(20);
        markerOffsetY = Utils.dip2px(20);

        // 初始化百度定位的helper
        locationHelper = new LocationHelper(getContext(), this);

        // 初始化DrawerFragment
        if (getChildFragmentManager().findFragmentByTag(DrawerUserFragment.class.getSimpleName()) == null) {
            // The tag lookup keeps a second drawer fragment from being added when the child
            // manager already holds one. commitAllowingStateLoss lets the add go through even
            // after state has been saved.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.drawer_content, DrawerUserFragment.newInstance(), DrawerUserFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }

        // Messages load here once and again on every onResume.
        loadMessages();
    }

    @Override
    public void onReceiveLocation(final BDLocation bdLocation) {
        // Fixes are dropped while the fragment is not added. handleLocation is run on the UI
        // thread because it changes views and dialogs.
        if ((activity == null && isDetached()) || !isAdded()) {
            return;
        }

        activity.runOnUiThread(() -> handleLocation(bdLocation));
    }

    public void handleLocation(BDLocation bdLocation) {
        // A fix is accepted only when it has a city name. Otherwise its location type picks the
        // message: 167, 62 and 63 each have their own string, while 68, any other type or a null
        // fix use the unknown-error text.
        int locType = bdLocation == null ? 0 : bdLocation.getLocType();
        if (bdLocation == null) {
            showLocationError(null);
        } else if (!TextUtils.isEmpty(bdLocation.getCity())) {
            // 关闭错误提示对话框
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            location = bdLocation;
            applyLocation();
        } else if (locType == 167) {
            showLocationError(getStringSafe(R.string.text_error_location_disable));
        } else if (locType == 62) {
            showLocationError(getStringSafe(R.string.text_error_location_failed));
        } else if (locType == 63) {
            showLocationError(getStringSafe(R.string.text_error_location_net));
        } else if (locType == 68) {
            showLocationError(null);
        } else {
            showLocationError(null);
        }
    }

    /**
     * After the first load, or with keyBoolean, the map returns to the LocationCache2 position and
     * a toast shows. Before that, a non-cancelable dialog offers to locate again.
     */
    void showLocationError(String msg) {
        if (msg == null) {
            msg = getStringSafe(R.string.text_error_location_unknown);
        }

        loadingView.setVisibility(View.GONE);

        if (activity.keyBoolean || initialized) {
            final LocationInfo locationInfo = LocationCache2.getInstance()
                    .getLocationInfo();
            moveMapTo(new LatLng(locationInfo.lat, locationInfo.lon));

            ToastUtils.showShort(getContext(), msg);
        } else {
            showErrorDialog(msg);
        }
    }

    void applyLocation() {
        if (location != null) {
            // Stop updates after a fix so later fixes do not move the map again; requestLocation
            // restarts the client.
            locationHelper.stopLocation();

            // updateMyLocation ignores fixes whose latitude is zero or below.
            updateMyLocation(location);

            // 更新地址信息
            if (!TextUtils.isEmpty(location.getLocationDescribe())) {
                // The first 在 character is dropped from the description. Without a description,
                // the first POI with a non-empty name becomes the description.
                location.setLocationDescribe(location.getLocationDescribe().replaceFirst("在", ""));
            } else if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                for (Poi poi : location.getPoiList()) {
                    if (!TextUtils.isEmpty(poi.getName())) {
                        location.setLocationDescribe(poi.getName());
                        break;
                    }
                }
            }

            // 缓存定位信息
            String locationDescribe = location.getLocationDescribe();
            // LocationCache always receives the raw fix. LocationCache2 and HomeLocationCache
            // below change only under the condition that follows.
            LocationCache.getInstance()
                    .setLocation(location.getLatitude(), location.getLongitude(), locationDescribe == null ? "" : locationDescribe);
            LocationCache.getInstance().setCityName(location.getCity()); // 记录城市
            LocationCache.getInstance().setProvinceName(location.getProvince()); // 记录省份
            LocationCache.getInstance().setDistrictName(location.getDistrict()); // 记录区县

            // 缓存的经纬度
            double lat = LocationCache2.getInstance().getLocationInfo().lat;
            double lon = LocationCache2.getInstance().getLocationInfo().lon;

            // 更新用户当前的位置
            locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            // 用定位结果更新缓存并移动地图
            if (!activity.keyBoolean || lat == 0 || lon == 0 || forceRefresh) {
                LocationCache2.getInstance().setAddress(location.getLocationDescribe());
                HomeLocationCache.getInstance()
                        .setAddress(location.getLocationDescribe());

                LocationCache2.getInstance().setLatLng(location.getLatitude(), location.getLongitude());
                LocationCache2.getInstance().setBaiduProvinceName(location.getProvince()); // 记录百度省份
                LocationCache2.getInstance().setBaiduDistrict(location.getDistrict()); // 记录百度区县
                // On a forced retry the Baidu city name is left unchanged, while province and
                // district are still replaced.
                if (!forceRefresh) {
                    LocationCache2.getInstance().setBaiduCityName(location.getCity()); // 只记录百度城市
                }

                if (depotAdapter != null) {
                    depotAdapter.setCityName(locationDescribe);
                }

                moveMapTo(locationLatLng);
            }

            // First normal start: depots are loaded by city and address, and categories are
            // requested. Progress stays up until onParamsLoaded or onParamsError hides it.
            if (!activity.keyBoolean && !initialized) {
                setProgressVisible(true);

                // 请求公共参数，获取仓库列表
                loadDepotsForAddress(location.getCity(), locationDescribe, location.getLatitude(), location.getLongitude());
                // 定位完毕后加载数据
                presenter.requestCategories();
            } else if (!activity.keyBoolean || lat == 0 || lon == 0 || forceRefresh) {
                setProgressVisible(false);
                forceRefresh = false;
            }

            // Cleared after every applied fix, so a forced refresh covers exactly one fix.
            forceRefresh = false;
        }
    }

    @Override
    public void onConnectHotSpotMessage(String wifiName, int netId) {
    }

    /**
     * Places the map before any fix arrives. With keyBoolean, or with no fix yet, it uses the
     * HomeLocationCache position, or the default centre when either coordinate is zero. Otherwise
     * it uses the last fix.
     */
    @Override
    public void onMapLoaded() {
        // 如果 HomeFragment 之前缓存的经纬度不为空, 使用缓存的经纬度
        double lat = HomeLocationCache.getInstance().getLocationInfo().lat;
        double lon = HomeLocationCache.getInstance().getLocationInfo().lon;

        if (activity.keyBoolean || location == null) { // 使用本地缓存的经纬度
            if (lat != 0 && lon != 0) {
                moveMapTo(new LatLng(lat, lon));
            } else {
                moveMapTo(null);
            }
        } else { // 使用定位后的经纬度
            moveMapTo(new LatLng(location.getLatitude(), location.getLongitude()));
        }

        // 进行定位
        if (!activity.keyBoolean) {
            requestLocation();
        }
    }

    /**
     * A null centre, or one equal to (0, 0) by MathUtil.compareEquals, becomes DEFAULT_LAT_LNG.
     * Zoom is reset to DEFAULT_ZOOM on every call, and map exceptions are caught and ignored.
     */
    public void moveMapTo(LatLng center) {
        try {
            // 坐标无效时显示默认位置
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(center == null || (
                            MathUtil.compareEquals(center.latitude, 0) && MathUtil.compareEquals(center.longitude, 0)) ?
                            DEFAULT_LAT_LNG : center,
                    DEFAULT_ZOOM);
            baiduMap.animateMapStatus(msu);
        } catch (Exception e) {
        }
    }

    void showConfirmDialog(String text, LatLng latLng) {
        // The dialog field holds one dialog at a time, so any showing one is dismissed first. This
        // dialog is cancelable, and its reload button retries the same point.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.simple_tips);
        builder.setMessage(text);
        builder.setPositiveButton(R.string.text_reload, (dialog, which) -> onConfirmRetry(latLng, dialog, which));
        builder.setNegativeButton(R.string.action_cancel, null);
        builder.setCancelable(true);
        dialog = builder.show();
    }

    public void onConfirmRetry(LatLng latLng, DialogInterface dialog, int which) {
        // Reload is posted to the view's queue so it runs after the click handling finishes. The
        // dialog is dismissed right away.
        getView().post(() -> reloadDepots(latLng));
        dialog.dismiss();
    }

    public void reloadDepots(LatLng latLng) {
        loadDepotsAt(latLng);
    }

    /**
     * Non-cancelable: only the reload button or the back key leave it. Reload shows progress and
     * requests a location one second later.
     */
    void showErrorDialog(String error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.simple_tips);
        builder.setMessage(error);
        builder.setPositiveButton(R.string.text_reload, (dialog, which) -> reLocation(dialog, which));
        builder.setCancelable(false);
        builder.setOnKeyListener((dialog, keyCode, event) -> onErrorDialogKey(dialog, keyCode, event));
        dialog = builder.show();
    }

    public void reLocation(DialogInterface dialog, int which) {
        setProgressVisible(true);
        getView().postDelayed(() -> requestLocation(), 1000);
        dialog.dismiss();
    }

    public boolean onErrorDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean toBeReturn = true;
        // Consumes only the first release of the back key, passing it to the activity's
        // onBackPressed. Every other key returns false and gets the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            // 退出应用
            activity.onBackPressed();
        } else {
            toBeReturn = false;
        }

        return toBeReturn;
    }

    /**
     * Shown when the city lookup fails with CityMissingException. Its reload also sets
     * forceRefresh, so the next fix replaces the cached address even with keyBoolean.
     */
    void showServiceErrorDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.simple_tips);
        builder.setMessage(R.string.text_city_disable);
        builder.setPositiveButton(R.string.text_reload, (dialog, which) -> doDialogAccept(dialog, which));
        builder.setCancelable(false);
        builder.setOnKeyListener((dialog, keyCode, event) -> doDialogKeyEvent(dialog, keyCode, event));
        dialog = builder.show();
    }

    public void doDialogAccept(DialogInterface dialog, int which) {
        setProgressVisible(true);
        forceRefresh = true;
        getView().postDelayed(() -> requestLocation(), 1000);
        dialog.dismiss();
    }

    public boolean doDialogKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean toBeReturn = true;
        // Same back-key handling as onErrorDialogKey.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            // 退出应用
            activity.onBackPressed();
        } else {
            toBeReturn = false;
        }

        return toBeReturn;
    }

    /**
     * 更新我的位置到地图
     *
     * @param location the location
     */
    private void updateMyLocation(BDLocation location) {
        // Fixes with latitude zero or below are ignored.
        if (location == null || location.getLatitude() <= 0) {
            return;
        }

        // Direction is taken from the first fix with a non-zero direction and then kept, because
        // bearing is only written while it is still 0.
        if (bearing == 0) {
            bearing = location.getDirection();
        }

        // Accuracy is fixed at 500. The marker uses the location_center drawable in NORMAL mode.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(500)
                // 方向使用首次定位时记录的方向
                .direction(bearing)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(locData);

        BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.drawable.location_center);
        MyLocationConfiguration.LocationMode currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        MyLocationConfiguration configuration = new MyLocationConfiguration(currentMode, true, currentMarker);
        baiduMap.setMyLocationConfigeration(configuration);
    }

    public void requestLocation() {
        // Before onActivityCreated there is no helper and nothing happens. A missing or stopped
        // client is restarted, which is the usual path because applyLocation stops the client
        // after each fix; a running client is asked for one more fix.
        if (locationHelper != null) {
            if (locationHelper.getLocationClient() == null ||
                    !locationHelper.getLocationClient().isStarted()) {
                locationHelper.restartLocation();
            } else {
                if (locationHelper.getLocationClient().isStarted()) {
                    locationHelper.getLocationClient().requestLocation();
                }
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // 地图开始移动时隐藏预计送货时间
        predictTimeView.setVisibility(View.GONE);
        mapIdle = false;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // mapIdle turns true even when the status is unusable, so updatePredictTime works again
        // after any settle.
        mapIdle = true;

        if (mapStatus == null || mapStatus.target == null) {
            return;
        }

        // Before the first parameter load on a normal start, settles load nothing; the
        // loadDepotsForAddress call in applyLocation makes that first load.
        if (!activity.keyBoolean && !initialized) {
            return;
        }

        // 选中偏移的距离在50米以内时, 不需要刷新界面
        if (selectedLatLng != null && (int) DistanceUtil
                .getDistance(selectedLatLng, mapStatus.target) <= NEARBY_DISTANCE_METERS) {
            if (depotAdapter != null && depotAdapter.getDepots() != null && depotAdapter.getDepots().size() > 0) {
                DepotBean bean = depotAdapter.getDepots().get(0);
                updatePredictTime(bean);
            }
        } else {
            selectedLatLng = mapStatus.target;
            loadDepotsAt(selectedLatLng);
        }
    }

    /**
     * 加载附近的仓库列表
     *
     * @param latLng 地图中心点的经纬度
     */
    void loadDepotsAt(LatLng latLng) {
        // Results for this point go to onDepotsLoaded or onDepotsError, which passes the same
        // point to its retry dialog.
        loadingView.setVisibility(View.VISIBLE);
        depotAdapter.searchActive = false;

        presenter.requestDepots(latLng.latitude, latLng.longitude,
                paramsContainer -> onDepotsLoaded(latLng, paramsContainer),
                error -> onDepotsError(latLng, error));
    }

    public void onDepotsLoaded(LatLng latLng, DrinkParamsContainer paramsContainer) throws Exception {
        loadingView.setVisibility(View.GONE);

        // isRequestDepot picks the result shape. A near-depot list goes to applyNearDepots; full
        // public parameters with city info go to applyPublicParams for the requested point.
        if (paramsContainer.isRequestDepot) {
            applyNearDepots(paramsContainer);
        } else {
            applyPublicParams(latLng.latitude, latLng.longitude, paramsContainer.publicParams, paramsContainer.cityItemInfo);
        }
    }

    public void onDepotsError(LatLng latLng, Throwable e) throws Exception {
        // An empty label makes loadDeliveryTime report that no depot is open.
        EventTracker.getInstance().setCategoryAndLabel("", "");
        controlsView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.GONE);

        if (depotOverlay != null) {
            depotOverlay.clearOverlays();
        }

        // 清除地图上的 Indicator
        updateIndicators(null);

        depotAdapter.setDepots(null);
        ((View) depotPager.getParent()).setVisibility(View.VISIBLE);

        updatePredictTime(null);

        // Missing network is checked before the error type. GeoLookupException shows its own
        // message, CityMissingException shows the non-cancelable city dialog, and anything else
        // shows the presenter's error text.
        if (!Utils.isNetworkConnected(getActivity())) {
            showConfirmDialog(getStringSafe(R.string.text_error_network), latLng);
        } else if (e instanceof GeoLookupException) { // 定位点没有找到仓库
            showConfirmDialog(e.getMessage(), latLng);
        } else if (e instanceof CityMissingException) { // 城市为未开通
            showServiceErrorDialog();
        } else {
            showConfirmDialog(presenter.getErrorString(e), latLng);
        }
    }

    /**
     * Unlike applyPublicParams, this writes no depot or city to the caches and leaves
     * selectedLatLng unchanged.
     */
    private void applyNearDepots(DrinkParamsContainer params) {
        final List<DepotBean> nearDepots = params.nearDepots;
        final EventTracker eventTracker = EventTracker.getInstance();

        if (depotOverlay != null) {
            depotOverlay.clearOverlays();
        }

        // Empty result: markers and dots are cleared, the pager shows the address hint, and the
        // locate button and controls are hidden.
        if (nearDepots == null || nearDepots.size() == 0) {
            updateIndicators(null);

            // 重新更新 addressHint 中的信息
            depotAdapter.setAddressHint(params.emallDeliversTime);
            depotAdapter.setDepots(null);
            ((View) depotPager.getParent()).setVisibility(View.VISIBLE);
            updatePredictTime(null);
            updateLocateButton(false, false);
            // 隐藏按钮布局
            controlsView.setVisibility(View.INVISIBLE);
            eventTracker.setCategoryAndLabel("", "");
        } else {
            // Markers, dots and pager pages are rebuilt from the same list in the same order, so
            // index i means the same depot in all three, which DepotPageChangeListener relies on.
            showDepotMarkers(nearDepots, params.defaultImage, params.highlightImage, params.closeImage);
            updatePredictTime(nearDepots.get(0));
            updateIndicators(depotOverlay.buildOverlayOptions());

            depotAdapter.setCityName(LocationCache2.getInstance().getAddress());
            depotAdapter.setDepots(nearDepots);
            ((View) depotPager.getParent()).setVisibility(View.VISIBLE);
            // ViewPager reports onPageSelected only when the item changes. That is why the first
            // depot's predicted time is set directly above instead of being left to the listener.
            depotPager.setCurrentItem(0, true);
            controlsView.setVisibility(View.VISIBLE);

            // Finds the first open depot. Example: statuses [false, true] stop at index 1 with the
            // locate button enabled, while [false, false] reach the last-index branch at index 1
            // with mode 1 and a disabled locate button.
            for (int i = 0; i < nearDepots.size(); i++) {
                final DepotBean depot = nearDepots.get(i);
                if (Boolean.TRUE.equals(depot.getBusinessStatus())) {
                    // 定位点仓库显示送货时间
                    if (eventTracker.mode == 2 && eventTracker.duration == depot.getDepotId().longValue()) {
                        setServiceMode(2);
                        if (depotAdapter != null) {
                            final String time = JodaUtils.getTime(eventTracker.timestamp);
                            depotAdapter.setSearchKeyword(time);
                        }
                    } else {
                        setServiceMode(1);
                    }

                    updateLocateButton(true, true);

                    // setServiceMode(1) resets EventTracker, so the label and duration must be
                    // written after it, as here. loadDeliveryTime later sends this label.
                    eventTracker.setCategoryAndLabel(depot.getPredictTime(), depot.getPeriod());
                    eventTracker.setDuration(depot.getDepotId().longValue());
                    break;
                } else if (i == nearDepots.size() - 1) {
                    // 当前这个位置所有的仓库都没有营业
                    setServiceMode(1);
                    eventTracker.setCategoryAndLabel("", "");
                    updateLocateButton(true, false);
                }
            }
        }
    }

    /**
     * Shows the user's messages; openMessageUrl opens the one tapped.
     */
    public abstract class MessagesConsumer implements Consumer<List<MessageInfo>> {
        public abstract void openMessageUrl(String url);
    }

    @SuppressWarnings("ConstantConditions")
    void loadMessages() {
        // Nothing is requested when signed out, so the badge keeps its previous state.
        if (UserModel.getInstance().isLogin()) {
            presenter.requestMessageList(new MessagesConsumer() {
                @Override
                public void accept(List<MessageInfo> messages) throws Exception {
                    if (messages != null && messages.size() > 0) {
                        messageBadge.setVisibility(View.VISIBLE);

                        // Counts of 10 or more read "9+", so 12 messages show 9+ and 9 show 9.
                        // Only the first message goes into the scrolling view.
                        if (messages.size() >= 10) {
                            messageBadge.setText("9+");
                        } else {
                            messageBadge.setText(String.valueOf(messages.size()));
                        }

                        messageBadgeContainer.setVisibility(View.VISIBLE);

                        // 显示消息列表
                        messageScrollView.setTexts(Lists.newArrayList(messages.get(0)));
                        messageScrollView.setOnItemClickListener(url -> openMessageUrl(url));
                    } else {
                        messageBadge.setVisibility(View.GONE);
                        messageBadgeContainer.setVisibility(View.GONE);
                    }
                }

                public void openMessageUrl(String url) {
                    // Records an analytics hit before opening the URL in the base activity.
                    AppAnalyticsUtil.customerHit(getStringSafe(R.string.text_customer_home_message), 0, DrinkFragment.this.getClass().getSimpleName(), null);
                    getBaseActivity().startUrl(url);
                }
            }, throwable -> onMessagesError(throwable));
        }
    }

    public void onMessagesError(Throwable throwable) throws Exception {
        messageBadgeContainer.setVisibility(View.GONE);
        messageBadge.setVisibility(View.GONE);
    }

    void loadDepotsForAddress(String city, String address, double lat, double lon) {
        // 保存home页面上的经纬度
        HomeLocationCache.getInstance().setLocation(lat, lon, address);

        LocationCache2.getInstance().setLatLngAddress(lat, lon, address);

        presenter.requestPublicParams(city, lat, lon,
                (params, cityItem) -> onParamsLoaded(lat, lon, params, cityItem),
                t -> onParamsError(t));
    }

    public void onParamsLoaded(double lat, double lon, PublicParams publicParams, CityItemInfo cityItemInfo) throws Exception {
        // Progress and the loading view are hidden only after applyPublicParams returns.
        applyPublicParams(lat, lon, publicParams, cityItemInfo);

        setProgressVisible(false);
        ((View) depotPager.getParent()).setVisibility(View.VISIBLE);

        loadingView.setVisibility(View.GONE);
    }

    public void onParamsError(Throwable throwable) throws Exception {
        setProgressVisible(false);
        loadingView.setVisibility(View.GONE);

        // Uses the blocking error dialog, whose reload requests a new location.
        showErrorDialog(presenter.getErrorString(throwable));
    }

    /**
     * 应用公共的信息信息并且移动到对应的位置
     *
     * @param lat          the pin point latitude
     * @param lng          the pin point longitude
     * @param publicParams the response
     * @param cityItem     城市相关信息
     */
    private void applyPublicParams(double lat, double lng, PublicParams publicParams, CityItemInfo cityItem) {
        final DepotBean warehouseDepot = publicParams.warehouseDepot;
        final List<DepotBean> nearDepots = publicParams.nearDepots;

        // 始终存取大仓库的信息(重新存储所有仓库)
        if (warehouseDepot != null) {
            HomeLocationCache
                    .getInstance().setWarehouseDepot(warehouseDepot.getDepotId(), warehouseDepot.getDepotName());

            // 存储大仓库
            LocationCache2.getInstance().setWarehouseDepot(warehouseDepot.getDepotId().longValue(), warehouseDepot.getDepotName());
        }

        // The current depot is the first open near depot, or the warehouse depot when none is
        // open. Example: statuses [null, false] reach index 1 and store the warehouse depot as
        // current.
        if (nearDepots != null && nearDepots.size() > 0) {
            for (int i = 0; i < nearDepots.size(); i++) {
                final DepotBean bean = nearDepots.get(i);
                if (Boolean.TRUE.equals(bean.getBusinessStatus())) {
                    // 定位点仓库显示送货时间
                    if (EventTracker.getInstance().mode == 2 && EventTracker.getInstance().duration == bean.getDepotId().longValue()) {
                        setServiceMode(2);
                        final String time = JodaUtils.getTime(EventTracker.getInstance().timestamp);
                        if (depotAdapter != null) {
                            depotAdapter.setSearchKeyword(time);
                        }
                    } else {
                        setServiceMode(1);
                    }

                    // As in applyNearDepots, the mode is set before the EventTracker label and
                    // duration, because setServiceMode(1) resets EventTracker.
                    updateLocateButton(true, true);

                    EventTracker.getInstance().setCategoryAndLabel(bean.getPredictTime(), bean.getPeriod());
                    EventTracker.getInstance().setDuration(bean.getDepotId().longValue());

                    HomeLocationCache.getInstance().setDepot(bean.getDepotId(), bean.getDepotName());

                    LocationCache2.getInstance().setDepot(bean.getDepotId().longValue(), bean.getDepotName());
                    break;
                } else if (i == nearDepots.size() - 1) {
                    // 当前这个位置所有的仓库都没有营业, 但是仍然需要进行大仓库和城市的存取
                    HomeLocationCache
                            .getInstance().setDepot(warehouseDepot.getDepotId(), warehouseDepot.getDepotName());

                    // 设置大仓库
                    LocationCache2.getInstance().setDepot(warehouseDepot.getDepotId().longValue(), warehouseDepot.getDepotName());

                    setServiceMode(1);
                    EventTracker.getInstance().setCategoryAndLabel("", "");
                    updateLocateButton(true, false);
                }
            }
        } else {
            // 周围没有仓库，需要进行大仓库和城市的存取
            if (warehouseDepot == null) {
                throw new RuntimeException(getStringSafe(R.string.text_error_illegal_params));
            }

            HomeLocationCache
                    .getInstance().setDepot(warehouseDepot.getDepotId(), warehouseDepot.getDepotName());

            // 设置大仓库
            LocationCache2.getInstance().setDepot(warehouseDepot.getDepotId().longValue(), warehouseDepot.getDepotName());

            setServiceMode(1);
        }

        // 更新HomeLocationCache
        HomeLocationCache.getInstance().setCity(cityItem.getCityId(), cityItem.getCityName());
        HomeLocationCache.getInstance().setProvince(cityItem.getProvinceId().intValue(), cityItem.getProvinceName());

        // 更新城市信息
        LocationCache2.getInstance().setCityId(cityItem.getCityId().longValue());
        LocationCache2.getInstance().setCityName(cityItem.getCityName());
        LocationCache2.getInstance().setProvince(cityItem.getProvinceId().intValue(), cityItem.getProvinceName());

        // 记录定位城市
        if (!activity.keyBoolean && !initialized) {
            LocationCache.getInstance().setCityId(cityItem.getCityId(), cityItem.getCityName());
        }

        // Posted after every cache write above, so listeners read the new depot and city.
        EventBus.getDefault().post(new SignParamSuccessEvent());

        if (nearDepots == null || nearDepots.size() == 0) {
            if (depotOverlay != null) {
                depotOverlay.clearOverlays();
            }

            // 清除地图上的 Indicator
            updateIndicators(null);

            // 更新 addressHint
            depotAdapter.setAddressHint(publicParams.emallDeliversTime);
            depotAdapter.setDepots(null);
            ((View) depotPager.getParent()).setVisibility(View.VISIBLE);
            updatePredictTime(null);

            updateLocateButton(false, false);
            // 隐藏按钮布局
            controlsView.setVisibility(View.INVISIBLE);
        } else {
            // Stored so that a later settle within 50 metres of this point does not request depots
            // again.
            selectedLatLng = new LatLng(lat, lng);

            depotAdapter.setDepots(nearDepots);
            // The pager goes to page 0 without animation. Markers and dots are then drawn to match
            // the same list.
            depotPager.setCurrentItem(0);
            ((View) depotPager.getParent()).setVisibility(View.VISIBLE);
            // 显示仓库地图覆盖物
            showDepotMarkers(nearDepots, publicParams.defaultImage, publicParams.highlightImage, publicParams.closeImage);
            updateIndicators(depotOverlay.buildOverlayOptions());
            updatePredictTime(nearDepots.get(0));
        }

        // Coupons load once, with delay 1500, after the first successful parameter load.
        // LoadCouponEvent can request them again with delay 0.
        if (!initialized) {
            loadCoupons(1500);
        }

        initialized = true;
    }

    public void goToMain() {
        // Copies LocationCache2 into HomeLocationCache first, so MainActivity starts with the
        // depot and address picked here.
        saveHomeLocation();
        AppAnalyticsUtil.customerHit(getStringSafe(R.string.text_customer_home_back_stay), 0, DrinkFragment.class.getSimpleName(), null);

        // 灌数据并跳转到首页
        final Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With keyBoolean the activity starts through the context with a slide-out animation.
        // Either way the host activity finishes afterwards.
        if (activity.keyBoolean) {
            getContext().startActivity(intent);
            getActivity().overridePendingTransition(0, R.anim.activity_slide_out_bottom);
        } else {
            activity.startActivity(intent);
        }

        activity.finish();
    }

    public void saveHomeLocation() {
        // 记录经纬度和地址, 写完后立即保存
        final HomeLocationCache instance = HomeLocationCache.getInstance();
        final LocationCache2 lc2 = LocationCache2.getInstance();

        // 设置大仓库
        instance.setWarehouseDepotNoSave(lc2.getLocationInfo().warehouseDepotId, lc2.getLocationInfo().warehouseDepotName);

        instance.setDepotNoSave(lc2.getLocationInfo().depotId, lc2.getLocationInfo().depotName);
        instance.setLocationNoSave(lc2.getLat(), lc2.getLon(), lc2.getAddress());
        instance.setCityNoSave(lc2.getLocationInfo().cityId, lc2.getCityName());
        instance.setProvinceNoSave(lc2.getLocationInfo().provinceId, lc2.getLocationInfo().provinceName);
        instance.setDistrictNoSave(lc2.getBaiduDistrict());
        instance.save();

        EventBus.getDefault().post(new DepotChangeRefreshFragmentEvent());
        EventBus.getDefault().post(new HomeDepotClickEvent());
    }

    void updateIndicators(List<OverlayOptions> options) {
        // Only the number of options matters: one dot per option, with the first filled. A null or
        // empty list hides the layout as INVISIBLE, keeping its space, and leaves indicatorViews
        // empty.
        indicatorLayout.removeAllViews();
        indicatorViews.clear();

        if (options != null && options.size() > 0) {
            indicatorLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < options.size(); i++) {
                ImageView view = new ImageView(indicatorLayout.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(Utils.dip2px(2), 0, Utils.dip2px(2), 0);

                if (i == 0) {
                    view.setImageResource(R.drawable.whiteround);
                } else {
                    view.setImageResource(R.drawable.whiteround_empty);
                }

                indicatorViews.add(view);
                indicatorLayout.addView(view);
            }
        } else {
            indicatorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the depot markers on the map.
     *
     * @param depots           所有仓库列表
     * @param defaultImageUrl  默认图片链接
     * @param highlightUrl     选中图片链接
     * @param imageClosedInUrl 闭店图片链接
     */
    void showDepotMarkers(List<DepotBean> depots, String defaultImageUrl, String highlightUrl, String imageClosedInUrl) {
        // Markers are drawn at once with the current icons, clearing any icon whose URL is empty.
        // The presenter then loads the icons and onDepotIconsLoaded redraws with them. The list
        // must not be empty, because the first depot and first overlay are read for the default
        // selection.
        if (depotOverlay == null) {
            depotOverlay = new DepotMapOverlay(getContext(), baiduMap);
        }

        depotOverlay.setDepots(depots);
        if (TextUtils.isEmpty(defaultImageUrl)) {
            depotOverlay.setOpenIcon(null);
        }

        if (TextUtils.isEmpty(highlightUrl)) {
            depotOverlay.setSelectedIcon(null);
        }

        if (TextUtils.isEmpty(imageClosedInUrl)) {
            depotOverlay.setClosedIcon(null);
        }

        // 重新绘制所有的点
        depotOverlay.redraw();

        // 点击标记时切换仓库卡片
        depotOverlay.setListener(position -> selectDepot(position));
        // 显示选中点的效果
        depotOverlay.showRadiusCircle(new LatLng(depots.get(0).getLat().doubleValue(), depots.get(0).getLon().doubleValue()));
        // 设置默认的选中位置
        depotOverlay.selectMarker((Marker) depotOverlay.getOverlays().get(0), false);

        presenter.loadDepotIcons(markerOffsetX, markerOffsetY, defaultImageUrl,
                highlightUrl, imageClosedInUrl, result -> onDepotIconsLoaded(depots, result));
    }

    public void selectDepot(int position) {
        // Records an analytics hit, then animates the pager to the tapped marker's index.
        AppAnalyticsUtil.customerHit(getStringSafe(R.string.text_customer_home_address_click), 0, DrinkFragment.class.getSimpleName(), null);
        depotPager.setCurrentItem(position, true);
    }

    public void onDepotIconsLoaded(List<DepotBean> depots, DrinkDepotIcon result) throws Exception {
        // Redraws with the loaded bitmaps for the depot list given when the load was requested.
        // Like showDepotMarkers, it then circles the first depot and selects the first marker.
        if (depotOverlay == null) {
            depotOverlay = new DepotMapOverlay(getContext(), baiduMap);
        }

        depotOverlay.setDepotsAndIcons(depots, result.defaultBitmap, result.hilightBitmap, result.closedBitmap);
        // 重新绘制所有的点
        depotOverlay.redraw();

        // 显示选中点的效果
        depotOverlay.showRadiusCircle(new LatLng(depots.get(0).getLat().doubleValue(), depots.get(0).getLon().doubleValue()));
        // 设置默认的选中位置
        depotOverlay.selectMarker((Marker) depotOverlay.getOverlays().get(0), false);
    }

    public void setServiceMode(int mode) {
        // Mode 1 styles locationButton as selected and widens it, narrows voiceButton, clears the
        // search keyword and resets EventTracker. Mode 2 swaps the button styles and leaves
        // EventTracker as it is. Other values change no button.
        if (mode == 1) {
            locationButton.setPadding(0, 0, 0, 0);
            locationButton.setTextColor(getColor(com.biz.http.R.color.base_color));
            locationButton.setBackground(DrawableHelper.getDrawable(activity, R.drawable.white_round));
            locationButton.getLayoutParams().width = selectedButtonWidth;
            locationButton.setGravity(Gravity.CENTER);

            voiceButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            voiceButton.getLayoutParams().width = unselectedButtonWidth;
            voiceButton.setTextColor(getColor(R.color.text_secondary_color));
            voiceButton.setBackground(null);
            voiceButton.setPadding(Utils.dip2px(4), 0, 0, Utils.dip2px(4));

            if (depotAdapter != null) {
                depotAdapter.setSearchKeyword("");
            }

            EventTracker.getInstance().reset();
        } else if (mode == 2) {
            voiceButton.getLayoutParams().width = selectedButtonWidth;
            voiceButton.setPadding(0, 0, 0, 0);
            voiceButton.setTextColor(getColor(com.biz.http.R.color.base_color));
            voiceButton.setBackground(DrawableHelper.getDrawable(activity, R.drawable.white_round));
            voiceButton.setGravity(Gravity.CENTER);

            locationButton.getLayoutParams().width = unselectedButtonWidth;
            locationButton.setTextColor(getColor(R.color.text_secondary_color));
            locationButton.setBackground(null);
            locationButton.setGravity(Gravity.CENTER);
            locationButton.setPadding(Utils.dip2px(12), 0, 0, Utils.dip2px(4));
        }

        // Controls become VISIBLE for every mode value.
        controlsView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载送货时间
     */
    protected void loadDeliveryTime() {
        final String label = EventTracker.getInstance().label;
        // An empty EventTracker label means no open depot was recorded, so a toast replaces the
        // picker. Signed-out users go to login first.
        if (TextUtils.isEmpty(label)) {
            ToastUtils.showShort(getContext(), R.string.text_depot_not_in_business);
        } else if (!UserModel.getInstance().isLogin()) {
            activity.startLogin();
        } else {
            setProgressVisible(true);

            presenter.requestOrderDeliveryTime(label,
                    orderDeliveryTime -> onDeliveryTime(orderDeliveryTime),
                    throwable -> onDeliveryTimeError(throwable));
        }
    }

    public void onDeliveryTime(OrderDeliveryTime orderDeliveryTime) throws Exception {
        setProgressVisible(false);

        final long nowTime = orderDeliveryTime.nowTime;
        final String startTime = orderDeliveryTime.deliveryStartTime;
        final String endTime = orderDeliveryTime.deliveryEndTime;
        OrderTimePickerDialogFragment fragment = OrderTimePickerDialogFragment.newInstance(nowTime,
                orderDeliveryTime.deliveryDateNum, startTime, endTime, orderDeliveryTime.minTime);
        // The picker is added over android.R.id.content with a back-stack entry, so back removes
        // it. It slides in from the bottom.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_slide_in_bottom, 0, 0, R.anim.slide_out_bottom)
                .add(android.R.id.content, fragment, OrderTimePickerDialogFragment.class.getName())
                .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public void onDeliveryTimeError(Throwable throwable) throws Exception {
        setProgressVisible(false);
    }

    @Override
    public void onResume() {
        // MapView gets the fragment's resume, pause and destroy calls forwarded here and in the
        // methods below. Messages reload on every resume.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        loadMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed together with the view, while locationHelper lives on until
        // onDetach.
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_ADDRESS is handled, and the first extra key found
        // decides the source. Each branch shows the chosen name in the adapter, stores it as the
        // address and moves the map, which reloads depots once the map settles more than 50 m
        // away. Any exception, including from a null data intent, is caught and ignored.
        try {
            if (Activity.RESULT_OK == resultCode) {
                if (requestCode == REQUEST_ADDRESS) {
                    LocationCache2.getInstance().enabled = false;

                    if (data.hasExtra("KEY_ADDRESS_SEARCH")) {
                        BaiduSuggestionInfo.ResultBean bean = data
                                .getParcelableExtra("KEY_ADDRESS_SEARCH");

                        depotAdapter.setCityName(bean.name);
                        LocationCache2.getInstance().setAddress(bean.name);

                        moveMapTo(new LatLng(bean.location.lat, bean.location.lng));
                    } else if (data.hasExtra("KEY_ADDRESS_NEARBY")) {
                        GeoResult.ResultBean.PoisBean bean = data
                                .getParcelableExtra("KEY_ADDRESS_NEARBY");

                        depotAdapter.setCityName(bean.name);
                        LocationCache2.getInstance().setAddress(bean.name);

                        // These points keep longitude in x and latitude in y, so y goes first.
                        moveMapTo(new LatLng(bean.point.y, bean.point.x));
                    } else if (data.hasExtra("KEY_ADDRESS_LIST")) {
                        AddressNewInfo addressInfo = data
                                .getParcelableExtra("KEY_ADDRESS_LIST");

                        depotAdapter.setCityName(addressInfo.destination);
                        LocationCache2.getInstance().setAddress(addressInfo.destination);

                        moveMapTo(new LatLng(addressInfo.lat, addressInfo.lon));
                    } else if (data.hasExtra("KEY_INFO")) {
                        AddressInfo addressInfo = data.getParcelableExtra("KEY_INFO");

                        depotAdapter.setCityName(addressInfo.destination);
                        LocationCache2.getInstance().setAddress(addressInfo.destination);

                        moveMapTo(new LatLng(addressInfo.lat, addressInfo.lon));
                    } else if (data.hasExtra("KEY_SUGGESTION")) {
                        SuggestionResult.SuggestionInfo addressInfo = data
                                .getParcelableExtra("KEY_SUGGESTION");

                        depotAdapter.setCityName(addressInfo.key);
                        LocationCache2.getInstance().setAddress(addressInfo.key);

                        moveMapTo(addressInfo.pt);
                    } else if (data.hasExtra("KEY_CURRENT_LOCATION")) {
                        BDLocation bdLocation = data
                                .getParcelableExtra("KEY_CURRENT_LOCATION");

                        String address;
                        // The first POI name is preferred. Otherwise city, district and street are
                        // joined with no separator.
                        if (bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                            address = bdLocation.getPoiList().get(0).getName();
                        } else {
                            address = bdLocation.getAddress().city + bdLocation.getAddress().district +
                                    bdLocation.getAddress().street;
                        }

                        depotAdapter.setCityName(address);
                        LocationCache2.getInstance().setAddress(address);

                        moveMapTo(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 申请录音权限
     */
    private void requestRecordPermission() {
        rxPermission.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(this::onPermissionResult);
    }

    public void onPermissionResult(Boolean result) throws Exception {
        // A denial shows a long toast. A grant shows progress and checks whether home and company
        // addresses exist.
        if (!result) {
            ToastUtils.showLong(getActivity(), getStringSafe(com.biz.http.R.string.text_error_permission));
        } else {
            setProgressVisible(true);

            presenter.requestAddressExist(addressInfo -> onAddressExist(addressInfo));
        }
    }

    public void onAddressExist(AddressExist addressExist) throws Exception {
        setProgressVisible(false);

        // 设置了公司和住址不需要弹窗
        if (addressExist.companyAddressIsExist && addressExist.homeAddressIsExist) {
            SharedPreferencesUtil.setBoolean(getContext(), "Config_file", ADDRESS_PREPARED_KEY, true);
            startVoiceActivity();
        } else { // 有地址没有设置的情况
            voicePurchaseDialog = new VoicePurchaseStartDialog(getContext(), addressExist.homeAddressIsExist, addressExist.companyAddressIsExist);
            voicePurchaseDialog.setListener(() -> startVoice());
            voicePurchaseDialog.show();
        }
    }

    public void startVoice() {
        startVoiceActivity();
    }

    /**
     * 启动语音识别
     */
    private void startVoiceActivity() {
        Intent intent = new Intent(getContext(), VoiceRecognizeActivity.class);
        getContext().startActivity(intent);

        // Clearing the reference stops the address-change handlers from acting on a dialog that
        // has finished.
        voicePurchaseDialog = null;
    }

    public void onEventMainThread(DrinkDrawerCloseEvent event) {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        if (drawerLayout != null) {
            // The drawer opens only when the login was started from the menu, and pendingLogin is
            // then cleared.
            if (loginEvent.isLogin) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                if (pendingLogin) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                    pendingLogin = false;
                }
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
    }

    public void onEventMainThread(OrderTimeEvent orderTimeEvent) {
        // Applies only while resumed and only for RESERVATION events. The time becomes the search
        // keyword, mode 2 is set, and EventTracker is updated with the time and date.
        if (orderTimeEvent != null && isResumed() && orderTimeEvent.flag == OrderTimeEvent.RESERVATION) {
            final String time = JodaUtils.getTime(orderTimeEvent.timeMillis);
            if (depotAdapter != null) {
                depotAdapter.setSearchKeyword(time);
            }
            setServiceMode(2);

            EventTracker.getInstance().updateExtended(orderTimeEvent.timeMillis, orderTimeEvent.reservationDate);
        }
    }

    public void onEventMainThread(UserEvent event) {
        // 更新消息列表
        if (UserModel.getInstance().isLogin()) {
            UserInfo userInfo = UserModel.getInstance().getUserInfo();
            // Messages reload only when the user info shows a remaidNoticeCount above zero.
            if (userInfo != null && userInfo.remaidNoticeCount > 0) {
                loadMessages();
            }
        }
    }

    public void onEventMainThread(JpushReceiverEvent event) {
        // 推送消息更新消息列表
        if (UserModel.getInstance().isLogin()) {
            UserInfo userInfo = UserModel.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getUserId() > 0) {
                loadMessages();
            }
        }
    }

    public void onEventMainThread(DrinkCompanyAddressChangeEvent event) {
        // With the home address already present, the voice flow completes here. Otherwise the
        // dialog records the company address and waits for the home one. The handler for
        // DrinkHomeAddressChangeEvent mirrors this.
        if (voicePurchaseDialog != null) {

            // 住址已设定，开始语音购物
            if (voicePurchaseDialog.mHomeExist) {
                voicePurchaseDialog.dismiss();
                startVoiceActivity();

                SharedPreferencesUtil.setBoolean(getContext(), "Config_file", ADDRESS_PREPARED_KEY, true);
            } else {
                voicePurchaseDialog.setCompanyExist(true);
            }
        }
    }

    public void onEventMainThread(DrinkHomeAddressChangeEvent event) {
        if (voicePurchaseDialog != null) {

            // 公司已设定，开始语音购物
            if (voicePurchaseDialog.mCompanyExist) {
                voicePurchaseDialog.dismiss();

                SharedPreferencesUtil.setBoolean(getContext(), "Config_file", ADDRESS_PREPARED_KEY, true);
                startVoiceActivity();
            } else {
                voicePurchaseDialog.setHomeExist(true);
            }
        }
    }

    public void onEventMainThread(LoadCouponEvent event) {
        loadCoupons(0);
    }

    public void onEventMainThread(DrinkGetCouponEvent event) {
        setProgressVisible(true);
        // Progress stays up until the presenter reports back. The result value is not read, and
        // the receive action is disabled either way, which requires giftDialog to have been set by
        // showGiftPackage.
        presenter.receiveGiftPackage(event.couponPackage.id, t -> onCouponDialogResult(t));
    }

    public void onCouponDialogResult(Boolean result) throws Exception {
        setProgressVisible(false);
        giftDialog.disableReceive();
    }

    /**
     * 安全的获取资源文本
     *
     * @param resourceId the resource id in R.string.x
     * @return the string
     */
    String getStringSafe(@StringRes int resourceId) {
        // Resources are used only while added. Otherwise a fixed built-in text is returned, so
        // callbacks that arrive after detach still get a string.
        return isAdded() ? getResources().getString(resourceId) :
                "加载失败啦！请检查网络重试~";
    }

    void loadCoupons(int delay) {
        // Skipped unless the host activity's loadCoupon flag is set. The delay is passed on to the
        // presenter unchanged.
        if (activity != null && activity.loadCoupon) {
            presenter.requestCouponPackage(delay, couponPackage -> onCouponPackage(couponPackage));
        }
    }

    public void onCouponPackage(CouponPackage couponPackage) {
        // The gift dialog shows only when the package is enabled, can still be received, and the
        // fragment is added.
        if (couponPackage.enable && couponPackage.canReceive && isAdded()) {
            showGiftPackage(couponPackage);
        }
    }

    /**
     * 显示优惠券
     *
     * @param couponPackage 优惠券包
     */
    private void showGiftPackage(CouponPackage couponPackage) {
        giftDialog = new GiftPackageDialog(couponPackage, "NEWUSER");
        giftDialog.show(getActivity().getSupportFragmentManager(), "GiftPackageDialog");
    }
}
