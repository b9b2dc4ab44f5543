/*
 * Keeps the shopping cart in `carts` in step with the server and with the user's checkbox choices.
 * Loading replaces the list with the server's groups, sorted so depot comes first and warehouse
 * next. Amount changes, single removals and batch deletions send a request and then patch the same
 * list from the reply, dropping groups that end up empty. Each group and product carries two
 * separate flags: isSelected for checkout, whose changes also yield a total price, and
 * isSelectedEdit for edit/delete mode, which yields no price. Most work is wrapped in
 * Observable.create and run through the inherited submitRequest helpers; recommendations are
 * fetched page by page, with a cached copy used as a fallback.
 */
package unnamed;

import com.b2c1919.app.event.CartShowDialogEvent;
import com.b2c1919.app.event.RefreshCartAmountEvent;
import com.b2c1919.app.model.CartServerModel;
import com.b2c1919.app.model.entity.CartBatchDelInfo;
import com.b2c1919.app.model.entity.CartBatchDelResponse;
import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.CartResponseInfo;
import com.b2c1919.app.model.entity.CheckedAndPriceContainer;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.RecommendModel;
import com.b2c1919.app.model.entity.RecommendTypeEnum;
import com.b2c1919.app.model.entity.Vendor;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车：分组与商品的选中状态、数量修改、删除及推荐列表
 */

public class CartPresenter extends RecommendPager {
    // 购物车列表数据
    public List<CartInfo> carts = new ArrayList<>();

    // 选中商品总价
    public BehaviorSubject<Long> priceSubject = BehaviorSubject.create();

    public CartPresenter(Object host) {
        super(host);
    }

    /**
     * 购物车推荐类型
     *
     * @return {@link RecommendTypeEnum#cart}
     */
    @Override
    protected RecommendTypeEnum getRecommendType() {
        return RecommendTypeEnum.cart;
    }

    // *********************************************************************************************
    // ************************************* 全选、取消全选 *********************************************
    // *********************************************************************************************

    /**
     * 全选&取消全选
     *
     * @param checked 是否选中
     * @return 是否执行成功
     */
    public Observable<Boolean> observeSelectAll(boolean checked) {
        // Nothing runs until the Observable is subscribed; the flags are then changed in selectAll
        // on the subscribing thread.
        return Observable.create(e -> selectAll(checked, e));
    }

    /**
     * Changes only the checkout flags (isSelected); the edit-mode flags are handled by
     * selectAllEdit. No price is computed here, so callers that show a total need
     * refreshTotalPrice afterwards.
     */
    void selectAll(final boolean checked, final ObservableEmitter<Boolean> e) throws Exception {
        for (CartInfo cartInfo : carts) {
            String type = cartInfo.type;
            List<ProductInfo> products = cartInfo.products;
            // 分组全选
            cartInfo.isSelected = checked;

            // “到货提醒”分组不设置商品选中状态
            if (!"TYPE_OUT_STOCK".equals(type) && products != null) {
                for (ProductInfo product : products) {
                    // 商品选中状态
                    product.isSelected = checked;
                }
            }
        }

        // Emits a single true and never calls onComplete, so subscribers get only the one value.
        e.onNext(true);
    }

    /**
     * 获取购物车商品列表
     *
     * @param onNext 执行成功通知
     */
    public void loadCarts(Consumer<List<CartInfo>> onNext) {
        // Clears the inherited subscription holder before the new load is submitted, so the reply
        // handled below works on a fresh request.
        subscription.clear();
        submitRequestThrowError(
                CartServerModel.loadCarts()
                        .map(json -> handleCartResponse(json)),
                onNext);
    }

    /**
     * Runs inside the request's map stage. On success it rebuilds `carts` from the response's
     * type-keyed map and returns it. Any non-OK reply throws HttpErrorException, which
     * submitRequestThrowError passes on as an error instead of calling onNext.
     */
    List<CartInfo> handleCartResponse(ResponseJson<CartResponseInfo> json) throws Exception {
        if (json.isOk()) {
            CartResponseInfo responseInfo = json.data;
            // 发布购物车中的商品总数
            EventBus.getDefault().post(new RefreshCartAmountEvent(responseInfo.allAmount));

            Map<String, CartInfo> infoMap = responseInfo.items;
            if (infoMap == null) {
                infoMap = new LinkedHashMap<>();
            }

            /*
             * 按类型排序：depot -> warehouse -> 其他
             * 使用LinkedHashMap保持排序顺序
             */
            List<Map.Entry<String, CartInfo>> list = new ArrayList<>(infoMap.entrySet());
            // A "depot" key sorts before any other key, and a "warehouse" key sorts before any
            // non-depot key. For example, keys [other1, warehouse, depot] come out as [depot,
            // warehouse, other1]. For the remaining pairs, a key that is not a substring of
            // "other" is placed before one that is.
            Collections.sort(list, (entry, entry1) -> {
                String key = entry.getKey();
                String key1 = entry1.getKey();
                return "depot".equals(key) && !"depot".equals(key1) ? -1
                        : !"depot".equals(key) && "depot".equals(key1) ? 1
                        : "depot".equals(key) && "depot".equals(key1) ? 0
                        : "warehouse".equals(key) && !"warehouse".equals(key1) ? -1
                        : !"warehouse".equals(key) && "warehouse".equals(key1) ? 1
                        : "warehouse".equals(key) && "warehouse".equals(key1) ? 0
                        : "warehouse".equals(key) && !"warehouse".equals(key1) ? -1
                        : !"other".contains(key) && "other".contains(key1) ? -1 : 0;
            });
            // The sorted entries are copied into a new LinkedHashMap because that map keeps
            // insertion order, so iterating infoMap below follows the sorted order.
            Map<String, CartInfo> linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry<String, CartInfo> entry : list) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
            infoMap = linkedHashMap;

            // 数据添加到数据容器中
            carts.clear();
            List<CartInfo> items = new ArrayList<>();
            for (Map.Entry<String, CartInfo> entry : infoMap.entrySet()) {
                String type = entry.getKey();
                CartInfo value = entry.getValue();
                // The map key is copied into each CartInfo's type. All later code finds groups,
                // out-of-stock groups and depot groups by this field, not by map key.
                value.type = type;

                items.add(value);
            }
            // The same `carts` list object is cleared and refilled rather than replaced, and that
            // list itself is returned, so anyone holding a reference to it sees the new contents.
            carts.addAll(items);

            Analytics.trackCart(carts);
            return carts;
        }
        // Reached only when isOk() is false; the thrown error carries the whole response.
        throw new HttpErrorException(json);
    }

    // 分组全选 Start

    // *********************************************************************************************
    // ***************** 设置分组选中/未选中，商品选中/未选中时的状态处理 **********************************
    // *********************************************************************************************

    /**
     * 设置分组选中/未选中，并计算选中商品总价
     *
     * @param checked  {@link CartInfo#isSelected}
     * @param cartType 分组类型
     * @param onNext   全选状态与总价通知
     */
    public void setTypeSelected(final boolean checked, final String cartType, BiConsumer<Boolean, Long> onNext) {
        // This is a two-stage pipeline. selectType sets the chosen group and its products and
        // emits their IDs. computeTypeChecked then copies the choice to products with the same IDs
        // in other groups and recomputes the all-selected flag and the price. If selectType emits
        // nothing, neither stage after it runs and onNext is never called.
        submitRequestThrowError(
                observeTypeSelection(checked, cartType)
                        .map(productIds -> computeTypeChecked(checked, cartType, productIds)),
                container -> onNext.accept(container.isChecked, container.price)
        );
    }


    /**
     * Walks every group after a group toggle. It re-derives each group's isSelected flag from its
     * products, works out whether the whole cart is selected, and adds up price * amount over the
     * selected products. Out-of-stock groups and groups with no products count as unselected.
     */
    CheckedAndPriceContainer computeTypeChecked(boolean checked,
                                                String cartType,
                                                List<Long> productIds) throws Exception {
        // Because the result starts from `checked`, an uncheck always reports false for the whole
        // cart. A check reports true only if no group or product below clears it.
        boolean allChecked = checked;// 全选
        long price = 0, unitPrice;
        CheckedAndPriceContainer cnp;
        if (carts != null && carts.size() != 0) {
            int length = carts.size();
            for (int i = 0; i < length; i++) {
                CartInfo cartInfo = carts.get(i);
                String type = cartInfo.type;
                List<ProductInfo> products = cartInfo.products;
                // Out-of-stock and empty groups are forced unselected, and they alone stop the
                // whole cart from counting as all selected.
                if ("TYPE_OUT_STOCK".equals(type) || (products == null || products.isEmpty())) {
                    // 到货提醒分组或空分组为未选中
                    cartInfo.isSelected = false;// 分组未选中

                    allChecked = false;

                    continue;
                }
                // The group is first assumed selected; any unselected product below clears the
                // flag again.
                cartInfo.isSelected = true;// 分组选中
                for (ProductInfo productInfo : products) {
                    // The same product ID can appear in more than one group. In the toggled group
                    // the flag simply follows `checked`. In other groups it changes only for a
                    // check when the toggled group is not depot, and only for an uncheck when it
                    // is depot.
                    if (productIds.contains(productInfo.id)) {
                        if (cartType.equals(type)) {
                            productInfo.isSelected = checked;
                        } else if (!"depot".equals(cartType)) {
                            if (checked)
                            {
                                productInfo.isSelected = checked;
                            }
                        } else {
                            if (!checked)
                            {
                                productInfo.isSelected = checked;
                            }
                        }
                    }

                    if (!productInfo.isSelected) {
                        allChecked = false;// 只要一个未选中，全选为false

                        cartInfo.isSelected = false;// 分组未选中
                        // The continue skips the price step, so unselected products add nothing to
                        // the total.
                        continue;
                    }
                    unitPrice = productInfo.price;
                    // For example, selected products priced 1200 with amount 2 and 500 with amount
                    // 1 give 1200*2 + 500*1 = 2900.
                    price += unitPrice * productInfo.amount;
                }
            }
            cnp = new CheckedAndPriceContainer(allChecked, price);
        } else {
            cnp = new CheckedAndPriceContainer(false, 0);
        }
        return cnp;
    }

    /**
     * Same two-stage flow as setTypeSelected, but on the isSelectedEdit flags. The price passed to
     * onNext is always 0.
     */
    public void setTypeSelectedWithPrice(final boolean checked, final String cartType, BiConsumer<Boolean, Long> onNext) {
        submitRequestThrowError(
                observeTypeSelectionEdit(checked, cartType)
                        .map(productIds -> computeTypeCheckedEdit(checked, cartType, productIds)),
                container -> onNext.accept(container.isChecked, container.price)
        );
    }


    /**
     * Edit-mode version of computeTypeChecked. It updates only isSelectedEdit on groups and
     * products and returns the all-selected result with price 0.
     */
    CheckedAndPriceContainer computeTypeCheckedEdit(boolean checked,
                                                    String cartType,
                                                    List<Long> productIds) throws Exception {
        boolean allChecked = checked;
        CheckedAndPriceContainer cnp;
        if (carts != null && carts.size() != 0) {
            int length = carts.size();
            for (int i = 0; i < length; i++) {
                CartInfo cartInfo = carts.get(i);
                String type = cartInfo.type;
                List<ProductInfo> products = cartInfo.products;
                if ("TYPE_OUT_STOCK".equals(type) || (products == null || products.isEmpty())) {
                    // 到货提醒分组或空分组为未选中
                    cartInfo.isSelectedEdit = false;// 分组未选中

                    allChecked = false;

                    continue;
                }
                cartInfo.isSelectedEdit = true;// 分组选中
                for (ProductInfo productInfo : products) {
                    if (productIds.contains(productInfo.id)) {
                        // In the toggled group the edit flag follows `checked`. In other groups it
                        // changes only for a check when the toggled group is depot, and only for
                        // an uncheck otherwise.
                        if (cartType.equals(type)) {
                            productInfo.isSelectedEdit = checked;
                        } else if ("depot".equals(cartType)) {
                            if (checked)
                            {
                                productInfo.isSelectedEdit = checked;
                            }
                        } else {
                            if (!checked)
                            {
                                productInfo.isSelectedEdit = checked;
                            }
                        }
                    }

                    // There is no continue here because no price is added up in edit mode; the
                    // loop just clears the group flag.
                    if (!productInfo.isSelectedEdit) {
                        allChecked = false;// 只要一个未选中，全选为false

                        cartInfo.isSelectedEdit = false;// 分组未选中
                    }
                }
            }

            // 编辑状态不计算价格
            cnp = new CheckedAndPriceContainer(allChecked, 0);
        } else {
            cnp = new CheckedAndPriceContainer(false, 0);
        }
        return cnp;
    }

    // 分组全选 End

    // 单一商品选中 Start

    /**
     * 设置商品选中/未选中
     *
     * @param checked    {@link ProductInfo#isSelected} 或 {@link ProductInfo#isSelectedEdit}
     * @param isEditMode 是否为编辑状态
     */
    public void setProductSelected(boolean checked,
                                   boolean isEditMode,
                                   final String cartType,
                                   final long pid,
                                   BiConsumer<Boolean, Long> onNext) {
        // The isEditMode flag picks which pair of flags is changed. The edit path reports price 0,
        // while the checkout path reports the new total of selected products.
        if (isEditMode) {
            // 编辑选中状态
            submitRequestThrowError(
                    observeProductSelectionEdit(checked, cartType, pid),
                    container -> onNext.accept(container.isChecked, container.price)
            );
        } else {
            // 结算选中状态，同时计算总价
            submitRequestThrowError(
                    observeProductSelection(checked, cartType, pid),
                    container -> onNext.accept(container.isChecked, container.price)
            );
        }
    }

    /**
     * 设置分组及其商品的选中状态
     *
     * @return 该分组中商品的ID
     */
    public Observable<List<Long>> observeTypeSelection(boolean checked, String cartType) {
        // Emits the IDs of the products whose checkout flag was just set, for computeTypeChecked
        // to copy across to other groups.
        return Observable.create(e -> selectType(cartType, checked, e));
    }

    /**
     * Every group whose type equals cartType is updated, not only the first. If no group matches,
     * or `carts` is empty, an empty ID list is emitted.
     */
    void selectType(String cartType, boolean checked, ObservableEmitter<List<Long>> e) throws Exception {
        List<Long> productIds = new ArrayList<>();
        if (carts != null && carts.size() != 0) {
            for (CartInfo cartInfo : carts) {
                if (cartType.equals(cartInfo.type)) {
                    cartInfo.isSelected = checked;
                    // Returning here means onNext is never called, so the caller's callback is
                    // never reached for such a group. IDs collected from earlier matching groups
                    // are dropped too.
                    if (cartInfo.products == null) {
                        // 分组无商品时不发射结果
                        return;
                    }
                    for (ProductInfo productInfo : cartInfo.products) {
                        productInfo.isSelected = checked;
                        productIds.add(productInfo.id);
                    }
                }
            }
        }
        e.onNext(productIds);
    }

    /**
     * 设置分组及其商品的编辑选中状态
     *
     * @return 该分组中商品的ID
     */
    public Observable<List<Long>> observeTypeSelectionEdit(boolean checked, String cartType) {
        // Edit-mode version of observeTypeSelection, used by setTypeSelectedWithPrice.
        return Observable.create(e -> selectTypeEdit(cartType, checked, e));
    }

    /**
     * Same as selectType but on isSelectedEdit, including the early return with no emission when a
     * matching group has no product list.
     */
    void selectTypeEdit(String cartType, boolean checked, ObservableEmitter<List<Long>> e) throws Exception {
        List<Long> productIds = new ArrayList<>();
        if (carts != null && carts.size() != 0) {
            for (CartInfo cartInfo : carts) {
                if (cartType.equals(cartInfo.type)) {
                    cartInfo.isSelectedEdit = checked;
                    if (cartInfo.products == null) {
                        // 分组无商品时不发射结果
                        return;
                    }
                    for (ProductInfo productInfo : cartInfo.products) {
                        productInfo.isSelectedEdit = checked;
                        productIds.add(productInfo.id);
                    }
                }
            }
        }
        e.onNext(productIds);
    }

    /**
     * 单一商品编辑选中状态变化时处理
     *
     * @param checked  {@link ProductInfo#isSelectedEdit}
     * @param cartType 分组类型
     * @param pid      商品ID
     * @return 全选状态
     */
    public Observable<CheckedAndPriceContainer> observeProductSelectionEdit(boolean checked, String cartType, long pid) {
        // Runs selectProductEdit when subscribed. It emits one container with the all-selected
        // flag and price 0.
        return Observable.create(e -> selectProductEdit(checked, pid, cartType, e));
    }

    /**
     * Single-product version of computeTypeCheckedEdit. Only products whose id equals pid are
     * changed, and every group's edit flag is re-derived.
     */
    void selectProductEdit(boolean checked, long pid, final String cartType, ObservableEmitter<CheckedAndPriceContainer> e) throws Exception {
        boolean allChecked = checked;// 全选
        CheckedAndPriceContainer cnp;
        if (carts != null && carts.size() != 0) {
            int length = carts.size();
            for (int i = 0; i < length; i++) {
                CartInfo cartInfo = carts.get(i);
                String type = cartInfo.type;
                List<ProductInfo> products = cartInfo.products;
                if ("TYPE_OUT_STOCK".equals(type) || (products == null || products.isEmpty())) {
                    // 到货提醒分组或空分组为未选中
                    cartInfo.isSelectedEdit = false;// 分组未选中

                    allChecked = false;

                    continue;
                }
                cartInfo.isSelectedEdit = true;// 分组选中
                for (ProductInfo productInfo : products) {
                    // A product with ID pid in another group follows the same copy rule as in
                    // computeTypeCheckedEdit: it changes there only for a check when cartType is
                    // depot, and only for an uncheck otherwise.
                    if (productInfo.id == pid) {
                        if (cartType.equals(type)) {
                            productInfo.isSelectedEdit = checked;
                        } else if ("depot".equals(cartType)) {
                            if (checked)
                            {
                                productInfo.isSelectedEdit = checked;
                            }
                        } else {
                            if (!checked)
                            {
                                productInfo.isSelectedEdit = checked;
                            }
                        }
                    }

                    if (!productInfo.isSelectedEdit) {
                        allChecked = false;// 只要一个未选中，全选为false

                        cartInfo.isSelectedEdit = false;// 分组未选中
                    }
                }
            }
            cnp = new CheckedAndPriceContainer(allChecked, 0);
        } else {
            cnp = new CheckedAndPriceContainer(false, 0);
        }
        e.onNext(cnp);
    }

    /**
     * 单一商品结算选中状态变化时处理
     *
     * @param checked  {@link ProductInfo#isSelected}
     * @param cartType 分组类型
     * @param pid      商品ID
     * @return 全选状态与选中商品总价
     */

    public Observable<CheckedAndPriceContainer> observeProductSelection(boolean checked, String cartType, long pid) {
        // Runs selectProduct when subscribed. It emits one container with the all-selected flag
        // and the total of selected products.
        return Observable.create(e -> selectProduct(checked, pid, cartType, e));
    }

    /**
     * Single-product version of computeTypeChecked. It changes the checkout flag of products whose
     * id equals pid, then re-derives group flags, the all-selected result and the price from every
     * product.
     */
    void selectProduct(boolean check, long pid, final String cartType, ObservableEmitter<CheckedAndPriceContainer> e) throws Exception {
        boolean allChecked = check;// 全选
        long price = 0, unitPrice;
        CheckedAndPriceContainer cnp;
        if (carts != null && carts.size() != 0) {
            int length = carts.size();
            for (int i = 0; i < length; i++) {
                CartInfo cartInfo = carts.get(i);
                String type = cartInfo.type;
                List<ProductInfo> products = cartInfo.products;
                if ("TYPE_OUT_STOCK".equals(type) || (products == null || products.isEmpty())) {
                    // 到货提醒分组或空分组为未选中
                    cartInfo.isSelected = false;// 分组未选中

                    allChecked = false;

                    continue;
                }
                cartInfo.isSelected = true;// 分组选中
                for (ProductInfo productInfo : products) {
                    // Outside the toggled group, a product with this ID is set only by a check
                    // when cartType is not depot, and only by an uncheck when it is depot.
                    if (productInfo.id == pid) {
                        if (cartType.equals(type)) {
                            productInfo.isSelected = check;
                        } else if (!"depot".equals(cartType)) {
                            if (check)
                            {
                                productInfo.isSelected = check;
                            }
                        } else {
                            if (!check)
                            {
                                productInfo.isSelected = check;
                            }
                        }
                    }

                    if (!productInfo.isSelected) {
                        allChecked = false;// 只要一个未选中，全选为false

                        cartInfo.isSelected = false;// 分组未选中
                        // Skipping here keeps unselected products out of the total, the same as in
                        // computeTypeChecked.
                        continue;
                    }
                    unitPrice = productInfo.price;
                    price += unitPrice * productInfo.amount;
                }
            }
            cnp = new CheckedAndPriceContainer(allChecked, price);
        } else {
            cnp = new CheckedAndPriceContainer(false, 0);
        }
        e.onNext(cnp);
    }
    // 单一商品选中 End

    void publishAmount(Long price) throws Exception {
        // A null total is published as 0. Since priceSubject is a BehaviorSubject, a new
        // subscriber receives this latest value straight away.
        priceSubject.onNext(price == null ? 0 : price);
    }

    /**
     * Recomputes the checkout total from the current flags and pushes it to priceSubject. Call it
     * after changes that do not report a price themselves, such as selectAll or a reload.
     */
    public void refreshTotalPrice() {
        submitRequestThrowError(
                observeSelectedTotal()
                , this::publishAmount);
    }

    public Observable<Long> observeSelectedTotal() {
        return Observable.create(this::computeSelectedTotal);
    }

    /**
     * Only reads flags and never changes them. Out-of-stock groups and groups with no product list
     * are skipped. Unlike the other emitters in this class, it completes after its single value.
     */
    void computeSelectedTotal(ObservableEmitter<Long> e) throws Exception {
        long total = 0;
        if (carts != null && !carts.isEmpty()) {
            int length = carts.size();
            for (int i = 0; i < length; i++) {
                CartInfo cartInfo = carts.get(i);

                String type = cartInfo.type;
                List<ProductInfo> products = cartInfo.products;
                if ("TYPE_OUT_STOCK".equals(type)) {
                    // 到货提醒分组直接跳过
                    continue;
                }
                if (products == null) {
                    continue;
                }
                // 统计所有选中商品的总价
                for (ProductInfo productInfo : products) {
                    if (productInfo.isSelected) {
                        total += (productInfo.price * productInfo.amount);
                    }
                }
            }

            e.onNext(total);
        } else {
            e.onNext(0L);
        }
        e.onComplete();
    }

    /**
     * 增加数量
     *
     * @param pInfo 商品
     * @param onNext 执行成功通知函数
     * @param onError 执行错误通知函数
     */
    public void increaseAmount(ProductInfo pInfo, CartInfo cartInfo, Consumer<Boolean> onNext, Consumer<Throwable> onError) {
        // Sums the product's amount over every group that holds its ID, adds one, and sends that
        // total as the new server amount. When the list is empty it only hides the progress
        // indicator, and no callback is called.
        if (carts == null || carts.size() == 0) {
            getActivity().setProgressVisible(false);
            return;
        }
        // 累计该商品在所有分组内的总数
        int allAmount = 0;
        for (CartInfo c : carts) {
            if (c.products != null) {
                for (ProductInfo p : c.products) {
                    if (pInfo.id == p.id) {
                        allAmount += p.amount;
                    }
                }
            }
        }
        // For example, amounts of 3 in depot and 2 in warehouse give 5 + 1 = 6, which is what gets
        // sent.
        allAmount += 1;
        // Totals above 99 or below 1 show a toast, hide the progress indicator and stop without a
        // request, so neither onNext nor onError runs.
        if (allAmount > 99) {
            ToastUtils.showShort(getActivity(), 2131362692);
            getActivity().setProgressVisible(false);
        } else if (allAmount < 1) {
            ToastUtils.showShort(getActivity(), 2131362989);
            getActivity().setProgressVisible(false);
        } else {
            // The price is cast to int for tracking, so a value beyond int range is truncated.
            Analytics.trackAddToCart(pInfo.productCode, pInfo.name, (int) pInfo.price, 1);
            requestSetCart(pInfo, onNext, allAmount, onError);
        }
    }

    /**
     * Mirror of increaseAmount: it subtracts one from the cross-group total and applies the same
     * 1..99 limits. For example, a total of 1 becomes 0, which shows the toast and sends no
     * request.
     */
    public void decreaseAmount(ProductInfo pInfo, CartInfo cartInfo, Consumer<Boolean> onNext, Consumer<Throwable> onError) {
        if (carts == null || carts.size() == 0) {
            getActivity().setProgressVisible(false);
            return;
        }
        // 累计该商品在所有分组内的总数
        int allAmount = 0;
        for (CartInfo c : carts) {
            if (c.products != null) {
                for (ProductInfo p : c.products) {
                    if (pInfo.id == p.id) {
                        allAmount += p.amount;
                    }
                }
            }
        }
        allAmount -= 1;
        if (allAmount > 99) {
            ToastUtils.showShort(getActivity(), 2131362692);
            getActivity().setProgressVisible(false);
        } else if (allAmount < 1) {
            ToastUtils.showShort(getActivity(), 2131362989);
            getActivity().setProgressVisible(false);
        } else {
            requestSetCart(pInfo, onNext, allAmount, onError);
        }
    }

    /**
     * 设置购物车商品数量
     *
     * @param pInfo 商品
     * @param addCount 该分组中商品的目标数量
     * @param onNext 执行成功通知函数
     * @param onError 执行错误通知函数
     */
    public void setAmount(ProductInfo pInfo, CartInfo cartInfo, int addCount, Consumer<Boolean> onNext, Consumer<Throwable> onError) {
        // For a depot group, addCount is sent as it is. For any other group, the depot amount of
        // the same product is added first, because the server amount is checked against the same
        // 1..99 limits.
        if (carts == null || carts.size() == 0) {
            getActivity().setProgressVisible(false);
            return;
        }
        // 非depot分组，要加上depot分组中该商品的数量再发到服务器
        if (!"depot".equals(cartInfo.type)) {
            // 累计depot分组中该商品总数
            int allAmount = 0;
            for (CartInfo c : carts) {
                if (c.products != null) {
                    for (ProductInfo p : c.products) {
                        if ("depot".equals(c.type)) {
                            if (pInfo.id == p.id) {
                                allAmount += p.amount;
                            }
                        }
                    }
                }
            }
            // For example, entering 4 in a warehouse group while depot holds 3 of the same product
            // sends 7.
            addCount += allAmount;
        }
        if (addCount > 99) {
            ToastUtils.showShort(getActivity(), 2131362692);
            getActivity().setProgressVisible(false);
        } else if (addCount < 1) {
            ToastUtils.showShort(getActivity(), 2131362989);
            getActivity().setProgressVisible(false);
        } else {
            Analytics.trackAddToCart(pInfo.productCode, pInfo.name, (int) pInfo.price, 1);
            requestSetCart(pInfo, onNext, addCount, onError);
        }
    }

    /**
     * Uses the submitRequest overload with an explicit onError, so failures reach the caller's
     * handler. Any exception thrown in handleSetCartResponse is delivered there too.
     */
    private void requestSetCart(ProductInfo pInfo,
                                Consumer<Boolean> onNext,
                                int amount,
                                Consumer<Throwable> onError) {
        submitRequest(
                CartServerModel.setCart(pInfo.name, pInfo.id, pInfo.productCode, amount)
                        .map(json -> handleSetCartResponse(pInfo, json)),
                onNext, onError
        );
    }

    /**
     * 处理设置购物车商品数量的执行结果
     *
     * @param pInfo 商品
     * @param json 服务器返回
     * @return 是否执行成功
     * @throws Exception
     */
    Boolean handleSetCartResponse(ProductInfo pInfo, ResponseJson<CartResponseInfo> json) throws Exception {
        // Applies the server's reply to the local list. Codes 20 and 30 post a dialog event and
        // still continue, code 0 continues, and any other code throws with the server message. The
        // reply's refresh flag decides between merging the returned items and just setting pInfo's
        // amount. Afterwards, products with amount 0 or less and empty groups are removed, and the
        // list is re-sorted.
        if (json.isOk()) {
            CartResponseInfo cart = json.data;
            switch (cart.code) {
                case 20:
                case 30:
                    // 提示用户
                    EventBus.getDefault().post(new CartShowDialogEvent(cart.msg));
                    break;
                case 0:
                    break;
                default:
                    throw new HttpErrorException(cart.msg);
            }
            // 发布购物车中的商品总数
            EventBus.getDefault().post(new RefreshCartAmountEvent(cart.allAmount));

            // When refresh is set, each returned entry carries a single product in
            // shopCartProductVo. That product is merged into the local group of the same type, or
            // the entry becomes a new group.
            if (cart.refresh) {
                if (cart.items != null) {
                    for (Map.Entry<String, CartInfo> cartInfo : cart.items.entrySet()) {
                        String type = cartInfo.getKey();
                        CartInfo pci = cartInfo.getValue();
                        // The loop stops at the first group with a matching type. A new group is
                        // added only once the last local group has been checked without a match.
                        for (Iterator<CartInfo> cartIterator = carts.iterator();
                             cartIterator.hasNext(); ) {
                            CartInfo ci = cartIterator.next();
                            if (type.equals(ci.type)) {
                                // 更新商品数量
                                boolean find = false;
                                if (ci.products != null) {
                                    for (ProductInfo pinfo : ci.products) {
                                        // An existing product gets the server amount. If the group
                                        // has no product with that ID, the returned product is
                                        // appended to the group's list.
                                        if (pinfo.id == pci.shopCartProductVo.id) {
                                            find = true;
                                            pinfo.amount = pci.shopCartProductVo.amount;
                                            break;
                                        }
                                    }
                                }
                                if (!find) {
                                    if (ci.products == null) {
                                        ci.products = new ArrayList<>();
                                    }
                                    ci.products.add(pci.shopCartProductVo);
                                }
                                break;
                            }
                            // 本地没有该分组时，作为新分组加入
                            if (!cartIterator.hasNext()) {
                                // The returned CartInfo object is reused as the new group: its
                                // single product moves into products, and shopCartProductVo is
                                // cleared.
                                pci.products = new ArrayList<>();
                                pci.type = type;
                                pci.products.add(pci.shopCartProductVo);
                                pci.shopCartProductVo = null;
                                carts.add(pci);
                                break;
                            }
                        }
                    }
                } else {
                    // A refresh reply without items is treated as an error, and its message comes
                    // from a string resource.
                    throw new NullPointerException(getString(2131363011));
                }
            } else {
                // 设置商品数量
                pInfo.amount = cart.amount;
            }

            // 移除数量为0的
            for (Iterator<CartInfo> cartIterator = carts.iterator();
                 cartIterator.hasNext(); ) {
                CartInfo ci = cartIterator.next();
                if (ci.products != null) {
                    for (Iterator<ProductInfo> iterator = ci.products.iterator();
                         iterator.hasNext(); ) {
                        ProductInfo pinfo = iterator.next();
                        // This also removes products set to 0 by the merge or by the non-refresh
                        // path, so a decrease to nothing drops the row.
                        if (pinfo.amount <= 0) {
                            iterator.remove();
                        }
                    }
                }
                // A group is dropped once it has no products, whether its list was emptied here or
                // was null from the start.
                if (ci.products == null || ci.products.size() == 0) {
                    cartIterator.remove();
                }
            }

            //  按类型排序
            sortCarts();
            return true;
        }

        throw new HttpErrorException(json);
    }

    /**
     * 从购物车移除商品
     *
     * @param pInfo 商品
     * @param cartInfo 商品所在分组
     * @param onNext 执行成功通知函数
     */
    public void removeProduct(ProductInfo pInfo, CartInfo cartInfo, Consumer<Boolean> onNext) {
        // For a non-depot group the request carries only this row's amount. For a depot group it
        // carries the product's amount summed over all groups; for example, 3 in depot and 2 in
        // warehouse send 5.
        int amount = pInfo.amount;
        // 移除depot分组商品时，总数为该商品在各个分组中总数
        if ("depot".equals(cartInfo.type)) {
            amount = 0;
            for (CartInfo c : carts) {
                if (c.products != null) {
                    for (ProductInfo p : c.products) {
                        if (pInfo.id == p.id) {
                            amount += p.amount;
                        }
                    }
                }
            }
        }
        submitRequestThrowError(
                CartServerModel.del(pInfo.productCode, amount)
                        .map(json -> handleRemoveResponse(cartInfo, pInfo, json)),
                onNext
        );
    }

    /**
     * 处理移出购物车的执行结果
     *
     * @param json 服务器返回
     * @return 是否执行成功
     * @throws Exception
     */
    Boolean handleRemoveResponse(CartInfo cartInfo, ProductInfo pInfo, ResponseJson<CartResponseInfo> json) throws Exception {
        // After a successful reply, a depot removal deletes the product by ID from every group,
        // while any other removal deletes only this row. Groups left without products are dropped,
        // and a non-OK reply throws HttpErrorException.
        if (json.isOk()) {
            CartResponseInfo cart = json.data;
            // 发布购物车中的商品总数
            EventBus.getDefault().post(new RefreshCartAmountEvent(cart.allAmount));

            if (carts == null) {
                throw new NullPointerException();
            }

            if ("depot".equals(cartInfo.type)) {
                // 移除depot分组商品时，从各个分组中移除该商品
                for (Iterator<CartInfo> cartIterator = carts.iterator();
                     cartIterator.hasNext(); ) {
                    CartInfo ci = cartIterator.next();
                    if (ci.products != null) {
                        for (Iterator<ProductInfo> it = ci.products.iterator();
                             it.hasNext(); ) {
                            ProductInfo pi = it.next();
                            // Only the first match in each group is removed; groups left empty or
                            // without a product list are dropped.
                            if (pi.id == pInfo.id) {
                                it.remove();
                                break;
                            }
                        }
                    }
                    if (ci.products == null || ci.products.isEmpty()) {
                        cartIterator.remove();
                    }
                }
            } else {
                if (cartInfo.products != null && !cartInfo.products.isEmpty()) {
                    // List.remove(Object) removes the first element equal to pInfo, so this relies
                    // on pInfo being, or equalling, an element of this group's list.
                    cartInfo.products.remove(pInfo);
                    if (cartInfo.products == null || cartInfo.products.isEmpty()) {
                        carts.remove(cartInfo);
                    }
                } else {
                    // A group that already had no products is simply dropped from the list.
                    carts.remove(cartInfo);
                }
            }
            return true;
        }

        throw new HttpErrorException(json);
    }

    /**
     * 收集编辑状态下选中的商品，用于批量删除
     *
     * @param onNext 执行成功通知函数
     */
    public void loadBatchDelInfo(Consumer<List<CartBatchDelInfo>> onNext) {
        submitRequestThrowError(
                Observable.create(this::collectBatchDelInfo)
                , onNext);
    }

    /**
     * Gathers every product flagged isSelectedEdit and turns each into a CartBatchDelInfo with its
     * id, productCode and amount. Entries that CartBatchDelInfo.equals treats as already present
     * are merged by productCode.
     */
    void collectBatchDelInfo(ObservableEmitter<List<CartBatchDelInfo>> e) throws Exception {
        List<ProductInfo> used = new ArrayList<>();
        for (CartInfo cartInfo : carts) {
            // Groups without a product list have nothing to delete.
            if (cartInfo.products != null) {
                for (ProductInfo productInfo : cartInfo.products) {
                    if (productInfo.isSelectedEdit) {
                        used.add(productInfo);
                    }
                }
            }
        }

        // 合并相同productCode
        List<CartBatchDelInfo> list = new ArrayList<>();
        List<CartBatchDelInfo> deplicated = new ArrayList<>();
        for (ProductInfo pi : used) {
            CartBatchDelInfo bdi = new CartBatchDelInfo(pi.id, pi.productCode, pi.amount);
            // Whether an entry counts as a duplicate depends on CartBatchDelInfo.equals. An entry
            // found in `list` goes to `deplicated` instead of being added a second time.
            if (list.contains(bdi)) {
                deplicated.add(bdi);
            } else {
                list.add(bdi);
            }
        }
        if (deplicated.size() != 0) {
            // Each duplicate's amount is added to the kept entry with the same productCode. For
            // example, one code selected with amount 2 in depot and 3 in warehouse becomes one
            // entry of 5, if equals matched them.
            for (CartBatchDelInfo info : list) {
                for (CartBatchDelInfo d : deplicated) {
                    if (info.productCode.equals(d.productCode)) {
                        int amount = info.amount;
                        info.amount = amount + d.amount;
                    }
                }
            }
        }
        // The list is emitted without onComplete. An empty list is still emitted when nothing is
        // selected.
        e.onNext(list);
    }

    /**
     * 批量删除选中商品
     *
     * @param used 要删除的商品
     * @param onNext 执行成功通知函数
     */
    public void batchDelete(List<CartBatchDelInfo> used, Consumer<Boolean> onNext) {
        // Sends the merged list, then handleBatchDeleteResponse removes the deleted rows locally.
        // onNext receives true only after that local update.
        submitRequestThrowError(
                CartServerModel.batchDel(used).map(this::handleBatchDeleteResponse), onNext);
    }

    /**
     * 从列表中移除被删除的商品
     *
     * @param json 服务器返回
     * @return 是否执行成功
     * @throws Exception
     */
    Boolean handleBatchDeleteResponse(ResponseJson<CartBatchDelResponse> json) throws Exception {
        // The reply lists the deleted product IDs per group type. Only products whose ID is listed
        // for their own group's type are removed, and any group left empty is dropped.
        if (json.isOk()) {
            if (carts == null) {
                throw new NullPointerException();
            }
            CartBatchDelResponse cart = json.data;
            // 发布购物车中的商品总数
            EventBus.getDefault().post(new RefreshCartAmountEvent(cart.allAmount));
            // 各分组中被删除的商品ID
            Map<String, List<Long>> delMap = cart.items;
            for (Iterator<CartInfo> iterator = carts.iterator();
                 iterator.hasNext(); ) {
                CartInfo ci = iterator.next();
                if (ci.products != null) {
                    for (Iterator<ProductInfo> it = ci.products.iterator();
                         it.hasNext(); ) {
                        ProductInfo pi = it.next();
                        // 获取该分组中被删除的商品ID表，移除掉该表中ID的商品
                        List<Long> idList = delMap.get(ci.type);
                        // A group whose type has no listed IDs is left as it is; the break ends
                        // its scan at the first product.
                        if (idList != null && idList.size() != 0) {
                            boolean delete = false;
                            for (long id : idList) {
                                if (pi.id == id) {
                                    delete = true;
                                    break;
                                }
                            }
                            if (delete) {
                                it.remove();
                            }
                        } else {
                            break;
                        }
                    }
                }
                // This check also drops groups that had a null product list before the delete.
                if (ci.products == null || ci.products.size() == 0) {
                    iterator.remove();
                }
            }

            return true;
        }

        throw new HttpErrorException(json);
    }

    // 全选/反全选编辑项商品 Start

    /**
     * 编辑状态全选&取消全选
     *
     * @param checked 是否选中
     * @return 是否执行成功
     */
    public Observable<Boolean> observeSelectAllEdit(boolean checked) {
        // Runs selectAllEdit when subscribed. It emits a single true and no price, so edit mode
        // needs no total.
        return Observable.create(e -> selectAllEdit(checked, e));
    }

    /**
     * A null `carts` fails the stream with NullPointerException. Only isSelectedEdit flags change,
     * and the checkout flags are left as they were.
     */
    void selectAllEdit(final boolean checked, final ObservableEmitter<Boolean> e) throws Exception {
        if (carts == null) {
            throw new NullPointerException();
        }
        for (CartInfo cartInfo : carts) {
            // Every group gets the edit flag, out-of-stock ones included.
            cartInfo.isSelectedEdit = checked;// 分组选中
            if (cartInfo.products != null) {
                for (ProductInfo product : cartInfo.products) {
                    product.isSelectedEdit = checked;// 商品选中
                }
            }
        }

        e.onNext(true);
    }
    // 全选/反全选 End

    /**
     * 获取已选中的结算商品
     *
     * @param onNext  执行成功通知函数
     * @param onError 执行失败通知函数
     */
    public void fetchSelectedProducts(Consumer<List<ProductInfo>> onNext, Consumer<Throwable> onError) {
        // The checkout list goes through submitRequest with an error handler, because having
        // nothing selected is reported as an error rather than as an empty list.
        submitRequest(
                Observable.create(this::collectSelectedProducts),
                onNext, onError
        );
    }

    /**
     * Collects every product with isSelected from every group with a product list, and fills in
     * its vendor fields. If `carts` is null or nothing is selected, it throws HttpErrorException
     * with the same string resource.
     */
    void collectSelectedProducts(ObservableEmitter<List<ProductInfo>> e) throws Exception {
        if (carts == null) {
            throw new HttpErrorException(getString(2131363374));
        }

        List<ProductInfo> selectedProducts = new ArrayList<>();
        for (CartInfo cartInfo : carts) {
            List<ProductInfo> products = cartInfo.products;
            if (products == null) {
                continue;
            }
            for (ProductInfo productInfo : products) {
                if (productInfo.isSelected) {
                    // A missing Vendor is created first, so the assignments below never touch a
                    // null vendor.
                    if (productInfo.vendor == null) {
                        productInfo.vendor = new Vendor();
                    }
                    // Groups whose type contains "other" mark their products TYPE_A and copy the
                    // group's vendorId and title into the vendor. All other groups mark TYPE_B and
                    // leave the vendor fields as they were.
                    if (cartInfo.type.contains("other")) {
                        productInfo.vendorType = "TYPE_A";
                        productInfo.vendor.vendorId = cartInfo.vendorId;
                        productInfo.vendor.vendorName = cartInfo.title;
                    } else {
                        productInfo.vendorType = "TYPE_B";
                    }

                    selectedProducts.add(productInfo);
                }
            }
        }

        if (selectedProducts == null || selectedProducts.isEmpty()) {
            throw new HttpErrorException(getString(2131363374));
        }

        e.onNext(selectedProducts);
    }

    /**
     * 购物车列表按类型排序：depot -> warehouse -> 其他
     */
    private void sortCarts() {
        // Re-sorts `carts` in place after an amount change. A depot group sorts before a non-depot
        // one, and a warehouse group before one that is neither; two depot groups or two warehouse
        // groups compare as 0. The result starts at -1, and some other pairs fall through to that
        // value.
        Collections.sort(carts, (info, info1) -> {
            int result = -1;
            String type = info.type;
            String type1 = info1.type;
            if (!"depot".equals(type) || "depot".equals(type1)) {
                if (!"depot".equals(type) && "depot".equals(type1)) {
                    result = 1;
                } else if ("depot".equals(type) && "depot".equals(type1)) {
                    result = 0;
                } else if (!"warehouse".equals(type) || "warehouse".equals(type1)) {
                    if (!"warehouse".equals(type) && "warehouse".equals(type1)) {
                        result = 1;
                    } else if ("warehouse".equals(type) && "warehouse".equals(type1)) {
                        result = 0;
                    } else if ((!"warehouse".equals(type) || "warehouse".equals(type1))
                            && ("other".contains(type) || !"other".contains(type1))) {
                        result = 0;
                    }
                }
            }
            return result;
        });
    }

    @Override
    public void refresh(Consumer<List<ProductInfo>> consumer) {
        // Resets to the first page before the request. A successful reply then moves page to
        // whatever the server returns.
        page = 0;
        submitRequest(
                RecommendModel.recommend(page, getRecommendType()),
                json -> handleRecommendResponse(consumer, json),
                throwable -> handleRecommendError(consumer, throwable)
        );
    }

    /**
     * A reply that is not OK is ignored, and the consumer is not called. A null item list is
     * passed on as an empty list.
     */
    void handleRecommendResponse(Consumer load, ResponseJson json) throws Exception {
        if (json.isOk()) {
            page = ((PageInfo) json.data).page;
            List<ProductInfo> products = ((PageInfo) json.data).items;
            load.accept(products == null ? Lists.<ProductInfo>newArrayList() : products);
        }
    }

    /**
     * Any request failure falls back to the cached recommendations for the current page.
     */
    void handleRecommendError(Consumer load, Throwable throwable) throws Exception {
        loadCacheRecommend(load);
    }

    /**
     * Reads the cached recommendation list for the current page and recommendation type and hands
     * it to the consumer. No error handler is passed here.
     */
    public void loadCacheRecommend(Consumer<List<ProductInfo>> consumer) {
        submitRequest(
                RecommendModel.getCacheRecommend(page, getRecommendType())
                , list -> consumer.accept(list)
        );
    }
}
