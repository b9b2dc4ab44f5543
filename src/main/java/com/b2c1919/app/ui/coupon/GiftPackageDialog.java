/*
 * Shows a coupon package in a dialog with its name, optional text, a grid of its coupons and a
 * receive button. While receiving is enabled, tapping the button or any grid cell goes to
 * dispatchReceive. For a logged-in user it posts an EventBus event chosen by the source string
 * ("NEWUSER" or "KUAIHE"), and the dialog itself claims nothing. For a logged-out user it
 * dismisses the dialog and starts login. The package comes from the constructor or setPackage, and
 * disableReceive or setReceiveEnabled(false) removes both click listeners.
 */
package com.b2c1919.app.ui.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.event.DrinkCategoryGetCouponEvent;
import com.b2c1919.app.event.DrinkGetCouponEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CouponPackage;
import com.b2c1919.app.model.entity.CouponPackageCaseInfoVo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import io.rong.imkit.R;

import java.util.List;

import unnamed.GiftPackageCloseRunnable;
import unnamed.GiftPackageDismissRunnable;
import unnamed.GiftPackageItemClickListener;

public class GiftPackageDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView receiveButton;
    private TextView descriptionView;
    private GridView gridView;
    private CouponPackage couponPackage;
    private List<CouponPackageCaseInfoVo> caseInfos;
    private String source;

    /**
     * Used when the framework recreates the dialog; such an instance has no package or source, so
     * its grid is empty, receiving is disabled and no event is posted.
     */
    public GiftPackageDialog() {

    }

    /**
     * The values are held only in fields, not in arguments, so they are lost if the dialog is
     * recreated.
     */
    @SuppressLint("ValidFragment")
    public GiftPackageDialog(CouponPackage couponPackage, String source) {
        this.couponPackage = couponPackage;
        this.source = source;
        if (couponPackage != null) {
            this.caseInfos = this.couponPackage.couponPackageCaseInfoVos;
        }
    }

    /**
     * A null package leaves the previous coupon list in place. It redraws at once, so it may be
     * called only after onCreateView has found the views.
     */
    public void setPackage(CouponPackage couponPackage) {
        this.couponPackage = couponPackage;
        if (couponPackage != null) {
            this.caseInfos = this.couponPackage.couponPackageCaseInfoVos;
        }
        updateViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, 2131493331);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xDE313132));
        View view = inflater.inflate(2130968957, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        receiveButton = (TextView) view.findViewById(R.id.btn_receive);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        descriptionView = (TextView) view.findViewById(R.id.tv_tip);
        gridView = (GridView) view.findViewById(R.id.gridView);
        updateViews();
        // The button state follows the package's canReceive flag, and a null package starts
        // disabled.
        setReceiveEnabled(couponPackage != null ? couponPackage.canReceive : false);
        return view;
    }

    private void updateViews() {
        if (couponPackage != null) {
            titleView.setText(couponPackage.packageName);
            if (TextUtils.isEmpty(couponPackage.packageText)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(couponPackage.packageText);
            }
        }
        // One or two coupons get that many columns and a width of (screen width − 40dp) × count /
        // 3. For example, 1080px with 40dp = 120px gives 960 × 2 / 3 = 640px for two. Three to
        // nine keep the layout's size, and more than nine cap the height at 200dp so the grid
        // scrolls.
        if (caseInfos != null && caseInfos.size() <= 2) {
            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            gridView.setNumColumns(caseInfos.size());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            layoutParams.width = (displayMetrics.widthPixels - Utils.dip2px(40)) * caseInfos.size() / 3;
            gridView.setLayoutParams(layoutParams);
        } else if (caseInfos != null && caseInfos.size() > 9) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            layoutParams.height = Utils.dip2px(200);
            gridView.setLayoutParams(layoutParams);
        }
        // A new adapter is built on each call, and it reads the caseInfos field directly.
        gridView.setAdapter(new GiftPackageAdapter(getContext()));
    }

    private void dispatchReceive(View v) {
        if (UserModel.getInstance().isLogin()) {
            // The match is exact and case-sensitive, so a null or other source makes a logged-in
            // tap do nothing.
            if (!TextUtils.isEmpty(source) && source.equals("NEWUSER")) {
                EventBus.getDefault().post(new DrinkGetCouponEvent(couponPackage));
            } else if (!TextUtils.isEmpty(source) && source.equals("KUAIHE")) {
                EventBus.getDefault().post(new DrinkCategoryGetCouponEvent(couponPackage));
            }
        } else {
            // Dismissal is posted to run after the click has been handled, while login starts at
            // once.
            v.post(GiftPackageDismissRunnable.of(this));
            ((BaseActivity) getActivity()).startLogin();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing is also posted rather than done inside the click handler.
                v.post(GiftPackageCloseRunnable.of(this));
                break;

            case R.id.btn_receive:
                dispatchReceive(v);
                break;
        }
    }

    /**
     * The null check makes this a no-op before the views exist; setReceiveEnabled has no such
     * check.
     */
    public void disableReceive() {
        if (receiveButton != null) {
            setReceiveEnabled(false);
        }
    }

    /**
     * Enabling attaches both the button and grid-cell listeners, and disabling clears both, so
     * neither path can reach dispatchReceive.
     */
    public void setReceiveEnabled(boolean enabled) {
        if (enabled) {
            receiveButton.setText(getString(2131363385));
            receiveButton.setBackground(getResources().getDrawable(2130838249));
            receiveButton.setOnClickListener(this);
            gridView.setOnItemClickListener(GiftPackageItemClickListener.of(this));
        } else {
            receiveButton.setText(getString(2131363386));
            receiveButton.setBackground(getResources().getDrawable(2130838252));
            receiveButton.setOnClickListener(null);
            gridView.setOnItemClickListener(null);
        }
    }

    /**
     * Any cell acts as the receive button; the position and id are not used.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dispatchReceive(view);
    }


    class GiftPackageAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public GiftPackageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list shows no cells, but getItem and getView assume the list is present.
            return caseInfos == null ? 0 : caseInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return caseInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell view is inflated on every call, and convertView is not reused.
            View view = inflater.inflate(2130968833, null);
            TextView titleText = (TextView) view.findViewById(R.id.tv_title);
            TextView tvExplain = (TextView) view.findViewById(R.id.tv_explain);

            // Titles that start with "￥" after trimming get the first character at 14dp and the
            // rest at 20dp; for example, "￥50" shows a small "￥" before a large "50". Other titles
            // are set as plain text.
            if (!TextUtils.isEmpty(caseInfos.get(position).couponTitle) && caseInfos.get(position).couponTitle.trim().startsWith("￥")) {
                String title = caseInfos.get(position).couponTitle;
                SpannableString s = new SpannableString(title);
                s.setSpan(new AbsoluteSizeSpan(Utils.dip2px(14)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(Utils.dip2px(20)), 1, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setText(s);
            } else {
                titleText.setText(caseInfos.get(position).couponTitle);
            }

            tvExplain.setText(caseInfos.get(position).couponExplain);
            return view;
        }
    }
}
