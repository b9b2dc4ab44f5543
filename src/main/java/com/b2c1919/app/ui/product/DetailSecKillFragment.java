/*
 * Product-detail variant that fills the content area with a ProductKillViewHolder sharing the base
 * numberView, and leaves the screen through the host's back handling when a SecKillEvent arrives.
 */
package com.b2c1919.app.ui.product;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.b2c1919.app.event.SecKillEvent;

public class DetailSecKillFragment extends BaseProductDetailFragment {

    ProductKillViewHolder killViewHolder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        killViewHolder = ProductKillViewHolder.create(contentContainer, numberView);
    }

    public void onEventMainThread(SecKillEvent event) {
        getActivity().onBackPressed();
    }
}
