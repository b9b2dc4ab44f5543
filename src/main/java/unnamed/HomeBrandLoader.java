/*
 * Presenter that loads the home page's brand data for a keyword and turns each response into an
 * ordered list of typed items for a multi-type list. loadBrands requests the data from InitModel
 * with the current brandKeyword. It maps the result through BrandListMapper into toHomeItems and
 * passes the mapped stream and the caller's consumer to submitRequestThrowError. The keyword is
 * read when loadBrands runs, so setBrandKeyword must be called first to take effect.
 */
package unnamed;

import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.BrandDetailInfo;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.model.entity.BrandPromotionInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class HomeBrandLoader
        extends BasePresenter {


    /**
     * Read only when loadBrands builds its request; changing it later does not affect a request
     * already made.
     */
    private String brandKeyword = "";

    public void setBrandKeyword(String keyword) {
        this.brandKeyword = keyword;
    }

    public String getBrandKeyword() {
        return this.brandKeyword;
    }

    public HomeBrandLoader(Object host) {
        super(host);
    }

    public void loadBrands(final Consumer<List<HomeItemModel>> consumer) {
        submitRequestThrowError(InitModel.getHomeBrand(brandKeyword).map(BrandListMapper.getInstance()), consumer);
    }

    // Flattens the home brand response into list items, one per section type.
    static List<HomeItemModel> toHomeItems(ResponseJson response) throws Exception {
        // A response that is not OK is thrown as HttpErrorException, so the stream gets an error
        // instead of an item list.
        if (!response.isOk()) {
            throw new HttpErrorException(response);
        }
        BrandDetailInfo detail = (BrandDetailInfo) response.data;
        // Missing data is replaced with a new BrandDetailInfo, which is also written back into the
        // response, so the section checks below dereference an object.
        if (detail == null) {
            detail = new BrandDetailInfo();
            response.data = detail;
        }
        // Items appear in the order of the checks below. Sections that carry the whole detail add
        // at most one item each; the ad, single-promotion and not-recommended sections add one
        // item per element.
        List<HomeItemModel> itemList = Lists.newArrayList();
        if (detail.promotions != null && detail.promotions.size() > 0) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_PROMOTION, detail));
        }
        if (detail.notRecommend4PromotionSlider != null && detail.notRecommend4PromotionSlider.size() > 0) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_PROMOTION_SLIDER, detail));
        }
        // The full-area ad item carries the ad's own BrandInfo rather than the whole detail.
        if (detail.adFullArea != null) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_ADFULLAREA, detail.adFullArea));
        }
        if (detail.seckills != null && detail.seckills.size() > 0) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_SECKILL, detail));
        }
        if (detail.adInBrand != null && detail.adInBrand.size() > 0) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_AD_IN_BRAND, detail));
        }
        // Each ad after the seckill section becomes its own ITEM_AD item with one BrandInfo; an
        // empty list adds nothing.
        Iterator iterator = detail.getAdAfterSeckill().iterator();
        while (iterator.hasNext()) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_AD, (BrandInfo) iterator.next()));
        }
        iterator = detail.getSinglePromotion().iterator();
        while (iterator.hasNext()) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_SINGLE_PROMOTION, (BrandPromotionInfo) iterator.next()));
        }
        // The header is added only when at least one not-recommended promotion follows it; for
        // example, three promotions yield one header item plus three promotion items.
        if (detail.notRecommendPromotion != null && detail.notRecommendPromotion.size() >= 1) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_NOT_RECOMMEND_HEADER));
            iterator = detail.notRecommendPromotion.iterator();
            while (iterator.hasNext()) {
                itemList.add(new HomeItemModel(HomeItemModel.ITEM_NOT_RECOMMEND_PROMOTION, (BrandPromotionInfo) iterator.next()));
            }
        }
        if (detail.guessLike != null && !detail.guessLike.isEmpty()) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_GUESS_LIKE, detail));
        }
        if (detail.wellChosenGoods != null && !detail.wellChosenGoods.isEmpty()) {
            itemList.add(new HomeItemModel(HomeItemModel.ITEM_WELL_CHOSEN, detail));
        }
        return itemList;
    }
}
