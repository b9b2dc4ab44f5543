/*
 * Pre-start dialog for voice purchase that offers links to add a home or a company address,
 * whichever is missing, and shows OK only when at least one of them exists. The constructor taking
 * the two flags inflates the layout, binds the views and applies the flags through
 * initAddressView. setHomeExist and setCompanyExist each change one flag and apply them again. OK
 * closes the dialog and then notifies the OnBtnOkClickListener, Cancel only closes it, and the
 * address links open the new-address screen.
 */
package com.b2c1919.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.b2c1919.app.ui.address.NewAddressFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import unnamed.R;

public class VoicePurchaseStartDialog extends Dialog implements View.OnClickListener {

    public Button btnCancel;
    public View addressContainer;
    public TextView tvAddressHome;
    public TextView tvAddressCompany;
    public Button btnOK;
    public boolean mHomeExist, mCompanyExist;
    private OnBtnOkClickListener mListener;

    public VoicePurchaseStartDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only applies the dialog style; the views are bound by the boolean constructor, and the
     * setters and initAddressView depend on that binding.
     */
    public VoicePurchaseStartDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, R.style.custom_my_dialog);

    }

    public VoicePurchaseStartDialog(Context context, boolean homeExist, boolean companyExist) {
        this(context, null);
        mHomeExist = homeExist;
        mCompanyExist = companyExist;
        // Must run before setContentView, since Android allows window features to be requested
        // only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_voice_dialog_root, null);
        setContentView(rootView);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        addressContainer = findViewById(R.id.ll_address);
        tvAddressHome = (TextView) findViewById(R.id.tv_address_home);
        tvAddressCompany = (TextView) findViewById(R.id.tv_address_company);
        btnCancel.setOnClickListener(this);
        btnOK = (Button) findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        tvAddressHome.setOnClickListener(this);
        tvAddressCompany.setOnClickListener(this);

        initAddressView();
    }

    public void setHomeExist(boolean homeExist) {
        mHomeExist = homeExist;
        initAddressView();
    }

    public void setCompanyExist(boolean companyExist) {
        mCompanyExist = companyExist;
        initAddressView();
    }

    // offers to add each missing address; OK only when at least one address exists
    private void initAddressView() {
        if (!mHomeExist) {
            tvAddressHome.setVisibility(View.VISIBLE);
        } else {
            tvAddressHome.setVisibility(View.GONE);
        }
        if (!mCompanyExist) {
            tvAddressCompany.setVisibility(View.VISIBLE);
        } else {
            tvAddressCompany.setVisibility(View.GONE);
        }
        if (!mHomeExist && !mCompanyExist) {
            btnOK.setVisibility(View.GONE);
        } else {
            btnOK.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // The dialog is closed before notifying, so the listener runs with the dialog
                // already gone.
                dismiss();
                if (mListener != null) mListener.onOkClick();
                break;
            case R.id.tv_address_home:
                // Opens FragmentParentActivity hosting NewAddressFragment without a toolbar and
                // with labelType HOME; the dialog stays open, and nothing here changes mHomeExist
                // when that screen returns.
                Intent intent = new Intent(getContext(), FragmentParentActivity.class);
                intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
                intent.putExtra("KEY_TOOLBAR", false);
                intent.putExtra("labelType", "HOME");
                getContext().startActivity(intent);
                break;
            case R.id.tv_address_company:
                // Same as the home link, but with labelType COMPANY.
                Intent i = new Intent(getContext(), FragmentParentActivity.class);
                i.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
                i.putExtra("KEY_TOOLBAR", false);
                i.putExtra("labelType", "COMPANY");
                getContext().startActivity(i);
                break;
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns OK into a plain close.
     */
    public void setListener(VoicePurchaseStartDialog.OnBtnOkClickListener l) {
        mListener = l;
    }

    public interface OnBtnOkClickListener {
        void onOkClick();
    }
}
