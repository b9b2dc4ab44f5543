/*
 * Binds cart rows for DrinkProductInfo items and handles their plus and minus buttons. Each change
 * runs a DbUtils observable on the io scheduler and is handled on the main thread. On success the
 * item's count is replaced, the row is redrawn or removed, a DrinkCartsRefreshEvent is posted and
 * the owning fragment resizes its list. The fragment must be a DrinkCategoryCartsFragment, since
 * it supplies the depot id and the resize. Both buttons send a logged-out user to login instead.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.event.DrinkCartsRefreshEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.CartViewHolder;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.util.SimplifySpanUtils;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.Analytics;

public
class DrinkCategoryCartsAdapter extends BaseRecyclerViewAdapter
{


    @Override
    public
    void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindCartViewHolder((BaseViewHolder) viewHolder, position);
    }


    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createCartViewHolder(parent, viewType);
    }

    public static final String TAG = "DrinkCartAdapter";

    public DrinkCategoryCartsAdapter(Context context)
    {
        super(context);
    }

    public
    BaseViewHolder createCartViewHolder(ViewGroup parent, int viewType)
    {
        return new CartViewHolder(inflate(R.layout.item_drink_cart, parent));
    }

    public
    void bindCartViewHolder(final BaseViewHolder viewHolder, int position)
    {
        final CartViewHolder cartViewHolder = ((CartViewHolder) viewHolder);
        final DrinkProductInfo info          = (DrinkProductInfo) getItem(position);
        cartViewHolder.subtitleView.setText(PriceUtil.formatRMBStyle(info.getPrice()));
        // updateCount reads this tag back to find the row to remove when the count is zero or
        // less.
        viewHolder.itemView.setTag(position);
        StringBuilder subtitle = new StringBuilder("");
        // Only one label is shown, in order: off sale, count above stock, then limit reached.
        // Count 3 with a limit of 3 gets the limit label.
        if (info.saleStatus == SaleStatusEnum.OFF_SALE)
        {
            subtitle.append("【已下架】");
        } else if (info.count > info.stock)
        {
            subtitle.append("【无货】");
        } else if (info.limitProduct && (info.count >= info.limitProductQty))
        {
            subtitle.append("【限购】");
        }
        // Red 14-size label text followed by the product name in gray.
        SimplifySpanUtils.setStyleText(cartViewHolder.titleView,subtitle.toString(),14, R.color.red_FF6262,info.name,14L,R.color.color_gray_333333);
        updateCount(info.count, cartViewHolder);
        // The click handlers capture this bind's item and holder; a new subscription is made on
        // every bind.
        RxUtil.clickQuick(cartViewHolder.plusButton)
                .subscribe(o -> onAddClick(cartViewHolder, info, o), DrinkCategoryCartsAdapter::onAddError);
        RxUtil.clickQuick(cartViewHolder.minusButton)
                .subscribe(o -> onMinusClick(info, cartViewHolder, o), DrinkCategoryCartsAdapter::onMinusError);
        // The tag's first argument is false only when stock covers the count and is positive.
        // Stock 5 with count 6 sets it, and so does stock 0 with count 0.
        if (info.stock >= info.count && info.stock>0)
        {
            cartViewHolder.updateTagState(false, info.saleStatus == SaleStatusEnum.ON_SALE);
        } else
        {

            cartViewHolder.updateTagState(true, info.saleStatus == SaleStatusEnum.ON_SALE);
        }
    }

    public
    void onAddClick(final CartViewHolder cartViewHolder,DrinkProductInfo infoCache, Object o) throws
                                                                                                 Exception
    {
        if (!UserModel.getInstance().isLogin())
        {
            getBaseActivity().startLogin();
        }else {
            // Re-reads the item at the holder's current position because the list may have changed
            // since bind. infoCache only supplies the id sent to the database.
            DrinkProductInfo info = (DrinkProductInfo) getItem(cartViewHolder.getAdapterPosition());
            // Adding is allowed only below both stock and 99. Count 99 with stock 200 goes to the
            // quantity message.
            if (info.count < info.stock && info.count < 99)
            {
                if (info.saleStatus == SaleStatusEnum.OFF_SALE)
                {
                    ToastUtils.showLong(getContext(), R.string.tip_offsale);
                }
                else if (info.limitProduct && (info.count >= info.limitProductQty))
                {
                    ToastUtils.showLong(getContext(), getLimitReachedMessage(getContext(), info.name, info.limitProductQty));
                } else
                {
                    // The depot id comes from the owning fragment, so the add is stored per depot.
                    DbUtils.getAddObservable(infoCache.id,((DrinkCategoryCartsFragment) getFragment()).getDepotId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(count -> onAddSuccess(cartViewHolder, info, count), DrinkCategoryCartsAdapter::onAddError);

                }
            } else
            {
                ToastUtils.showLong(getContext(), getQuantityMessage(getContext(), info.count, info.name));
            }
        }
    }

    public
    void onAddSuccess(CartViewHolder cartViewHolder, DrinkProductInfo info, Integer count) throws
                                                                                                      Exception
    {
        // The row may have been removed or unbound while the database call ran; NO_POSITION skips
        // every update.
        if (cartViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
        {
            // The emitted value becomes the item's count directly, so it is treated as the new
            // total.
            info.count = count;
            notifyItemChanged(cartViewHolder.getAdapterPosition());
            EventBus.getDefault().post(new DrinkCartsRefreshEvent(info));
            ((DrinkCategoryCartsFragment) getFragment()).updateListHeight();
            //1 为加到购物车的数量
            Analytics.trackAddToCart(info.productCode, info.name, (int) info.price, 1);
        }
    }

    public static
    void onAddError(Throwable throwable) throws Exception
    {
    }

    public
    void onMinusClick(final DrinkProductInfo info,final CartViewHolder cartViewHolder, Object o) throws Exception
    {
        if (!UserModel.getInstance().isLogin())
        {
            getBaseActivity().startLogin();
        }else {
            // Unlike adding, decreasing checks no stock, sale status or limit.
            DbUtils.getMinObservable(info.id,((DrinkCategoryCartsFragment) getFragment()).getDepotId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> onMinusSuccess(cartViewHolder, count), DrinkCategoryCartsAdapter::onMinusError);

        }
    }

    public
    void onMinusSuccess(CartViewHolder cartViewHolder, Integer count) throws Exception
    {
        if (cartViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
        {
            int            adapterPosition = cartViewHolder.getAdapterPosition();
            DrinkProductInfo info            = (DrinkProductInfo) getItem(adapterPosition);
            info.count = count;
            // At zero or below, the item leaves the backing list and the row is removed rather
            // than redrawn.
            if (info.count <= 0)
            {
                getList().remove(info);
                notifyItemRemoved(adapterPosition);
            } else
            {
                notifyItemChanged(adapterPosition);
            }
            // Posted in both cases so listeners see the final count, including zero.
            EventBus.getDefault().post(new DrinkCartsRefreshEvent(info));
            ((DrinkCategoryCartsFragment) getFragment()).updateListHeight();
        }

    }

    public static
    void onMinusError(Throwable e) throws Exception
    {
    }

    private
    String getQuantityMessage(Context context, int quantity, String productName)
    {
        // Reached when the count hits stock or 99: 99 or more uses stock_reached, otherwise
        // quantity_reached. A null name becomes an empty string.
        return quantity >= 99
               ? context.getString(R.string
                .stock_reached, productName == null ? "" : productName)
               : context.getString(R.string.quantity_reached, productName == null
                                                              ? ""
                                                              : productName);
    }

    private
    String getLimitReachedMessage(Context context, String productName, int limitProductQty)
    {
        return context.getString(R.string.limit_reached, productName == null
                                                         ? ""
                                                         : productName, limitProductQty);
    }

    private
    void updateCount(int count,CartViewHolder holder){

        // Any exception from the tag cast or the removal is ignored, and the row keeps its bound
        // views.
        if (count <= 0) {
            try {
                removeItem(((Integer)holder.itemView.getTag()).intValue());
            } catch (Exception e) {

            }
        }else {
            holder.minusButton.setVisibility(View.VISIBLE);
            holder.quantityEdit.setVisibility(View.VISIBLE);
        }
        // The quantity text is set even when the row is being removed.
        holder.quantityEdit.setText(count+"");
    }
}
