/*
 * Singleton mapping function that turns a server response into a list of CouponCenterItemEntity
 * and fails with HttpErrorException when the response is not OK.
 */
package unnamed;

import com.b2c1919.app.model.entity.CouponCenterItemEntity;
import com.b2c1919.app.model.entity.CouponCenterItemInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class CouponCenterListMapper implements Function {
  private static final CouponCenterListMapper INSTANCE = new CouponCenterListMapper();

  private CouponCenterListMapper() {}

  public static Function get() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object arg) throws Exception {
    return CouponCenterListMapper.transform((ResponseJson) arg);
  }

  // Wraps each coupon info in an entity whose item type tells whether it can still be received
  private static List transform(ResponseJson json) throws Exception {
    // Checked first, so the data of a failed response is never read.
    if (!json.isOk()) {
      throw new HttpErrorException(json);
    }
    List data = (List) json.data;
    List<CouponCenterItemEntity> list = new ArrayList<>();
    // An empty data list gives an empty result list, not an error.
    for (CouponCenterItemInfo info : (List<CouponCenterItemInfo>) data) {
      CouponCenterItemEntity entity = new CouponCenterItemEntity();
      // Example: infos with canReceive true and then false give item types 1 and 2, in the same
      // order as the response.
      if (info.canReceive) {
        entity.itemType = 1;
      } else {
        entity.itemType = 2;
      }
      entity.item = info;
      list.add(entity);
    }
    return list;
  }
}
