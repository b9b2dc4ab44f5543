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
     * Holders come from createHomeViewHolder, so they are the app's BaseViewHolder type.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeItemModel item) {
        bindItem((com.b2c1919.app.ui.holder.BaseViewHolder) holder, item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHomeViewHolder(parent, viewType);
    }

    public HomeChildListAdapter() {
        super(Lists.newArrayList());
        // Types 10 and 11 share a layout and BrandBannerHolder. Types 60 and 70 share a layout, but
        // 70 builds its slider with an extra true flag.
        addItemType(40, 2130968840);
        addItemType(42, 2130968841);
        addItemType(41, 2130968842);
        addItemType(30, 2130968851);
        addItemType(50, 2130968845);
        addItemType(70, 2130968839);
        addItemType(10, 2130968846);
        addItemType(11, 2130968846);
        addItemType(60, 2130968839);
        addItemType(20, 2130968847);
        addItemType(21, 2130968852);
    }

    /**
     * Each type here must build the holder class that bindItem casts to for that type, or binding
     * throws ClassCastException.
     */
    protected com.b2c1919.app.ui.holder.BaseViewHolder createHomeViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutIdOf(viewType);
        if (viewType == 40) {
            return new PromotionViewHolder(getItemView(layoutId, parent), 40);
        } else if (viewType == 42) {
            // Type 42 gets a plain holder and has no bindItem case, so nothing is bound to it.
            return new com.b2c1919.app.ui.holder.BaseViewHolder(getItemView(layoutId, parent));
        } else if (viewType == 41) {
            return new PromotionViewHolder(getItemView(layoutId, parent), 41);
        } else if (viewType == 30) {
            return new SeckillViewHolder(getItemView(layoutId, parent));
        } else if (viewType == 50) {
            return new AdBannerViewHolder(getItemView(layoutId, parent));
        } else if (viewType == 10) {
            return new BrandBannerHolder(getItemView(layoutId, parent));
        }else if (viewType == 11) {
            return new BrandBannerHolder(getItemView(layoutId, parent));
        } else if (viewType == 20) {
            return new GuessLikeViewHolder(getItemView(layoutId, parent));
        } else if (viewType == 21) {
            return new SortableProductViewHolder(getItemView(layoutId, parent));
        } else if (viewType == 60) {
            return new BrandHeaderViewHolder(getItemView(layoutId, parent), 60);
        } else if (viewType == 70) {
            return new BrandHeaderViewHolder(getItemView(layoutId, parent), true, 70);
        } else {
            return (com.b2c1919.app.ui.holder.BaseViewHolder) super.onCreateDefViewHolder(parent, viewType);
        }
    }

    /**
     * Types with no case here are left unbound.
     */
    protected void bindItem(com.b2c1919.app.ui.holder.BaseViewHolder baseViewHolder, HomeItemModel element) {
        switch (element.getItemType()) {
            case 70:
                ((BrandHeaderViewHolder) baseViewHolder).bindBrands(element.getDetail().notRecommend4PromotionSlider);
                break;
            case 60:
                ((BrandHeaderViewHolder) baseViewHolder).bindBrandsWithTexts(element.getDetail().promotions, element.getDetail().infoButtins);
                break;
            case 11:
                ((BrandBannerHolder) baseViewHolder).bind(element.getBrand());
                break;
            case 10:
                ((BrandBannerHolder) baseViewHolder).bind(element.getBrand());
                break;
            case 50:
                ((AdBannerViewHolder) baseViewHolder).bind(element.getDetail().adInBrand, 2);
                break;
            case 30://秒杀
                ((SeckillViewHolder) baseViewHolder).bind(baseViewHolder, this, element.getDetail().seckills);
                break;
            case 20://猜你喜欢
                ((GuessLikeViewHolder) baseViewHolder).bind(element.getDetail().guessLike);
                break;
            case 21://精选商品
                ((SortableProductViewHolder) baseViewHolder).bindProducts(element.getDetail().wellChosenGoods);
                break;
            case 40:
            case 41:
                ((PromotionViewHolder) baseViewHolder).bind(element.getPromotion());
                break;
        }
    }

    private int getLayoutIdOf(int viewType) {
        // Types never passed to addItemType resolve to -404.
        return layoutIdMap.get(viewType, -404);
    }

    @Override
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layoutIdMap == null) {
            layoutIdMap = new SparseArray<>();
        }
        layoutIdMap.put(type, layoutResId);
    }
}
