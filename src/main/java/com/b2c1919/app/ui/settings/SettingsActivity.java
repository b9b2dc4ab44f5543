/*
 * Shows a four-row settings list in a RecyclerView that is the whole content view: the cache size
 * in row 0, the app version in row 1, a row with an empty value in row 2 and a button in row 3.
 * onCreate builds the SettingsViewModel, the adapter and the divider decoration, then asks the
 * view model for the cache size. setVersion writes that kind of text into row 0 through the
 * adapter. The adapter's logout, cache-clearing and upgrade-check methods chain their asynchronous
 * steps through callback objects passed to the view model. The activity keeps its upgrade dialog
 * in a single field, replacing it on each new dialog and dismissing it in onDestroy.
 */
package com.b2c1919.app.ui.settings;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.event.CartAddEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UpgradeInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ButtonViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.biz.http.PublicParamsCache;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;
import com.biz.util.SharedPreferencesUtil;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import unnamed.SettingsCacheSizeConsumer;
import unnamed.SettingsDismissListener;
import unnamed.SettingsHolderClickListener;
import unnamed.SettingsPrimaryClickListener;
import unnamed.SettingsProgressAction;
import unnamed.SettingsProgressRunnable;
import unnamed.SettingsSecondaryClickListener;
import unnamed.SettingsStringConsumer;
import unnamed.SettingsTertiaryClickListener;
import unnamed.SettingsUpgradeCancelListener;
import unnamed.SettingsUpgradeConfirmListener;
import unnamed.SettingsUpgradeConsumer;
import unnamed.SettingsViewModel;

public class SettingsActivity extends BaseToolbarActivity {

    SettingsAdapter adapter;
    RecyclerView          recyclerView;
    /**
     * Holds the upgrade dialog currently shown. showUpgradeDialog dismisses the old one before
     * storing a new one, and onDestroy dismisses and clears it.
     */
    private Dialog          dialog;
    private SettingsViewModel presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because the last step of onCreate already calls into it.
        presenter = new SettingsViewModel(this);
        initViewModel(presenter);

        // The list is built in code and used as the entire content view, so no layout file is
        // inflated for this screen.
        recyclerView = new RecyclerView(this);
        setContentView(recyclerView);

        mToolbar.setTitle(2131363502);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SettingsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The adapter supplies both divider size and divider color for each position; see
        // dividerSize and dividerColor.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeProvider(adapter)
                .colorProvider(adapter)
                .build());

        // Starts the cache-size load with a callback built from this activity, so the row can be
        // filled in after the list is already showing.
        presenter.loadCacheSize(SettingsStringConsumer.create(this));
    }

    /**
     * Forwards the given text to the adapter, which stores it as row 0's value and redraws only
     * that row.
     */
    public void setVersion(String cacheSize) throws Exception {
        adapter.setValue(cacheSize);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps an open upgrade dialog from outliving the
        // activity window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Shows a short Snackbar on the given view and writes the refreshed size straight into the
     * holder's value text. The adapter's stored value is not updated by this step.
     */
    public static void showCacheClearedMessage(View view, SettingsViewHolder vh, String cacheSize) throws Exception {
        Snackbar.make(view, 2131362709, Snackbar.LENGTH_SHORT).show();
        vh.valueText.setText(cacheSize);
    }

    /**
     * Fixed four-row adapter. Its backing list is set empty and getItemCount ignores it, so every
     * row's content is decided only by its position.
     */
    public class SettingsAdapter extends BaseRecyclerViewAdapter
            implements FlexibleDividerDecoration.ColorProvider, FlexibleDividerDecoration.SizeProvider {

        /**
         * Text for row 0. It starts empty so the row can bind before the cache size arrives.
         */
        String value = "";

        public SettingsAdapter(Context context) {
            super(context);
            setList(Lists.newArrayList());
        }

        public void setValue(String value) {
            this.value = value;
            // Only position 0 displays this value, so only that row is rebound.
            notifyItemChanged(0);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 3 gets view type 3, which onCreateViewHolder turns into a button row. Every
            // other position keeps the base type and becomes a SettingsViewHolder.
            return position == 3 ? 3 : super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 3) // button
            {
                return new ButtonViewHolder(inflate(2130968801, parent));
            }
            return new SettingsViewHolder(inflate(2130968918, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (getItemViewType(position) == 3) {
                ButtonViewHolder vh = (ButtonViewHolder) holder;
                vh.button.setText(2131363282);
                vh.button.setOnClickListener(SettingsPrimaryClickListener.create(this));
            } else {
                SettingsViewHolder vh = (SettingsViewHolder) holder;
                if (position == 0) {
                    // The row 0 listener is built with the holder as well as the adapter, unlike
                    // the listeners of the other rows.
                    vh.bindItem(2131362707, value, 0, SettingsHolderClickListener.create(this, vh));
                } else if (position == 1) {
                    vh.bindItem(2131363408, getVersionName(), 0, SettingsSecondaryClickListener.create(this));
                } else if (position == 2) {
                    vh.bindItem(2131362631, "", -1, SettingsTertiaryClickListener.create(this));
                }
            }
        }

        /**
         * Ends the session in order: user model, analytics, the address_is_prepared flag in
         * Config_file, and the public parameter cache. It then posts a cart event with count 0 and
         * a logged-out event, opens the quick login screen and cancels every notification.
         */
        public void logout(View view) {
            UserModel.getInstance().loginOut();
            AppAnalyticsUtil.logout();
            SharedPreferencesUtil.setBoolean(getContext(), "Config_file", "address_is_prepared", false);
            //清掉不用的缓存
            PublicParamsCache.getInstance().logout();
            // 清除购物车数量
            EventBus.getDefault().post(new CartAddEvent(-1L, 0));
            EventBus.getDefault().post(new LoginEvent(false));

            Intent login = new Intent(getActivity(), QuickLoginActivity.class);
            login.putExtra("KEY_BOOLEAN", true);
            // NEW_TASK together with CLEAR_TASK makes the login screen the root of a fresh task,
            // so back from it cannot return to this screen.
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityCompat.startActivity(getActivity(), login, null);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }

        /**
         * Shows a progress dialog, then after 1500 ms runs a runnable built from the adapter,
         * view, holder and dialog. clearCache and onClearCacheFinished take that same dialog
         * object, and onClearCacheFinished dismisses it.
         */
        public void showClearCacheProgress(SettingsViewHolder vh, View view) {
            final ProgressDialog progressDialog = new ProgressDialog(view.getContext());
            progressDialog.setMessage(getString(2131363170));
            progressDialog.show();
            // Made non-cancelable so a back press cannot close it while the delayed work is
            // pending.
            progressDialog.setCancelable(false);
            view.postDelayed(SettingsProgressRunnable.create(this, view, vh, progressDialog), 1500);
        }

        public void clearCache(View view, SettingsViewHolder vh, final ProgressDialog progressDialog) {
            presenter.clearCache(SettingsProgressAction.create(this, view, vh, progressDialog));
        }

        /**
         * Asks for the size again so row 0 shows the cleared cache, using a consumer built from
         * the view and holder. The progress dialog is dismissed right away, without waiting for
         * the new size.
         */
        public void onClearCacheFinished(View view, SettingsViewHolder vh, ProgressDialog progressDialog) throws Exception {
            // 修改cache size
            presenter.loadCacheSize(SettingsCacheSizeConsumer.create(view, vh));
            progressDialog.dismiss();
        }

        /**
         * Shows the activity progress indicator. onUpgradeInfo is the method here that hides it
         * again and then shows the dialog.
         */
        public void checkUpgrade(View view) {
            setProgressVisible(true);
            presenter.loadUpgradeSetting(SettingsUpgradeConsumer.create(this));
        }

        public void onUpgradeInfo(UpgradeInfo info) throws Exception {
            setProgressVisible(false);
            showUpgradeDialog(info);
        }

        public void openHelpPage(View view) {
            // The page address is two string resources joined together.
            startUrl(getString(2131362171) + getString(2131362142));
        }

        @Override
        public int getItemCount() {
            // Always four rows: value, version, the row at position 2 and the button.
            return 1 + /*value + version*/2 /*help*/ + 1;
        }

        @Override
        public int dividerColor(int position, RecyclerView parent) {
            // Position 0 gets the divider color with a 1-pixel line. Positions 1 and above get the
            // background color at 8 dp, which shows as a gap between groups.
            return position >= 1 ? getColors(R.color.color_background) : getColors(R.color.color_divider);
        }

        @Override
        public int dividerSize(int position, RecyclerView parent) {
            return position >= 1 ? Utils.dip2px(8) : 1;
        }

        /**
         * Reads versionName from the package manager. Any failure leaves the empty string, so row
         * 1 then shows no version instead of crashing.
         */
        public String getVersionName() {
            String result = "";
            try {
                result = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch (Exception ignored) {
            }
            return result;
        }
    }

    /**
     * Returns early for null info, when no update is needed, or when there is no activity. A
     * forced update shows a non-cancelable dialog with only a positive button. An optional update
     * is shown only while isShow() is true and adds a dismissing negative button. On both paths
     * the previous dialog is dismissed first and the new one replaces it in the dialog field.
     */
    public void showUpgradeDialog(final UpgradeInfo info) {

        if (info == null || !info.need || getActivity() == null) {
            return;
        }

        if(info.force) {
            if (dialog != null) {
                dialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(2131362481, info.version));
            builder.setMessage(info.info.replaceAll("\\n", "\n"));
            builder.setPositiveButton(2131362393, SettingsUpgradeConfirmListener.create(this, info));
            builder.setCancelable(false);
            dialog = builder.show();
        }else{
            if(isShow()) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(2131362481, info.version));
                builder.setMessage(info.info.replaceAll("\\n", "\n"));
                builder.setPositiveButton(2131362393, SettingsUpgradeCancelListener.create(this, info));
                builder.setNegativeButton(2131362372, SettingsDismissListener.getInstance());
                dialog = builder.show();
            }
        }
    }

    /**
     * Opens info.url with ACTION_VIEW in a new task. If starting it fails, the exception is
     * printed and the dialog is left as it is.
     */
    public void openUpgradeUrl(final UpgradeInfo info, DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(info.url));
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as openUpgradeUrl, except the clicked dialog is dismissed before the URL is opened.
     */
    public void dismissAndOpenUpgradeUrl(final UpgradeInfo info, DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(info.url));
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static button handler that only dismisses the dialog it is given.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
