/*
 * Fetches an order's promotion data and reshapes it three ways for callers. Each public request
 * method issues its own DrinkOrderModel.orderPromotion call and passes it through toRequestOK. It
 * then maps the result with a small Function wrapper that calls back into toDialogItem, toGiftList
 * or toProductList here, which delegate to inherited builders. The mapped value goes to the
 * caller's consumer.
 */
package unnamed;

import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;
import com.b2c1919.app.model.entity.OrderPromotionDialogItemInfo;
import com.b2c1919.app.model.entity.ProductInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class OrderPromotionPresenter extends OrderPromotionPresenter2 {

  public OrderPromotionPresenter(Object target) {
    super(target);
  }

  @Override
  public void requestOrderPromotion(String orderId,
      Consumer<OrderPromotionDialogItemInfo> consumer) {
    // Calling more than one of these request methods sends separate requests; the promotion
    // response is not cached between them.
    submitRequestThrowError(toRequestOK(DrinkOrderModel.orderPromotion(orderId)).map(
            DialogItemMapper.create(this)),
        consumer);
  }

  OrderPromotionDialogItemInfo toDialogItem(OrderPromotionDialogInfo info)
      throws Exception {
    return findLastPromotionItem(info);
  }

  ArrayList toGiftList(OrderPromotionDialogInfo info) throws Exception {
    return buildPromotionProducts(info);
  }

  @Override
  public void requestPromotionItems(String orderId, Consumer<ArrayList<ProductInfo>> consumer) {
    submitRequestThrowError(toRequestOK(DrinkOrderModel.orderPromotion(orderId)).map(
        GiftListMapper.create(this)), consumer);
  }

  ArrayList toProductList(OrderPromotionDialogInfo info) throws Exception {
    return buildPaddedPromotionProducts(info);
  }

  @Override
  public void requestPaddedPromotionProducts(String orderId,
      Consumer<ArrayList<ProductInfo>> consumer) {
    submitRequestThrowError(
        toRequestOK(DrinkOrderModel.orderPromotion(orderId)).map(ProductListMapper.create(this)),
        consumer);
  }
}
