/*
 * Adapter for the brand home list, built on BaseMultiItemQuickAdapter, with one row layout and one
 * view holder class for each HomeItemModel item type. The constructor registers each type's layout
 * through the overridden addItemType, which stores it in layoutIdMap. createHomeViewHolder reads
 * that map to inflate a row and picks the holder class for the type. convert then passes each item
 * to bindItem, which casts the holder back to that same class and hands it the part of the item
 * the type uses. The holder class chosen in createHomeViewHolder and the cast in bindItem must
 * stay in step for every type, or binding throws a ClassCastException.
 */
package com.b2c1919.app.ui.home.home;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.biz.util.Lists;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import unnamed.PromotionViewHolder;
import unnamed.AdBannerViewHolder;
import unnamed.BrandBannerHolder;
import unnamed.GuessLikeViewHolder;
import unnamed.SeckillViewHolder;
import unnamed.SortableProductViewHolder;
import unnamed.BrandHeaderViewHolder;
import unnamed.HomeItemModel;

/**
 * 分页列表适配器
 */

public class HomeChildListAdapter extends BaseMultiItemQuickAdapter<HomeItemModel, BaseViewHolder> {
    //保存分类对应的布局id
    private SparseArray<Integer> layoutIdMap;

    /**
     * The cast holds for the types built in createHomeViewHolder, because every holder made there
     * extends the app's BaseViewHolder.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeItemModel item) {
        bindItem((com.b2c1919.app.ui.holder.BaseViewHolder) holder, item);
    }

    /**
     * Every holder is created through createHomeViewHolder, including types that were never
     * registered.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHomeViewHolder(parent, viewType);
    }

    /**
     * Registering the same type twice keeps only the last layout, because SparseArray.put replaces
     * the old entry.
     */
    public HomeChildListAdapter() {
        super(Lists.newArrayList());
        // Types 10 and 11 share a layout and BrandBannerHolder. Types 60 and 70 share a layout, but
        // 70 builds its slider with an extra true flag.
        addItemType(HomeItemModel.ITEM_SINGLE_PROMOTION, 2130968840);
        addItemType(HomeItemModel.ITEM_NOT_RECOMMEND_HEADER, 2130968841);
        addItemType(HomeItemModel.ITEM_NOT_RECOMMEND_PROMOTION, 2130968842);
        addItemType(HomeItemModel.ITEM_SECKILL, 2130968851);
        addItemType(HomeItemModel.ITEM_AD_IN_BRAND, 2130968845);
        addItemType(HomeItemModel.ITEM_PROMOTION_SLIDER, 2130968839);
        addItemType(HomeItemModel.ITEM_ADFULLAREA, 2130968846);
        addItemType(HomeItemModel.ITEM_AD, 2130968846);
        addItemType(HomeItemModel.ITEM_PROMOTION, 2130968839);
        addItemType(HomeItemModel.ITEM_GUESS_LIKE, 2130968847);
        addItemType(HomeItemModel.ITEM_WELL_CHOSEN, 2130968852);
    }

    /**
     * layoutId is only used in the branches for registered types. Any other type goes to the base
     * class, whose result is cast to the app's holder type.
     */
    protected com.b2c1919.app.ui.holder.BaseViewHolder createHomeViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutIdOf(viewType);
        if (viewType == HomeItemModel.ITEM_SINGLE_PROMOTION) {
            return new PromotionViewHolder(getItemView(layoutId, parent), HomeItemModel.ITEM_SINGLE_PROMOTION);
        } else if (viewType == HomeItemModel.ITEM_NOT_RECOMMEND_HEADER) {
            // No case in bindItem matches this type, so the row shows only its inflated layout.
            return new com.b2c1919.app.ui.holder.BaseViewHolder(getItemView(layoutId, parent));
        } else if (viewType == HomeItemModel.ITEM_NOT_RECOMMEND_PROMOTION) {
            return new PromotionViewHolder(getItemView(layoutId, parent), HomeItemModel.ITEM_NOT_RECOMMEND_PROMOTION);
        } else if (viewType == HomeItemModel.ITEM_SECKILL) {
            return new SeckillViewHolder(getItemView(layoutId, parent));
        } else if (viewType == HomeItemModel.ITEM_AD_IN_BRAND) {
            return new AdBannerViewHolder(getItemView(layoutId, parent));
        } else if (viewType == HomeItemModel.ITEM_ADFULLAREA) {
            return new BrandBannerHolder(getItemView(layoutId, parent));
        }else if (viewType == HomeItemModel.ITEM_AD) {
            return new BrandBannerHolder(getItemView(layoutId, parent));
        } else if (viewType == HomeItemModel.ITEM_GUESS_LIKE) {
            return new GuessLikeViewHolder(getItemView(layoutId, parent));
        } else if (viewType == HomeItemModel.ITEM_WELL_CHOSEN) {
            return new SortableProductViewHolder(getItemView(layoutId, parent));
        } else if (viewType == HomeItemModel.ITEM_PROMOTION) {
            return new BrandHeaderViewHolder(getItemView(layoutId, parent), HomeItemModel.ITEM_PROMOTION);
        } else if (viewType == HomeItemModel.ITEM_PROMOTION_SLIDER) {
            return new BrandHeaderViewHolder(getItemView(layoutId, parent), true, HomeItemModel.ITEM_PROMOTION_SLIDER);
        } else {
            return (com.b2c1919.app.ui.holder.BaseViewHolder) super.onCreateDefViewHolder(parent, viewType);
        }
    }

    /**
     * Each case reads a different field of the item's detail, brand or promotion. Types with no
     * case here, such as ITEM_NOT_RECOMMEND_HEADER, are left unbound.
     */
    protected void bindItem(com.b2c1919.app.ui.holder.BaseViewHolder baseViewHolder, HomeItemModel element) {
        switch (element.getItemType()) {
            case HomeItemModel.ITEM_PROMOTION_SLIDER:
                ((BrandHeaderViewHolder) baseViewHolder).bindBrands(element.getDetail().notRecommend4PromotionSlider);
                break;
            case HomeItemModel.ITEM_PROMOTION:
                ((BrandHeaderViewHolder) baseViewHolder).bindBrandsWithTexts(element.getDetail().promotions, element.getDetail().infoButtins);
                break;
            case HomeItemModel.ITEM_AD:
                ((BrandBannerHolder) baseViewHolder).bind(element.getBrand());
                break;
            case HomeItemModel.ITEM_ADFULLAREA:
                ((BrandBannerHolder) baseViewHolder).bind(element.getBrand());
                break;
            case HomeItemModel.ITEM_AD_IN_BRAND:
                ((AdBannerViewHolder) baseViewHolder).bind(element.getDetail().adInBrand, 2);
                break;
            case HomeItemModel.ITEM_SECKILL://秒杀
                ((SeckillViewHolder) baseViewHolder).bind(baseViewHolder, this, element.getDetail().seckills);
                break;
            case HomeItemModel.ITEM_GUESS_LIKE://猜你喜欢
                ((GuessLikeViewHolder) baseViewHolder).bind(element.getDetail().guessLike);
                break;
            case HomeItemModel.ITEM_WELL_CHOSEN://精选商品
                ((SortableProductViewHolder) baseViewHolder).bindProducts(element.getDetail().wellChosenGoods);
                break;
            // Both promotion types bind the same way; the holder was given its type in
            // createHomeViewHolder.
            case HomeItemModel.ITEM_SINGLE_PROMOTION:
            case HomeItemModel.ITEM_NOT_RECOMMEND_PROMOTION:
                ((PromotionViewHolder) baseViewHolder).bind(element.getPromotion());
                break;
        }
    }

    /**
     * An unregistered type returns the fallback value -404 instead of a layout id.
     */
    private int getLayoutIdOf(int viewType) {
        return layoutIdMap.get(viewType, -404);
    }

    /**
     * The map is created lazily on the first call, so it exists before the first put no matter
     * when this is first called.
     */
    @Override
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layoutIdMap == null) {
            layoutIdMap = new SparseArray<>();
        }
        layoutIdMap.put(type, layoutResId);
    }
}
