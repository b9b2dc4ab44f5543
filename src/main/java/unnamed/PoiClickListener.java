/*
 * Click listener bound to one search result. It keeps the adapter and the PoiInfo it was created
 * with. On each click it passes both, together with the clicked view, to the adapter's onPoiClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.SearchAdapter;
import com.baidu.mapapi.search.core.PoiInfo;

public final class PoiClickListener implements View.OnClickListener {
    private final SearchAdapter adapter;
    private final PoiInfo poiInfo;

    private PoiClickListener(SearchAdapter adapter, PoiInfo poiInfo) {
        this.adapter = adapter;
        this.poiInfo = poiInfo;
    }

    public static View.OnClickListener create(SearchAdapter adapter, PoiInfo poiInfo) {
        return new PoiClickListener(adapter, poiInfo);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onPoiClick(this.poiInfo, view);
    }
}
