/*
 * Offers the products under "KEY_INFO" in a three-column grid where head rows span the full width,
 * and lets the user pick one add-on item. It reuses the free-wine dialog layout with its own title
 * and a SaleProductListAdapter. Confirm posts an OrderAddPriceChangeProductEvent with the
 * adapter's selected product, if there is one, and every exit path removes the fragment through
 * dismissDialog.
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
import com.b2c1919.app.event.OrderAddPriceChangeProductEvent;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.order.adapter.SaleProductListAdapter;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.Selectable;

public class SaleProductDialogFragment extends BaseFragment implements Selectable {
    protected LinearLayout container;
    protected TextView titleView;
    protected RecyclerView recyclerView;
    protected Button confirmButton;

    protected AppCompatImageView closeButton;

    protected SaleProductListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as the free wine dialog; only the title text and the adapter differ.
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
        titleView.setText(R.string.sale_product_dialog_title);
        initRecyclerView();
        bindUi(RxUtil.click(closeButton), object -> onCloseClick(object));
        // Unlike the free wine dialog, confirm is wired before the list is checked, so the
        // listener exists even when the dialog dismisses itself right away.
        bindUi(RxUtil.click(confirmButton), object -> onConfirmClick(object));

        ArrayList<ProductInfo> productInfos = getArguments().getParcelableArrayList("KEY_INFO");
        // A missing list closes the dialog immediately; getArguments must not be null.
        if (productInfos == null) {
            isSelected();
        } else {
            adapter.setList(productInfos);
        }
    }

    public void onCloseClick(Object object) throws Exception {
        dismissDialog();
    }


    public void onConfirmClick(Object object) throws Exception {
        // getSelectedProduct skips head and filler rows, so only a real product with a positive id
        // can be posted.
        ProductInfo productInfo = adapter.getSelectedProduct();
        if (productInfo != null) {
            EventBus.getDefault().post(new OrderAddPriceChangeProductEvent(productInfo));
        }
        dismissDialog();
    }

    private void initRecyclerView() {
        adapter = new SaleProductListAdapter();
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // Span sizes come from the adapter: a price head takes all 3 columns and every other row
        // takes 1, so each head starts a row of its own.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isSelected() {
        dismissDialog();
        return true;
    }

    private void dismissDialog() {
        // Removes this fragment with the fade-out animation, allowing state loss so a dismissal
        // after the activity saves its state does not throw.
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.order_alpha_dismiss_dialog_out)
                .remove(this)
                .commitAllowingStateLoss();

    }
}
