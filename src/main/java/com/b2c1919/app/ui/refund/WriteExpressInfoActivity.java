/*
 * Collects a courier company name and tracking number for a return and submits them. The return id
 * comes from the launching intent or from saved state, and it is saved again in
 * onSaveInstanceState. Without an id, nothing below is set up. With one, a click on the submit
 * view reaches onSubmitClick, which validates the fields and hands them to the view model.
 * onExpressSubmitted then hides the progress, posts WriteExpressSuccessEvent for other screens and
 * leaves the page.
 */
package com.b2c1919.app.ui.refund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.WriteExpressSuccessEvent;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import unnamed.WriteExpressCallback;
import unnamed.WriteExpressClickAction;
import unnamed.WriteExpressViewModel;

public class WriteExpressInfoActivity extends BaseToolbarActivity {

    private WriteExpressViewModel viewModel;
    private String returnId;
    
    private AppCompatEditText expressCompanyEdit;
    private AppCompatEditText expressNoEdit;
    private TextView submitView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_refund_express_info);
        mToolbar.setTitle(R.string.title_write_express_info);
        // The return id is read from the launching intent on a fresh start, and from the saved
        // state when state is being restored.
        if (savedInstanceState == null) {
            this.returnId = getIntent().getStringExtra("KEY_RETURN_ID");
        } else {
            this.returnId = savedInstanceState.getString("KEY_RETURN_ID");
        }
        // An empty or null id goes to errorNoCancel, and the view model, fields and click binding
        // are never created, so onSubmitClick is never wired in that state.
        if (TextUtils.isEmpty(this.returnId)) {
            errorNoCancel("没有找到returnId");
        } else {
            viewModel = new WriteExpressViewModel(this);
            initViewModel(viewModel);

            expressCompanyEdit = (AppCompatEditText) findViewById(R.id.abc_et_express_company);
            expressNoEdit = (AppCompatEditText) findViewById(R.id.abc_et_express_no);
            submitView = (TextView) findViewById(2131820826);

            bindSubmitClick();
        }
    }

    private void bindSubmitClick() {
        bindUi(RxUtil.clickNoEnable(submitView), WriteExpressClickAction.create(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back, so a recreated activity keeps its id instead
        // of falling into the missing-id branch.
        outState.putString("KEY_RETURN_ID", returnId);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: empty company, empty
     * number, emoji in company, emoji in number. Trimming turns input of only spaces into empty,
     * so "   " fails the first check, and " SF " is submitted as "SF".
     */
    public void onSubmitClick(final Object object) throws Exception {
        String expressCompany = expressCompanyEdit.getText().toString().trim();
        String expressNo = expressNoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(expressCompany)) {
            ToastUtils.showShort(this, R.string.express_company_cannot_empty);
        } else if (TextUtils.isEmpty(expressNo)) {
            ToastUtils.showShort(this, R.string.express_no_cannot_empty);
        } else if (Utils.containsEmoji(expressCompany)) {
            ToastUtils.showLong(this, getString(R.string.express_company) + getString(R.string.cannot_input_emoji));
        } else if (Utils.containsEmoji(expressNo)) {
            ToastUtils.showLong(this, getString(R.string.express_no) + getString(R.string.cannot_input_emoji));
        } else {
            submitExpress(expressCompany, expressNo);
        }
    }

    private void submitExpress(final String expressCompany, final String expressNo) {
        // The progress shown here is hidden again in onExpressSubmitted.
        setProgressVisible(true);
        viewModel.submitExpressInfo(returnId, expressCompany, expressNo, WriteExpressCallback.create(this));
    }

    public void onExpressSubmitted() {
        setProgressVisible(false);
        ToastUtils.showShort(this, R.string.ac_write_express_successful_tip);
        EventBus.getDefault().post(new WriteExpressSuccessEvent());
        // Posting the event before going back lets listeners react while this screen is still
        // closing.
        onBackPressed();
    }
}
