/*
 * Renders the shopping cart as a RecyclerView in which each row is one key of the cart map held by
 * the CartCallbacks object, and that group's products are inflated as child views inside the row.
 * The header flags give three kinds of group: off groups (isOff), depot groups (isDepot) and the
 * remaining area groups. Each product carries two quantities, count and areaCount, and two
 * selection flags, isSelected and areaSelected, which the group kinds read differently. Plus,
 * minus and quantity-dialog actions check limits and stock, then pass CartOrderActions a callback
 * that mutates the product, reshapes the map, rebinds and calls onCartChanged. Selection clicks
 * toggle flags, copy them between the two fields depending on edit mode, recompute header and
 * select-all state, and push an empty string through selectionSubject when not in edit mode.
 */
package com.b2c1919.app.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.b2c1919.app.model.entity.CartGiftInfo;
import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.CartGroupHeaderHolder;
import com.b2c1919.app.ui.holder.CartViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.util.PredictTimeUtils;
import com.b2c1919.app.widget.NumberViewUseDialog;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CartCallbacks;

/**
 * Positions map to cart-map keys in the map's iteration order, so binding re-reads the map on
 * every call rather than caching rows.
 */
public class NewCartAdapter extends BaseRecyclerViewAdapter {
    /**
     * Upper bound on a product's combined count plus areaCount: onIncreaseClick refuses once the
     * total reaches 99, and the quantity dialog rejects entries above it.
     */
    public static final int MAX_COUNT = 99;
    private BaseFragment fragment;
    private CartCallbacks cartManager;
    /**
     * In edit mode off-group products become selectable, the off-group header action hides, the
     * direction in which flags are copied between isSelected and areaSelected reverses, and
     * selectionSubject stays silent.
     */
    private boolean editMode;
    /**
     * Optional select-all box; every update checks it for null, so the adapter works without one.
     */
    private CheckBox selectAllBox;

    /**
     * A BehaviorSubject replays its latest value to new subscribers; the value pushed is always an
     * empty string, so only the emission itself carries meaning.
     */
    private BehaviorSubject<String> selectionSubject = BehaviorSubject.create();

    /**
     * fragment launches the detail screen and supplies the context for the split dialog; cartMgr
     * owns the cart map and gift info that the adapter reads and mutates.
     */
    public NewCartAdapter(BaseFragment fragment, CartCallbacks cartMgr) {
        this.fragment = fragment;
        this.cartManager = cartMgr;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupHolder(parent, viewType);
    }

    public void setSelectAllBox(CheckBox checkBox) {
        this.selectAllBox = checkBox;
    }

    /**
     * Refreshes all rows, then recomputes the select-all box from the current cart map.
     */
    public void onDataChanged(List<CartHeaderInfo> headerInfos) {
        notifyDataSetChanged();
        if (this.selectAllBox != null) {
            this.selectAllBox.setChecked(isAllSelected());
        }
    }

    /**
     * Edit mode changes which flags rows display and which clicks act, so every row is rebound.
     */
    public void setEditMode(boolean mode) {
        this.editMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Copies only true flags. In edit mode a selected depot product also becomes areaSelected, and
     * outside edit mode an areaSelected area product also becomes isSelected. False values never
     * propagate, and off groups are skipped. The final emission is dropped in edit mode.
     */
    public void syncSelectedState() {
        for (Map.Entry<CartHeaderInfo, List<ProductInfo>> entry : this.cartManager.getCartMap().entrySet()) {
            CartHeaderInfo header = entry.getKey();
            for (ProductInfo item : entry.getValue()) {
                if (!header.isOff) {
                    if (header.isDepot) {
                        if (this.editMode && item.isSelected) {
                            item.areaSelected = item.isSelected;
                        }
                    } else if (!this.editMode && item.areaSelected) {
                        item.isSelected = item.areaSelected;
                    }
                }
            }
        }
        emitSelectionChanged();
    }

    /**
     * Emits only outside edit mode, so callers can invoke this after every change without checking
     * the mode themselves.
     */
    public void emitSelectionChanged() {
        if (!this.editMode) {
            this.selectionSubject.onNext("");
        }
    }

    /**
     * Starts true and can only flip to false, so an empty map counts as all selected. Depot
     * groups, and off groups in edit mode, are checked on isSelected; area groups are checked on
     * areaSelected; off groups outside edit mode are ignored. The inner break ends one group's
     * scan, and later groups are still visited without undoing a false result.
     */
    public boolean isAllSelected() {
        boolean result = true;
        for (Map.Entry<CartHeaderInfo, List<ProductInfo>> entry : this.cartManager.getCartMap().entrySet()) {
            CartHeaderInfo header = entry.getKey();
            List<ProductInfo> products = entry.getValue();
            if (header.isDepot || (header.isOff && this.editMode)) {
                for (ProductInfo item : products) {
                    if (!item.isSelected) {
                        result = false;
                        break;
                    }
                }
            } else if (!header.isOff && !header.isDepot) {
                for (ProductInfo item : products) {
                    if (!item.areaSelected) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // A null map yields zero rows; getHeader itself does not check for null.
        return this.cartManager.getCartMap() == null ? 0 : this.cartManager.getCartMap().keySet().size();
    }

    @Override
    public Object getItem(int position) {
        return getHeader(position);
    }

    /**
     * Copies the key set into a list on each call, so a lookup costs a pass over all keys, and
     * positions follow the map's iteration order at that moment.
     */
    public CartHeaderInfo getHeader(int position) {
        List<CartHeaderInfo> headerList = new ArrayList<>(this.cartManager.getCartMap().keySet());
        return headerList.get(position);
    }

    /**
     * Sets the box to the given value without consulting the map, unlike onDataChanged.
     */
    public void setAllChecked(boolean isAllChecked) {
        if (this.selectAllBox != null) {
            this.selectAllBox.setChecked(isAllChecked);
        }
    }

    public BaseViewHolder createGroupHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_group_item, parent, false);
        return new CartGroupHeaderHolder(itemView);
    }

    /**
     * The header is bound before its products; both use the key looked up fresh by position.
     */
    public void bindGroupHolder(BaseViewHolder holder, int headerPosition) {
        CartHeaderInfo header = getHeader(headerPosition);
        CartGroupHeaderHolder groupHolder = (CartGroupHeaderHolder) holder;
        bindHeader(groupHolder, header);
        bindProductViews(groupHolder, header);
    }

    private void bindProductViews(final CartGroupHeaderHolder groupHolder, CartHeaderInfo header) {
        // Child product views are rebuilt from scratch on every bind, so a recycled row never
        // keeps the products of a previous group.
        groupHolder.tagContainer.removeAllViews();
        List<ProductInfo> productList = this.cartManager.getCartMap().get(header);
        Iterator<ProductInfo> it = productList.iterator();
        while (it.hasNext()) {
            final ProductInfo product = it.next();
            View itemView = LayoutInflater.from(groupHolder.tagContainer.getContext()).inflate(R.layout.cart_product_item, groupHolder.tagContainer, false);
            groupHolder.tagContainer.addView(itemView);
            CartViewHolder productHolder = new CartViewHolder(itemView);
            // A tap logs a recommendation click event with the product's center and trace ids. It
            // then opens the detail screen with the product id, trace id, center id and whether
            // productType is KUAIHE.
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> values = new HashMap<>();
                    values.put("item_id", product.centerId);
                    values.put("trace_id", product.traceId);
                    values.put("bhv_type", "click");
                    values.put("bhv_cnt", "1");
                    AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, getClass(), values);
                    Intent intent = new Intent(groupHolder.itemView.getContext(), ProductDetailActivity.class);
                    intent.putExtra("KEY_ID", product.id);
                    intent.putExtra("KEY_TRACE_ID", product.traceId);
                    intent.putExtra("KEY_CENTER_ID", product.centerId);
                    intent.putExtra("KEY_BOOLEAN_KUAIHE", product.productType == ProductTypeEnum.KUAIHE);
                    NewCartAdapter.this.fragment.startActivity(intent);
                }
            });
            productHolder.titleView.setText(product.name);
            LoadImageUtil.Builder().load(product.getLogo()).defaultBack().build().displayImage(productHolder.iconView);
            // Depot and off groups show isSelected and area groups show areaSelected, matching the
            // flag that onItemSelectClick toggles for each kind.
            if (header.isDepot || header.isOff) {
                productHolder.checkBox.setChecked(product.isSelected);
            } else {
                productHolder.checkBox.setChecked(product.areaSelected);
            }
            bindSelectClick(header, product, productHolder);
            // Off products show their count with both buttons visible but disabled. priceView
            // gives the reason: out of sales for OFF_SALE, low stock otherwise. No quantity
            // listeners are attached for them.
            if (header.isOff) {
                productHolder.stockView.setText("" + product.count);
                productHolder.priceView.setVisibility(View.VISIBLE);
                productHolder.minusButton.setVisibility(View.VISIBLE);
                productHolder.plusButton.setVisibility(View.VISIBLE);
                productHolder.priceView.setText(product.saleStatus == SaleStatusEnum.OFF_SALE ? R.string.out_of_sales : R.string.low_stock);
                productHolder.minusButton.setEnabled(false);
                productHolder.plusButton.setEnabled(false);
            } else {
                // Depot rows show count and finalPrice; area rows show areaCount and
                // saleAreaFinalPrice, so each kind of group displays its own quantity and price.
                if (header.isDepot) {
                    productHolder.stockView.setText("" + product.count);
                    productHolder.subtitleView.setText(PriceUtil.formatRMBStyle(product.finalPrice));
                } else {
                    productHolder.stockView.setText("" + product.areaCount);
                    productHolder.subtitleView.setText(PriceUtil.formatRMBStyle(product.saleAreaFinalPrice));
                }
                productHolder.priceView.setVisibility(View.GONE);
                productHolder.minusButton.setVisibility(View.VISIBLE);
                productHolder.plusButton.setVisibility(View.VISIBLE);
                productHolder.minusButton.setEnabled(true);
                productHolder.plusButton.setEnabled(true);
                // Net effect: in a depot group plus stays visible while count <= depotStock (count
                // 6 with depotStock 5 hides it); in an area group it stays visible while count <
                // provinceStock, a test on count rather than areaCount.
                if (product.count <= product.depotStock || !header.isDepot) {
                    if (product.count < product.provinceStock || header.isDepot) {
                        productHolder.plusButton.setVisibility(View.VISIBLE);
                    } else {
                        productHolder.plusButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    productHolder.plusButton.setVisibility(View.INVISIBLE);
                }
                // This one orderActions instance serves the quantity dialog and both buttons of
                // the product.
                CartCallbacks.CartOrderActions orderActions = this.cartManager.getOrderActions(product);
                productHolder.stockView.setOnClickListener(new QuantityClickListener(header, product, orderActions));
                bindIncrease(groupHolder, header, product, productHolder, orderActions);
                bindDecrease(header, product, productHolder, orderActions);
            }
        }
    }

    /**
     * Wires the minus button through clickQuick and cartManager.bindUi to onDecreaseClick.
     */
    private void bindDecrease(final CartHeaderInfo header, final ProductInfo product, final CartViewHolder productHolder, final CartCallbacks.CartOrderActions orderActions) {
        this.cartManager.bindUi(RxUtil.clickQuick(productHolder.minusButton), o -> onDecreaseClick(productHolder, header, product, orderActions, o));
    }

    /**
     * The minimum check uses the displayed quantity, not the model, and a negative parse is
     * clamped to zero. In a depot group a display of 1 or less is refused; otherwise areaCount is
     * reduced first while positive, and count only once areaCount is zero (display 3 with
     * areaCount 2 takes one from areaCount). In an area group the decrement goes to
     * removeAreaProduct unless count is zero and the display shows 1 or less.
     */
    public void onDecreaseClick(CartViewHolder productHolder, CartHeaderInfo header, ProductInfo product, CartCallbacks.CartOrderActions orderActions, Object o) throws Exception {
        String text = productHolder.stockView.getText().toString();
        int countNow = Utils.getInteger(text).intValue();
        if (countNow < 0) {
            countNow = 0;
        }
        if (header.isDepot) {
            if (countNow <= 1) {
                ToastUtils.showShort(getContext(), R.string.alert_minimum_quantity);
            } else if (product.areaCount > 0) {
                orderActions.decrease(() -> decreaseAreaCount(product));
            } else if (product.count > 1) {
                orderActions.decrease(() -> decreaseCount(product));
            }
        } else if (product.count != 0 || countNow > 1) {
            orderActions.decrease(() -> removeAreaProduct(product, header));
        } else {
            ToastUtils.showShort(getContext(), R.string.alert_minimum_quantity);
        }
    }

    /**
     * When areaCount reaches zero the product leaves its area group. That group is found through a
     * header key built from warehouseDepotName and emallDeliversTime, so removal happens only if
     * that key equals a map key. Matching is by equals, areaSelected is cleared, and a group left
     * empty is dropped so no empty row remains.
     */
    public void decreaseAreaCount(ProductInfo product) throws Exception {
        product.areaCount--;
        if (product.areaCount <= 0) {
            CartHeaderInfo headerKey = new CartHeaderInfo(product.warehouseDepotName, product.emallDeliversTime);
            List<ProductInfo> existList = this.cartManager.getCartMap().get(headerKey);
            if (existList != null) {
                Iterator<ProductInfo> it = existList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ProductInfo info = it.next();
                    if (product.equals(info)) {
                        product.areaSelected = false;
                        it.remove();
                        break;
                    }
                }
            }
            if (existList != null && existList.size() == 0) {
                this.cartManager.getCartMap().remove(headerKey);
            }
        }
        notifyDataSetChanged();
        this.cartManager.onCartChanged();
        emitSelectionChanged();
    }

    /**
     * Only count changes; the map keeps its shape.
     */
    public void decreaseCount(ProductInfo product) throws Exception {
        product.count--;
        notifyDataSetChanged();
        this.cartManager.onCartChanged();
        emitSelectionChanged();
    }

    /**
     * Same removal as decreaseAreaCount, but the row's own header is the key, so that header is
     * expected to be present in the map.
     */
    public void removeAreaProduct(ProductInfo product, CartHeaderInfo header) throws Exception {
        product.areaCount--;
        if (product.areaCount <= 0) {
            List<ProductInfo> existList = this.cartManager.getCartMap().get(header);
            Iterator<ProductInfo> it = existList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ProductInfo info = it.next();
                if (product.equals(info)) {
                    product.areaSelected = false;
                    it.remove();
                    break;
                }
            }
            if (existList != null && existList.size() == 0) {
                this.cartManager.getCartMap().remove(header);
            }
        }
        notifyDataSetChanged();
        this.cartManager.onCartChanged();
        emitSelectionChanged();
    }

    private void bindIncrease(final CartGroupHeaderHolder groupHolder, final CartHeaderInfo header, final ProductInfo product, final CartViewHolder productHoder, final CartCallbacks.CartOrderActions orders) {
        this.cartManager.bindUi(RxUtil.clickQuick(productHoder.plusButton), o -> onIncreaseClick(product, groupHolder, productHoder, header, orders, o));
    }

    /**
     * Checks run in a fixed order: the combined count plus areaCount against MAX_COUNT, then the
     * per-product purchase limit, then stock. In a depot group the displayed count is compared
     * with depotStock; once the depot is exhausted, further units spill into areaCount if
     * provinceStock leaves room. Example: depotStock 5, count 5, areaCount 0, provinceStock 20
     * gives a total of 5 < 20, so the split dialog appears and areaCount becomes 1.
     */
    public void onIncreaseClick(ProductInfo product, CartGroupHeaderHolder groupHolder, CartViewHolder productHoder, CartHeaderInfo header, CartCallbacks.CartOrderActions orders, Object o) throws Exception {
        if (product.count + product.areaCount >= MAX_COUNT) {
            // The over-limit text depends on provinceStock, not on the quantity: one message above
            // 99, another otherwise.
            String notice = buildOverLimitMessage(groupHolder.itemView.getContext(), product.provinceStock, product.name);
            ToastUtils.showLong(getContext(), notice);
        } else if (product.limitProduct && product.count + product.areaCount >= product.limitProductQty) {
            String text = productHoder.formatQuantityText(productHoder.itemView.getContext(), product.name, product.limitProductQty);
            ToastUtils.showLong(getContext(), text);
        } else if (header.isDepot) {
            String stockCount = productHoder.stockView.getText().toString();
            if (Utils.getInteger(stockCount).intValue() < product.depotStock) {
                orders.increase(() -> increaseCount(product));
            } else if (product.provinceStock <= 0 || product.count + product.areaCount >= product.provinceStock) {
                String content = buildStockMessage(getContext(), product.provinceStock, product.name);
                ToastUtils.showLong(getContext(), content);
            } else {
                // The first spilled unit copies the depot selection onto areaSelected and explains
                // the split; later spills skip the dialog because areaCount is already positive.
                if (product.areaCount == 0) {
                    product.areaSelected = product.isSelected;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
                    builder.setTitle(R.string.toal_alert);
                    builder.setMessage(R.string.split_area);
                    builder.setPositiveButton(R.string.got_it, null);
                    builder.show();
                }
                orders.increase(() -> increaseAreaCountSaved(product));
            }
        } else if (product.count + product.areaCount < product.provinceStock) {
            orders.increase(() -> increaseAreaCount(product));
        } else {
            String content = buildStockMessage(getContext(), product.provinceStock, product.name);
            ToastUtils.showLong(getContext(), content);
        }
    }

    public void increaseCount(ProductInfo product) throws Exception {
        product.count++;
        notifyDataSetChanged();
        this.cartManager.onCartChanged();
        emitSelectionChanged();
    }

    /**
     * Besides incrementing, passes the product to saveAreaProduct; the depot-spill path uses this
     * variant and the plain area path does not.
     */
    public void increaseAreaCountSaved(ProductInfo product) throws Exception {
        product.areaCount++;
        this.cartManager.saveAreaProduct(product);
        notifyDataSetChanged();
        this.cartManager.onCartChanged();
        emitSelectionChanged();
    }

    public void increaseAreaCount(ProductInfo product) throws Exception {
        product.areaCount++;
        notifyDataSetChanged();
        this.cartManager.onCartChanged();
        emitSelectionChanged();
    }

    /**
     * Clicks on the checkbox container, not on the CheckBox itself, are bound through the owner's
     * bindUi.
     */
    private void bindSelectClick(final CartHeaderInfo header, final ProductInfo product, CartViewHolder productHolder) {
        getOwner().bindUi(RxUtil.clickQuick(productHolder.checkboxContainer), o -> onItemSelectClick(header, product, o));
    }

    /**
     * Toggles the flag that the group kind displays and mirrors it onto the other flag in one
     * direction only. A depot toggle copies to areaSelected when deselecting outside edit mode or
     * selecting in edit mode; an area toggle copies to isSelected when selecting outside edit mode
     * or deselecting in edit mode. Off products toggle only in edit mode. A deselect clears the
     * select-all box at once; a select sets it only if isAllSelected agrees.
     */
    public void onItemSelectClick(CartHeaderInfo header, ProductInfo product, Object o) throws Exception {
        if (!header.isOff) {
            if (header.isDepot) {
                product.isSelected = !product.isSelected;
                if (!this.editMode && !product.isSelected || this.editMode && product.isSelected) {
                    product.areaSelected = product.isSelected;
                }
                updateHeaderSelection();
                notifyDataSetChanged();
                if (!product.isSelected) {
                    setAllChecked(false);
                } else if (isAllSelected()) {
                    setAllChecked(true);
                }
            } else {
                product.areaSelected = !product.areaSelected;
                if (!this.editMode && product.areaSelected || this.editMode && !product.areaSelected) {
                    product.isSelected = product.areaSelected;
                }
                updateHeaderSelection();
                notifyDataSetChanged();
                if (!product.areaSelected) {
                    setAllChecked(false);
                } else {
                    if (isAllSelected()) {
                        setAllChecked(true);
                    }
                    // Area selects outside edit mode therefore emit twice: here and again at the
                    // end of the method.
                    emitSelectionChanged();
                }
            }
        } else if (this.editMode) {
            product.isSelected = !product.isSelected;
            notifyDataSetChanged();
            if (!product.isSelected) {
                setAllChecked(false);
            } else if (isAllSelected()) {
                setAllChecked(true);
            }
        }
        // Runs for every kind of group, including off groups outside edit mode where nothing was
        // toggled.
        this.cartManager.onCartChanged();
        emitSelectionChanged();
    }

    /**
     * Off headers hide the more and divider views and return early, so their title, subtitle,
     * checkbox and header click are not bound here.
     */
    private void bindHeader(CartGroupHeaderHolder groupHolder, final CartHeaderInfo header) {
        if (header.isOff) {
            groupHolder.moreView.setVisibility(View.GONE);
            groupHolder.dividerView.setVisibility(View.GONE);
            groupHolder.actionContainer.setVisibility(View.VISIBLE);
            // The action area is offered only outside edit mode.
            if (this.editMode) {
                groupHolder.actionContainer.setClickable(false);
                groupHolder.actionContainer.setVisibility(View.GONE);
            } else {
                groupHolder.actionContainer.setClickable(true);
                groupHolder.actionContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        groupHolder.dividerView.setVisibility(View.VISIBLE);
        groupHolder.titleView.setText(header.title);
        // Depot headers get a predicted-time subtitle in the base color plus depot gifts. Other
        // headers show emallDeliversTime, or empty text when it is null or empty, plus the SC gift
        // list.
        if (header.isDepot) {
            groupHolder.subtitleView.setTextColor(getColor(R.color.base_color));
            PredictTimeUtils.setPredictTimeDepotString(header.time, groupHolder.subtitleView);
            bindDepotGifts(groupHolder);
        } else {
            groupHolder.subtitleView.setText(TextUtils.isEmpty(header.emallDeliversTime) ? "" : header.emallDeliversTime);
            bindSCDepotGifts(groupHolder);
        }
        groupHolder.actionContainer.setVisibility(View.GONE);
        groupHolder.actionContainer.setClickable(false);
        groupHolder.checkBox.setChecked(header.isSelected);
        // The whole divider view acts as the header's select toggle.
        RxUtil.clickQuick(groupHolder.dividerView).subscribe(o -> onHeaderSelectClick(header, o));
    }

    /**
     * Sets every product of the group to the new header state on its primary flag (isSelected for
     * depot, areaSelected for area) and copies it to the other flag by the same one-way rules as
     * onItemSelectClick. The select-all box becomes checked only when the header is now selected
     * and isAllSelected agrees.
     */
    public void onHeaderSelectClick(final CartHeaderInfo header, Object o) throws Exception {
        header.isSelected = !header.isSelected;
        List<ProductInfo> productList = this.cartManager.getCartMap().get(header);
        for (ProductInfo item : productList) {
            if (header.isDepot) {
                item.isSelected = header.isSelected;
                if (this.editMode && item.isSelected) {
                    item.areaSelected = header.isSelected;
                } else if (!this.editMode && !header.isSelected) {
                    item.areaSelected = header.isSelected;
                }
            } else {
                item.areaSelected = header.isSelected;
                if (!this.editMode && item.areaSelected) {
                    item.isSelected = header.isSelected;
                } else if (this.editMode && !item.areaSelected) {
                    item.isSelected = header.isSelected;
                }
            }
        }
        if (header.isSelected) {
            if (isAllSelected()) {
                setAllChecked(true);
            } else {
                setAllChecked(false);
            }
        } else {
            setAllChecked(false);
        }
        updateHeaderSelection();
        notifyDataSetChanged();
        this.cartManager.onCartChanged();
        emitSelectionChanged();
    }

    /**
     * Lists each default depot gift description as orange 14dp text with 4dp vertical padding;
     * with no gift data the more view is hidden and nothing else changes.
     */
    private void bindDepotGifts(CartGroupHeaderHolder groupHolder) {
        if (this.cartManager.giftInfo == null || this.cartManager.giftInfo.defaultDepotGift == null || this.cartManager.giftInfo.defaultDepotGift.size() == 0) {
            groupHolder.moreView.setVisibility(View.GONE);
            return;
        }
        groupHolder.moreView.setVisibility(View.VISIBLE);
        groupHolder.extraContainer.removeAllViews();
        int padding = Utils.dip2px(getContext(), 4.0f);
        for (CartGiftInfo.DepotGift g : this.cartManager.giftInfo.defaultDepotGift) {
            TextView v = new TextView(getContext());
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v.setPadding(0, padding, 0, padding);
            v.setTextColor(getColor(R.color.orange_text));
            v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            v.setGravity(Gravity.LEFT);
            v.setText(g.giftDesc);
            groupHolder.extraContainer.addView(v);
        }
    }

    /**
     * Same layout as bindDepotGifts, fed by defaultSCDepotGift for non-depot headers.
     */
    private void bindSCDepotGifts(CartGroupHeaderHolder groupHolder) {
        if (this.cartManager.giftInfo == null || this.cartManager.giftInfo.defaultSCDepotGift == null || this.cartManager.giftInfo.defaultSCDepotGift.size() == 0) {
            groupHolder.moreView.setVisibility(View.GONE);
            return;
        }
        groupHolder.moreView.setVisibility(View.VISIBLE);
        groupHolder.extraContainer.removeAllViews();
        int padding = Utils.dip2px(getContext(), 4.0f);
        for (CartGiftInfo.DepotGift g : this.cartManager.giftInfo.defaultSCDepotGift) {
            TextView v = new TextView(getContext());
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            v.setPadding(0, padding, 0, padding);
            v.setTextColor(getColor(R.color.orange_text));
            v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            v.setGravity(Gravity.LEFT);
            v.setText(g.giftDesc);
            groupHolder.extraContainer.addView(v);
        }
    }

    // A header counts as selected when none of its products is unselected.
    protected void updateHeaderSelection() {
        // Off groups skip the checks and stay selected, and an empty product list also yields
        // true. Depot groups test isSelected and area groups test areaSelected, stopping at the
        // first false.
        for (Map.Entry<CartHeaderInfo, List<ProductInfo>> entry : this.cartManager.getCartMap().entrySet()) {
            CartHeaderInfo header = entry.getKey();
            boolean selected = true;
            Iterator<ProductInfo> it = entry.getValue().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ProductInfo item = it.next();
                if (!header.isOff) {
                    if (!header.isDepot || item.isSelected) {
                        if (!header.isDepot && !item.areaSelected) {
                            selected = item.areaSelected;
                            break;
                        }
                    } else {
                        selected = item.isSelected;
                        break;
                    }
                }
            }
            header.isSelected = selected;
        }
    }

    /**
     * Concatenates two resources; the second is formatted with the product name and the stock
     * number.
     */
    public String buildStockMessage(Context context, int stock, String name) {
        return context.getString(R.string.this_cant_conver) + context.getString(R.string.stock_reached_name, name, Integer.valueOf(stock));
    }

    public String buildOverLimitMessage(Context context, int stock, String name) {
        return stock > 99 ? context.getString(R.string.înventory_greater_hundred_hint_format, name) : context.getString(R.string.stock_reached_name_2, name);
    }

    public BehaviorSubject<String> getSelectionSubject() {
        return this.selectionSubject;
    }

    /**
     * Replaces the subject. Earlier subscribers keep the old instance and stop receiving
     * emissions, so callers must subscribe to the returned one.
     */
    public BehaviorSubject<String> resetSelectionSubject() {
        this.selectionSubject = BehaviorSubject.create();
        return this.selectionSubject;
    }

    /**
     * Opens a numeric entry dialog for one product row and applies the entered quantity through
     * the row's CartOrderActions; the bound header decides whether count or areaCount is edited.
     */
    public class QuantityClickListener implements View.OnClickListener {
        ProductInfo product;
        CartHeaderInfo header;
        CartCallbacks.CartOrderActions operation;

        QuantityClickListener(CartHeaderInfo header, ProductInfo product, CartCallbacks.CartOrderActions operation) {
            this.header = header;
            this.product = product;
            this.operation = operation;
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewCartAdapter.this.getOwner().getContext(), 2131493330);
            View dialogView = LayoutInflater.from(NewCartAdapter.this.getOwner().getContext()).inflate(R.layout.number_dialog_item, (ViewGroup) null);
            NumberViewUseDialog number = (NumberViewUseDialog) dialogView.findViewById(R.id.stockView);
            TextView cancelView = (TextView) dialogView.findViewById(R.id.cancelView);
            TextView confirmView = (TextView) dialogView.findViewById(R.id.confirmView);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Depot rows prefill with count, area rows with areaCount.
            if (this.header.isDepot) {
                number.setNumber(this.product.count);
            } else {
                number.setNumber(this.product.areaCount);
            }
            RxUtil.clickQuick(cancelView).subscribe(o -> dismissDialog(dialog, o));
            RxUtil.clickQuick(confirmView).subscribe(o -> onNumberConfirmed(number, dialog, o));
        }

        public void dismissDialog(AlertDialog dialog, Object o) throws Exception {
            dialog.dismiss();
        }

        /**
         * Values at or below zero or above MAX_COUNT close the dialog with a toast. Depot rows: an
         * unchanged value closes with a no-change toast; a value within depotStock replaces count;
         * a value above depotStock but within a positive provinceStock is split (depotStock 5,
         * entry 12, provinceStock 30 gives count 5 and areaCount 7). Area rows: the entry becomes
         * the new areaCount and count plus the entry goes to updateCount (count 5, entry 10 sends
         * 15). An unchanged area value or a total above MAX_COUNT returns with the dialog still
         * open.
         */
        public void onNumberConfirmed(NumberViewUseDialog number, final AlertDialog dialog, Object o) throws Exception {
            int count = number.getNumber();
            if (count <= 0) {
                dialog.dismiss();
                ToastUtils.showShort(NewCartAdapter.this.getContext(), R.string.alert_minimum_quantity);
            } else if (count > MAX_COUNT) {
                dialog.dismiss();
                String notice = NewCartAdapter.this.getContext().getString(R.string.înventory_greater_hundred_hint_format, this.product.name);
                ToastUtils.showShort(NewCartAdapter.this.getContext(), notice);
            } else {
                if (this.header.isDepot) {
                    if (count == this.product.count) {
                        dialog.dismiss();
                        ToastUtils.showShort(NewCartAdapter.this.getContext(), R.string.no_change);
                        return;
                    } else if (count <= this.product.depotStock) {
                        this.operation.updateCount(count, () -> setCount(count));
                    } else if (count > this.product.depotStock && this.product.provinceStock > 0 && count <= this.product.provinceStock) {
                        this.operation.updateCount(count, () -> splitCountToArea(count));
                    } else {
                        ToastUtils.showLong(NewCartAdapter.this.getContext(), NewCartAdapter.this.buildStockMessage(NewCartAdapter.this.getContext(), this.product.provinceStock, this.product.name));
                    }
                } else if (count == this.product.areaCount) {
                    return;
                } else {
                    if (this.product.count + count > MAX_COUNT) {
                        String notice = NewCartAdapter.this.getContext().getString(R.string.înventory_greater_hundred_hint_format, this.product.name);
                        ToastUtils.showShort(NewCartAdapter.this.getContext(), notice);
                        return;
                    } else if (this.product.count + count <= this.product.provinceStock) {
                        this.operation.updateCount(this.product.count + count, () -> setAreaCount(count));
                    } else {
                        ToastUtils.showLong(NewCartAdapter.this.getContext(), NewCartAdapter.this.buildStockMessage(NewCartAdapter.this.getContext(), this.product.provinceStock, this.product.name));
                    }
                }
                dialog.dismiss();
            }
        }

        /**
         * Putting the whole quantity back in the depot clears areaCount and areaSelected and
         * removes the product from its area group, deleting that group if it empties; the key is
         * built as in decreaseAreaCount. Unlike the button paths, no selection emission follows.
         */
        public void setCount(int count) throws Exception {
            this.product.count = count;
            this.product.areaCount = 0;
            this.product.areaSelected = false;
            CartHeaderInfo headerKey = new CartHeaderInfo(this.product.warehouseDepotName, this.product.emallDeliversTime);
            List<ProductInfo> existList = NewCartAdapter.this.cartManager.getCartMap().get(headerKey);
            if (existList != null) {
                Iterator<ProductInfo> it = existList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ProductInfo info = it.next();
                    if (this.product.equals(info)) {
                        it.remove();
                        break;
                    }
                }
            }
            if (existList != null && existList.size() == 0) {
                NewCartAdapter.this.cartManager.getCartMap().remove(headerKey);
            }
            NewCartAdapter.this.notifyDataSetChanged();
            NewCartAdapter.this.cartManager.onCartChanged();
        }

        /**
         * Fills the depot up to depotStock and moves the rest to areaCount; the split dialog shows
         * only when the product had no area units yet. The area flag inherits isSelected before
         * saveAreaProduct receives the product.
         */
        public void splitCountToArea(int count) throws Exception {
            if (this.product.areaCount == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NewCartAdapter.this.fragment.getContext());
                builder.setTitle(R.string.toal_alert);
                builder.setMessage(R.string.split_area);
                builder.setPositiveButton(R.string.got_it, null);
                builder.show();
            }
            this.product.count = this.product.depotStock;
            this.product.areaCount = count - this.product.depotStock;
            this.product.areaSelected = this.product.isSelected;
            NewCartAdapter.this.cartManager.saveAreaProduct(this.product);
            NewCartAdapter.this.notifyDataSetChanged();
            NewCartAdapter.this.cartManager.onCartChanged();
        }

        /**
         * Sets areaCount directly and saves the product; count is left unchanged.
         */
        public void setAreaCount(int count) throws Exception {
            this.product.areaCount = count;
            NewCartAdapter.this.cartManager.saveAreaProduct(this.product);
            NewCartAdapter.this.notifyDataSetChanged();
            NewCartAdapter.this.cartManager.onCartChanged();
        }
    }
}
