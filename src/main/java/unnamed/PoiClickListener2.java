/*
 * Click listener that tells the map fragment's POI adapter which place was chosen. create fixes
 * one PoiInfo per listener, and each click passes that POI and the clicked view to selectLocation.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.im.fragment.LocationMapFragment;
import com.baidu.mapapi.search.core.PoiInfo;

public final class PoiClickListener2 implements View.OnClickListener {
  private final LocationMapFragment.PoiAdapter listener;
  private final PoiInfo poi;

  private PoiClickListener2(LocationMapFragment.PoiAdapter listener, PoiInfo poi) {
    this.listener = listener;
    this.poi = poi;
  }

  public static View.OnClickListener create(LocationMapFragment.PoiAdapter listener, PoiInfo poi) {
    return new PoiClickListener2(listener, poi);
  }

  @Override public void onClick(View view) {
    listener.selectLocation(poi, view);
  }
}
