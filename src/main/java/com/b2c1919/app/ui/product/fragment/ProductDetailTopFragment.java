/*
 * Fills the upper part of a product detail screen from a presenter's streams. getPresenter reuses
 * the host ProductDetailActivity's view model when it can, so the fragment and activity share
 * product state; otherwise it creates and registers its own. onActivityCreated first hides
 * sections for the KILL product type, then bindData subscribes a consumer built around this
 * fragment to each presenter stream, and bindClicks wires the section taps. The setters and
 * formatters below each take one stream value and toggle visibility or set text on the views held
 * in views, which onCreateView must have created first. Promotion taps open a WebViewActivity on a
 * URL rebuilt by resolveUrl. The service, guarantee and promotion bottom sheets clamp their height
 * between 300 and 450 dp.
 */
package com.b2c1919.app.ui.product.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.model.entity.PromotionInfo;
import com.b2c1919.app.model.entity.PromotionTypeEnum;
import com.b2c1919.app.model.entity.Vendor;
import com.b2c1919.app.ui.adapter.ProductCommentImageGridAdapter;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.ImageHolderView;
import com.b2c1919.app.ui.holder.SalesHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.image.ShowImageActivity;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.ui.shop.ShopDetailActivity;
import com.b2c1919.app.ui.webview.WebViewActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.util.PredictTimeUtils;
import com.b2c1919.app.util.Utils;
import com.b2c1919.app.widget.CustomHeightBottomSheetDialog;
import com.bigkoo.convenientbanner.holder.Holder;
import com.biz.http.R;
import com.biz.http.UrlSinger;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.TimeUtil;
import com.biz.util.UrlUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ProductDetailPresenter;
import unnamed.ProductDetailTopBannerHolderCreator;
import unnamed.ProductDetailTopBooleanAConsumer;
import unnamed.ProductDetailTopBooleanBConsumer;
import unnamed.ProductDetailTopBooleanCConsumer;
import unnamed.ProductDetailTopBooleanDConsumer;
import unnamed.ProductDetailTopCommentConsumer;
import unnamed.ProductDetailTopCommentItemClickListener;
import unnamed.ProductDetailTopConsumer;
import unnamed.ProductDetailTopCountConsumer;
import unnamed.ProductDetailTopIntegerConsumer;
import unnamed.ProductDetailTopIntegerFunction;
import unnamed.ProductDetailTopListAConsumer;
import unnamed.ProductDetailTopListBConsumer;
import unnamed.ProductDetailTopLongConsumer;
import unnamed.ProductDetailTopLongFunction;
import unnamed.ProductDetailTopMapConsumer;
import unnamed.ProductDetailTopObjectAConsumer;
import unnamed.ProductDetailTopObjectBConsumer;
import unnamed.ProductDetailTopObjectCConsumer;
import unnamed.ProductDetailTopObjectDConsumer;
import unnamed.ProductDetailTopProductTypeConsumer;
import unnamed.ProductDetailTopStringCConsumer;
import unnamed.ProductDetailTopStringConsumer;
import unnamed.ProductDetailTopStringJFunction;
import unnamed.ProductDetailTopStringKConsumer;
import unnamed.ProductDetailTopStringLConsumer;
import unnamed.ProductDetailTopSubtitleTextConsumer;
import unnamed.ProductDetailTopSubtitleConsumer;
import unnamed.ProductDetailTopViews;
import unnamed.BottomSheetOnClickA;
import unnamed.BottomSheetOnClickB;
import unnamed.BottomSheetOnClickC;
import unnamed.BottomSheetOnClickD;
import unnamed.BottomSheetOnClickE;

public class ProductDetailTopFragment extends BaseFragment {
    /**
     * Banner image height in dp, handed to dip2px in createBannerHolder to size each banner page
     * holder.
     */
    public static final int BANNER_HEIGHT_DP = 280;
    public static final int DEFAULT_VALUE = 1;
    /**
     * View holder built in onCreateView; it stays null until then, so every binding, setter and
     * dialog helper here relies on the view already existing.
     */
    public ProductDetailTopViews views;

    /**
     * Cached by getPresenter; onCartClick, showSpecification and the product type binding read
     * this field directly, so getPresenter must already have run, as it does at the start of
     * onActivityCreated.
     */
    private ProductDetailPresenter presenter;

    /**
     * Lazily resolves the presenter once: the host activity's view model when hosted by
     * ProductDetailActivity, otherwise a new presenter for this fragment that is registered
     * through initViewModel.
     */
    private ProductDetailPresenter getPresenter() {
        if (presenter == null) {
            if (getActivity() instanceof ProductDetailActivity) {
                presenter = ((ProductDetailActivity) getActivity()).getViewModel();
            } else {
                presenter = new ProductDetailPresenter(this);
                initViewModel(presenter);
            }
        }
        return presenter;
    }

    /**
     * Attaches an empty Bundle so getArguments is non-null even though no argument is read in this
     * class.
     */
    public static ProductDetailTopFragment newInstance() {
        Bundle args = new Bundle();
        ProductDetailTopFragment fragment = new ProductDetailTopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(2130968749, container, false);
        views = new ProductDetailTopViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // KILL products never show the specification and review sections, so they are hidden
        // before any stream is bound.
        if (getPresenter().getProductType() == ProductTypeEnum.KILL) {
            views.specContainer.setVisibility(View.GONE);
            views.reviewContainer.setVisibility(View.GONE);
        }
        // Data bindings are made before click bindings, so the sections already have their content
        // and visibility when taps are wired.
        bindData();
        bindClicks();
    }


    /**
     * Turns taps on five sections into click streams, each handled by a consumer created with this
     * fragment; shareView uses RxUtil.clickNoEnable instead of RxUtil.click.
     */
    private void bindClicks() {
        bindClick(RxUtil.click(views.reviewContainer), ProductDetailTopConsumer.create(this));

        bindClick(RxUtil.click(views.headerView), ProductDetailTopObjectDConsumer.create(this));

        bindClick(RxUtil.click(views.productInfoView), ProductDetailTopObjectCConsumer.create(this));

        bindClick(RxUtil.click(views.footerContainer), ProductDetailTopObjectBConsumer.create(this));

        bindClick(RxUtil.clickNoEnable(views.shareView), ProductDetailTopObjectAConsumer.create(this));
    }


    /**
     * Shows the progress indicator and asks the presenter to load product fields; the consumer
     * created with this fragment receives a Boolean, which showSpecification accepts and uses to
     * hide the progress again.
     */
    public void onCartClick(Object o) throws Exception {
        setProgressVisible(true);
        presenter.loadProductFields(ProductDetailTopBooleanDConsumer.create(this));
    }

    /**
     * Hides progress whatever the outcome; only when fields are available does it add
     * ProductSpecificationFragment over android.R.id.content, tagged with its class name and using
     * the same enter and exit animations for push and pop. commitAllowingStateLoss lets the commit
     * go ahead even after the activity has saved its state.
     */
    public void showSpecification(Boolean available) throws Exception {
        setProgressVisible(false);
        if (available)
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2131034122, 2131034123, 2131034122, 2131034123)
                    .add(android.R.id.content, ProductSpecificationFragment.newInstance(presenter.getProductFields()), ProductSpecificationFragment.class.getName())
                    .commitAllowingStateLoss();
    }

    public void onServiceClick(Object o) throws Exception {
        showServiceDialog();
    }

    public void onGuaranteeClick(Object o) throws Exception {
        showGuaranteeDialog();
    }

    /**
     * Logs an analytics hit, then opens FragmentParentActivity hosting the full comment list. A
     * seckill product passes its product id and seckill id; any other product passes only the
     * presenter's cart id under KEY_ID.
     */
    public void onCommentMoreClick(Object o) throws Exception {
        AppAnalyticsUtil.customerHit(getString(2131362578), 0L, getClass().getSimpleName(),null);
        Intent intent = new Intent(getContext(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", ProductCommentListMoreFragment.class);
        if (getPresenter().isSeckill()) {
            intent.putExtra("KEY_ID", getPresenter().getSecKillProductInfo().productId);
            intent.putExtra("KEY_SECKILL_ID", getPresenter().getSecKillProductInfo().id);
        } else {
            intent.putExtra("KEY_ID", getPresenter().getCartId2());
        }
        startActivity(intent);
    }

    /**
     * Opens the shop screen for the vendor of the current product; getProductInfo().vendor must be
     * set when the tap arrives.
     */
    public void onShopClick(Object o) throws Exception{
        Intent intent = new Intent(getContext(), ShopDetailActivity.class);
        intent.putExtra("KEY_VENDOR_ID", getPresenter().getProductInfo().vendor.vendorId);
        startActivity(intent);
    }

    /**
     * Each bindUi pairs one presenter stream with a consumer built around this fragment; some
     * streams are first mapped to display strings before being set straight onto a TextView
     * through RxUtil.text.
     */
    private void bindData() {

        bindUi(getPresenter().getShowBrandStore(), ProductDetailTopBooleanCConsumer.create(this));
        bindUi(getPresenter().getShowStock(), ProductDetailTopBooleanBConsumer.create(this));

        bindUi(getPresenter().getName(), ProductDetailTopStringKConsumer.create(this));
        // The center id is mapped to a string by a function created with this fragment, and the
        // result becomes subtitleText's text.
        bindUi(getPresenter().getCenterId().map(ProductDetailTopStringJFunction.create(this)), RxUtil.text(views.subtitleText));

        bindUi(getPresenter().getSubHeading(), ProductDetailTopSubtitleTextConsumer.create(this));
        bindUi(getPresenter().getSubHeadingMark(), ProductDetailTopSubtitleConsumer.create(this));

        bindUi(getPresenter().getFinalPriceDisplay(), ProductDetailTopCountConsumer.create(this));
        bindUi(getPresenter().getFinalPrice(), ProductDetailTopLongConsumer.create(this));

        //市场价
        bindUi(getPresenter().getMarketPrice().map(ProductDetailTopLongFunction.create(this)), ProductDetailTopStringConsumer.create(this));

        // The user evaluation count is mapped to a string the same way and shown in brandText.
        bindUi(getPresenter().getUserEvaluationCount().map(ProductDetailTopIntegerFunction.create(this)), RxUtil.text(views.brandText));
        bindUi(getPresenter().getTopEvaluation(), ProductDetailTopCommentConsumer.create(this));

        bindUi(getPresenter().getProductImages(), ProductDetailTopListBConsumer.create(this)); // 顶部banner

        // Reads the presenter field rather than getPresenter(), which is already resolved by the
        // calls above in this method.
        bindUi(presenter.getProductTypeSubject(), ProductDetailTopProductTypeConsumer.create(this));

        bindUi(getPresenter().getProductList(), ProductDetailTopListAConsumer.create(this));

        bindUi(getPresenter().getPromotions(), ProductDetailTopMapConsumer.create(this));

        bindUi(getPresenter().getHasCascade(), ProductDetailTopBooleanAConsumer.create(this));

        // Vendor values are handled inline: each one makes the favorite and share views visible,
        // loads the vendor logo into mainImage with a default placeholder, and writes the vendor
        // name into imageCountText.
        bindUi(getPresenter().getVendor(), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                bindVendor((Vendor) o);
            }

            public void bindVendor(Vendor vendor) throws Exception {
                views.favoriteView.setVisibility(View.VISIBLE);
                views.shareView.setVisibility(View.VISIBLE);
                LoadImageUtil.Builder().load(vendor.logo).defaultBack().build().imageOptions(2130903061).displayImage(views.mainImage);
                views.imageCountText.setText(vendor.vendorName);
            }
        });

        bindUi(getPresenter().getVendorType(), ProductDetailTopStringCConsumer.create(this));
        bindUi(getPresenter().getPredictTime(), ProductDetailTopIntegerConsumer.create(this));
    }

    /**
     * When true, also subscribes to the brand store stream, whose consumer supplies the label
     * text, and shows tagText2; false only hides tagText2 and adds no subscription.
     */
    public void updateLabelVisibility(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            bindUi(getPresenter().getBrandStore(), ProductDetailTopStringLConsumer.create(this));
            views.tagText2.setVisibility(View.VISIBLE);
        } else {
            views.tagText2.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty brand text hides tagText2; non-empty text is set without touching
     * visibility, which updateLabelVisibility controls.
     */
    public void setLabelText(String brandText) throws Exception {
        if (TextUtils.isEmpty(brandText)) {
            views.tagText2.setVisibility(View.GONE);
        } else {
            views.tagText2.setText(brandText);
        }

    }

    /**
     * True shows tagText3 with the product's appPromptStock inserted into a string resource
     * template; false hides it.
     */
    public void updateStockPrompt(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            views.tagText3.setText(getResources().getString(2131363169, getPresenter().getProductInfo().appPromptStock));
            views.tagText3.setVisibility(View.VISIBLE);
        } else {
            views.tagText3.setVisibility(View.GONE);
        }

    }

    /**
     * While the presenter's kuaihe flag is false, the name goes through Utils.setBigProductName
     * with a flag that is true for any vendor type other than "TYPE_A"; kuaihe products get the
     * plain name.
     */
    public void setProductName(String name) throws Exception {
        if(!getPresenter().kuaihe){
            boolean l = !"TYPE_A".equals(getPresenter().getProductInfo().vendorType);
            Utils.setBigProductName(views.titleText, name, l, 16);
        }else{
            views.titleText.setText(name);
        }
    }

    /**
     * Inserts the name into a string resource template as its single format argument.
     */
    public String formatTitle(String name) throws Exception {
        return getResources().getString(2131362714, name);
    }

    /**
     * Non-empty mark text is shown in priceText; null or empty text hides that view, so a stale
     * value never remains visible.
     */
    public void setSubtitle(String subHeadingMark) throws Exception {
        if (subHeadingMark != null
                && subHeadingMark.length() != 0) {
            views.priceText.setText(subHeadingMark);
            views.priceText.setVisibility(View.VISIBLE);
        } else {
            views.priceText.setVisibility(View.GONE);
        }
    }

    /**
     * Same show or hide rule as setSubtitle, applied to originalPriceText.
     */
    public void setDescription(String subHeading) throws Exception {
        if (subHeading != null
                && subHeading.length() != 0) {
            views.originalPriceText.setText(subHeading);
            views.originalPriceText.setVisibility(View.VISIBLE);
        } else {
            views.originalPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * Only a positive count replaces saleCountText; zero or a negative value leaves whatever text
     * was there before.
     */
    public void setPriceInt(Integer count) throws Exception {
        if (count > 0)
            views.saleCountText.setText(PriceUtil.formatRMBStyle(count));
    }

    /**
     * Long form of setPriceInt with the same positive-only rule.
     */
    public void setPriceLong(Long count) throws Exception {
        if (count > 0)
            views.saleCountText.setText(PriceUtil.formatRMBStyle(count));
    }

    /**
     * Formats the price with PriceUtil.formatRMB and inserts it into a string resource template.
     */
    public String formatPrice(Long finalPrice) throws Exception {
        return getResources().getString(2131363033, PriceUtil.formatRMB(finalPrice));
    }

    /**
     * setFlags replaces every paint flag with strike-through plus anti-alias, so stockText is
     * drawn struck through.
     */
    public void setOriginalPrice(String stockText) throws Exception {
        views.stockText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        views.stockText.setText(stockText);
    }

    /**
     * Inserts the stock count into a string resource template.
     */
    public String formatStock(Integer stockCount) throws Exception {
        return getResources().getString(2131363155, stockCount);
    }

    /**
     * Shows the top comment: makes loadingView visible, loads the avatar over http with the same
     * placeholder for loading and failure, and fills the nickname, the evaluation time as
     * "yyyy-MM-dd HH:mm" and the comment text.
     */
    public void bindComment(CommentInfo comments) throws Exception {
        views.loadingView.setVisibility(View.VISIBLE);
        LoadImageUtil.Builder().load(comments.avatar).defaultBack().http().build().imageOptions(2130903061, 2130903061).displayImage(views.brandLogo);
        views.shopNameText.setText(comments.nickname);

        views.commentTitleText.setText(TimeUtil.format(comments.evaluateTime, "yyyy-MM-dd HH:mm"));
        // Score is stored in tenths of a star; a score of 45 becomes setStar(4.5f).
        views.ratingBar.setStar(comments.score / 10.0f);
        views.commentCountText.setText(comments.evaluationContent);

        // A null image list leaves recommendGrid untouched, and an empty list skips the loop;
        // otherwise the grid gets an adapter over a copy of the images and a click listener that
        // carries this comment.
        if (comments.evaluationImages != null)
            for (int i = 0; i < comments.evaluationImages.size(); ++i) {
                ProductCommentImageGridAdapter productCommentFullAdapter = new ProductCommentImageGridAdapter(getContext(), new ArrayList<>(comments.evaluationImages));
                views.recommendGrid.setAdapter(productCommentFullAdapter);
                views.recommendGrid.setOnItemClickListener(ProductDetailTopCommentItemClickListener.create(this,comments));
            }
    }

    /**
     * Opens the full-screen image viewer at the tapped position with a fresh copy of all the
     * comment's image URLs.
     */
    public void onCommentImageClick(CommentInfo comments, AdapterView parent, View view, int position, long id){
        Intent intent = new Intent(getContext(), ShowImageActivity.class);
        intent.putExtra("KEY_VALUE", position);
        intent.putStringArrayListExtra("KEY_LIST", new ArrayList<>(comments.evaluationImages));
        getContext().startActivity(intent);
    }

    /**
     * Null or empty image lists make cartView INVISIBLE, which keeps its layout space. Otherwise
     * the banner gets two indicator drawables and a page per image from the holder creator, then
     * starts at the first page.
     */
    public void bindBanner(List topImages) throws Exception {
        if (topImages == null || topImages.size() == 0) {
            //当没有图片时候处理
            views.cartView.setVisibility(View.INVISIBLE);
        } else {
            views.banner.setPageIndicator(new int[]{2130837816, 2130837817})
                    .setPages(ProductDetailTopBannerHolderCreator.create(this),topImages)
                    .setPointViewVisible(true)
                    .setPointViewVisible(topImages.size() > 1)
                    .setCanLoop(false);
            views.banner.setcurrentitem(0);
            // Every page selection logs one analytics hit named after this fragment's class.
            views.banner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    AppAnalyticsUtil.customerHit(getString(2131362581), 0L, ProductDetailTopFragment.this.getClass().getSimpleName(),null);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Builds one banner page holder whose height is BANNER_HEIGHT_DP passed through dip2px with
     * the activity.
     */
    public Object createBannerHolder(){
        return new ImageHolderView(com.biz.util.Utils.dip2px(getActivity(), BANNER_HEIGHT_DP));
    }

    /**
     * Only KUAIHE hides the hot products grid and its container; other types leave their
     * visibility as it is.
     */
    public void updateTypeVisibility(ProductTypeEnum type) throws Exception {
        if (type == ProductTypeEnum.KUAIHE) {
            views.gridView.setVisibility(View.GONE);
            views.bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list hides the hot products section. Lists of one to three products fix the grid
     * height at 240 dp, while longer lists keep the layout's own height; a fresh adapter is then
     * set and filled.
     */
    public void bindHotProducts(List productList) throws Exception {
        if (productList.size() == 0) {
            views.gridView.setVisibility(View.GONE);
            views.bannerContainer.setVisibility(View.GONE);
        } else {
            if (productList.size() <= 3) {
                views.gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.biz.util.Utils.dip2px(240.0F)));
            }
            RecyclerViewProductHotAdapter adapter = new RecyclerViewProductHotAdapter(getContext());
            views.gridView.setAdapter(adapter);
            adapter.setProducts(productList);
        }
    }

    /**
     * A null or empty map hides specContainer. Otherwise the old rows are cleared and at most two
     * rows are added, one for each of the first two map entries, each built from the first
     * PromotionInfo in that entry's list.
     */
    public void bindPromotions(Map promotions) throws Exception {
        if (promotions == null || promotions.size() == 0) {
            views.specContainer.setVisibility(View.GONE);
        } else {
            views.specContainer.setVisibility(View.VISIBLE);
            views.serviceContainer.removeAllViews();
            Iterator it = promotions.entrySet().iterator();
            int count = 0;
            // count starts at 0 and the check is count <= 1, so only rows 0 and 1 are built; with
            // three entries the third is reachable only through the promotion dialog.
            while (it.hasNext() && count <= 1) {
                Map.Entry pairs = (Map.Entry) it.next();
                final PromotionInfo promotion = ((List<PromotionInfo>) pairs.getValue()).get(0);
                SalesHolder holder = new SalesHolder(LayoutInflater.from(getContext()).inflate(2130968910, views.serviceContainer, false));
                views.serviceContainer.addView(holder.itemView);
                // With two or more entries, row 0 is bound with state true and row 1 plainly; a
                // single entry is bound with state false.
                if (promotions.size() > 1 && count == 0) {// 非最后一个
                    holder.bindPromotionWithState(promotion, true);
                } else if (promotions.size() > 1) {
                    holder.bindPromotion(promotion);
                } else {
                    holder.bindPromotionWithState(promotion, false);
                }

                // Tapping a row logs a hit for redemption promotions. The two gift types open the
                // dialog listing every promotion, and any other type opens its target page.
                bindClick(RxUtil.click(holder.itemView), new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {


                        if (promotion.promotionLabel == PromotionTypeEnum.redemption) {
                            AppAnalyticsUtil.customerHit(getString(2131362573), 0L, ProductDetailTopFragment.this.getClass().getSimpleName(),null);
                        }

                        if (promotion.promotionLabel == PromotionTypeEnum.giftCheckAmount || promotion.promotionLabel == PromotionTypeEnum.giftForOrder) {
                            showPromotionDialog(promotions);
                        } else {

                            // Strips the leading slashes from the target: "/a/b" becomes "a/b";
                            // for "//a/b" replace removes every "//", also giving "a/b". The
                            // stripped value is written back into the PromotionInfo, so later taps
                            // see it already trimmed.
                            if (promotion.targetUri.startsWith("//")) {
                                promotion.targetUri = promotion.targetUri.replace("//", "");
                            } else if (promotion.targetUri.startsWith("/")) {
                                promotion.targetUri = promotion.targetUri.substring(1, promotion.targetUri.length());
                            }
                            // Joins a base string resource, given a trailing separator, with the
                            // target URI, stripped of any leading separator, so exactly one slash
                            // sits between them.
                            String url = UrlUtils.addEndSeparator(getString(2131362460)) + UrlUtils.deleteBeginSeparator(promotion.targetUri);

                            openWebPage(url, getString(promotion.promotionLabel.getName()));
                        }
                    }
                });
                // Advances the row index that both the loop bound and the state choice above
                // depend on.
                count++;
            }
        }
    }

    /**
     * Despite the parameter name, this shows or hides reviewContainer.
     */
    public void setFavoriteVisible(Boolean isFavorite) throws Exception {
        if (isFavorite) {
            views.reviewContainer.setVisibility(View.VISIBLE);
        } else {
            views.reviewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only vendor type "TYPE_A" changes anything: productInfoView is shown and headerView hidden;
     * other values leave both views unchanged.
     */
    public void setServiceTagVisible(String vendorType) throws Exception {
        if ("TYPE_A".equals(vendorType)) {
            views.productInfoView.setVisibility(View.VISIBLE);
            views.headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the delivery tag for "TYPE_A" vendors and for KUAIHE or KILL products. When the cart
     * quantity exceeds depot stock, 24*60 = 1440 is used instead of the predicted value; for
     * example, quantity 5 with stock 3 gives 1440. Otherwise the predicted value is passed on as
     * the minute count setDeliveryTime takes.
     */
    public void bindDeliveryTime(Integer predictTimeDays) throws Exception {
        if ("TYPE_A".equals(getPresenter().getProductInfo().vendorType) || getPresenter().getProductType() == ProductTypeEnum.KUAIHE || getPresenter().getProductType() == ProductTypeEnum.KILL) {
            // 快核的预计送达时间不显示
            // 秒杀的预计送达时间也不显示
            views.tagText1.setVisibility(View.GONE);
        } else if (getPresenter().getProductInfo().shopCartQuantity > getPresenter().getProductInfo().depotStock){
            //当加入购物车的数量大于库存，所需要的配送时间需要另外计算
            setDeliveryTime(24*60);
        } else {
            setDeliveryTime(predictTimeDays);
        }
    }

    /**
     * Builds a bottom sheet with one card per promotion type, titled from the enum's name
     * resource, holding one text row per PromotionInfo. Rows of the non-gift types open their
     * target page on a different base string resource from the one used for row taps in
     * bindPromotions.
     */
    public void showPromotionDialog(Map<PromotionTypeEnum, List<PromotionInfo>> promotionsParam){
        final CustomHeightBottomSheetDialog promotionDialog = new CustomHeightBottomSheetDialog(getContext());
        View promotionView = LayoutInflater.from(getContext()).inflate(2130968657, null);
        View closeView = promotionView.findViewById(2131821041);
        ViewGroup titlesContainer = (ViewGroup) promotionView.findViewById(R.id.container);
        for (Map.Entry<PromotionTypeEnum, List<PromotionInfo>> entry: promotionsParam.entrySet()) {
            // 生成card
            PromotionTypeEnum promotionEnum = entry.getKey();
            List<PromotionInfo> promotionInfoList = entry.getValue();
            View promotionCard = LayoutInflater.from(getContext()).inflate(2130968800, titlesContainer, false);
            titlesContainer.addView(promotionCard);
            TextView typeTitleText = (TextView) promotionCard.findViewById(com.b2c1919.app.R.id.title);
            ViewGroup containerLayout = (ViewGroup) promotionCard.findViewById(2131821367);
            typeTitleText.setText(getString(promotionEnum.getName()));
            // A null or empty list still leaves the card with its title but no rows.
            if (promotionInfoList != null && promotionInfoList.size() > 0) {
                for (final PromotionInfo promotionInfo : promotionInfoList) {
                    TextView itemPromotionText = (TextView) LayoutInflater.from(getContext()).inflate(2130968934, containerLayout, false);
                    itemPromotionText.setText(promotionInfo.promotionDesc);
                    containerLayout.addView(itemPromotionText);
                    // The two gift types get no click listener, so their rows are text only.
                    if (!PromotionTypeEnum.giftCheckAmount.equals(promotionEnum) && !PromotionTypeEnum.giftForOrder.equals(promotionEnum)) {
                        // 赠品跳转链接被屏蔽
                        itemPromotionText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (promotionInfo.promotionLabel == PromotionTypeEnum.redemption) {
                                    AppAnalyticsUtil.customerHit(getString(2131362573), 0L, ProductDetailTopFragment.this.getClass().getSimpleName(),null);
                                }

                                if (promotionInfo.targetUri.startsWith("//")) {
                                    promotionInfo.targetUri = promotionInfo.targetUri.replace("//", "");
                                } else if (promotionInfo.targetUri.startsWith("/")) {
                                    promotionInfo.targetUri = promotionInfo.targetUri.substring(1, promotionInfo.targetUri.length());
                                }
                                String url = UrlUtils.addEndSeparator(getActivity().getResources().getString(2131362171)) + UrlUtils.deleteBeginSeparator(promotionInfo.targetUri);

                                openWebPage(url, getString(promotionInfo.promotionLabel.getName()));
                            }
                        });
                    }

                }
            }
        }



        // A zero measure spec is UNSPECIFIED, so getMeasuredHeight below reports the content's
        // natural height.
        promotionView.measure(0, 0);


        int minHeight = com.biz.util.Utils.dip2px(getContext(), 300.0F);
        int maxHeight = com.biz.util.Utils.dip2px(getContext(), 450.0F);
        // Clamps the natural height between 300 and 450 dp: content measuring 200 dp opens at 300
        // dp, and content measuring 600 dp opens at 450 dp.
        int initialHeight = Math.max(Math.min(promotionView.getMeasuredHeight(), maxHeight), minHeight);
        promotionDialog.setContentView(promotionView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,initialHeight));
        promotionDialog.setHeight(initialHeight);
        // The close button's listener is created from this dialog instance.
        closeView.setOnClickListener( BottomSheetOnClickE.create(promotionDialog) );

        promotionDialog.show();
    }
    /**
     * Dismisses without checking isShowing, unlike the service and guarantee close helpers.
     */
    public static void dismissPromotionDialog(CustomHeightBottomSheetDialog dialog, View view){
        dialog.dismiss();
    }

    /**
     * Hands the minute count and tagText1 to PredictTimeUtils, which fills that view.
     */
    public void setDeliveryTime(int afterXMin){
        PredictTimeUtils.setPredictTimeStringWithBackground(afterXMin, views.tagText1);
    }

    /**
     * Builds a service info bottom sheet on a shared layout, sets its title and confirm text, and
     * adds six indented rows, each made of a title, a description and an icon. It measures the
     * content and clamps the sheet height between 300 and 450 dp, like the promotion dialog.
     */
    private void showServiceDialog() {
        final CustomHeightBottomSheetDialog dialog = new CustomHeightBottomSheetDialog(
                getContext());
        View promotionView = View.inflate(getActivity(), 2130968712, null);
        dialog.setContentView(promotionView);

        new AlertDialog.Builder(getActivity()).setView(promotionView);

        TextView mTitleText = (TextView) promotionView.findViewById(com.b2c1919.app.R.id.title);
        ImageView mCancel = (ImageView) promotionView.findViewById(2131821101);
        mTitleText.setText(getString(2131363271));

        LinearLayout itemContainer = (LinearLayout) promotionView
                .findViewById(2131820873);
        TextView mConfirm = (TextView) promotionView.findViewById(2131820848);
        mConfirm.setText(getString(2131362374));
        SettingsViewHolder.createIndented(itemContainer, getString(R.string.app_name), getString(2131362849),
                2130838580);
        SettingsViewHolder.createIndented(itemContainer, getString(2131363452), getString(2131363453),
                2130838514);
        SettingsViewHolder.createIndented(itemContainer, getString(2131363121), getString(2131363122),
                2130838608);
        SettingsViewHolder.createIndented(itemContainer, getString(2131362858), getString(2131362859),
                2130838548);
        SettingsViewHolder.createIndented(itemContainer, getString(2131363176), getString(2131363178),
                2130838506);
        SettingsViewHolder.createIndented(itemContainer, getString(2131363283), getString(2131363284),
                2130838450);
        // Measured after every row is added, so the height includes all six rows.
        promotionView.measure(0, 0);
        // Confirm and cancel listeners are each created from this dialog.
        mConfirm.setOnClickListener( BottomSheetOnClickD.create(dialog));
        mCancel.setOnClickListener( BottomSheetOnClickC.create(dialog));

        int height = Math.max(Math.min(promotionView.getMeasuredHeight(), com.biz.util.Utils.dip2px(getContext(), 450.0F)),com.biz.util.Utils.dip2px(getContext(), 300.0F));
        dialog.setHeight(height);
        dialog.show();
    }
    /**
     * Dismisses only while the dialog is showing, so a repeated tap does nothing.
     */
    public static void closeServiceDialog(CustomHeightBottomSheetDialog dialog, View view){
        if(dialog.isShowing())
            dialog.dismiss();
    }
    /**
     * Same guarded dismissal as closeServiceDialog.
     */
    public static void dismissServiceCancel(CustomHeightBottomSheetDialog dialog, View view){
        if(dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Builds the guarantee bottom sheet on the same layout, title and confirm text as the service
     * dialog, with three indented rows, two of them built from literal strings instead of
     * resources. Height is clamped between 300 and 450 dp as well.
     */
    private void showGuaranteeDialog() {
        final CustomHeightBottomSheetDialog dialog = new CustomHeightBottomSheetDialog(
                getContext());
        View promotionView = View.inflate(getActivity(), 2130968712, null);
        dialog.setContentView(promotionView);
        new AlertDialog.Builder(getActivity()).setView(promotionView);

        TextView mTitleText = (TextView) promotionView.findViewById(com.b2c1919.app.R.id.title);
        ImageView mCancel = (ImageView) promotionView.findViewById(2131821101);
        mTitleText.setText(getString(2131363271));

        LinearLayout itemContainer = (LinearLayout) promotionView
                .findViewById(2131820873);
        TextView mConfirm = (TextView) promotionView.findViewById(2131820848);
        mConfirm.setText(getString(2131362374));

        SettingsViewHolder.createIndented(itemContainer, getString(2131363154),
                "\u5148\u9a8c\u8d27\u518d\u7b7e\u6536\uff0c\u5982\u9047\u7834\u635f\u3001\u6f0f\u6db2\uff0c\u8bf7\u62d2\u7b7e\u5e76\u53ca\u65f6\u62cd\u7167\u8054\u7cfb\u5ba2\u670d\u5904\u7406",
                2130838647);
        SettingsViewHolder.createIndented(itemContainer, "\u6b63\u54c1\u4fdd\u8bc1", "\u5546\u6237\u627f\u8bfa\u5747\u4e3a\u6b63\u54c1",
                2130838506);
        SettingsViewHolder.createIndented(itemContainer, "\u7269\u6d41\u914d\u9001", "\u8ba2\u5355\u7531\u7b2c\u4e09\u65b9\u7269\u6d41\u914d\u9001",
                2130838514);
        // Measured after the rows are added so the clamp sees the full content height.
        promotionView.measure(0, 0);
        mConfirm.setOnClickListener( BottomSheetOnClickB.create(dialog));
        mCancel.setOnClickListener( BottomSheetOnClickA.create(dialog));

        int height = Math.max(Math.min(promotionView.getMeasuredHeight(), com.biz.util.Utils.dip2px(getContext(), 450.0F)),com.biz.util.Utils.dip2px(getContext(), 300.0F));
        dialog.setHeight(height);
        dialog.show();
    }

    /**
     * Dismisses only while showing.
     */
    public static void closeGuaranteeDialog(CustomHeightBottomSheetDialog dialog, View view) {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Same guarded dismissal as closeGuaranteeDialog.
     */
    public static void dismissGuaranteeCancel(CustomHeightBottomSheetDialog dialog, View view) {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Returns footerText, the view that callers treat as the price view.
     */
    public TextView getPriceView() {
        return views.footerText;
    }

    /**
     * Resolves the URL first, then opens WebViewActivity with it as the intent data and the page
     * title as an extra. FLAG_ACTIVITY_REORDER_TO_FRONT brings a WebViewActivity already in the
     * task to the front instead of starting a new one.
     */
    void openWebPage(String url, String title) {
        url = resolveUrl(url);
        final Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("KEY_PAGE_TITLE", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * URLs that contain a marker string resource are cut down to their page part and rebuilt on
     * the promotion base URL. Any result starting with "http" (which also covers "https") is then
     * rebuilt through UrlSinger with the current user id; anything else is returned unchanged.
     */
    String resolveUrl(String url) {
        if(url.contains( getString(2131362260))){
            String promotionBaseUrl = getActivity().getResources().getString(2131362171);
            String pageUri = UrlUtils.truncateUrlPage(url, promotionBaseUrl);
            url = UrlUtils.addEndSeparator(promotionBaseUrl) + UrlUtils.deleteBeginSeparator(pageUri);
        }
        if (url.startsWith("http")) {
    		return UrlSinger.builder().userId(UserModel.getInstance().getUserId()).url(url).toUrl();
        }
        return url;
    }

    /**
     * Scrolls the detail content back to its top.
     */
    public void scrollToTop() {
        views.scrollView.goTop();
    }


    /**
     * Banner page holder that shows a three-column grid of hot products with 8 dp horizontal
     * spacing. createView must run before UpdateUI because it creates the adapter that UpdateUI
     * fills.
     */
    class HotProductHolder implements Holder {

        private GridView gridView;
        private RecyclerViewProductHotAdapter adapter;

        @Override
        public View createView(Context context) {

            gridView = new GridView(context);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(com.biz.util.Utils.dip2px(8.0F));
            adapter = new RecyclerViewProductHotAdapter(context);

            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gridView.setAdapter(adapter);
            return gridView;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            // The page data is cast unchecked to List<ProductInfo>, so the banner must be given
            // product lists as its pages.
            bindProducts(context, position, (List<ProductInfo>)data);
        }

        public void bindProducts(Context context, int position, List<ProductInfo> list) {
            adapter.setProducts(list);
        }

    }


}
