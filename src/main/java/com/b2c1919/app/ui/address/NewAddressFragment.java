/*
 * Builds the add/edit delivery-address form and saves it through AddressLabelPresenter2.
 * onCreateView reads the launching intent. A labelType of HOME or COMPANY fixes the label and
 * hides the label picker, and an addressInfo extra switches the form to editing with its fields
 * pre-filled. A point picked on the map screen is reverse-geocoded by the Baidu GeoCoder, and the
 * presenter turns the resulting city and district names into ids on addressInfo. Labels load from
 * the presenter into a single-select tag row, and an AddressLabelRefreshEvent on the EventBus
 * reloads them. The save click checks the fields in order, writes them into addressInfo and posts
 * refresh events once the presenter reports success.
 */
package com.b2c1919.app.ui.address;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.event.AddressLabelRefreshEvent;
import com.b2c1919.app.event.AddressRefreshEvent;
import com.b2c1919.app.event.DrinkCompanyAddressChangeEvent;
import com.b2c1919.app.event.DrinkHomeAddressChangeEvent;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.model.entity.LabelInfo;
import com.b2c1919.app.model.entity.PlaceResult;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.AddressUtils;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.Toolbar;
import com.b2c1919.app.widget.flowlayout.FlowLayout;
import com.b2c1919.app.widget.flowlayout.TagAdapter;
import com.b2c1919.app.widget.flowlayout.TagFlowLayout;
import com.b2c1919.app.widget.flowlayout.TagView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.biz.http.R;
import com.biz.util.LogUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Set;

import unnamed.AddressLabelPresenter2;
import unnamed.DoorNumberSeparator;

public class NewAddressFragment extends BaseFragment {

  /**
   * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
   * contact picker's result from the map picker's.
   */
  public static final int REQUEST_CONTACT = 1;
  public static final int REQUEST_MAP = 2;

  private Toolbar toolbar;
  private EditText consigneeNameEdit;
  private AppCompatRadioButton maleRadio;
  private AppCompatRadioButton femaleRadio;
  private EditText mobileEdit;
  private TextView contactsView;
  private TextView destinationView;
  private EditText detailAddressEdit;
  private EditText doorNumberEdit;
  private TagFlowLayout labelFlowLayout;
  private TextView addLabelView;
  private LinearLayout labelContainer;

  private GeoCoder geoCoder;
  private AddressLabelPresenter2 presenter;
  /**
   * The address being built. When editing, the intent's addressInfo replaces it whole. Otherwise
   * it is filled piece by piece from the fields, the map result and the district lookup before
   * saving.
   */
  private AddressNewInfo addressInfo = new AddressNewInfo();
  /**
   * Label saved with the address; null means none, and saving then sends id 0 and type NOLABEL.
   * initViews makes it non-null before onCreateView reads it.
   */
  private LabelInfo selectedLabel = null;
  /**
   * Label mode from the intent. HOME and COMPANY lock the label; anything else, including a
   * missing extra, becomes NOLABEL and shows the picker.
   */
  private String labelType = "NOLABEL";

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ((Activity) context).getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_new_address, container, false);
    // Created before initViews and loadLabels, because both wire up calls that go through it.
    presenter = new AddressLabelPresenter2(this);
    attach(presenter);
    initViews(view);
    Intent intent = getActivity().getIntent();
    labelType = intent.getStringExtra("labelType");
    if (TextUtils.isEmpty(labelType)) {
      labelType = "NOLABEL";
    }
    // For HOME or COMPANY the label is fixed by type. The name is set here, the id is copied later
    // in createTagView from the matching tag, and the picker row is hidden.
    if ("HOME".equals(labelType)) {
      if (selectedLabel == null) {
        selectedLabel = new LabelInfo();
      }
      addressInfo.labelType = labelType;
      selectedLabel.setLabelType(labelType);
      selectedLabel.setLabelName("家");
      labelContainer.setVisibility(View.GONE);
    } else if ("COMPANY".equals(labelType)) {
      if (selectedLabel == null) {
        selectedLabel = new LabelInfo();
      }
      addressInfo.labelType = labelType;
      selectedLabel.setLabelType(labelType);
      selectedLabel.setLabelName("公司");
      labelContainer.setVisibility(View.GONE);
    } else {
      labelContainer.setVisibility(View.VISIBLE);
    }
    // Edit mode: the passed address replaces addressInfo, so its own labelType wins over the one
    // set above, and its stored label becomes selectedLabel. If the extra holds null, a blank
    // address is started instead.
    if (intent.hasExtra("addressInfo")) {
      addressInfo = intent.getParcelableExtra("addressInfo");
      toolbar.setTitle("修改地址");
      if (addressInfo != null) {
        consigneeNameEdit.setText(addressInfo.consigneeName);
        mobileEdit.setText(addressInfo.mobile);
        maleRadio.setChecked(addressInfo.male);
        femaleRadio.setChecked(!addressInfo.male);
        // The stored detailAddress can carry the door number between the DoorNumberSeparator
        // markers (see onSaveClick), so it is split back into the two fields here.
        detailAddressEdit.setText(AddressUtils.getDetailAddress(addressInfo.detailAddress));
        doorNumberEdit.setText(AddressUtils.getDoorString(addressInfo.detailAddress));
        if (selectedLabel != null) {
          selectedLabel.setLabelName(addressInfo.labelName);
          selectedLabel.setId(addressInfo.label);
          selectedLabel.setLabelType(addressInfo.labelType);
        } else {
          selectedLabel = new LabelInfo();
          selectedLabel.setLabelName(addressInfo.labelName);
          selectedLabel.setId(addressInfo.label);
          selectedLabel.setLabelType(addressInfo.labelType);
        }
        destinationView.setText(addressInfo.destination);
      } else {
        addressInfo = new AddressNewInfo();
        toolbar.setTitle(R.string.new_address);
      }
    } else {
      // A new address defaults to male.
      addressInfo.male = true;
      maleRadio.setChecked(true);
    }
    // selectedLabel cannot be null here because initViews created it; its name decides which tag
    // is preselected once the labels arrive.
    loadLabels(selectedLabel.getLabelName());
    return view;
  }

  @Override
  public void onDestroyView() {
    // Cancels the click subscriptions made in initViews and releases the Baidu geocoder created
    // there.
    unsubscribeAll();
    if (geoCoder != null) {
      geoCoder.destroy();
    }
    super.onDestroyView();
  }

  private void initViews(View view) {
    toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    labelContainer = (LinearLayout) view.findViewById(R.id.new_address_label_container);
    consigneeNameEdit = (EditText) view.findViewById(R.id.new_address_consignee_name);
    maleRadio = (AppCompatRadioButton) view.findViewById(R.id.new_address_gender_male);
    femaleRadio = (AppCompatRadioButton) view.findViewById(R.id.new_address_gender_female);
    mobileEdit = (EditText) view.findViewById(R.id.new_address_mobile);
    contactsView = (TextView) view.findViewById(R.id.new_address_contacts);
    destinationView = (TextView) view.findViewById(R.id.new_address_destination);
    detailAddressEdit = (EditText) view.findViewById(R.id.new_address_detail_address);
    doorNumberEdit = (EditText) view.findViewById(R.id.new_address_door_number);
    labelFlowLayout = (TagFlowLayout) view.findViewById(R.id.new_address_label_flow_layout);
    addLabelView = (TextView) view.findViewById(R.id.add_label);
    // Registers for onEventMainThread(AddressLabelRefreshEvent); this EventBus finds that handler
    // by its method name.
    EventBus.getDefault().register(this);
    toolbar.setTitle(R.string.title_new_address);
    toolbar.setNavigationOnClickListener(this::onBackClick);

    // 地图选点
    subscribe(RxUtil.clickNoEnable(destinationView), this::onMapClick);

    // 快速选择联系人
    subscribe(RxUtil.clickNoEnable(contactsView), this::onContactClick);

    // The add_label view is bound to onSaveClick, so it acts as the form's submit button.
    subscribe(RxUtil.click(addLabelView), this::onSaveClick);

    geoCoder = GeoCoder.newInstance();
    // Only reverse geocoding is used. The result's city, province and district names go into
    // addressInfo, then loadCityDistrict resolves their ids. An exception inside the try is
    // ignored and leaves the earlier values in place.
    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
      @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
      }

      @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null) {
          try {
            ReverseGeoCodeResult.AddressComponent component =
                reverseGeoCodeResult.getAddressDetail();
            addressInfo.cityName = component.city;
            addressInfo.provinceText = component.province;
            addressInfo.districtName = component.district;
            loadCityDistrict(addressInfo.cityName, addressInfo.districtName);
          } catch (Exception e) {
          }
        }
      }
    });
    // Guarantees selectedLabel is non-null for the rest of onCreateView.
    if (selectedLabel == null) {
      selectedLabel = new LabelInfo();
    }
  }

  public void onBackClick(View view) {
    closePage();
  }

  public void onMapClick(Object o) throws Exception {
    Intent intent = new Intent(getActivity(), SelectAddressMapActivity.class);
    startActivityForResult(intent, REQUEST_MAP);
  }

  public void onContactClick(Object o) throws Exception {
    // Asks for READ_CONTACTS at run time; only a grant opens the phone-number picker.
    rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(this::onContactPermissionResult);
  }

  public void onContactPermissionResult(Boolean isOk) throws Exception {
    if (!isOk) {
      ToastUtils.showLong(getActivity(), getString(R.string.text_error_permission));
    } else {
      // Picking from the phone-number table returns a URI to one number row, and onActivityResult
      // reads the number and display name from it.
      Intent m_intent =
          new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
      startActivityForResult(m_intent, REQUEST_CONTACT);
      getActivity().overridePendingTransition(R.anim.finish_enter, R.anim.finish_exit);
    }
  }

  /**
   * Checks in a fixed order and stops at the first failure with a toast: name (non-empty, no
   * emoji), gender, mobile, destination, then detail address (non-empty, no emoji, allowed
   * characters) and door number (no emoji). Only after all pass does it set the label fields and
   * call saveAddress. The loading indicator stays on until onSaveSuccess or onSaveError.
   */
  public void onSaveClick(Object view) throws Exception {
    String consigneeName = consigneeNameEdit.getText().toString().trim();
    if (TextUtils.isEmpty(consigneeName)) {
      showToast("请填写收货人姓名");
    } else if (Utils.containsEmoji(consigneeName)) {
      showToast("收货人姓名" + getString(R.string.not_support_emoji));
    } else {
      addressInfo.consigneeName = consigneeName;
      if (!maleRadio.isChecked() && !femaleRadio.isChecked()) {
        showToast("请选择收货人性别");
      } else {
        if (maleRadio.isChecked()) {
          addressInfo.male = true;
        } else if (femaleRadio.isChecked()) {
          addressInfo.male = false;
        }
        String mobile = mobileEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
          showToast("请填写收货人手机号");
        } else {
          addressInfo.mobile = mobile;
          // destination is set only by a map-picker result, so the user must have picked a point
          // first.
          if (TextUtils.isEmpty(addressInfo.destination)) {
            showToast("请选择收货地址");
          } else {
            addressInfo.consigneeName = consigneeName;

            String detail = detailAddressEdit.getText().toString().trim();
            String door = doorNumberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(detail)) {
              showToast("请填写详细地址");
            } else if (Utils.containsEmoji(detail)) {
              showToast("收货地址" + getString(R.string.not_support_emoji));
            } else if (Utils.containsEmoji(door)) {
              showToast("门牌号" + getString(R.string.not_support_emoji));
            } else {
              if (!TextUtils.isEmpty(detail)) {
                // A false result from checkStrZnNumEnPunctuation simply ends the save here, with
                // no toast from this method.
                if (!Utils.checkStrZnNumEnPunctuation(getBaseActivity(),
                    detailAddressEdit.getText().toString())) {
                  return;
                }
                // The door number goes between the separator markers. For example, detail "No. 5
                // Road" and door "Room 2" become "No. 5 Road" + DOOR_PREFIX + "Room 2" +
                // DOOR_SUFFIX. An empty door leaves the detail text alone.
                if (!TextUtils.isEmpty(door)) {
                  addressInfo.detailAddress =
                      detail + DoorNumberSeparator.DOOR_PREFIX + door + DoorNumberSeparator.DOOR_SUFFIX;
                } else {
                  addressInfo.detailAddress = detail;
                }
              } else {
                ToastUtils.showShort(getActivity(), "请输入收货地址");
                return;
              }
              // With no label selected, the address is saved with id 0, an empty name and type
              // NOLABEL.
              if (selectedLabel != null) {
                addressInfo.label = selectedLabel.getId();
                addressInfo.labelName = selectedLabel.getLabelName();
                addressInfo.labelType = selectedLabel.getLabelType();
              } else {
                addressInfo.label = 0;
                addressInfo.labelName = "";
                addressInfo.labelType = "NOLABEL";
              }
              setLoading(true);
              presenter.saveAddress(addressInfo, this::onSaveSuccess, this::onSaveError);
            }
          }
        }
      }
    }
  }

  /**
   * A null list is treated as no result: loading stops, but nothing is posted and the page stays
   * open. Otherwise AddressRefreshEvent is posted, a HOME or COMPANY address also posts its own
   * change event, and the page closes.
   */
  public void onSaveSuccess(List list) throws Exception {
    setLoading(false);
    if (list != null) {
      ToastUtils.showShort(getContext(), R.string.address_save_success);
      EventBus.getDefault().post(new AddressRefreshEvent());
      if ("HOME".equals(addressInfo.labelType)) {
        EventBus.getDefault().post(new DrinkHomeAddressChangeEvent());
      } else if ("COMPANY".equals(addressInfo.labelType)) {
        EventBus.getDefault().post(new DrinkCompanyAddressChangeEvent());
      }
      closePage();
    }
  }

  public void onSaveError(Throwable e) throws Exception {
    setLoading(false);
    ToastUtils.showShort(getActivity(), presenter.getErrorString(e));
  }

  public void showToast(final String msg) {
    ToastUtils.showShort(getActivity(), msg);
  }

  private void loadLabels(String selectedLabelName) {
    setLoading(true);
    // On success a pseudo-label "+" (id 0, type NOLABEL) is appended to the returned list.
    // createTagView renders NOLABEL entries as the add-label button, so this entry becomes the
    // last, add tag.
    presenter.loadLabels(value -> {
      setLoading(false);
      if (value != null) {
        LabelInfo labelInfo = new LabelInfo();
        labelInfo.setId(0L);
        labelInfo.setLabelName("+");
        labelInfo.setLabelType("NOLABEL");
        value.add(labelInfo);
        setupLabelTags(value, selectedLabelName);
      }
    }, this::showErrorDialog);
  }

  /**
   * A failure while loading labels shows a non-cancelable dialog whose confirm button leaves the
   * page via onBackPressed.
   */
  public void showErrorDialog(String errorMsg) {
    setLoading(false);
    DialogUtil.createDialogView(getActivity(), errorMsg, (dialog, which) -> {
      dialog.dismiss();
      getActivity().onBackPressed();
    }, R.string.text_confirm, false);
  }

  /**
   * Reloads the tags whenever an AddressLabelRefreshEvent is posted, preselecting the event's
   * label name. The delete handler below posts a null name, so after a delete nothing is
   * preselected by name.
   */
  public void onEventMainThread(AddressLabelRefreshEvent event) {
    loadLabels(event.getLabelName());
  }

  /**
   * The label tags' click handler: a long press offers editing or deleting a label.
   */
  public abstract class LabelTagClickListener implements TagFlowLayout.OnTagClickListener {
    /**
     * Receives the long-press menu choice: which is 0 for edit and 1 for delete.
     */
    public abstract void onLabelActionSelected(List labels, int position, DialogInterface dialog, int which);

    public abstract void onDeleteSuccess(List result) throws Exception;

    public abstract void onDeleteError(Throwable error) throws Exception;
  }

  /**
   * The label tags; the add tag opens the add-label page.
   */
  public abstract class LabelTagAdapter extends TagAdapter<LabelInfo> {
    public LabelTagAdapter(List<LabelInfo> labels) {
      super(labels);
    }

    /**
     * Called when the add tag is clicked.
     */
    public abstract void onAddLabelClick(View view);
  }

  private void setupLabelTags(List<LabelInfo> labels, String selectedLabelName) {
    // Single selection: at most one tag can be chosen, and onLabelSelected turns the chosen
    // position into selectedLabel.
    labelFlowLayout.setMaxSelectCount(1);
    labelFlowLayout.setOnSelectListener(selectPosSet -> onLabelSelected(labels, selectPosSet));
    // alwaysAllow returns true, so long presses on the layout itself are reported as handled.
    labelFlowLayout.setOnLongClickListener(NewAddressFragment::alwaysAllow);
    labelFlowLayout.setOnTagClickListener(new LabelTagClickListener() {
      @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
        return false;
      }

      // HOME and COMPANY labels return false without a menu, so they cannot be edited or deleted
      // here; any other tag gets an edit/delete menu.
      @Override public boolean onTagLongClick(View view, int position, FlowLayout parent) {
        if ("HOME".equals(labels.get(position).getLabelType())
            || "COMPANY".equals(labels.get(position).getLabelType())) {
          return false;
        } else {
          AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
          builder.setItems(new String[] { "修改", "删除" },
              (dialog, which) -> onLabelActionSelected(labels, position, dialog, which));
          builder.show();
          return true;
        }
      }

      public void onLabelActionSelected(List labels, int position, DialogInterface dialog,
          int which) {
        switch (which) {
          // Edit opens AddAddressLabelFragment for this label on top of the activity content.
          case 0:
            //新增或编辑标签
            getFragmentManager().beginTransaction()
                .add(android.R.id.content, AddAddressLabelFragment.newInstance((LabelInfo)labels.get(position)),
                    AddAddressLabelFragment.class.getSimpleName())
                .commitAllowingStateLoss();
            break;
          // Delete goes through the presenter; onDeleteSuccess or onDeleteError clears the loading
          // indicator.
          case 1:
            //删除标签
            setLoading(true);
            presenter.deleteLabel(((LabelInfo) labels.get(position)).getId(),
                this::onDeleteSuccess, this::onDeleteError);
            break;
        }
      }

      public void onDeleteSuccess(List result) throws Exception {
        setLoading(false);
        if (result != null) {
          ToastUtils.showShort(getActivity(), "标签删除成功");
          // The null-name label event makes onEventMainThread reload the tags, and the address
          // event lets address lists refresh.
          EventBus.getDefault().post(new AddressLabelRefreshEvent(null));
          EventBus.getDefault().post(new AddressRefreshEvent());
        } else {
          ToastUtils.showShort(getActivity(), "标签删除失败");
        }
      }

      public void onDeleteError(Throwable error) throws Exception {
        setLoading(false);
        ToastUtils.showShort(getActivity(), presenter.getErrorString(error));
      }
    });

    labelFlowLayout.setAdapter(new LabelTagAdapter(labels) {
      @Override public View getView(FlowLayout parent, int position, LabelInfo label) {
        return createTagView(parent, position, label);
      }

      // Builds each tag with a fixed 70dp height, 70dp minimum width, 8dp right margin and centred
      // 14dp text. NOLABEL entries get the add-button background and open the add-label page on
      // click.
      public View createTagView(FlowLayout parent, int position, LabelInfo label) {
        TagView view = new TagView(parent.getContext());
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                Utils.dip2px(parent.getContext(), 70));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(0, 0, Utils.dip2px(8), 0);
        view.setMinWidth(Utils.dip2px(parent.getContext(), 70));
        view.setMinHeight(Utils.dip2px(parent.getContext(), 20));
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(parent.getContext().getResources().getColorStateList(R.color.text_color));
        view.setBackgroundResource(R.drawable.address_item_selector);
        if ("NOLABEL".equals(label.getLabelType())) {
          view.setChecked(false);
          view.setBackground(parent.getContext()
              .getResources()
              .getDrawable(R.drawable.address_item_add_selector));
          view.setOnClickListener(this::onAddLabelClick);
        }
        // Preselection depends on the mode. In HOME/COMPANY mode the tag whose type matches
        // selectedLabel is selected, and its id and name are copied into selectedLabel. Otherwise
        // the tag whose name equals selectedLabelName is selected and becomes selectedLabel.
        if ("HOME".equals(labelType)
            || "COMPANY".equals(labelType)) {
          if (selectedLabel != null && selectedLabel.getLabelType().equals(label.getLabelType())) {
            labelFlowLayout.doSelect(view, position);
            selectedLabel.setId(label.getId());
            selectedLabel.setLabelName(label.getLabelName());
          } else {
            view.setChecked(false);
          }
        } else if (!TextUtils.isEmpty(selectedLabelName)) {
          if (selectedLabelName.equals(label.getLabelName())) {
            selectedLabel = label;
            labelFlowLayout.doSelect(view, position);
          } else {
            view.setChecked(false);
          }
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setText(label.getLabelName());
        return view;
      }

      public void onAddLabelClick(View view) {
        // commitNowAllowingStateLoss runs the transaction synchronously, adding a blank
        // AddAddressLabelFragment over the content.
        getFragmentManager().beginTransaction()
            .add(android.R.id.content, AddAddressLabelFragment.newInstance(),
                AddAddressLabelFragment.class.getSimpleName())
            .commitNowAllowingStateLoss();
      }
    });
  }

  /**
   * Positions past the end of labels are ignored, and with at most one selection the loop sets at
   * most one label. An empty set clears selectedLabel, so the address saves without a label.
   */
  public void onLabelSelected(List labels, Set selectPosSet) {
    if (selectPosSet.size() > 0) {
      for (int position : (Set<Integer>) selectPosSet) {
        if (position < labels.size()) {
          selectedLabel = (LabelInfo) labels.get(position);
        }
      }
    } else {
      selectedLabel = null;
    }
    LogUtil.print("setOnSelectListener is clicked");
  }

  public static boolean alwaysAllow(View view) {
    return true;
  }

  /**
   * Both results need RESULT_OK; a cancelled picker leaves the form unchanged.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    double longitude = 0.0;
    double latitude = 0.0;
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_CONTACT) {
        // 获取联系人信息
        ContentResolver contentResolver = getContext().getContentResolver();
        // Only the first row is read. A null cursor or an empty result shows a toast, and a
        // non-null cursor is closed either way.
        Cursor cursor =
            contentResolver.query(Uri.parse(data.getDataString()), null, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
          String phoneNumStr =
              cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
          String nameStr = cursor.getString(
              cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
          mobileEdit.setText(phoneNumStr);
          consigneeNameEdit.setText(nameStr);
        } else {
          ToastUtils.showShort(getContext(), R.string.not_enter_contact);
        }
        if (cursor != null) {
          cursor.close();
        }
      } else if (requestCode == REQUEST_MAP) {
        // 选择地址
        String destination = "";
        String detailAddress = "";
        if (data != null) {
          if (data.hasExtra("KEY_MAP_GEO_ADDRESS")) {
            GeoResult.ResultBean.PoisBean address =
                data.getParcelableExtra("KEY_MAP_GEO_ADDRESS");
            destinationView.setText(address.name);
            // point.x is taken as longitude and point.y as latitude.
            longitude = address.point.x;
            latitude = address.point.y;
            detailAddress = address.addr;
            destination = address.name;
            detailAddressEdit.setText(address.addr);
          } else if (data.hasExtra("KEY_MAP_POI_ADDRESS")) {
            PlaceResult.ResultsBean address =
                data.getParcelableExtra("KEY_MAP_POI_ADDRESS");
            if (address != null) {
              longitude = address.location.lng;
              latitude = address.location.lat;
              destinationView.setText(address.name);
              detailAddressEdit.setText(address.address);
              detailAddress = address.address;
              destination = address.name;
            }
          } else if (data.hasExtra("KEY_ADDRESS_SEARCH")) {
            BaiduSuggestionInfo.ResultBean resultBean =
                data.getParcelableExtra("KEY_ADDRESS_SEARCH");
            if (resultBean != null) {
              longitude = resultBean.location.lng;
              latitude = resultBean.location.lat;
              destinationView.setText(resultBean.name);
              // For a search suggestion, city and district are joined into the detail text.
              detailAddressEdit.setText(resultBean.city + resultBean.district);
              detailAddress = resultBean.city + resultBean.district;
              destination = resultBean.name;
            }
          }
        }

        // Starts an asynchronous lookup whose listener in initViews fills the city, province and
        // district names; LatLng takes latitude first.
        geoCoder.reverseGeoCode(
            new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
        addressInfo.lat = latitude;
        addressInfo.lon = longitude;
        // These replace the earlier values, though onSaveClick later rebuilds detailAddress from
        // the edited field.
        addressInfo.detailAddress = detailAddress;
        addressInfo.destination = destination;
      }
    }
  }

  /**
   * 城市区域填写
   */
  private void loadCityDistrict(String city, String district) {
    // decodeHomeLocation turns the names into ids, handled by onDistrictLoaded or onDistrictError.
    setLoading(true);
    presenter.decodeHomeLocation(city, district, this::onDistrictLoaded, this::onDistrictError);
  }

  public void onDistrictLoaded(CityDistrictItemInfo itemInfo) throws Exception {
    setLoading(false);
    LogUtil.print(itemInfo);
    // Only the ids and the province name are copied here; the city and district names came from
    // the reverse geocode.
    addressInfo.cityId = itemInfo.cityId;
    addressInfo.provinceId = itemInfo.provinceId;
    addressInfo.provinceName = itemInfo.provinceName;
    addressInfo.districtId = itemInfo.districtId;
  }

  /**
   * A failed lookup keeps the old ids and only shows a toast.
   */
  public void onDistrictError(Throwable error) throws Exception {
    setLoading(false);
    ToastUtils.showLong(getContext(), R.string.location_error);
  }
}
