/*
 * Drives the product detail screen in one of three modes chosen at construction from intent extras
 * and the data URI: a normal product, a seckill product, or a kuaihe product sold from a depot
 * cart. loadDetail fetches the matching detail, and publishProductInfo fills in defaults and
 * pushes each field into a BehaviorSubject that the view subscribes to, so a late subscriber still
 * gets the latest value. In kuaihe mode the presenter also keeps the cart lines in drinkProducts
 * and per-product counts. It keeps these in step with the server cart, the local cart database,
 * the count and price subjects, and EventBus events. Cart actions for the shown product expect the
 * detail to be loaded first, and in kuaihe mode the cart list too.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.dao.OrderCartBean;
import com.b2c1919.app.dao.OrderCartBeanDao;
import com.b2c1919.app.event.CartAddEvent;
import com.b2c1919.app.event.DrinkCartChangeEvent;
import com.b2c1919.app.event.DrinkDetailCartsRefreshEvent;
import com.b2c1919.app.event.RefreshCartAmountEvent;
import com.b2c1919.app.model.CartServerModel;
import com.b2c1919.app.model.DrinkCartModel;
import com.b2c1919.app.model.DrinkModel;
import com.b2c1919.app.model.DrinkOrderCartModel;
import com.b2c1919.app.model.ProductModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.db.DatabaseLoader;
import com.b2c1919.app.model.entity.CartAddInfo;
import com.b2c1919.app.model.entity.CartResponseInfo;
import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.model.entity.DrinkCartInfo;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.ProductFields;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.model.entity.PromotionInfo;
import com.b2c1919.app.model.entity.PromotionTypeEnum;
import com.b2c1919.app.model.entity.SaleTagInfo;
import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.model.entity.Vendor;
import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.Action1;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;
import com.biz.util.LogUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * description ：商品详情页面
 */
public class ProductDetailPresenter extends CartActionHandler {
    /**
     * Type the page uses after publishProductInfo resolves it: CENTRE when the response has none,
     * and KILL for a CENTRE product opened in seckill mode. Null until the first detail is
     * published.
     */
    private ProductTypeEnum productType;

    /**
     * Total item count of the user's server cart, set by onCartAmountLoaded; 0 until that response
     * arrives.
     */
    public int cartAmount;

    /**
     * Seckill detail. In seckill mode productInfo stays null, so the product getters and
     * hasProductInfo see no product.
     */
    private SecKillProductInfo secKillProductInfo;//秒杀商品

    /**
     * Arrival text published when the cart list response carries none.
     */
    public static final String TODAY_LABEL = "当日";

    /**
     * A BehaviorSubject keeps its last value and replays it to each new subscriber, so views bound
     * after the response arrives still render it. A subject with no value yet emits nothing until
     * something is published.
     */
    private BehaviorSubject<String> nameSubject = BehaviorSubject.create();
    private BehaviorSubject<String> centerIdSubject = BehaviorSubject.create();//centerId
    private BehaviorSubject<String> subHeadingSubject = BehaviorSubject.create();//子标题
    private BehaviorSubject<String> subHeadingMarkSubject = BehaviorSubject.create();//子标题提示
    private BehaviorSubject<Long> marketPriceSubject = BehaviorSubject.create();//市场价
    /**
     * Only the normal detail handler and publishSecKillInfo push here; the depot detail path
     * leaves this subject without a value.
     */
    private BehaviorSubject<Long> finalPriceSubject = BehaviorSubject.create();//最终售价（实付）

    private BehaviorSubject<List<String>> productImagesSubject = BehaviorSubject.create();//商品图片
    private BehaviorSubject<List<String>> productIntroImagesSubject = BehaviorSubject.create();//商品介绍图片

    private BehaviorSubject<Integer> userEvaluationCountSubject = BehaviorSubject.create();//评论数
    private BehaviorSubject<Integer> evaluationScoreSubject = BehaviorSubject.create();//好评率

    private BehaviorSubject<CommentInfo> topEvaluationSubject = BehaviorSubject.create();//热门评论
    private BehaviorSubject<SaleTagInfo> saleTagSubject = BehaviorSubject.create();//标签
    private BehaviorSubject<Map<PromotionTypeEnum, List<PromotionInfo>>> promotionsSubject = BehaviorSubject.create();//促销

    private BehaviorSubject<Boolean> userFavouriteSubject = BehaviorSubject.create();//收藏

    private BehaviorSubject<Boolean> hasCascadeSubject = BehaviorSubject.create();

    private BehaviorSubject<List<ProductInfo>> productListSubject = BehaviorSubject.create();//相关商品
    private ProductFields productFields;//商品字段
    private BehaviorSubject<Integer> preNumSubject = BehaviorSubject.create();
    private BehaviorSubject<SecKillProductInfo> secKillProductSubject = BehaviorSubject.create();//秒杀商品

    private BehaviorSubject<String> shareUrlSubject = BehaviorSubject.create();
    // 商品类型
    private BehaviorSubject<ProductTypeEnum> productTypeSubject = BehaviorSubject.create();

    /**
     * Public so the activity can push a quantity itself; publishSecKillInfo seeds it from the
     * seckill number, but only for a logged-in user.
     */
    public BehaviorSubject<Integer> numberSubject = BehaviorSubject.create();
    // 快盒-到货时间
    private BehaviorSubject<Integer> predictTimeSubject = BehaviorSubject.create();

    private BehaviorSubject<String> arrivedTimeSubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> cartCountSubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> productCountSubject = BehaviorSubject.create();
    private BehaviorSubject<Long> cartPriceSubject = BehaviorSubject.create();
    /**
     * Raw subject. publishProductInfo emits an empty string on it once, when a kuaihe page opened
     * without cart lines in the intent.
     */
    private BehaviorSubject cartInitSubject = BehaviorSubject.create();//购物车初始化

    private BehaviorSubject<Boolean> showBrandStoreSubject = BehaviorSubject.create();//品牌标识
    private BehaviorSubject<String> brandStoreSubject = BehaviorSubject.create();//品牌标识

    private BehaviorSubject<Boolean> showStockSubject = BehaviorSubject.create();//库存信息
    private BehaviorSubject<Integer> depotStockSubject = BehaviorSubject.create();//大仓库存
    private BehaviorSubject<Integer> provinceStockSubject = BehaviorSubject.create();//省仓库存
    /**
     * Integer price that publishProductInfo chooses by vendor type and depot stock.
     */
    private BehaviorSubject<Integer> finalPriceDisplaySubject = BehaviorSubject.create();//最终展示售价
    private BehaviorSubject<Integer> saleAreaFinalPriceSubject = BehaviorSubject.create();//销售区最终售价


    private BehaviorSubject<Vendor> vendorSubject = BehaviorSubject.create();
    private BehaviorSubject<String> vendorTypeSubject = BehaviorSubject.create();
    private BehaviorSubject<String> stateSubject = BehaviorSubject.create();

    /**
     * Kuaihe mode. Set from the intent, then decided again by a data URI's type.
     */
    public boolean kuaihe = false;//快盒

    /**
     * 0 when neither the KEY_ID extra nor the URI id gives a value.
     */
    private long productId;//商品id

    /**
     * Set when a kuaihe page opens without cart lines in the intent; cleared by the first
     * publishProductInfo that sees it.
     */
    public boolean needsCartInit;

    /**
     * Normal or depot detail. Null until loaded, but getProductInfo and resetCart replace null
     * with an empty ProductInfo.
     */
    private ProductInfo productInfo;

    /**
     * Intent extras set the mode flags, the product id and the kuaihe cart id. A data URI then
     * decides the mode again: type seckill or kuaihe turns that mode on, and any other or missing
     * type turns both off, even if extras set them. Example: KEY_BOOLEAN_KUAIHE true plus a URI
     * with no type gives a normal product page. The URI id is used only when KEY_ID gave 0.
     */
    public ProductDetailPresenter(Object host) {
        super(host);
        seckill = getActivity().getIntent().getBooleanExtra("KEY_KILL", false);
        kuaihe = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN_KUAIHE", false);
        productId = getActivity().getIntent().getLongExtra("KEY_ID", 0L);
        cartId = getActivity().getIntent().getLongExtra("KEY_KUAIHE_ID", 0L);
        Uri uri = getActivity().getIntent().getData();
        // A data URI alone marks the page as opened from a link, which trackProductClick requires
        // before it reports.
        if (uri != null) {
            if (productId == 0L) {
                productId = Utils.getLong(uri.getQueryParameter("id"));
            }
            String type = uri.getQueryParameter("type");
            if ("seckill".equals(type)) {
                seckill = true;
            } else if ("kuaihe".equals(type)) {
                kuaihe = true;
            } else {
                seckill = false;
                kuaihe = false;
            }
            fromUri = true;
        }
        // When cart lines come in the intent, the arrival time, count and price show at once from
        // the extras. Otherwise the cart is set up after the detail loads.
        if (kuaihe) {
            if (getActivity().getIntent().hasExtra("KEY_DRINK_CARTS")) {
                String predictTime = getActivity().getIntent().getStringExtra("KEY_PREDICT_TIME");
                drinkProducts = getActivity().getIntent().getParcelableArrayListExtra("KEY_DRINK_CARTS");
                int count = getActivity().getIntent().getIntExtra("KEY_CART_NUMBER", 0);
                long price = getActivity().getIntent().getLongExtra("KEY_PRICE", 0L);
                arrivedTimeSubject.onNext(TextUtils.isEmpty(predictTime) ? "" : predictTime);
                cartCountSubject.onNext(count);
                cartPriceSubject.onNext(price);
            } else {
                needsCartInit = true;
            }
        }

    }

    /**
     * Kuaihe cart lines with counts and prices, and the source of the count and price totals. Null
     * until supplied by the intent or loaded from the server.
     */
    private List<DrinkProductInfo> drinkProducts;

    private boolean fromUri;

    /**
     * Java runs instance initializers before the constructor body, so this default does not undo
     * the value the constructor sets.
     */
    private boolean seckill = false;//是否为秒杀商品

    /**
     * The product id stands in as this key; it is the favourite target and what onCartIdsLoaded
     * matches cart keys against.
     */
    @Override
    public long getCartId2() {
        return productId;
    }

    /**
     * Trace id of the recommendation that led here (intent KEY_TRACE_ID or the data URI's
     * trace_id); it is sent with every server cart add.
     */
    private String traceId;

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Adds quantity of the product to the user's server cart with the trace id set by the
     * activity. The server cart belongs to the user, so cartId is not sent. onAdded receives the
     * CartAddInfo of an ok response, whose own code the caller checks.
     */
    public void addCart(String productCode, long cartId, int quantity, Action1<CartAddInfo> onAdded, Consumer<Throwable> onError) {
        addServerCart(productCode, traceId, quantity, onAdded, onError);
    }

    /**
     * A kuaihe product's cart is its depot's cart, so the depot id is the cart id.
     */
    public long getDepotId() {
        return getCartId();
    }

    /**
     * Stock of the product shown here, or of a product in the loaded cart; 0 when unknown.
     */
    public int getProductStock(long productId) {
        if (productInfo != null && productInfo.id == productId) {
            return productInfo.stock;
        }
        DrinkProductInfo product = getProduct(productId);
        return product == null ? 0 : product.stock;
    }

    /**
     * Run when the drink detail page binds its cart bar: shows the count and price of the cart
     * lines known so far (0 and 0 until the cart is loaded).
     */
    public void loadData() {
        refreshCartTotals();
    }


    /**
     * Seckill mode loads only the seckill detail; kuaihe and normal pages both go through
     * loadProductDetail. after goes to submitRequest with each request.
     */
    public void loadDetail(Action after) {
        if (seckill) {
            loadSecKillDetail(after);
        } else {
            loadProductDetail(after);
        }
    }

    //加载商品详情
    public void loadProductDetail(Action after) {
        // Kuaihe detail is requested by product id and depot cart id.
        if (kuaihe) {
            submitRequest(DrinkModel.depotProductDetail(productId, cartId), CartJsonConsumer.create(this), CartFailureConsumer.create(this), after);
        } else {
            submitRequest(ProductModel.getProductDetail(productId), CartResponseConsumer.create(this), CartTimeoutErrorConsumer.create(this), after);
        }
    }

    /**
     * On an ok response it stores the product, stamps it with the tag held by the base handler,
     * publishes it, then reports the click. productInfo must be set before trackProductClick,
     * which reads it outside seckill mode. After publishing it also pushes the market and final
     * prices. A non-ok response becomes an HttpErrorException.
     */
    void onProductDetailLoaded(ResponseJson data) throws Exception {
        if (data.isOk()) {
            productInfo = (ProductInfo) data.data;
            productInfo.orderTag = tag;
            publishProductInfo(productInfo);
            trackProductClick();
            marketPriceSubject.onNext(productInfo.marketPrice);
            finalPriceSubject.onNext(productInfo.finalPrice);
        } else {
            throw new HttpErrorException(data);
        }
    }

    void onProductDetailError(Throwable data) throws Exception {
        throwError(data);
    }

    /**
     * Same steps as onProductDetailLoaded but without the price pushes afterwards.
     * publishProductInfo still sends the market price; the final price subject gets nothing.
     */
    void onDepotProductLoaded(ResponseJson data) throws Exception {
        if (data.isOk()) {
            productInfo = (ProductInfo) data.data;
            productInfo.orderTag = tag;
            publishProductInfo(productInfo);
            trackProductClick();
        } else {
            throw new HttpErrorException(data);
        }

    }

    void onDepotProductError(Throwable data) throws Exception {
        throwError(data);
    }

    /**
     * Reports a click only for pages opened from a link by a logged-in user. It reads the seckill
     * info in seckill mode and productInfo otherwise.
     */
    private void trackProductClick() {
        ProductInfo info = seckill ? secKillProductInfo : productInfo;
        if (fromUri && UserModel.getInstance().isLogin() && info != null) {
            Map<String, String> map = new HashMap<>();
            map.put("item_id", info.centerId);
            map.put("trace_id", info.traceId);
            map.put("bhv_type", "click");
            map.put("bhv_amt", "1");
            map.put("bhv_cnt", "1");
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.recommend_event_product_click, getClass(), map);

        }
    }

    //加载秒杀商品详情
    public void loadSecKillDetail(Action after) {
        // The seckill detail is requested by the product id alone, with no cart id.
        submitRequest(ProductModel.getSecKillProductDetail(productId), CartInfoConsumer.create(this), CartFailureHandler.create(this), after);
    }

    /**
     * The SecKillProductInfo passes into publishProductInfo as a ProductInfo, so the common fields
     * publish before the seckill-specific ones.
     */
    void onSecKillDetailLoaded(ResponseJson data) throws Exception {

        if (data.isOk()) {
            secKillProductInfo = (SecKillProductInfo) data.data;
            publishProductInfo(secKillProductInfo);
            publishSecKillInfo();
            trackProductClick();
        } else {
            throw new HttpErrorException(data);
        }

    }

    void onSecKillDetailError(Throwable data) throws Exception {
        throwError(data);
    }

    /**
     * callback receives true only for an ok response with non-null fields. On a failed request it
     * receives false, and the error also goes to throwError.
     */
    public void loadProductFields(final Consumer<Boolean> callback) {
        submitRequest(ProductModel.fields(productId), CartDelegateConsumer.create(this, callback), CartErrorDelegate.create(this, callback));
    }

    void onFieldsLoaded(Consumer<Boolean> callback, ResponseJson data) throws Exception {
        if (data.isOk()) {
            productFields = (ProductFields) data.data;
            callback.accept(productFields != null);
        } else {
            // Unlike the other handlers, this one throws with only the response message.
            throw new HttpErrorException(data.msg);
        }
    }

    void onFieldsError(Consumer<Boolean> callback, Throwable data) throws Exception {
        LogUtil.print(data.getMessage());
        callback.accept(false);
        throwError(data);
    }

    /**
     * Publishes one detail into every subject. It replaces null or empty strings and lists on the
     * info object itself, so later getters read the same defaults. A null info publishes nothing.
     * It also starts follow-up loads: recommendations for non-kuaihe products, and the depot cart
     * for kuaihe when drinkProducts is still null.
     */
    private void publishProductInfo(ProductInfo info) {

        if (info != null) {


            if (info.productType == null) {
                productType = ProductTypeEnum.CENTRE;
            }


            if (TextUtils.isEmpty(info.name)) {
                info.name = "";
            }
            nameSubject.onNext(info.name);

            if (TextUtils.isEmpty(info.centerId)) {
                info.centerId = "";
            }
            centerIdSubject.onNext(info.centerId);

            if (info.subHeading == null) {
                info.subHeading = "";
            }
            subHeadingSubject.onNext(info.subHeading);

            if (info.subHeadingMark == null) {
                info.subHeadingMark = "";
            }
            subHeadingMarkSubject.onNext(info.subHeadingMark);

            marketPriceSubject.onNext(info.marketPrice);

            if (info.productImages == null) {
                info.productImages = new ArrayList<>();
            }

            if (!TextUtils.isEmpty(info.vendorType)) {
                vendorTypeSubject.onNext(info.vendorType);
            }

            productImagesSubject.onNext(info.productImages);//商品图

            if (info.productIntroImages == null) {
                info.productIntroImages = new ArrayList<>();
            }
            productIntroImagesSubject.onNext(info.productIntroImages);//图文详情

            userEvaluationCountSubject.onNext(info.userEvaluationCount);//评论数量
            evaluationScoreSubject.onNext(info.evaluationScore);//好评率
            if (info.topEvaluation != null) {
                topEvaluationSubject.onNext(info.topEvaluation);//热门评论
            }
            if (info.saleTag != null) {
                saleTagSubject.onNext(info.saleTag);//标签
            }


            // Groups promotions by promotionLabel, keeping response order within each group.
            // Example: p1 (A), p2 (B), p3 (A) give {A: [p1, p3], B: [p2]}. A null list publishes
            // an empty map.
            Map<PromotionTypeEnum, List<PromotionInfo>> promotions = new HashMap<>();
            if (info.promotions != null) {
                for (PromotionInfo promotionInfo : info.promotions) {
                    List<PromotionInfo> list = promotions.get(promotionInfo.promotionLabel);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(promotionInfo);
                    promotions.put(promotionInfo.promotionLabel, list);
                }
            }
            promotionsSubject.onNext(promotions);//促销

            userFavouriteSubject.onNext(info.userFavourite);//收藏

            // Vendor, top evaluation and sale tag publish only when present, so those subjects may
            // never get a value.
            if (info.vendor != null) {
                vendorSubject.onNext(info.vendor);
            }
            hasCascadeSubject.onNext(info.hasCascade);

            predictTimeSubject.onNext(info.predictTime);


            //品牌店
            showBrandStoreSubject.onNext(info.isShowBrandStore);
            if (TextUtils.isEmpty(info.brandStore)) {
                info.brandStore = "";
            }
            brandStoreSubject.onNext(info.brandStore);

            //库存
            showStockSubject.onNext(info.isShowStock);
            depotStockSubject.onNext(info.depotStock);
            provinceStockSubject.onNext(info.provinceStock);

            // Example: vendor TYPE_B with depotStock 0 and saleAreaFinalPrice 1990 publishes 1990.
            // The same product with depotStock 5 publishes depotFinalPrice instead. For TYPE_A the
            // long finalPrice is cast to int.
            if ("TYPE_A".equals(info.vendorType)) {
                finalPriceDisplaySubject.onNext((int) info.finalPrice);//A类商品，使用后台返回的售卖价
            } else if (info.depotStock > 0) {//有库存时，取大仓供货价
                finalPriceDisplaySubject.onNext(info.depotFinalPrice);
            } else {//无库存时，取售卖价
                finalPriceDisplaySubject.onNext(info.saleAreaFinalPrice);
            }

            saleAreaFinalPriceSubject.onNext(info.saleAreaFinalPrice);


            //相关商品
            if (info.productType != ProductTypeEnum.KUAIHE) {
                submitRequest(ProductModel.recommend(info.id), CartDataConsumer.create(this), CartErrorConsumer.create(this));
            } else {
                // A positive deptId from the response becomes the cart id for all later cart
                // requests. A deptId of 0 or less keeps the id from the intent.
                cartId = info.deptId <= 0 ? cartId : info.deptId;
                DrinkProductInfo drinkProductInfo = (DrinkProductInfo) info;
                // Without a cart from the intent, the cart counts are loaded and this product's count is posted.
                if (drinkProducts == null) {
                    loadCarts(CartListConsumer.create(this));
                }
            }

            if (TextUtils.isEmpty(info.shareUrl)) {
                info.shareUrl = "";
            }
            shareUrlSubject.onNext(info.shareUrl);

            // Example: a null type in seckill mode becomes CENTRE and then KILL. A KUAIHE type
            // stays KUAIHE even in seckill mode.
            if (info.productType == null) {
                productType = ProductTypeEnum.CENTRE;
            } else {
                productType = info.productType;
            }

            if (productType == ProductTypeEnum.CENTRE && seckill) {
                productType = ProductTypeEnum.KILL;
            }

            productTypeSubject.onNext(productType);

            // The flag is cleared before emitting, so a later publish of the same page does not
            // emit again.
            if (needsCartInit) {
                needsCartInit = false;
                cartInitSubject.onNext("");
            }

            // A missing state is published as on sale.
            if (TextUtils.isEmpty(info.state)) {
                info.state = "onsell";
            }
            stateSubject.onNext(info.state);

            // The price is cast to int for the view-item analytics event.
            Analytics.trackViewItem(info.centerId, info.name, (int) info.price);
        }
    }

    void onRecommendLoaded(ResponseJson data) throws Exception {
        if (data.isOk()) {
            // A null list is published as an empty list, so subscribers always receive a list.
            List<ProductInfo> products = (List<ProductInfo>) data.data;
            if (products == null) {
                products = Lists.newArrayList();
            }
            productListSubject.onNext(products);//相关商品
        } else {
            throw new HttpErrorException(data);
        }

    }

    /**
     * A failed request still publishes an empty list, so the related-products view gets a value
     * instead of waiting.
     */
    void onRecommendError(Throwable data) throws Exception {
        productListSubject.onNext(Lists.newArrayList());//相关商品
    }

    /**
     * When this product is among the keys, posts one CartAddEvent with its count from the base
     * handler's counts, then stops. Other keys are ignored.
     */
    void onCartIdsLoaded(List<Long> keys) throws Exception {
        for (Long key : keys) {
            if (key == getCartId2()) {
                EventBus.getDefault().post(new CartAddEvent(key, getCount(key), true, cartId));
                break;
            }
        }
    }

    /**
     * The quantity is published only when present and the user is logged in, so a guest's quantity
     * subject keeps whatever it held.
     */
    private void publishSecKillInfo() {
        if (secKillProductInfo != null) {
            preNumSubject.onNext(secKillProductInfo.preNum);
            secKillProductSubject.onNext(secKillProductInfo);

            marketPriceSubject.onNext(secKillProductInfo.marketPrice);
            finalPriceSubject.onNext(secKillProductInfo.finalPrice);
            if (secKillProductInfo.number != null && UserModel.getInstance().isLogin()) {
                numberSubject.onNext(secKillProductInfo.number);
            }
        }
    }

    /**
     * When logged out it hides the progress view, shows a toast and opens login. No request is
     * sent and after is not run.
     */
    public void addFavourite(Consumer<Throwable> error, Action after) {
        if (UserModel.getInstance().isLogin()) {
            submitRequest(UserModel.favouriteAdd(getCartId2()), CartJsonResultConsumer.create(this), error, after);
        } else {
            getActivity().setProgressVisible(false);
            ToastUtils.showLong(getActivity(), getString(R.string.error_not_login));
            getActivity().startLogin();
        }
    }

    void onFavouriteAdded(ResponseJson data) throws Exception {
        if (data.isOk()) {
            ToastUtils.showLong(getActivity(), getString(R.string.product_detail_favourite_toast));
        } else {
            throw new HttpErrorException(data);
        }
    }

    public Observable<String> getName() {
        return nameSubject;
    }

    public Observable<String> getCenterId() {
        return centerIdSubject;
    }

    public Observable<String> getSubHeading() {
        return subHeadingSubject;
    }

    public Observable<String> getSubHeadingMark() {
        return subHeadingMarkSubject;
    }

    public Observable<Long> getMarketPrice() {
        return marketPriceSubject;
    }

    public Observable<Long> getFinalPrice() {
        return finalPriceSubject;
    }

    public BehaviorSubject<Integer> getPredictTime() {
        return predictTimeSubject;
    }

    public BehaviorSubject<Boolean> getShowBrandStore() {
        return showBrandStoreSubject;
    }

    public Observable<String> getBrandStore() {
        return brandStoreSubject;
    }

    public BehaviorSubject<Boolean> getShowStock() {
        return showStockSubject;
    }

    //商品主图
    public Observable<List<String>> getProductImages() {
        return productImagesSubject;
    }

    //图文详情
    public Observable<List<String>> getProductIntroImages() {
        return productIntroImagesSubject;
    }

    public Observable<Integer> getUserEvaluationCount() {
        return userEvaluationCountSubject;
    }

    //热门评论
    public Observable<CommentInfo> getTopEvaluation() {
        return topEvaluationSubject;
    }

    public Observable<SaleTagInfo> getSaleTag() {
        return saleTagSubject;
    }

    public Observable<Integer> getEvaluationScore() {
        return evaluationScoreSubject;
    }

    public Observable<Map<PromotionTypeEnum, List<PromotionInfo>>> getPromotions() {
        return promotionsSubject;
    }

    public Observable<Boolean> getUserFavourite() {
        return userFavouriteSubject;
    }

    public BehaviorSubject<Boolean> getHasCascade() {
        return hasCascadeSubject;
    }

    /**
     * Replacing the subject leaves earlier subscribers on the old one, so it must be set before
     * views subscribe.
     */
    public void setHasCascade(BehaviorSubject<Boolean> hasCascadeSubject) {
        this.hasCascadeSubject = hasCascadeSubject;
    }

    public BehaviorSubject<List<ProductInfo>> getProductList() {
        return productListSubject;
    }

    public ProductFields getProductFields() {
        return productFields;
    }

    public void setProductFields(ProductFields value) {
        this.productFields = value;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public BehaviorSubject<Integer> getPreNum() {
        return preNumSubject;
    }

    public BehaviorSubject<SecKillProductInfo> getSecKillProduct() {
        return secKillProductSubject;
    }


    public Observable<Integer> getDepotStock() {
        return depotStockSubject;
    }

    public Observable<Integer> getProvinceStock() {
        return provinceStockSubject;
    }


    public Observable<Integer> getFinalPriceDisplay() {
        return finalPriceDisplaySubject;
    }

    public Observable<Integer> getSaleAreaFinalPrice() {
        return saleAreaFinalPriceSubject;
    }

    //商品信息
    public ProductInfo getProductInfo() {
        // Never returns null. A missing product is replaced by an empty ProductInfo that stays
        // stored, after which hasProductInfo reports true.
        if (productInfo == null) {
            productInfo = new ProductInfo();
        }
        return productInfo;
    }

    //秒杀商品信息
    public SecKillProductInfo getSecKillProductInfo() {
        if (secKillProductInfo == null) {
            secKillProductInfo = new SecKillProductInfo();
        }
        return secKillProductInfo;
    }

    //分享链接
    public Observable<String> getShareUrl() {
        return shareUrlSubject;
    }

    public BehaviorSubject<ProductTypeEnum> getProductTypeSubject() {
        return productTypeSubject;
    }

    public ProductTypeEnum getProductType() {
        return productType;
    }

    public BehaviorSubject getCartInitSubject() {
        return cartInitSubject;
    }

    public boolean hasProductInfo() {
        return productInfo != null;
    }

    /**
     * Returns the fixed share text resource, not the product name, once a product is loaded.
     */
    public String getProductTitle() {
        return productInfo == null ? "" : getString(R.string.share_content);
    }

    public String getSecKillShareUrl() {
        return secKillProductInfo == null ? "" : secKillProductInfo.shareUrl;
    }

    public String getProductLogo() {
        // Returns the logo URL built by LoadImageUtil at 150 by 150 with a default background. It
        // is empty when there is no product or no logo.
        return productInfo == null ? "" : TextUtils.isEmpty(productInfo.getLogo()) ? "" : LoadImageUtil.Builder().load(productInfo.getLogo()).defaultBack().build().displayImageUrl(150, 150);
    }

    public String getSecKillLogo() {
        return secKillProductInfo == null ? "" : TextUtils.isEmpty(secKillProductInfo.getLogo()) ? "" : LoadImageUtil.Builder().load(secKillProductInfo.getLogo()).defaultBack().build().displayImageUrl(150, 150);
    }

    public String getProductName() {
        return productInfo == null ? "" : productInfo.name;
    }

    public String getSecKillName() {
        return secKillProductInfo == null ? "" : secKillProductInfo.name;
    }

    public String getProductSubHeading() {
        return productInfo == null ? "" : productInfo.subHeading;
    }

    public String getSecKillSubHeading() {
        return secKillProductInfo == null ? "" : secKillProductInfo.subHeading;
    }

    @Override
    public void addProduct(long productId, Action after) {

        int count = (counts.containsKey(productId) ? Utils.getInteger(counts.get(productId)) : 0) + 1;

        submitRequest(DrinkOrderCartModel.setCart(cartId, productId, count), CartOrderConsumer.create(this, productId, after), CartSyncErrorHandler.getInstance());
        updateTotalPrice();
    }

    /**
     * The server's count replaces the local one. The handler then asks for the depot cart's total
     * count and passes after along with that request.
     */
    void onCartAdded(long productId, Action after, DrinkOrderCartBean data) throws Exception {
        counts.put(productId, data.getCount());

        DrinkProductInfo product = getProduct(productId);
        if (product != null) {
            product.count = data.getCount();
        }

        updateTotalPrice();
        submitRequest(DrinkOrderCartModel.getCartCount(cartId), CartNumberConsumer.create(this), CartCheckErrorHandler.getInstance(), after);
    }

    void notifyCartIncreased(Integer data) throws Exception {
        // Product id -1 with the cart's total count, followed by a DrinkCartChangeEvent tagged
        // with the detail fragment as its source.
        EventBus.getDefault().post(new CartAddEvent(-1L, data, true, cartId));
        EventBus.getDefault().post(new DrinkCartChangeEvent(cartId, null, "DetailDrinkFragment"));
    }

    @Override
    public void removeProduct(long productId, View view, Action after) {

        // Mirrors addProduct: with 3 in counts it sends 2, and a product absent from counts sends
        // -1. Totals wait for the server reply.
        int count = (counts.containsKey(productId) ? Utils.getInteger(counts.get(productId)) : 0) - 1;

        submitRequest(DrinkOrderCartModel.setCart(cartId, productId, count), CartUpdateConsumer.create(this, productId, after), CartSaveErrorHandler.getInstance());
    }

    /**
     * A returned count of 0 or less drops the product's entry from counts; otherwise the count is
     * stored. The product line receives the returned count in both cases.
     */
    void onCartUpdated(long productId, Action after, DrinkOrderCartBean data) throws Exception {
        if (data.getCount() <= 0) {
            if (counts.containsKey(productId)) {
                counts.remove(productId);
            }
        } else {
            counts.put(productId, data.getCount());
        }
        DrinkProductInfo product = getProduct(productId);
        if (product != null) {
            product.count = data.getCount();
        }
        updateTotalPrice();
        submitRequest(DrinkOrderCartModel.getCartCount(cartId), CartIntConsumer.create(this), CartPayErrorHandler.getInstance(), after);
    }

    void notifyCartDecreased(Integer data) throws Exception {
        EventBus.getDefault().post(new CartAddEvent(-1L, data, true, cartId));
        EventBus.getDefault().post(new DrinkCartChangeEvent(cartId, null, "DetailDrinkFragment"));
    }

    public int getCartCountFromDb() {
        // Reads the local cart row for this product and the current user. Returns 0 when there is
        // no row or its count is null.
        OrderCartBean bean = DatabaseLoader.getDaoSession().getOrderCartBeanDao().queryBuilder()
                .where(OrderCartBeanDao.Properties.ProductId.eq(productId),
                        OrderCartBeanDao.Properties.UserId.eq(UserModel.getInstance().getUserId()))
                .unique();
        return bean != null && bean.getCount() != null ? bean.getCount() : 0;
    }

    public boolean isSeckill() {
        return seckill;
    }

    public List<DrinkProductInfo> getDrinkProducts() {
        return drinkProducts;
    }

    public Observable<String> getArrivedTime() {
        return arrivedTimeSubject;
    }

    public Observable<Integer> getCartCount() {
        return cartCountSubject;
    }

    public Observable<Long> getCartPrice() {
        return cartPriceSubject;
    }

    public Observable<Integer> getProductCount() {
        return productCountSubject;
    }

    /**
     * Zeroes the shown product count and the totals, and empties the cart line list in place.
     * getProductInfo creates an empty product if none was loaded.
     */
    public void resetCart() {
        getProductInfo().count = 0;
        cartCountSubject.onNext(0);
        cartPriceSubject.onNext(0L);
        if (drinkProducts != null) {
            drinkProducts.clear();
        }
    }

    public void updateDrinkCart(final DrinkProductInfo value) {
        // Wraps applyDrinkCartChange in an Observable so the change runs through submitRequest.
        submitRequest(Observable.create(CartProductSubscriber.create(this, value)), CartQueryConsumer.getInstance(), CartRemoveErrorHandler.getInstance());
    }

    /**
     * Applies one line changed elsewhere. A count of 0 removes the line, a known line gets its new
     * count and price, and a new line is appended. contains and remove use the line's equals,
     * while the update loop matches by id. Totals are summed over all lines: 2 × 500 and 1 × 300
     * give price 1300 and count 3. Without a cart list, 0 and 0 are published and the emitter is
     * not completed.
     */
    void applyDrinkCartChange(DrinkProductInfo value, ObservableEmitter emitter) throws Exception {
        long cartPrice = 0;
        int cartCount = 0;
        ProductInfo product = getProductInfo();
        if (product.id == value.id) {
            product.count = value.count;
        }
        if (drinkProducts == null) {
            cartCountSubject.onNext(0);
            cartPriceSubject.onNext(0L);
        } else {
            if (value.count == 0) {
                drinkProducts.remove(value);
            } else if (drinkProducts.contains(value)) {
                for (DrinkProductInfo drinkProductInfo : drinkProducts) {
                    if (drinkProductInfo.id == value.id) {
                        drinkProductInfo.count = value.count;
                        drinkProductInfo.finalPrice = value.getPrice();
                        break;
                    }
                }
            } else {
                drinkProducts.add(value);
            }
            for (DrinkProductInfo drinkProduct : drinkProducts) {
                cartPrice += drinkProduct.count * drinkProduct.getPrice();
                cartCount += drinkProduct.count;
            }
            cartCountSubject.onNext(cartCount);
            cartPriceSubject.onNext(cartPrice);
            productCountSubject.onNext(product.count);
            emitter.onComplete();
        }
    }

    /**
     * Runs in two steps: first the depot cart's lines, then the product details for those lines.
     * On success callback receives true; errorCallback receives an error's message.
     */
    public void loadCarts(Consumer<Object> callback, Consumer<String> errorCallback) {
        submitRequest(DrinkOrderCartModel.getCarts(cartId), CartPairConsumer.create(this, callback, errorCallback));
    }

    void loadCartProducts(Consumer<Object> callback, Consumer<String> errorCallback, List<DrinkOrderCartBean> data) throws Exception {
        List<Long> ids = Lists.newArrayList();
        for (DrinkOrderCartBean drinkOrderCartBean : data) {
            ids.add(drinkOrderCartBean.getProductId());
        }
        // Product details for every product id in the cart, requested with the cached location's
        // latitude and longitude.
        LocationInfo location = LocationCache2.getInstance().getLocationInfo();
        submitRequest(DrinkCartModel.getList(cartId, ids, location.lat, location.lon), CartChainConsumer.create(this, callback), CartErrorForwarder.create(errorCallback));
    }

    /**
     * The count is summed from the local rows that removeStaleCarts keeps, while the price is
     * summed over the product list, whose counts removeStaleCarts has just overwritten from those
     * rows. Example: local rows A×2 and B×1 with only A returned at 800 deletes B, giving count 2
     * and price 1600.
     */
    void onCartsLoaded(Consumer<Object> callback, ResponseJson data) throws Exception {
        if (data.isOk()) {
            drinkProducts = ((DrinkCartInfo) data.data).products;
            if (drinkProducts == null) {
                drinkProducts = new ArrayList<>();
            }
            List<DrinkOrderCartBean> carts = DbUtils.getDrinkCarts(cartId);
            if (carts == null) {
                carts = new ArrayList<>();
            }
            removeStaleCarts(cartId, carts, drinkProducts);
            int cartCount = 0;
            for (DrinkOrderCartBean drinkOrderCartBean : carts) {
                cartCount += drinkOrderCartBean.getCount();
            }

            String text = ((DrinkCartInfo) data.data).arrivedTimeText;
            if (TextUtils.isEmpty(text)) {
                text = TODAY_LABEL;
            }
            arrivedTimeSubject.onNext(text);
            if (drinkProducts == null) {
                drinkProducts = Lists.newArrayList();
            }
            long cartPrice = 0;
            for (DrinkProductInfo drinkProduct : drinkProducts) {
                cartPrice += drinkProduct.count * drinkProduct.getPrice();
            }
            cartCountSubject.onNext(cartCount);
            cartPriceSubject.onNext(cartPrice);

            callback.accept(true);
        } else {
            throw new HttpErrorException(data);
        }
    }

    static void forwardErrorMessage(Consumer<String> callback, Throwable error) throws Exception {
        callback.accept(error.getMessage());
    }

    //同步本地购物车数量，删除没有对应商品的本地记录
    private void removeStaleCarts(long cartId, List<DrinkOrderCartBean> carts, List<DrinkProductInfo> drinkProducts) {
        Iterator<DrinkOrderCartBean> iterator = carts.iterator();
        while (iterator.hasNext()) {
            DrinkOrderCartBean cart = iterator.next();
            boolean found = false;
            for (DrinkProductInfo drinkProduct : drinkProducts) {
                if (cart.getProductId() == drinkProduct.id) {
                    if (cart.getCount() > 0) {
                        drinkProduct.count = cart.getCount();
                        found = true;
                    }
                    break;
                }
            }
            if (!found) {
                DbUtils.deleteCarts(cartId, cart.getProductId());
                iterator.remove();
            }
        }
    }

    public void loadCartNumber() {
        // Reads this product's local count in the depot cart. onProductCountLoaded then writes it
        // to productInfo, which must already be loaded.
        submitRequest(DbUtils.getCartsNumberObservable(cartId, productId), CartIdSelectConsumer.create(this));
    }

    void onProductCountLoaded(Integer data) throws Exception {
        productInfo.count = data;
        productCountSubject.onNext(data);
    }

    public void increaseProductCount(Action after) {
        // Adds one unit in the local cart database. productInfo must be loaded; the result handler
        // also needs drinkProducts to be non-null and productInfo to be a DrinkProductInfo, since
        // it casts it.
        submitRequest(DbUtils.getAddObservable(productInfo.id, cartId), CartActionConsumer.create(this, after), CartAddErrorHandler.getInstance());
    }


    /**
     * The stored count goes to productInfo. If the product is already a line, its count and price
     * are copied onto the line with the same id; otherwise the product is appended. The handler
     * then recomputes totals and posts DrinkDetailCartsRefreshEvent. after runs last.
     */
    void onProductCountIncreased(Action after, Integer data) throws Exception {
        getProductInfo().count = data;
        if (drinkProducts.contains(productInfo)) {
            for (DrinkProductInfo drinkProduct : drinkProducts) {
                if (drinkProduct.id == productInfo.id) {
                    drinkProduct.count = productInfo.count;
                    drinkProduct.finalPrice = productInfo.getPrice();
                    break;
                }
            }
        } else {
            drinkProducts.add((DrinkProductInfo) productInfo);
        }
        productCountSubject.onNext(data);
        refreshCartTotals();
        EventBus.getDefault().post(new DrinkDetailCartsRefreshEvent((DrinkProductInfo) productInfo));

        after.run();
    }

    public void decreaseProductCount() {
        // Removes one unit in the local cart database, with the same preconditions as
        // increaseProductCount.
        submitRequest(DbUtils.getMinObservable(productInfo.id, cartId), CartIdConsumer.create(this), CartClearErrorHandler.getInstance());
    }

    /**
     * At a count of 0 or less the product is removed from the lines. If it was not a line, the
     * list is unchanged, but the count and totals still publish.
     */
    void onProductCountDecreased(Integer data) throws Exception {
        getProductInfo().count = data;
        if (drinkProducts.contains(productInfo)) {
            if (productInfo.count > 0) {
                for (DrinkProductInfo drinkProduct : drinkProducts) {
                    if (drinkProduct.id == productInfo.id) {
                        drinkProduct.count = productInfo.count;
                        break;
                    }
                }
            } else {
                drinkProducts.remove(productInfo);
            }
        }
        productCountSubject.onNext(data);
        refreshCartTotals();
        EventBus.getDefault().post(new DrinkDetailCartsRefreshEvent((DrinkProductInfo) productInfo));
    }

    public void refreshCartTotals() {
        if (drinkProducts == null || drinkProducts.size() == 0) {
            cartCountSubject.onNext(0);
            cartPriceSubject.onNext(0L);
        } else {
            long cartPrice = 0;
            int cartCount = 0;
            for (DrinkProductInfo drinkProduct : drinkProducts) {
                cartPrice += drinkProduct.count * drinkProduct.getPrice();
                cartCount += drinkProduct.count;
            }
            cartCountSubject.onNext(cartCount);
            cartPriceSubject.onNext(cartPrice);
        }
    }

    /**
     * An empty cart sends the empty-cart message to callback. Otherwise the stock check and the
     * server cart fetch run, and their error messages reach callback.
     */
    public void checkoutDrinkCart(Action1<String> callback) {
        if (drinkProducts == null || drinkProducts.size() == 0) {
            callback.call(getString(R.string.activity_cart_toast_empty));
        } else {
            validateStockAndLoadCarts(CartListUpdateConsumer.create(this), CartStringActionConsumer.create(callback));
        }
    }

    /**
     * Prepares every line for the order preview: amount from count, product code from centerId,
     * and vendor type TYPE_B. It then opens the preview fragment with the cart id and a copy of
     * the list.
     */
    void removeMissingProducts(List<DrinkProductInfo> data) throws Exception {
        getActivity().setProgressVisible(false);
        for (DrinkProductInfo drinkProductInfo : data) {
            drinkProductInfo.amount = drinkProductInfo.count;
            drinkProductInfo.productCode = drinkProductInfo.centerId;
            drinkProductInfo.vendorType = "TYPE_B";
        }
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_ID", getCartId());
        intent.putExtra("KEY_FRAGMENT", OrderPreKuaiheFragment.class);
        intent.putParcelableArrayListExtra("KEY_LIST", new ArrayList<DrinkProductInfo>(data));
        getActivity().startActivity(intent);
    }

    static void forwardMessage(Action1<String> callback, String message) throws Exception {
        callback.call(message);
    }

    // Cart requests whose failures are dropped: their shared error handlers land here.
    static void onAddCartError(Throwable error) {}
    static void onCheckCartError(Throwable error) {}
    static void onClearCartError(Throwable error) {}
    static void onPayCartError(Throwable error) {}
    static void onCartRefreshError(Throwable error) {}
    static void onRemoveCartError(Throwable error) {}
    static void onSaveCartError(Throwable error) {}
    static void onSubmitOrderError(Throwable error) {}
    static void onRemoteSyncError(Throwable error) {}
    // The local cart update emits a String nobody reads.
    static void onQueryCartError(String message) {}

    /**
     * Stops at the first line whose count exceeds its stock, such as 5 in the cart against a stock
     * of 3. It raises stock_not_enough and sends no request. drinkProducts must be non-null.
     */
    public void validateStockAndLoadCarts(Consumer<List<DrinkProductInfo>> callback, Consumer<String> errorCallback) {
        for (DrinkProductInfo drinkProduct : drinkProducts) {
            if (drinkProduct.count > drinkProduct.stock) {
                throwError(R.string.stock_not_enough);
                return;
            }
        }
        submitRequest(DrinkOrderCartModel.getCarts(cartId), CartListSinkConsumer.create(this, callback), CartErrorForwarder.create(errorCallback));
    }

    /**
     * An empty server cart returns without calling callback, so checkout ends with no message.
     * Otherwise each product takes the tag of the server line with its id, and callback receives
     * the whole list, including products that have no server line.
     */
    void onCartsValidated(Consumer<List<DrinkProductInfo>> callback, List<DrinkOrderCartBean> data) throws Exception {
        if (data == null || data.size() == 0) {
            return;
        }
        for (DrinkProductInfo drinkProduct : drinkProducts) {
            for (DrinkOrderCartBean datum : data) {
                if (drinkProduct.id == datum.getProductId()) {
                    drinkProduct.orderTag = datum.getTag();
                }
            }
        }
        callback.accept(drinkProducts);
    }

    /**
     * Skipped for guests and for kuaihe and seckill pages.
     */
    public void refreshCartNumber() {
        if (UserModel.getInstance().isLogin() && !kuaihe && !seckill) {
            submitRequest(CartServerModel.loadCartAllNumber(), CartStatusConsumer.create(this), CartSubmitErrorHandler.getInstance());
        }
    }

    /**
     * A non-ok response is ignored without raising an error. An ok response stores the total and
     * posts RefreshCartAmountEvent with it.
     */
    void onCartAmountLoaded(ResponseJson data) throws Exception {
        if (data.isOk()) {
            cartAmount = ((CartResponseInfo) data.data).allAmount;
            EventBus.getDefault().post(new RefreshCartAmountEvent(((CartResponseInfo) data.data).allAmount));
        }
    }

    public BehaviorSubject<Vendor> getVendor() {
        return vendorSubject;
    }

    public BehaviorSubject<String> getVendorType() {
        return vendorTypeSubject;
    }

    public BehaviorSubject<String> getState() {
        return stateSubject;
    }

    /**
     * Replacing the subject leaves earlier subscribers on the old one, so it must be set before
     * views subscribe.
     */
    public void setState(BehaviorSubject<String> stateSubject) {
        this.stateSubject = stateSubject;
    }

}
