/*
 * Hosts the product detail screen. onCreate reads the product id, trace id and center id from
 * saved state or intent extras, filling any that are missing from the deep-link query. It then
 * creates the presenter, binds its product-type and number subjects, and loads the detail.
 * Depending on the product type, one of three cached fragments is placed in the content area.
 * Login and product-refresh events trigger a reload, and the last share helper built receives this
 * activity's destroy, result and new-intent callbacks.
 */
package com.b2c1919.app.ui.product;

import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.ProductRefreshEvent;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.share.ShareHelper;
import com.b2c1919.app.ui.adapter.ShareAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import unnamed.ProductDetailCountConsumer;
import unnamed.ProductDetailDialogListener;
import unnamed.ProductDetailFinishAction;
import unnamed.ProductDetailPresenter;
import unnamed.ProductDetailClickListener2;
import unnamed.ProductDetailTypeConsumer;

public class ProductDetailActivity extends BaseActivity {

    /**
     * Holds the value stored under "KEY_ID", or the deep link's "id" query parameter; it is
     * written back to the saved state so it survives recreation.
     */
    protected long shareHelper;
    protected String traceId;
    protected String centerId;
    protected ProductDetailPresenter viewModel;
    /**
     * Last helper returned by createShareHelper; kept so lifecycle callbacks can be forwarded to
     * it and released in onDestroy.
     */
    private ShareHelper shareHelperInstance;
    /**
     * Created lazily in showProductFragment and reused, so switching back to a type shows the same
     * fragment instance.
     */
    private BaseProductDetailFragment shopFragment;
    private BaseProductDetailFragment drinkFragment;
    private BaseProductDetailFragment secKillFragment;

    @Override
    public void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onPrepareNavigateUpTaskStack(builder);
    }

    /**
     * A regular product that is not a seckill takes the first branch; otherwise seckill product
     * info, if present, takes the second. With neither, it returns null and leaves any earlier
     * helper in place.
     */
    public ShareHelper createShareHelper() {
        if (viewModel != null && viewModel.hasProductInfo() && !viewModel.isSeckill()) {
            shareHelperInstance = ShareAdapter.shareWithTags(getActivity(),
                    viewModel.getProductLogo(),
                    viewModel.getProductTitle(),
                    viewModel.getProductName(),
                    viewModel.getProductSubHeading(),
                    centerId, traceId);
            return shareHelperInstance;
        }
        if (viewModel != null && viewModel.getSecKillProductInfo() != null) {
            shareHelperInstance = ShareAdapter.shareWithTags(getActivity(),
                    viewModel.getSecKillLogo(),
                    viewModel.getSecKillShareUrl(),
                    viewModel.getSecKillName(),
                    viewModel.getSecKillSubHeading(),
                    centerId, traceId);
            return shareHelperInstance;
        }
        return null;
    }

    public ProductDetailPresenter getViewModel() {
        return viewModel;
    }

    /**
     * Hides the progress overlay and, when the presenter still has an activity, shows the error in
     * a dialog built with a listener created from this activity.
     */
    @Override
    public void error(String errorMsg) {
        setProgressVisible(false);
        if (viewModel.getBaseActivity() != null) {
            DialogUtil.createDialogView(getActivity(), errorMsg, ProductDetailDialogListener.create(this),
                    R.string.dialog_btn_ok, false);
        }
    }

    /**
     * Closes the dialog and then leaves the screen through back navigation.
     */
    public void onErrorDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        onBackPressed();
    }

    public void hideProgress() throws Exception {
        setProgressVisible(false);
    }

    /**
     * The progress overlay stays up until setProgressVisible(false) runs, for example through
     * hideProgress or error.
     */
    private void loadProduct() {
        setProgressVisible(true);
        getViewModel().loadDetail(ProductDetailFinishAction.create(this));
    }

    /**
     * CENTRE maps to the shop fragment, KILL to the seckill fragment, and any other type to the
     * drink fragment. Each replaces whatever occupies android.R.id.content. The isAdded check
     * skips a redundant replace of the fragment already showing. commitAllowingStateLoss avoids an
     * exception after state is saved, at the risk of the transaction being lost on restore.
     */
    public void showProductFragment(ProductTypeEnum productType) throws Exception {
        if (productType == ProductTypeEnum.CENTRE) {
            if (shopFragment == null) {
                shopFragment = new DetailShopFragment();
            }
            if (!shopFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, shopFragment, DetailShopFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        } else if (productType == ProductTypeEnum.KILL) {
            if (secKillFragment == null) {
                secKillFragment = new DetailSecKillFragment();
            }
            if (!secKillFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, secKillFragment,
                        DetailSecKillFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        } else {
            if (drinkFragment == null) {
                drinkFragment = new DetailDrinkFragment();
            }
            if (!drinkFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, drinkFragment, DetailDrinkFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Shows the limit dialog only when the emitted number is exactly 0.
     */
    public void onSecKillStockZero(Integer number) throws Exception {
        if (number == 0) {
            DialogUtil.createDialogView(getActivity(), "已超过最大秒杀数量", null, R.string.dialog_btn_ok);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decor view becomes the root so the progress overlay can sit over the whole window;
        // initProgressLayout needs rootView set first.
        setRootView((ViewGroup) getWindow().getDecorView());
        initProgressLayout();
        EventBus.getDefault().register(this);
        viewModel = new ProductDetailPresenter(this);
        initViewModel(viewModel);

        // Restored state wins over intent extras. After that, each value that is still 0 or empty
        // is taken from the intent's data URI query (id, trace_id, center_id), and only when a
        // data URI exists.
        if (savedInstanceState != null) {
            shareHelper = savedInstanceState.getLong("KEY_ID", 0);
            traceId = savedInstanceState.getString("KEY_TRACE_ID");
            centerId = savedInstanceState.getString("KEY_CENTER_ID");
        } else {
            shareHelper = getIntent().getLongExtra("KEY_ID", 0);
            traceId = getIntent().getStringExtra("KEY_TRACE_ID");
            centerId = getIntent().getStringExtra("KEY_CENTER_ID");
        }
        if (shareHelper == 0 && getIntent().getData() != null) {
            shareHelper = Utils.getLong(getIntent().getData().getQueryParameter("id"));
        }
        if (TextUtils.isEmpty(traceId) && getIntent().getData() != null) {
            traceId = getIntent().getData().getQueryParameter("trace_id");
        }
        if (TextUtils.isEmpty(centerId) && getIntent().getData() != null) {
            centerId = getIntent().getData().getQueryParameter("center_id");
        }
        // The trace id must reach the presenter before loading, and both subjects are bound before
        // loadProduct so the first type and number emissions are handled.
        viewModel.setTraceId(traceId);
        viewModel.refreshCartNumber();
        bindData(viewModel.getProductTypeSubject(), ProductDetailTypeConsumer.create(this));
        bindData(viewModel.numberSubject, ProductDetailCountConsumer.create(this));
        loadProduct();
    }

    /**
     * Only a successful login reloads; needsCartInit is raised first so the presenter knows to set
     * the cart up again for the new user.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        if (loginEvent != null && loginEvent.isLogin) {
            if (getViewModel() != null) {
                getViewModel().needsCartInit = true;
            }
            loadProduct();
        }
    }

    /**
     * A productId of 0 is ignored; any other id replaces the presenter's product and reloads the
     * screen.
     */
    public void onEventMainThread(ProductRefreshEvent productRefreshEvent) {
        if (productRefreshEvent.productId != 0) {
            getViewModel().setProductId(productRefreshEvent.productId);
            loadProduct();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (shareHelperInstance != null) {
            shareHelperInstance.onDestroyView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelperInstance != null) {
            shareHelperInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHelperInstance != null) {
            shareHelperInstance.onNewIntent(intent);
        }
    }

    /**
     * Strings are written only when non-null, so a restore reads null for missing keys and
     * onCreate falls back to the intent data.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("KEY_ID", shareHelper);
        if (traceId != null) {
            outState.putString("KEY_TRACE_ID", traceId);
        }
        if (centerId != null) {
            outState.putString("KEY_CENTER_ID", centerId);
        }
    }

    @Override
    public void initProgressLayout() {
        if (mProgressView == null) {
            mProgressView = getLayoutInflater().inflate(R.layout.activity_progress, rootView, false);
            mProgressView.setOnClickListener(ProductDetailClickListener2.getInstance());
            setProgressVisible(false);
            rootView.addView(mProgressView);
        }
    }

    public static void onProgressClick(View v) {

    }
}
