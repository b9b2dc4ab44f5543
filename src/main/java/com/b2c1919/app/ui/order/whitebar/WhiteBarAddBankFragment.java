/*
 * Collects a bank card form: name, ID number, bank, card number, phone, and front and back photos.
 * The presenter turns these into a validity flag that enables the submit button. Order matters:
 * onAttach creates the presenter before onActivityCreated binds the inputs, and every input stream
 * is set before bindValidation runs. Bank choice arrives as a BankSelectEvent from the bank list
 * fragment, and photos come back through onActivityResult from the Boxing image picker. A
 * successful submit posts WhiteBarAddBankEvent, shows a toast and queues a runnable on the submit
 * button.
 */
package com.b2c1919.app.ui.order.whitebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.event.BankSelectEvent;
import com.b2c1919.app.event.WhiteBarAddBankEvent;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.Toolbar;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.biz.http.R;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;

import de.greenrobot.event.EventBus;

import unnamed.WhiteBarAddBankClickListener;
import unnamed.WhiteBarAddBankCompleteAction;
import unnamed.WhiteBarAddBankErrorConsumer;
import unnamed.WhiteBarAddBankFrontImageConsumer;
import unnamed.WhiteBarAddBankMessageConsumer;
import unnamed.WhiteBarAddBankProgressConsumer;
import unnamed.WhiteBarAddBankRefreshConsumer;
import unnamed.WhiteBarAddBankResultConsumer;
import unnamed.WhiteBarAddBankRunnable;
import unnamed.WhiteBarAddBankValidConsumer;
import unnamed.WhiteBarVerificationPresenter;

public class WhiteBarAddBankFragment extends BaseEventFragment {

    /**
     * Request codes passed to the picker and matched again in onActivityResult to tell the two
     * photos apart.
     */
    public static final int REQUEST_CODE_FRONT = 1;
    public static final int REQUEST_CODE_BACK = 2;

    private WhiteBarVerificationPresenter presenter;

    private Toolbar toolbar;
    private EditText nameEdit;
    private EditText idNumberEdit;
    private LinearLayout bankLayout;
    private TextView bankNameText;
    private EditText cardNumberEdit;
    private EditText phoneEdit;
    private CustomDraweeView frontImage;
    private TextView frontHintText;
    private CustomDraweeView backImage;
    private TextView backHintText;
    private TextView submitButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv = inflater.inflate(2130968767, container, false);

        toolbar = (Toolbar) rv.findViewById(R.id.toolbar);
        toolbar.setTitle(2131362639);
        // The toolbar's navigation tap gets a listener built from this fragment.
        toolbar.setNavigationOnClickListener(WhiteBarAddBankClickListener.create(this));

        nameEdit = (EditText) rv.findViewById(R.id.et_name);
        idNumberEdit = (EditText) rv.findViewById(R.id.et_id_number);
        bankLayout = (LinearLayout) rv.findViewById(R.id.ll_bank);
        bankNameText = (TextView) rv.findViewById(R.id.tv_bank_name);
        phoneEdit = (EditText) rv.findViewById(R.id.et_phone);
        cardNumberEdit = (EditText) rv.findViewById(R.id.et_card_number);
        frontImage = (CustomDraweeView) rv.findViewById(R.id.iv_front);
        frontHintText = (TextView) rv.findViewById(R.id.tv_front_hint);
        backImage = (CustomDraweeView) rv.findViewById(R.id.iv_back);
        backHintText = (TextView) rv.findViewById(R.id.tv_back_hint);
        submitButton = (TextView) rv.findViewById(R.id.btn_submit);

        return rv;
    }

    public void onBackClick(View view) {
        // Pops whatever entry is on top of the fragment back stack, right away.
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindInputs();
    }

    /**
     * Besides creating the presenter, this switches the host activity's window to resize for the
     * keyboard. The shown code never restores the previous mode.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new WhiteBarVerificationPresenter(this);
        initPresenter(presenter);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    void bindInputs() {
        // skip(1) drops the first emission of each text stream.
        presenter.setNameInput(RxUtil.textChanges(nameEdit).skip(1));
        presenter.setCardNoInput(RxUtil.textChanges(cardNumberEdit).skip(1));
        presenter.setIdNumberInput(RxUtil.textChanges(idNumberEdit).skip(1));
        presenter.setPhoneInput(RxUtil.textChanges(phoneEdit).skip(1));
        presenter.setIssuerInput(RxUtil.textChanges(bankNameText).skip(1));
        presenter.setSmsCodeInput(RxUtil.textChanges(frontHintText).skip(1));
        presenter.setAgreementInput(RxUtil.textChanges(backHintText).skip(1));
        // Runs after all seven inputs are set, so validation sees every stream.
        presenter.bindValidation();

        // The four clickable areas are bound here: the submit button, the bank row and the two
        // photos.
        bindUi(RxUtil.clickNoEnable(submitButton), WhiteBarAddBankRefreshConsumer.create(this));
        bindUi(RxUtil.click(bankLayout), WhiteBarAddBankErrorConsumer.create(this));
        bindUi(RxUtil.click(frontImage), WhiteBarAddBankProgressConsumer.create(this));
        bindUi(RxUtil.click(backImage), WhiteBarAddBankResultConsumer.create(this));

        // The submit button's enabled state follows the presenter's validity stream.
        bindData(presenter.getValiditySubject(), WhiteBarAddBankValidConsumer.create(this));
    }

    public void onVerifyRequested(Object data) throws Exception {
        hideKeyboard();
        // Progress is shown before submitting and hidden in onAddBankSuccess.
        setProgressVisible(true);
        presenter.submitCardInfo(WhiteBarAddBankCompleteAction.create(this));
    }

    public void onAddBankSuccess() throws Exception {
        setProgressVisible(false);
        // Other screens learn of the new card through EventBus before this fragment leaves.
        EventBus.getDefault().post(new WhiteBarAddBankEvent());
        ToastUtils.showShort(getContext(), 2131363329);
        // The runnable is posted to the button's queue, so it runs after the toast call returns.
        submitButton.post(WhiteBarAddBankRunnable.create(this));
    }

    public void goBack() {
        getFragmentManager().popBackStackImmediate();
    }

    public void onSelectBankClick(Object data) throws Exception {
        hideKeyboard();
        // The bank list comes from the verification fragment found by its class-name tag. If that
        // fragment is absent, the tap does nothing.
        Fragment frontFragment = getFragmentManager().findFragmentByTag(WhiteBarIdentityVerificationFragment.class.getName());
        // Adds the bank list over the activity's content with animations and a back stack entry,
        // so back removes it. It is given the current issuer type and the available types.
        if (frontFragment != null) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(2131034136, 2131034137, 2131034136, 2131034137)
                    .add(android.R.id.content,
                            WhiteBarSelectBankFragment.newInstance(presenter.getCardIssuerType(), ((WhiteBarIdentityVerificationFragment) frontFragment).getCardIssuerTypes()),
                            WhiteBarSelectBankFragment.class.getSimpleName())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    public void onFrontImageClick(Object data) throws Exception {
        openImagePicker(REQUEST_CODE_FRONT);
    }

    public void onBackImageClick(Object data) throws Exception {
        openImagePicker(REQUEST_CODE_BACK);
    }

    public void setSubmitEnabled(Boolean result) throws Exception {
        submitButton.setEnabled(result);
    }

    public void onEventMainThread(BankSelectEvent event) {
        // Stores the chosen bank's key in the presenter and shows its name; the bank name change
        // also flows into the issuer input stream.
        presenter.setCardIssuerType(event.key);
        bankNameText.setText(event.bank);
    }

    public static WhiteBarAddBankFragment newInstance() {
        Bundle args = new Bundle();
        WhiteBarAddBankFragment fragment = new WhiteBarAddBankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void openImagePicker(int requestCode) {
        // Single-image mode with the camera option enabled.
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        config.needCamera(R.drawable.ic_camera_50);

        Boxing
                .of(config).withIntent(getActivity(), BoxingActivity.class)
                .start(this, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and nothing is sent to the presenter.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Codes other than 1 and 2 fall through unhandled.
        if (requestCode == REQUEST_CODE_FRONT) {
            presenter.selectFrontPicture(data, WhiteBarAddBankFrontImageConsumer.create(this));
        } else if (requestCode == REQUEST_CODE_BACK) {
            presenter.selectBackPicture(data, WhiteBarAddBankMessageConsumer.create(this));
        }
    }

    public void showFrontImage(String picture) throws Exception {
        // Hides progress and shows a toast before displaying the picked photo.
        setProgressVisible(false);
        ToastUtils.showShort(getContext(), 2131363392);
        frontHintText.setText(2131363182);
        // A corner radius of 5 dp, converted to pixels for this device.
        frontImage.setRoundedCornerRadius(Utils.dip2px(getContext(), 5.0F));
        LoadImageUtil.Builder().load(picture).defaultBack().build().imageOptions(2130837877).displayImage(frontImage);
    }

    public void showBackImage(String picture) throws Exception {
        setProgressVisible(false);
        ToastUtils.showShort(getContext(), 2131363392);
        backHintText.setText(2131363183);
        // Mirrors showFrontImage for the back photo, with its own hint text.
        backImage.setRoundedCornerRadius(Utils.dip2px(getContext(), 5.0F));
        LoadImageUtil.Builder().load(picture).defaultBack().build().imageOptions(2130837877).displayImage(backImage);
    }
}
