/*
 * Builds the fragment through a factory that stores an optional copy of a string list under
 * "KEY_LIST" in its arguments, and supplies a plain ScrollView as its scroll container.
 */
package com.b2c1919.app.ui.product.fragment;

import android.os.Bundle;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPictureFragment extends BaseProductDetailPictureFragment {
    public static ProductDetailPictureFragment newInstance(List<String> list) {
        Bundle args = new Bundle();
        ProductDetailPictureFragment fragment = new ProductDetailPictureFragment();
        fragment.setArguments(args);
        // A null list leaves the key absent; putting after setArguments still works because the
        // same Bundle object is attached.
        if (list != null) {
            args.putStringArrayList("KEY_LIST", new ArrayList<String>(list));
        }
        return fragment;
    }

    @Override
    public ScrollView createScrollView() {
        // Uses getContext(), so this should run only while the fragment is attached.
        return new ScrollView(getContext());
    }

}
