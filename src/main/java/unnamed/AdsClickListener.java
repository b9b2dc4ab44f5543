/*
 * Click listener bound to one AdsInfo when created; each click hands that same ad and the clicked
 * view to the static SecKillActivity.BannerHolder.onAdsClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.AdsInfo;
import com.b2c1919.app.ui.seckill.SecKillActivity;

public final class AdsClickListener implements View.OnClickListener {

  private final AdsInfo adsInfo;

  private AdsClickListener(AdsInfo adsInfo){
    super();
    this.adsInfo = adsInfo;
  }

  public static View.OnClickListener create(AdsInfo adsInfo){
    return new AdsClickListener(adsInfo);
  }

  @Override
  public void onClick(View v){
    SecKillActivity.BannerHolder.onAdsClick(adsInfo, v);
  }
}
