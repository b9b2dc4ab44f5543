/*
 * Drives the cart screen's RecyclerView: one row per cart group from cartInfos, then, when
 * productInfos is non-empty, a recommendation header followed by one row per recommended product,
 * with a single empty-state row in place of the cart rows when there are none. getItemCount and
 * getItemViewType derive this layout from the two list sizes, and bindViewHolder maps each
 * position back to a list index with the same arithmetic. Cart rows rebuild one child view per
 * product and route every checkbox, quantity, delete and detail click to the CartActionListener,
 * which is the CartFragment passed to the constructor. Cart rows read the mode from
 * fragment.editMode, the empty row from isEditMode.
 */
package com.b2c1919.app.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2c1919.app.event.MainTabChangeEvent;
import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.CartHolder;
import com.b2c1919.app.ui.holder.CartViewHolder;
import com.b2c1919.app.ui.holder.EmptyViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.MainTabType;

/**
 * 购物车默认的Adapter
 */

public class CartAdapter extends RecyclerView.Adapter{
    /**
     * Type 0, the default returned by the RecyclerView.Adapter superclass, stands for a cart group
     * row; these three constants mark the other row kinds.
     */
    public static final int VIEW_TYPE_EMPTY = 2;
    public static final int VIEW_TYPE_PRODUCT = 1;
    public static final int VIEW_TYPE_HEADER = 3;

    private Context context;
    private CartActionListener listener;
    private LayoutInflater inflater;
    private CartFragment fragment;
    /**
     * Only the empty-state row reads this flag; it picks that row's icon, texts and what its
     * button does.
     */
    public boolean isEditMode;
    private Uri placeholderUri;
    /**
     * Both lists are assigned from outside; either may be null, which the count helpers treat as
     * empty.
     */
    public List<CartInfo> cartInfos;
    public List<ProductInfo> productInfos;

    /**
     * The fragment serves both as the action listener and as the source of editMode and bindUi, so
     * it must implement CartActionListener.
     */
    public CartAdapter(Context context, CartFragment fragment) {
        this.context = context;
        this.listener = fragment;
        this.fragment = fragment;
        inflater = LayoutInflater.from(this.context);
        placeholderUri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.mipmap.placeholder_product_300))
                .build();
    }

    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = inflater.inflate(R.layout.item_view_empty, viewGroup, false);
            EmptyViewHolder holder = new EmptyViewHolder(emptyView);
            holder.itemView.setBackgroundResource(R.color.white);
            // The empty row is sized to half the screen height, e.g. 960 px on a display 1920 px
            // tall.
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewGroup.getResources().getDisplayMetrics().heightPixels / 2));
            // The action button is shown and its top margin cleared so it sits directly under the
            // empty message.
            holder.actionView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.actionView.getLayoutParams();
            params.topMargin = 0;
            holder.actionView.setLayoutParams(params);
            return holder;
        }else if (viewType == VIEW_TYPE_HEADER) {
            // The header is a plain BaseViewHolder around a new LinearLayout holding the
            // recommendation label; bindViewHolder has no case for it, so it is never rebound.
            LinearLayout recommendProductParentView = new LinearLayout(viewGroup.getContext());
            recommendProductParentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_recommend_product_label_layout, recommendProductParentView, true);

            return new BaseViewHolder(recommendProductParentView);
        } else if (viewType == VIEW_TYPE_PRODUCT){
            View v = inflater.inflate(R.layout.item_view_product, viewGroup, false);
            return new ProductViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_view_cart, viewGroup, false);
            return new CartHolder(v);
        }
    }

    /**
     * Dispatches on the same view type used at creation, so each cast below matches the holder
     * createHolder built for that type.
     */
    public void bindViewHolder(BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            final CartHolder cartHolder = (CartHolder) holder;
            final CartInfo cartInfo = cartInfos.get(position);
            bindCartHeader(cartHolder, cartInfo);
            bindCartHolder(cartHolder, cartInfo);
        } else if (getItemViewType(position) == VIEW_TYPE_PRODUCT) {
            ProductInfo productInfo;
            // Recommended products begin after the cart rows and the header. With no carts,
            // position 0 is the empty row and 1 the header, so position 2 maps to index 0; with 3
            // carts, position 3 is the header and position 4 maps to 4 - 3 - 1 = 0.
            int cartCount = getCartCount();
            if (cartCount == 0) {
                productInfo = productInfos.get(position -2);
            }else {
                productInfo = productInfos.get(position - cartCount - 1);
            }
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.bindProduct(productInfo);
            // Tapping a recommended product opens its detail page.
            RxUtil.click(productViewHolder.itemView)
                    .subscribe(o -> openProductDetail(productViewHolder, productInfo, o));
        }
        else if (getItemViewType(position) == VIEW_TYPE_EMPTY){
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // In edit mode the empty row shows the empty-cart icon and title and its button asks
            // the listener to reload; otherwise it shows the default empty tips and its button
            // switches to the category tab.
            if (isEditMode) {
                emptyViewHolder.setIconResource(R.drawable.ic_cart_empty);
                emptyViewHolder.setTitleResource(R.string.my_cart_empty_text);
                emptyViewHolder.actionView.setText(2131363226);
            } else {
                emptyViewHolder.setIconResource(R.drawable.img_empty_activity_outdate);
                emptyViewHolder.setTitleResource(R.string.empty_default_list_tips);
                emptyViewHolder.actionView.setText(R.string.empty_button_text);
            }

            emptyViewHolder.actionView.setOnClickListener(v -> onEmptyClick(emptyViewHolder, v));
        }
    }

    /**
     * Starts ProductDetailActivity with the product's id, trace id and center id, plus a flag that
     * is true only for ProductTypeEnum.KUAIHE; the click value pO is not read.
     * openCartProductDetail builds the same extras for cart items.
     */
    public static void openProductDetail(ProductViewHolder productViewHolder,
                                         ProductInfo productInfo, Object pO) throws Exception {
        Intent intent = new Intent(productViewHolder.itemView.getContext(),
                ProductDetailActivity.class);
        intent.putExtra("KEY_ID", productInfo.id);
        intent.putExtra("KEY_TRACE_ID", productInfo.traceId);
        intent.putExtra("KEY_CENTER_ID",
                productInfo.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", productInfo.productType == ProductTypeEnum.KUAIHE);
        productViewHolder.itemView.getContext().startActivity(intent);
    }

    public void onEmptyClick(EmptyViewHolder holder, View view) {
        if (this.isEditMode) {
            if (listener != null) {
                CartAdapter.this.listener.onReloadRequested();
            }
        } else {
            Context context = holder.itemView.getContext();
            // The tab switch is only posted when the row lives in MainActivity, and view.post runs
            // it on a later pass of the main thread's message queue rather than inside the click.
            if (context instanceof MainActivity) {
                view.post(CartAdapter::postCategoryTabEvent);
            }
        }
    }

    /**
     * Posts a MainTabChangeEvent naming the category tab on the default EventBus.
     */
    public static void postCategoryTabEvent() {
        EventBus.getDefault().post(new MainTabChangeEvent(MainTabType.category.name()));
    }

    int getCartCount() {
        return cartInfos == null ? 0 : cartInfos.size();
    }

    int getProductCount() {
        return productInfos == null ? 0 : productInfos.size();
    }

    @Override
    public int getItemCount() {
        // Row total is the carts, or one empty row, plus the products, plus a header when products
        // exist: 0 carts and 4 products give 1 + 4 + 1 = 6, while 2 carts and no products give 2.
        int count = 0;
        int cartCount = getCartCount();
        int productCount = getProductCount();
        if (cartCount == 0) {
            count+=1;//空view占一列
        } else {
            count = cartCount;
        }
        count += productCount;
        if (productCount != 0) {
            count++;//推荐商品头占一列
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((BaseViewHolder) viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        int cartCount = getCartCount();
        int productCount = getProductCount();

        // Checks run in order and must stay consistent with getItemCount. With 2 carts and 3
        // products, positions 0 and 1 fall to the superclass type 0, 2 is the header and 3 to 5
        // are products; with no carts and no products the single position 0 is the empty row.
        if (cartCount == 0 && position == 0) {
            return VIEW_TYPE_EMPTY;
        } else if (cartCount == 0 && productCount != 0 && position == 1) {
            return VIEW_TYPE_HEADER;
        } else if (cartCount > 0 && productCount != 0 && position == cartCount) {
            return VIEW_TYPE_HEADER;
        } else  if (cartCount > 0 && position < cartCount) {
            return super.getItemViewType(position);
        } else if (cartCount >= 0 && productCount > 0) {
            return VIEW_TYPE_PRODUCT;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Rebuilds the cart's product rows from scratch on each bind; old children are removed first
     * because a recycled holder still holds the previous cart's rows. A null products list leaves
     * the container empty.
     */
    private void bindCartHolder(CartHolder cartHolder, final CartInfo cartInfo){
        cartHolder.container.removeAllViews();
        for (int i = 0; cartInfo.products != null && i < cartInfo.products.size(); i++) {
            final ProductInfo product = cartInfo.products.get(i);
            View itemView = LayoutInflater.from(cartHolder.container.getContext())
                    .inflate(R.layout.item_view_cart_view, cartHolder.container, false);
            cartHolder.container.addView(itemView);
            CartViewHolder cartViewHolder = new CartViewHolder(itemView);

            cartViewHolder.titleView.setText(product.name);
            cartViewHolder.quantityEdit.setText(String.valueOf(product.amount));
            // The checkbox shows the edit-mode selection or the checkout selection, the same flag
            // onProductSelectClick toggles.
            if (this.fragment.editMode) {
                cartViewHolder.checkBox.setChecked(product.isSelectedEdit);
            } else {
                cartViewHolder.checkBox.setChecked(product.isSelected);
            }
            cartViewHolder.priceView.setText(PriceUtil.formatRMBStyle(product.price));
            // Edit mode swaps actionView for the delete button. Normal mode hides the delete
            // button and shows checkboxContainer.
            if (fragment != null && fragment.editMode) {
                cartViewHolder.deleteButton.setVisibility(View.VISIBLE);
                cartViewHolder.actionView.setVisibility(View.GONE);
            } else {
                cartViewHolder.deleteButton.setVisibility(View.GONE);
                cartViewHolder.checkboxContainer.setVisibility(View.VISIBLE);
            }
            LoadImageUtil.Builder()
                    .load(product.getLogo())
                    .defaultBack()
                    .http()
                    .build()
                    .displayImage(cartViewHolder.iconView);
            // The checkbox container toggles selection, minus and plus change the amount, delete
            // removes the product, the content area opens the detail page and tapping the quantity
            // field reports an amount click, each passed to fragment.bindUi.
            this.fragment.bindUi(RxUtil.clickQuick(cartViewHolder.checkboxContainer),
                    o -> onProductSelectClick(product, cartInfo, o));
            this.fragment.bindUi(RxUtil.clickNoEnable(cartViewHolder.minusButton),
                    o -> onProductDecreaseClick(cartViewHolder, cartInfo, product, o));
            this.fragment.bindUi(RxUtil.clickNoEnable(cartViewHolder.plusButton),
                    o -> onProductClick(cartViewHolder,
                            product, cartInfo, o));
            this.fragment.bindUi(RxUtil.clickNoEnable(cartViewHolder.deleteButton), new Consumer<Object>() {
                @Override
                public void accept(Object pO) throws Exception {
                    if (CartAdapter.this.listener != null) {
                        CartAdapter.this.listener.onProductRemove(product, cartInfo);
                    }
                }
            });
            this.fragment.bindUi(RxUtil.clickNoEnable(cartViewHolder.contentLayout),
                    o -> openCartProductDetail(cartHolder, product, o));
            this.fragment.bindUi(RxUtil.click(cartViewHolder.quantityEdit), o -> onProductDeleteClick(product, cartInfo, o));
        }
    }

    /**
     * The requested state is the negation of whichever flag the current mode displays, e.g.
     * isSelected true in normal mode requests false; the whole list is then rebound.
     */
    public void onProductSelectClick(ProductInfo product, CartInfo cartInfo, Object o) throws Exception {
        boolean isSelected = true;
        isSelected = !product.isSelected;
        if (this.fragment.editMode) {
            isSelected = !product.isSelectedEdit;
        }
        if (listener != null) {
            listener.onSelectChanged(isSelected, cartInfo.type, product.id);
        }
        this.notifyDataSetChanged();
    }

    public void onProductClick(CartViewHolder cartViewHolder, ProductInfo product, CartInfo cartInfo,
                               Object o) throws Exception {
        // The quantity text is parsed, but the increase itself is delegated to the listener with
        // the product and its cart.
        Utils.getInteger(cartViewHolder.quantityEdit.getText().toString()).intValue();
        listener.onIncrease(product, cartInfo);
    }

    public static void openCartProductDetail(CartHolder cartHolder, ProductInfo product,
                                   Object o) throws Exception {
        Intent intent = new Intent(cartHolder.itemView.getContext(),
                ProductDetailActivity.class);
        intent.putExtra("KEY_ID", product.id);
        intent.putExtra("KEY_TRACE_ID", product.traceId);
        intent.putExtra("KEY_CENTER_ID",
                product.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", product.productType == ProductTypeEnum.KUAIHE);
        cartHolder.itemView.getContext().startActivity(intent);
    }

    public void onProductDecreaseClick(CartViewHolder cartViewHolder,
                                       CartInfo cartInfo, ProductInfo product, Object o)
            throws Exception {
        // For carts of type "depot" the amount may not drop below 1: quantity text 1 only shows
        // the minimum-amount toast. Any other cart type, or a depot quantity of 2 or more,
        // forwards the decrease to the listener.
        int value = Utils.getInteger(cartViewHolder.quantityEdit.getText().toString()).intValue();
        boolean enabled;
        if (value > 1 || !"depot".equals(cartInfo.type)) {
            enabled = true;
        } else {
            enabled = false;
        }
        if (enabled || !"depot".equals(cartInfo.type)) {
            if (listener != null) {
                listener.onDecrease(product, cartInfo);
            }
        } else {
            ToastUtils.showShort(context, R.string.minimum_amount_tips);
        }
    }

    /**
     * Tapping the quantity field reports the product and cart to onAmountClick; nothing is removed
     * here.
     */
    public void onProductDeleteClick(ProductInfo product, CartInfo cartInfo, Object o)
            throws Exception {
        if (listener != null) {
            listener.onAmountClick(product, cartInfo);
        }
    }

    /**
     * Binds a cart group's header: title, logo with the product placeholder, and arrivedTime shown
     * in the price field. The checkbox reflects the mode's selection flag and, on click, requests
     * selecting or deselecting the whole cart by type.
     */
    private void bindCartHeader(CartHolder holder, final CartInfo cartInfo){
        holder.titleView.setText(cartInfo.title);
        if (fragment.editMode) {
            holder.checkBox.setChecked(cartInfo.isSelectedEdit);
        } else {
            holder.checkBox.setChecked(cartInfo.isSelected);
        }
        holder.priceView.setText(cartInfo.arrivedTime);
        LoadImageUtil.Builder()
                .load(cartInfo.logo)
                .defaultBack()
                .http()
                .build()
                .imageOptions(R.mipmap.placeholder_product_300)
                .displayImage(holder.iconView);
        this.fragment.bindUi(RxUtil.clickQuick(holder.checkBox), o -> onCartSelectClick(cartInfo, o));
    }

    /**
     * Same toggling as onProductSelectClick, but the list is not rebound here.
     */
    public void onCartSelectClick(CartInfo cartInfo, Object o) throws Exception {
        boolean isSelected = true;
        isSelected = !cartInfo.isSelected;
        if (this.fragment.editMode) {
            isSelected = !cartInfo.isSelectedEdit;
        }
        if (listener != null) {
            listener.onSelectChanged(isSelected, cartInfo.type);
        }
    }


    /**
     * Implemented by the CartFragment given to the constructor. The two onSelectChanged forms
     * target a whole cart by type, or one product within it by id.
     */
    public interface CartActionListener {
        void onSelectChanged(boolean isSelected, String type);

        void onSelectChanged(boolean isSelected, String type, long productId);

        void onIncrease(ProductInfo productInfo, CartInfo cartInfo);

        void onDecrease(ProductInfo productInfo, CartInfo cartInfo);

        void onReloadRequested();

        void onProductRemove(ProductInfo productInfo, CartInfo cartInfo);

        void onAmountClick(ProductInfo productInfo, CartInfo cartInfo);
    }
}
