/*
 * Click listener tied to one StoreListAdapter and the StoreInfo of one row. Each click calls
 * adapter.openStoreDetail with that store and the clicked view, so the store is fixed when the
 * listener is created.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.StoreInfo;
import com.b2c1919.app.ui.home.StoreListAdapter;

/**
 * Lambda
 */
public final class StoreListClickListener implements View.OnClickListener {
    private final StoreListAdapter adapter;
    private final StoreInfo info;

    private StoreListClickListener(StoreListAdapter adapter, StoreInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static View.OnClickListener create(StoreListAdapter adapter, StoreInfo info) {
        return new StoreListClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        adapter.openStoreDetail(info, view);
    }
}
