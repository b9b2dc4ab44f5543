/*
 * Loads one order's detail for the id in the launching Intent and keeps the result in detail.
 * loadDetail submits the request with DetailResponseConsumer and OrderErrorConsumer as callbacks,
 * plus the caller's action. A non-ok response throws instead of being stored.
 */
package unnamed;

import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;

public class OrderDetailPresenter extends BasePresenter {

  public OrderDetailInfo detail;
  /**
   * This initializer runs after super(target) returns; a missing KEY_ID extra gives 0L.
   */
  public long orderId = getActivity().getIntent().getLongExtra("KEY_ID", 0L);

  public OrderDetailPresenter(Object target) {
    super(target);
  }

  public void loadDetail(Action action) {
    submitRequest(DrinkOrderModel.detail(orderId),
        DetailResponseConsumer.create(this),
        OrderErrorConsumer.create(this),
        action);
  }

  void handleDetailResponse(ResponseJson json) throws Exception {
    if (json.isOk()) {
      detail = (OrderDetailInfo) json.data;
    } else {
      throw new HttpErrorException(json);
    }
  }

  void handleError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public OrderDetailInfo getDetail() {
    // Substitutes an empty OrderDetailInfo on first access, so callers never get null even before
    // loading finishes; a later response overwrites it.
    if (detail == null) detail = new OrderDetailInfo();
    return detail;
  }
}
