/*
 * Lets the user enter or edit invoice details and save them through InvoiceEditPresenter. An
 * invoice passed through the factory, or kept from a saved state, is handed to the presenter and
 * shown in the six fields. Every field's text changes pass through a mapping step into the
 * matching presenter consumer, so the presenter's invoice follows the form as the user types. A
 * save click checks the form, shows progress and asks the presenter to save. On success it posts
 * InvoiceSaveEvent and pops this page off the back stack.
 */
package com.b2c1919.app.ui.invoice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.InvoiceSaveEvent;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.ui.base.BaseToolbarFragment;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import unnamed.LineTrimmer;
import unnamed.NewInvoiceResultConsumer;
import unnamed.NewInvoiceBooleanConsumer;
import unnamed.InvoiceEditPresenter;
import unnamed.FieldTrimmer;
import unnamed.StringTrimmer;
import unnamed.SpacesTrimmer;
import unnamed.TextTrimmer;
import unnamed.InputTrimmer;

/**
 * 新增或编辑发票页面
 */


public class NewInVoiceFragment extends BaseToolbarFragment {

    private TextView saveButton;
    private EditText titleEdit;

    private EditText taxPayerNumberEdit;

    private EditText registerAddressEdit;
    private EditText mobileEdit;

    private EditText depositBankEdit;
    private EditText depositAccountEdit;

    private InvoiceEditPresenter presenter;
    private Invoice invoice;

    public static NewInVoiceFragment newInstance() {
        Bundle args = new Bundle();
        NewInVoiceFragment fragment = new NewInVoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds an edit page for an existing invoice; a null invoice gives the same empty form as the
     * no-argument factory.
     */
    public static NewInVoiceFragment newInstance(Invoice invoice) {
        Bundle args = new Bundle();
        NewInVoiceFragment fragment = new NewInVoiceFragment();
        fragment.setArguments(args);
        if (invoice!=null) {
            // The key is put after setArguments, which still works because the fragment holds this
            // same Bundle object.
            args.putParcelable("KEY_INVOICE", invoice);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created here rather than in onCreateView, so it already exists when the
        // views are bound to its consumers.
        presenter = new InvoiceEditPresenter(this);
        initPresenter(presenter);
        Activity activity= (Activity) context;
        // ADJUST_PAN moves the window up instead of resizing it, so the field in focus stays
        // visible above the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base fragment builds the toolbar frame, and the invoice form is inflated into its
        // content container.
        inflater.inflate(2130968744, contentContainer, true);

        this.titleEdit = (EditText) view.findViewById(R.id.et_invoice_title);

        this.taxPayerNumberEdit = (EditText) view.findViewById(R.id.et_invoice_taxpayer);

        this.mobileEdit = (EditText) view.findViewById(R.id.et_invoice_mobile);
        this.registerAddressEdit = (EditText) view.findViewById(R.id.et_invoice_address);
        this.depositBankEdit = (EditText) view.findViewById(R.id.et_invoice_bank);
        this.depositAccountEdit = (EditText) view.findViewById(R.id.et_invoice_account);
        this.saveButton = (TextView) view.findViewById(R.id.tv_invoice_save);
        // On first creation the invoice comes from the arguments; after recreation it comes from
        // the state written in onSaveInstanceState under the same key.
        if (savedInstanceState == null) {
            invoice = getArguments().getParcelable("KEY_INVOICE");
            if (invoice != null) {
                presenter.setInvoice(invoice);
            }
        } else {
            invoice = savedInstanceState.getParcelable("KEY_INVOICE");
            if (invoice != null) {
                presenter.setInvoice(invoice);
            }
        }
        // Fields are filled before the text-change bindings below, so a restored invoice is in
        // place before any typing reaches the presenter.
        if (invoice != null) {
            titleEdit.setText(invoice.invoiceTitle);
            taxPayerNumberEdit.setText(invoice.taxPayerNumber);
            mobileEdit.setText(invoice.registerMobile);
            registerAddressEdit.setText(invoice.registerAddr);
            depositBankEdit.setText(invoice.depositBank);
            depositAccountEdit.setText(invoice.depositAccount);
        }

        bindUi(RxUtil.textChanges(titleEdit).map(StringTrimmer.getInstance()), presenter.invoiceTitleConsumer());
        bindUi(RxUtil.textChanges(taxPayerNumberEdit).map(SpacesTrimmer.getInstance()), presenter.taxPayerNumberConsumer());
        bindUi(RxUtil.textChanges(mobileEdit).map(TextTrimmer.getInstance()), presenter.registerMobileConsumer());
        bindUi(RxUtil.textChanges(registerAddressEdit).map(InputTrimmer.getInstance()), presenter.registerAddrConsumer());
        bindUi(RxUtil.textChanges(depositBankEdit).map(LineTrimmer.getInstance()), presenter.depositBankConsumer());
        bindUi(RxUtil.textChanges(depositAccountEdit).map(FieldTrimmer.getInstance()), presenter.depositAccountConsumer());

        // The save button's clicks are routed to a consumer built from this fragment.
        bindUi(RxUtil.clickNoEnable(saveButton), NewInvoiceResultConsumer.create(this));
        return view;
    }

    public void onSaveClicked(Object view) throws Exception {
        validateAndSave();
    }

    /**
     * Title and taxpayer number are read straight from the edit texts and trimmed, while the
     * address, bank and account checks read the presenter's invoice, which the bindings keep in
     * step with the fields. The first failing check shows its message and stops the save. For
     * example, an empty title shows the dialog and skips every later check.
     */
    void validateAndSave() {
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            DialogUtil.createDialogView(getContext(), 2131363348, 2131362374);
            return;
        }
        String taxPayerNumber = taxPayerNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(taxPayerNumber)) {
            DialogUtil.createDialogView(getContext(), 2131363348, 2131362374);
            return;
        }
        if (!Utils.checkChineseAndEnglishAndCurves(title)) {
            ToastUtils.showLong(getContext(), getString(2131363527) );
            return;
        }
        Invoice invoice = presenter.getInvoice();

        if (Utils.containsEmoji(invoice.registerAddr)) {

            ToastUtils.showLong(getContext(), getString(2131363351) +getString(2131363510));
            return;
        }
        if (Utils.containsEmoji(invoice.depositBank)) {

            ToastUtils.showLong(getContext(), getString(2131363338) +getString(2131363510));
            return;
        }
        if (Utils.containsEmoji(invoice.depositAccount)) {

            ToastUtils.showLong(getContext(), getString(2131363335) +getString(2131363510));
            return;
        }
        // Progress stays visible until onSaveResult or onDestroyView hides it.
        setProgressVisible(true);
        presenter.saveInvoice(NewInvoiceBooleanConsumer.create(this));
    }

    public void onSaveResult(Boolean aBoolean) throws Exception {
        ToastUtils.showShort(getContext(), 2131363528);
        // The event lets other screens know the invoice list changed before this page closes.
        EventBus.getDefault().post(new InvoiceSaveEvent());
        setProgressVisible(false);
        closePage();
    }

    @Override
    public void onDestroyView() {
        setProgressVisible(false);
        // Views are released before super.onDestroyView so that no binding outlives the views it
        // reads.
        releaseResources();
        super.onDestroyView();
    }

    @Override
    public void closePage() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public int getTitleRes() {
        return 2131362954;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only an invoice that came in from the arguments or from saved state is stored, so a
        // new-invoice page is recreated with an empty form.
        if (invoice!=null) {
            outState.putParcelable("KEY_INVOICE", invoice);
        }
    }
}
