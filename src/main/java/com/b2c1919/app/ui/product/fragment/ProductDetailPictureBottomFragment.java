/*
 * Bottom picture page of the product detail screen. It supplies a CustBottomScrollView to the base
 * picture fragment and lets the parent scroll it back to the top.
 */
package com.b2c1919.app.ui.product.fragment;

import android.os.Bundle;
import android.widget.ScrollView;

import com.b2c1919.app.widget.dragview.CustBottomScrollView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPictureBottomFragment extends BaseProductDetailPictureFragment {
    /**
     * The bundle is filled after setArguments, which still works because the fragment holds the
     * same Bundle instance. A null list, as ProductDetailFragment passes, leaves the bundle empty.
     */
    public static ProductDetailPictureBottomFragment newInstance(List<String> list) {
        Bundle bundle = new Bundle();
        ProductDetailPictureBottomFragment productDetailPictureBottomActivity = new ProductDetailPictureBottomFragment();
        productDetailPictureBottomActivity.setArguments(bundle);
        if (list != null) {
            bundle.putStringArrayList("KEY_LIST", new ArrayList<>(list));
        }
        return productDetailPictureBottomActivity;
    }

    @Override
    public ScrollView createScrollView() {
        return new CustBottomScrollView(getContext());
    }


    /**
     * The cast relies on createScrollView having produced the base scrollView, so this must be
     * called after onCreateView.
     */
    public void scrollToTop() {
        CustBottomScrollView scrollView = (CustBottomScrollView) this.scrollView;
        scrollView.goTop();
    }
}
