/*
 * Collects a refund, or a return-and-refund, request for one order. onCreate gets the order id and
 * refund way from the intent or from saved state, then asks ApplyRefundPresenter for the order's
 * refund info. showRefundInfo fills in the items, the refund method and the optional bank fields,
 * then emits on resultSubject, which bindItemPrices connects to the total. Picker choices, radio
 * changes and text edits are written into the presenter's shared submitInfo, which onSubmitClicked
 * hands to submitRefund. On success the screen posts RefundApplylSuccessEvent and goes back.
 */
package com.b2c1919.app.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.b2c1919.app.event.RefundApplylSuccessEvent;
import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.entity.ApplyRefundInfo;
import com.b2c1919.app.model.entity.RefundSubmitInfo;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.util.SimplifySpanUtils;
import com.b2c1919.app.util.Utils;
import com.b2c1919.app.widget.wheel.WheelPicker;
import com.biz.http.R;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.widget.CustomDraweeView;
import com.biz.widget.ExpandGridView;

import de.greenrobot.event.EventBus;

import unnamed.AccountNameChangeFactory;
import unnamed.ApplyRefundDataConsumer;
import unnamed.ApplyRefundErrorConsumer;
import unnamed.ApplyRefundIntegerConsumer;
import unnamed.ApplyRefundInfoConsumer;
import unnamed.ApplyRefundInfoValueConsumer;
import unnamed.ApplyRefundPickerClickListener;
import unnamed.ApplyRefundPickerInfoClickListener;
import unnamed.ApplyRefundPresenter;
import unnamed.ApplyRefundStaticConsumer;
import unnamed.ApplyRefundStringConsumer;
import unnamed.ApplyRefundValueConsumer;
import unnamed.BankNameChangeFactory;
import unnamed.CardNumberChangeFactory;
import unnamed.ImageResultFactory;
import unnamed.ItemPriceFactory;
import unnamed.RefundMenuListenerFactory;
import unnamed.RefundStateClickFactory;
import unnamed.SubmitActionFactoryRefund;
import unnamed.SubsidiaryBankChangeFactory;

/**
 * 订单退货退款申请.
 */
public class ApplyRefundActivity extends BaseToolbarActivity {

	/**
	 * An empty value falls back to "RETURNS_AND_REFUNDS"; any other value hides the return-way
	 * section.
	 */
	private String refundWay;
	/**
	 * 0 means no order, and onCreate then stops after showing an error. Both fields are saved so
	 * that a recreated activity restores them.
	 */
	private long orderId;

	private LinearLayout itemsContainer;
	private TextView refundWayTitle;
	private TextView refundAmountView;

	private AppCompatImageView uploadCertIcon;
	private TextView refundStateView;
	private TextView refundWayView;

	private View expandArrow;
	private LinearLayout bankInfoLayout;
	private EditText bankNameInput;
	private EditText accountNameInput;
	private EditText subsidiaryBankInput;
	private EditText cardNumberInput;


	private AppCompatImageView photoIcon;
	private TextView refundReasonView;
	private TextView explainCountView;
	private EditText explainInput;
	private ExpandGridView imageGrid;
	private View returnWayLayout;
	private RadioGroup returnWayGroup;
	private TextView expressHint;

	/**
	 * Kept as fields so that each picker's confirm handler can dismiss the dialog its show method
	 * opened.
	 */
	private BottomSheetDialog wayDialog;
	private BottomSheetDialog reasonDialog;

	private ApplyRefundPresenter viewModel;
	private ImageDelGridAdapter imageAdapter;
	private TextView certHint;
	private TextView refundStateRow;

	/**
	 * Progress is shown before loading and is cleared by onInfoLoaded or onLoadError.
	 */
	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = new ApplyRefundPresenter(this);
		initViewModel(viewModel);

		setContentView(2130968605);

		setProgressVisible(true);

		// A fresh start reads the intent. A recreated activity reads the values saved in
		// onSaveInstanceState, with the way defaulting to "RETURNS_AND_REFUNDS".
		if (savedInstanceState == null) {
			refundWay = getIntent().getStringExtra("KEY_REFUND_WAY");
			orderId = getIntent().getLongExtra("KEY_ORDER_ID", 0L);
		} else {
			refundWay = savedInstanceState.getString("KEY_REFUND_WAY", "RETURNS_AND_REFUNDS");
			orderId = savedInstanceState.getLong("KEY_ORDER_ID", 0L);
		}

		// With no order id the screen shows an error and skips every view lookup and binding, so
		// none of the view fields are set.
		if (orderId == 0) {
			errorNoCancel("没有查找到该订单");
		} else {
			viewModel.submitInfo.orderId = orderId;
			// getStringExtra returns null when the extra is absent; isEmpty covers both null and
			// "".
			if (TextUtils.isEmpty(refundWay)) {
				refundWay = "RETURNS_AND_REFUNDS";
			}
			viewModel.submitInfo.orderReturnRequire = refundWay;
			mToolbar.setTitle(2131362659);
			// Toolbar item 0 opens customer chat, and onMenuItemSelected checks the same id.
			mToolbar.getMenu()
			    .add(Menu.NONE, 0, 0, 2131362727)
			    .setIcon(2130838620)
			    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			mToolbar.setOnMenuItemClickListener(RefundMenuListenerFactory.create(this));

			itemsContainer = (LinearLayout) findViewById(R.id.items_layout);
			refundWayTitle = (TextView) findViewById(R.id.refund_way_title);
			refundAmountView = (TextView) findViewById(R.id.request_amount);

			uploadCertIcon = (AppCompatImageView) findViewById(R.id.upload_cert_icon);
			refundStateView = (TextView) findViewById(R.id.refund_state_value);
			refundWayView = (TextView) findViewById(R.id.refund_way_value);
			expandArrow = findViewById(R.id.refund_way_expand);
			bankInfoLayout = (LinearLayout) findViewById(R.id.bank_information_layout);
			bankNameInput = (EditText) findViewById(R.id.refund_bank_input);
			accountNameInput = (EditText) findViewById(R.id.refund_name_input);
			subsidiaryBankInput = (EditText) findViewById(R.id.refund_sub_bank_input);
			cardNumberInput = (EditText) findViewById(R.id.refund_card_input);


			photoIcon = (AppCompatImageView) findViewById(R.id.upload_photo_icon);
			refundReasonView = (TextView) findViewById(R.id.refund_reason_value);
			explainCountView = (TextView) findViewById(R.id.describe_additional_hint);
			explainInput = (EditText) findViewById(R.id.describe_input);
			imageGrid = (ExpandGridView) findViewById(R.id.goods_gridview);
			returnWayGroup = (RadioGroup) findViewById(R.id.return_way_options);
			returnWayLayout = findViewById(R.id.return_way_layout);
			expressHint = (TextView) findViewById(R.id.return_way_hint);
			certHint = (TextView) findViewById(R.id.up_cert_hint);
			refundStateRow = (TextView) findViewById(R.id.refund_state_layout);

			bindViewModel();
			bindItemPrices();
		}
	}

	/**
	 * Returns true only for id 0, which starts a chat with an EntityInfoForIm whose two arguments
	 * are null.
	 */
	public boolean onMenuItemSelected(MenuItem item) {
		boolean consume = false;
		if (item.getItemId() == 0) {
			ConversationActivity.startChat(this, new EntityInfoForIm(null, null));
			consume = true;
		}
		return consume;
	}

	/**
	 * Sets the order id on submitInfo before the request, then passes consumers built from this
	 * activity for the result and for the error.
	 */
	private void bindViewModel() {
		viewModel.submitInfo.orderId = orderId;
		viewModel.requestApplyRefund(orderId, ApplyRefundInfoConsumer.create(this),
				ApplyRefundErrorConsumer.create(this));
	}

	public void onInfoLoaded(ApplyRefundInfo info) {
		setProgressVisible(false);
		showRefundInfo(info);
	}

	public void onLoadError(Throwable e) throws Exception {
		setProgressVisible(false);
		errorNoCancel(e.getMessage());
	}

	/**
	 * Only the "bank" refund method shows the bank section and makes the method row clickable. Any
	 * other method hides both the arrow and the bank fields.
	 */
	private void showRefundInfo(ApplyRefundInfo info) {

		SimplifySpanUtils.setStyleText(certHint, "上传凭证", 15, 2131689531, " (最多3张)", 14L,
				2131689573);

		// Only the exact string "RETURNS_AND_REFUNDS" keeps the return-way section; any other way
		// gets the other title and hides that section.
		if ("RETURNS_AND_REFUNDS".equals(refundWay)) {
			refundWayTitle.setText(getString(2131363219));
		} else {
			refundWayTitle.setText(getString(2131363210));
			returnWayLayout.setVisibility(View.GONE);
		}

		refundWayView.setText(info.refundWaysName);
		viewModel.submitInfo.refundWays = info.refundWays;
		if ("bank".equals(info.refundWays)) {
			bindUi(RxUtil.clickNoEnable(refundWayView), ApplyRefundDataConsumer.create(this));
			expandArrow.setVisibility(View.VISIBLE);
			bankInfoLayout.setVisibility(View.VISIBLE);

			bankNameInput = (EditText) findViewById(R.id.refund_bank_input);
			accountNameInput = (EditText) findViewById(R.id.refund_name_input);
			subsidiaryBankInput = (EditText) findViewById(R.id.refund_sub_bank_input);
			cardNumberInput = (EditText) findViewById(R.id.refund_card_input);

			// Each non-empty bank field is shown in its input and copied into
			// submitInfo.bankcardInfo, which is created the first time it is needed. A user who
			// leaves the fields untouched therefore still submits the prefilled values.
			if (!TextUtils.isEmpty(info.bankName)) {
				bankNameInput.setText(info.bankName);
				if (viewModel.submitInfo.bankcardInfo == null) {
					viewModel.submitInfo.bankcardInfo = new RefundSubmitInfo.BankCardInfoVo();
				}
				viewModel.submitInfo.bankcardInfo.bankName = info.bankName;
			}
			if (!TextUtils.isEmpty(info.accountName)) {
				accountNameInput.setText(info.accountName);
				if (viewModel.submitInfo.bankcardInfo == null) {
					viewModel.submitInfo.bankcardInfo = new RefundSubmitInfo.BankCardInfoVo();
				}
				viewModel.submitInfo.bankcardInfo.accountName = info.accountName;
			}
			if (!TextUtils.isEmpty(info.subsidiaryBankName)) {
				subsidiaryBankInput.setText(info.subsidiaryBankName);
				if (viewModel.submitInfo.bankcardInfo == null) {
					viewModel.submitInfo.bankcardInfo = new RefundSubmitInfo.BankCardInfoVo();
				}
				viewModel.submitInfo.bankcardInfo.subsidiaryBankName = info.subsidiaryBankName;
			}
			if (!TextUtils.isEmpty(info.cardNumber)) {
				cardNumberInput.setText(info.cardNumber);
				if (viewModel.submitInfo.bankcardInfo == null) {
					viewModel.submitInfo.bankcardInfo = new RefundSubmitInfo.BankCardInfoVo();
				}
				viewModel.submitInfo.bankcardInfo.cardNumber = info.cardNumber;
			}

		} else {
			expandArrow.setVisibility(View.GONE);
			bankInfoLayout.setVisibility(View.GONE);
		}

		// Clearing first stops a repeated call from stacking a second set of rows.
		itemsContainer.removeAllViews();
		if (info.items != null) {
			for (ApplyRefundInfo.ItemsEntity item : info.items) {
				View itemView = LayoutInflater.from(this).inflate(2130968908, itemsContainer, false);
				View selectView = itemView.findViewById(R.id.checkbox_container);
				CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
				CustomDraweeView iconView = (CustomDraweeView) itemView.findViewById(com.b2c1919.app.R.id.icon);
				TextView titleView = (TextView) itemView.findViewById(com.b2c1919.app.R.id.title);
				TextView priceView = (TextView) itemView.findViewById(R.id.price_value);
				TextView quantityView = (TextView) itemView.findViewById(R.id.quantity_value);
				itemsContainer.addView(itemView);

				LoadImageUtil.Builder().load(item.logo)
						.defaultBack()
						.http()
						.build()
						.imageOptions(2130903061)
						.displayImage(iconView);
				titleView.setText(item.productName);
				priceView.setText(PriceUtil.formatRMBStyle(item.finalPrice));
				// The quantity is shown as, for example, "x 2".
				quantityView.setText("x " + item.quantity);

				bindUi(RxUtil.clickNoEnable(selectView), ApplyRefundStaticConsumer.getInstance());
			}
			// Emits only when items is non-null, so a null item list never leads to a total.
			if (viewModel != null) {
				viewModel.resultSubject.onNext(true);
			}
		}

		bindImageGrid(info);
	}

	public void onRefreshClicked(Object o) throws Exception {
		toggleBankInfo();
	}

	public static void onNoop(Object o) throws Exception {
		// do nothing
	}

	/**
	 * Builds a fresh adapter, then binds the certificate and photo icons, the explanation text,
	 * the return-way radios, the refund-state row and the bank inputs to their handlers.
	 */
	void bindImageGrid(ApplyRefundInfo info) {
		imageAdapter = new ImageDelGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageAdapter.setActionListener(new ImageDelGridAdapter.ImageActionListener() {
			@Override public void onAddClicked() {
				Utils.startSingleBoxing(getActivity());
			}

			// Removes the path from the adapter and passes it to the presenter's removeImage. If
			// getItem throws, the exception is printed and nothing is removed.
			@Override public void onDeleteClicked(int position) {
				try {
					String item = imageAdapter.getItem(position);
					imageAdapter.removeItem(item);
					viewModel.removeImage(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		bindUi(RxUtil.clickNoEnable(uploadCertIcon), ApplyRefundValueConsumer.create(this));
		bindUi(RxUtil.clickNoEnable(photoIcon), ApplyRefundInfoValueConsumer.create(this, info));
		bindUi(RxUtil.textChanges(explainInput), ApplyRefundStringConsumer.create(this));
		bindUi(RxUtil.radioGroupCheckedChanges(returnWayGroup), ApplyRefundIntegerConsumer.create(this));
		bindUi(RxUtil.clickNoEnable(refundStateRow), RefundStateClickFactory.create(this));

		// skip(1) drops the first value each stream emits, so only later edits reach the handlers;
		// the prefilled values were already copied in showRefundInfo.
		bindUi(RxUtil.textChanges(bankNameInput).skip(1), BankNameChangeFactory.create(this));
		bindUi(RxUtil.textChanges(accountNameInput).skip(1), AccountNameChangeFactory.create(this));
		bindUi(RxUtil.textChanges(subsidiaryBankInput).skip(1), SubsidiaryBankChangeFactory.create(this));
		bindUi(RxUtil.textChanges(cardNumberInput).skip(1), CardNumberChangeFactory.create(this));

	}

	/**
	 * The confirm handler receives the wheel so that it can read the chosen position.
	 */
	public void showWayPicker(Object o) throws Exception {
		wayDialog = new BottomSheetDialog(ApplyRefundActivity.this);
		View content = LayoutInflater.from(this).inflate(2130968658, null);

		WheelPicker wheelPicker = (WheelPicker) content.findViewById(R.id.picker_wheel);
		TextView confirmView = (TextView) content.findViewById(R.id.picker_submit);
		wheelPicker.setData(Lists.newArrayList(getString(2131362657), getString(2131363024)));
		confirmView.setOnClickListener(ApplyRefundPickerClickListener.create(this, wheelPicker));
		wayDialog.setContentView(content);
		wayDialog.show();
	}

	public void onWayPicked(WheelPicker wheelPicker, View view) {
		if (wayDialog.isShowing()) {
			wayDialog.dismiss();
		}
		int position = wheelPicker.getCurrentItemPosition();
		// Position 0 maps to "received"; any other position maps to "waiting_receive".
		if (position == 0) {
			refundStateView.setText(2131362657);
			viewModel.submitInfo.refundState = "received";
		} else {
			refundStateView.setText(2131363024);
			viewModel.submitInfo.refundState = "waiting_receive";
		}
	}

	/**
	 * Preselects the first reason when the list is non-empty. If the list is null, the wheel is
	 * left without data.
	 */
	public void showReasonPicker(ApplyRefundInfo info, Object o) throws Exception {
		reasonDialog = new BottomSheetDialog(this);
		View content = LayoutInflater.from(this).inflate(2130968658, null);

		WheelPicker wheelPicker = (WheelPicker) content.findViewById(R.id.picker_wheel);
		TextView confirmView = (TextView) content.findViewById(R.id.picker_submit);

		if (info.refundReasons != null) {
			wheelPicker.setData(info.refundReasons);
			if (info.refundReasons.size() > 0) {
				wheelPicker.setSelectedItemPosition(0);
			}
		}
		confirmView.setOnClickListener(ApplyRefundPickerInfoClickListener.create(this, wheelPicker, info));
		reasonDialog.setContentView(content);
		reasonDialog.show();
	}

	public void onReasonPicked(WheelPicker wheelPicker, ApplyRefundInfo info, View view) {
		if (reasonDialog.isShowing()) {
			reasonDialog.dismiss();
		}

		// A null reason list or an out-of-range position throws here and is swallowed, leaving the
		// earlier reason and label unchanged.
		try {
			int position = wheelPicker.getCurrentItemPosition();
			viewModel.submitInfo.refundReason = info.refundReasons.get(position);
			refundReasonView.setText(viewModel.submitInfo.refundReason);
		} catch (Exception e) {

		}
	}

	/**
	 * Shows how many of 200 characters remain: 37 typed gives 163. Nothing caps the count here, so
	 * it goes negative past 200.
	 */
	public void onExplainChanged(String explain) throws Exception {
		int length = explain.length();
		explainCountView.setText("您还可以输入" + (200 - length) + "字");
		viewModel.submitInfo.refundExplain = explain;
	}

	/**
	 * Only the express radio id selects "third_express" and shows the hint. Any other id selects
	 * "take_their" and hides the hint with INVISIBLE, which keeps its space in the layout.
	 */
	public void onReturnWayChanged(Integer integer) throws Exception {
		if (integer == R.id.return_way_express) {
			viewModel.submitInfo.returnWay = "third_express";
			expressHint.setVisibility(View.VISIBLE);
		} else {
			viewModel.submitInfo.returnWay = "take_their";
			expressHint.setVisibility(View.INVISIBLE);
		}
	}

	public void onSubmitClicked(Object o) throws Exception {
		setProgressVisible(true);
		viewModel.submitRefund(SubmitActionFactoryRefund.create(this));
	}

	/**
	 * Posts the event on EventBus before going back, so subscribers hear it as the screen closes.
	 */
	public void onSubmitSuccess(Boolean result) throws Exception {
		setProgressVisible(false);
		ToastUtils.showShort(this, 2131363329);
		EventBus.getDefault().post(new RefundApplylSuccessEvent());
		onBackPressed();
	}

	/**
	 * Each bank handler creates bankcardInfo if it is null and stores the trimmed text, so
	 * surrounding spaces never reach submitInfo.
	 */
	public void onBankNameChanged(String bankName) throws Exception {
		if (viewModel.submitInfo.bankcardInfo == null) {
			viewModel.submitInfo.bankcardInfo = new RefundSubmitInfo.BankCardInfoVo();
		}
		viewModel.submitInfo.bankcardInfo.bankName = bankName.trim();
	}

	public void onAccountNameChanged(String accountName) throws Exception {
		if (viewModel.submitInfo.bankcardInfo == null) {
			viewModel.submitInfo.bankcardInfo = new RefundSubmitInfo.BankCardInfoVo();
		}
		viewModel.submitInfo.bankcardInfo.accountName = accountName.trim();
	}

	public void onSubsidiaryBankChanged(String subsidiaryBankName) throws Exception {
		if (viewModel.submitInfo.bankcardInfo == null) {
			viewModel.submitInfo.bankcardInfo = new RefundSubmitInfo.BankCardInfoVo();
		}
		viewModel.submitInfo.bankcardInfo.subsidiaryBankName = subsidiaryBankName.trim();
	}

	public void onCardNumberChanged(String cardNumber) throws Exception {
		if (viewModel.submitInfo.bankcardInfo == null) {
			viewModel.submitInfo.bankcardInfo = new RefundSubmitInfo.BankCardInfoVo();
		}
		viewModel.submitInfo.bankcardInfo.cardNumber = cardNumber.trim();
	}

	void bindItemPrices() {
		bindData(viewModel.resultSubject, ItemPriceFactory.create(this));
	}

	/**
	 * Sums viewModel.refundInfo.items, not the info passed to showRefundInfo. Each item adds
	 * finalPrice × quantity − freeAmount; for example 1500 × 2 − 500 = 2500, and a negative sum is
	 * clamped to 0. Every call also appends each item's id and product code to submitInfo's lists.
	 */
	public void onTotalComputed(Boolean flag) throws Exception {
		long amount = 0;
		for (ApplyRefundInfo.ItemsEntity item : viewModel.refundInfo.items) {
			amount += item.finalPrice * item.quantity - item.freeAmount;
			viewModel.submitInfo.itemIds.add(item.id);
			viewModel.submitInfo.productCodes.add(item.productCode);
		}
		if (amount < 0) {
			amount = 0;
		}
		refundAmountView.setText(PriceUtil.formatRMBStyle(amount));
	}

	/**
	 * The arrow's rotation serves as the open/closed state. At 0 it turns to 180 over 300 ms and
	 * hides the fields; at any other angle, including partway through an animation, it turns back
	 * to 0 and shows them.
	 */
	private void toggleBankInfo() {
		if (expandArrow != null) {
			if (expandArrow.getRotation() == 0) {
				expandArrow.animate().rotation(180).setDuration(300).start();
				bankInfoLayout.setVisibility(View.GONE);
			} else {
				expandArrow.animate().rotation(0).setDuration(300).start();
				bankInfoLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Acts only on a successful result with request code 2, passing the returned intent to the
	 * presenter for upload.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && 2 == requestCode) {
			setProgressVisible(true);
			viewModel.uploadPickedImage(data, ImageResultFactory.create(this));
		}
	}

	/**
	 * Adds the returned string to the grid and refreshes it; once three images are held, the
	 * adapter no longer shows its add cell.
	 */
	public void onImageUploaded(String result) throws Exception {
		setProgressVisible(false);
		imageAdapter.addItem(result);
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * Saves the two values that onCreate reads back when the activity is recreated.
	 */
	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("KEY_REFUND_WAY", refundWay);
		outState.putLong("KEY_ORDER_ID", orderId);
	}

}
