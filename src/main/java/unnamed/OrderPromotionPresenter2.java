/*
 * Loads one order promotion by activity code and reshapes it in three ways: its last item, a flat
 * product list, or a per-item list with header and placeholder entries. Each request maps the OK
 * response through a mapper class that calls a package-private resolve method, which delegates to
 * an overridable protected builder. The builders write the promotion id, item id, coupon flag, add
 * price and a count of one into the response's own objects.
 */
package unnamed;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;
import com.b2c1919.app.model.entity.OrderPromotionDialogItemInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.util.Lists;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class OrderPromotionPresenter2 extends BasePresenter {

    public OrderPromotionPresenter2(Object lifecycleProvider) {
        super(lifecycleProvider);
    }

    /**
     * Emits to the consumer the last promotion item, with the promotion and coupon data copied
     * onto it.
     */
    public void requestOrderPromotion(String activityCode, Consumer<OrderPromotionDialogItemInfo> consumer) {
        submitRequestThrowError(
                toRequestOK(OrderModel.orderPromotion(activityCode)).map(PromotionItemMapper.create(this)),
                consumer);
    }

    /**
     * Package-private hook for PromotionItemMapper that delegates to the protected, overridable
     * findLastPromotionItem.
     */
    OrderPromotionDialogItemInfo resolvePromotionItem(OrderPromotionDialogInfo info) throws Exception {
        return findLastPromotionItem(info);
    }

    protected OrderPromotionDialogItemInfo findLastPromotionItem(OrderPromotionDialogInfo info) {
        OrderPromotionDialogItemInfo promotionItem = null;
        // Every item gets the promotion's coupon flag and id and copies itemId into
        // promotionItemId, but only the last one is returned; an empty list returns null.
        for (OrderPromotionDialogItemInfo itemInfo : info.promotionItems) {
            promotionItem = itemInfo;
            itemInfo.useCoupon = info.useCoupon;
            itemInfo.promotionId = info.id;
            itemInfo.promotionItemId = itemInfo.itemId;
        }
        return promotionItem;
    }

    /**
     * Emits every product of every item as one flat list.
     */
    public void requestPromotionItems(String activityCode, Consumer<ArrayList<ProductInfo>> consumer) {
        submitRequestThrowError(
                toRequestOK(OrderModel.orderPromotion(activityCode)).map(PromotionProductMapper.create(this)),
                consumer);
    }

    ArrayList resolvePromotionProducts(OrderPromotionDialogInfo info) throws Exception {
        return buildPromotionProducts(info);
    }

    protected ArrayList<ProductInfo> buildPromotionProducts(OrderPromotionDialogInfo info) {
        ArrayList<ProductInfo> products = Lists.newArrayList();
        for (OrderPromotionDialogItemInfo item : info.promotionItems) {
            // The products are the response's own objects, changed in place and added without
            // copying, each with count 1 and its item's add price.
            for (ProductInfo product : item.products) {
                product.addSalePrice = item.addPrice;
                product.useCoupon = info.useCoupon;
                product.promotionId = info.id;
                product.promotionItemId = item.itemId;
                product.count = 1;
                products.add(product);
            }
        }
        return products;
    }

    /**
     * Like requestPromotionItems, but the list is grouped per item, with a header entry and
     * padding entries for each group.
     */
    public void requestPaddedPromotionProducts(String activityCode, Consumer<ArrayList<ProductInfo>> consumer) {
        submitRequestThrowError(
                toRequestOK(OrderModel.orderPromotion(activityCode)).map(PaddedPromotionMapper.create(this)),
                consumer);
    }

    ArrayList resolvePaddedPromotionProducts(OrderPromotionDialogInfo info) throws Exception {
        return buildPaddedPromotionProducts(info);
    }

    protected ArrayList<ProductInfo> buildPaddedPromotionProducts(OrderPromotionDialogInfo info) {
        ArrayList<ProductInfo> products = Lists.newArrayList();
        for (OrderPromotionDialogItemInfo item : info.promotionItems) {
            // Each group opens with a header entry that has id 0 and the item's add price but no
            // promotion ids.
            ProductInfo titleProduct = new ProductInfo();
            titleProduct.id = 0L;
            titleProduct.addSalePrice = item.addPrice;
            products.add(titleProduct);
            for (ProductInfo product : item.products) {
                product.addSalePrice = item.addPrice;
                product.useCoupon = info.useCoupon;
                product.promotionId = info.id;
                product.promotionItemId = item.itemId;
                product.count = 1;
                products.add(product);
            }

            // Placeholder entries (addSalePrice -1) fill the group up in steps of three
            int padding = 3 - (item.products.size()) % 3;
            // With 4 products this is 3 - 1 = 2, giving 6 entries after the header; with 3
            // products or none it is 3, so three placeholders follow.
            for (int i = 0; i < padding; ++i) {
                ProductInfo dummyProduct = new ProductInfo();
                dummyProduct.id = 0L;
                dummyProduct.addSalePrice = -1L;
                products.add(dummyProduct);
            }
        }
        return products;
    }
}
