/*
 * Shows the products passed in the arguments under "KEY_INFO" in a three-column grid, lets the
 * user pick one, then removes itself from the activity. onActivityCreated creates the adapter in
 * initRecyclerView before filling it, so that call has to come first. Confirm reads the adapter's
 * single selected product and, if there is one, posts an OrderChangeProductEvent on the default
 * EventBus. Close, confirm, a missing list and the Selectable callback all end in the same
 * dismissDialog transaction.
 */
package com.b2c1919.app.ui.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.OrderChangeProductEvent;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.order.adapter.FreeWineDialogListAdapter;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.Selectable;

public class FreeWineDialogFragment extends BaseFragment implements Selectable {
    protected LinearLayout container;
    protected TextView titleView;
    protected RecyclerView recyclerView;
    protected Button confirmButton;

    protected AppCompatImageView closeButton;

    protected FreeWineDialogListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.order_dialog_free_wine, container, false);
        this.container = (LinearLayout) root.findViewById(R.id.container);
        titleView = (TextView) root.findViewById(R.id.title);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        confirmButton = (Button) root.findViewById(R.id.confirm_button);
        closeButton = (AppCompatImageView) root.findViewById(R.id.close_button);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText(R.string.free_wine_title);
        initRecyclerView();
        // Close is wired before the argument check, so the dialog can always be dismissed.
        bindUi(RxUtil.click(closeButton), object -> onCloseClick(object));

        ArrayList<ProductInfo> productInfos = getArguments().getParcelableArrayList("KEY_INFO");
        // With no list there is nothing to pick, so the dialog removes itself at once and confirm
        // is never wired; getArguments itself must not be null here.
        if (productInfos == null) {
            isSelected();
        } else {
            adapter.setList(productInfos);
            bindUi(RxUtil.click(confirmButton), object -> onConfirmClick(object));
        }
    }

    public void onCloseClick(Object object) throws Exception {
        dismissDialog();
    }


    public void onConfirmClick(Object object) throws Exception {
        ProductInfo productInfo = adapter.getSelectedProduct();
        // Confirming with nothing picked still closes the dialog, just without posting an event.
        if (productInfo != null) {
            EventBus.getDefault().post(new OrderChangeProductEvent(productInfo));
        }
        dismissDialog();
    }

    private void initRecyclerView() {
        adapter = new FreeWineDialogListAdapter();
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Selectable callback; it only dismisses the dialog and always reports true.
     */
    @Override
    public boolean isSelected() {
        dismissDialog();
        return true;
    }

    private void dismissDialog() {
        // The removal plays the fade-out exit animation; commitAllowingStateLoss lets it go
        // through even after the activity has saved its state, where a plain commit would throw.
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.order_alpha_dismiss_dialog_out)
                .remove(this)
                .commitAllowingStateLoss();

    }
}
