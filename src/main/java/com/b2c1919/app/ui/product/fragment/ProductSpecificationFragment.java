/*
 * A sliding panel for choosing a product variant by spec values, picking a quantity and adding it
 * to the cart. The product arrives as the KEY_INFO parcelable. onActivityCreated shows its logo,
 * price and stock, builds one selector per spec field, slides the panel in and wires the clicks.
 * Tag choices arrive as ProductTypeEvent through EventBus between onAttach and onDetach. They
 * update selectedValues, and checking those against the dictionary keys enables or disables tags.
 * Once a full combination is picked, the handler sets selectedProductId and shows that variant's
 * logo, price and stock. Closing through isSelected hides the panel, removes the fragment and,
 * when the hide animation ends, posts a ProductRefreshEvent for any chosen variant.
 */
package com.b2c1919.app.ui.product.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.event.CartChangeEvent;
import com.b2c1919.app.event.ProductRefreshEvent;
import com.b2c1919.app.event.ProductTypeEvent;
import com.b2c1919.app.model.entity.ProductFields;
import com.b2c1919.app.model.entity.ProductTypeInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.SelectProductTypeViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.NumberView;
import com.biz.http.R;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.widget.CustomDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ProductDetailPresenter;
import unnamed.ProductSpecificationClickListener;
import unnamed.ProductSpecificationCountConsumer;
import unnamed.ProductSpecificationResultConsumer;
import unnamed.ProductSpecificationUpdateConsumer;
import unnamed.Selectable;

public class ProductSpecificationFragment extends BaseFragment implements Selectable {

    protected LinearLayout container;
    protected View panelView;
    protected CustomDraweeView logoView;
    protected TextView priceView;
    protected TextView stockView;
    protected NumberView numberView;
    protected Button addToCartButton;
    protected ImageView closeButton;
    protected ProductFields productFields;
    private Animation showAnimation;
    private Animation hideAnimation;
    private ProductDetailPresenter presenter;
    /**
     * 0 means no complete combination is chosen, and every tag event resets it to 0.
     */
    protected long selectedProductId;
    /**
     * Spec values currently selected across all groups; remove drops a single matching entry.
     */
    protected ArrayList<String> selectedValues = new ArrayList<>();
    /**
     * One holder per field that has values, so indexes can differ from productFields.fields when a
     * field is skipped.
     */
    protected List<SelectProductTypeViewHolder> typeHolders = new ArrayList<>();

    public static ProductSpecificationFragment newInstance(ProductFields productInfo) {
        Bundle args = new Bundle();
        ProductSpecificationFragment fragment = new ProductSpecificationFragment();
        fragment.setArguments(args);
        // Filling the bundle after setArguments works because the fragment holds this same Bundle
        // object.
        args.putParcelable("KEY_INFO", productInfo);
        return fragment;
    }

    /**
     * Created lazily on the first add to cart. Inside ProductDetailActivity it reuses that
     * screen's view model; anywhere else it creates its own presenter and registers it with
     * addPresenter.
     */
    private ProductDetailPresenter getPresenter() {
        if (presenter == null) {
            if (getActivity() instanceof ProductDetailActivity) {
                presenter = (((ProductDetailActivity) getActivity()).getViewModel());
            } else {
                presenter = new ProductDetailPresenter(this);
                addPresenter(presenter);
            }
        }
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, so onEventMainThread only receives ProductTypeEvent
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_specification_fragment, container, false);
        this.container = (LinearLayout) view.findViewById(R.id.container);
        this.panelView = view.findViewById(R.id.panel);
        this.logoView = (CustomDraweeView) view.findViewById(com.b2c1919.app.R.id.icon);
        this.priceView = (TextView) view.findViewById(R.id.price);
        this.stockView = (TextView) view.findViewById(R.id.stock);
        this.numberView = (NumberView) view.findViewById(R.id.number);
        this.addToCartButton = (Button) view.findViewById(R.id.addToCart);
        this.closeButton = (ImageView) view.findViewById(R.id.closeButton);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // KEY_INFO must be present, or the next line fails on a null productFields.
        productFields = getArguments().getParcelable("KEY_INFO");
        LoadImageUtil.Builder().load(productFields.logo).defaultBack().build().imageOptions(R.drawable.default_product_small).displayImage
                (logoView);
        priceView.setText(PriceUtil.formatRMB(productFields.finalPrice));
        stockView.setText(getString(R.string.productSpecificationStock, productFields.stock));
        // Without fields, no selectors are built and no choice can set selectedProductId.
        if (productFields.fields != null) {
            buildTypeViews();
        }
        this.showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down);
        this.hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_up);
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A refresh is posted only if a full combination was chosen before closing.
                if (selectedProductId != 0) {
                    EventBus.getDefault().post(new ProductRefreshEvent(selectedProductId));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        panelView.setVisibility(View.VISIBLE);
        panelView.startAnimation(showAnimation);
        getView().setOnClickListener(ProductSpecificationClickListener.create(this));
        subscribe(RxUtil.click(addToCartButton), ProductSpecificationUpdateConsumer.create(this));
        subscribe(RxUtil.click(closeButton), ProductSpecificationResultConsumer.create(this));
    }

    public void onBackgroundClick(View view) {
        // A background tap closes the panel the same way the close button does.
        isSelected();
    }


    public void onAddToCart(Object obj) throws Exception {
        // With no complete combination, the user is told to choose one and nothing is sent.
        if (selectedProductId == 0) {
            ToastUtils.showShort(getActivity(), R.string.product_error_empty_select);
            return;
        }
        // A quantity of zero or less does nothing, with no message shown.
        if (numberView.getNumber() > 0) {
            // RESULT_OK is set as soon as the request is sent, before its outcome is known.
            getActivity().setResult(Activity.RESULT_OK);
            getPresenter().addToCartById(selectedProductId, numberView.getNumber(), ProductSpecificationCountConsumer.create(this));
        }
    }

    public void onAddToCartSuccess(Integer data) throws Exception {
        // Tells cart listeners the cart has changed, passing null as the event's value.
        EventBus.getDefault().post(new CartChangeEvent(null));
        ToastUtils.showShort(getContext(), R.string.addSuccess);
    }

    public void onAddToCartError(Object error) throws Exception {
        // A failed add closes the panel as well.
        isSelected();
    }

    private void buildTypeViews() {
        for (int i = 0; i < productFields.fields.size(); i++) {
            ProductFields.FieldsEntity valuesEntity = productFields.fields.get(i);
            if (valuesEntity.values != null) {
                List<ProductTypeInfo> tags = new ArrayList<>();
                for (int j = 0; j < valuesEntity.values.size(); j++) {
                    tags.add(new ProductTypeInfo(valuesEntity.values.get(j)));
                }
                SelectProductTypeViewHolder holder = SelectProductTypeViewHolder.create(container, valuesEntity.field, tags,
                        productFields.fields.size());
                typeHolders.add(holder);
            }
        }
    }

    public void onEventMainThread(ProductTypeEvent event) {
        // Any change that does not complete an exact combination leaves no variant chosen.
        selectedProductId = 0;
        if (event.selected) {
            selectedValues.add(event.value);
        } else {
            selectedValues.remove(event.value);
        }
        // preValue is the value this group had before, so swapping in a group replaces it; for
        // example, [Red, L] becomes [Blue, L] when Blue replaces Red.
        if (event.preValue != null && !event.preValue.equals(event.value)) {
            selectedValues.remove(event.preValue);
        }
        if (productFields.fields != null && productFields.dictionary != null) {
            for (int i = 0; i < typeHolders.size(); i++) {
                SelectProductTypeViewHolder holder = typeHolders.get(i);
                List<ProductTypeInfo> tags = holder.tags;
                if (tags == null) {
                    continue;
                }
                // The group just selected in is skipped when there are several groups, so its own
                // tags keep their current enable flags; with a single group it is checked again.
                if (holder.groupName.equals(event.field) && event.selected && typeHolders.size() > 1) {
                    continue;
                }
                for (int j = 0; j < tags.size(); j++) {
                    ProductTypeInfo tagsEntity = tags.get(j);
                    // valueSet is the selection that would result if this tag were picked: the
                    // current values plus the tag's title, minus the group's own selected title on
                    // a deselect.
                    Set<String> valueSet = new HashSet<>();
                    valueSet.addAll(selectedValues);
                    if (holder.tagLayout.getSelectedList().size() != 0 && !event.selected) {
                        valueSet.remove(holder.selectedTitle);
                    }
                    valueSet.add(tagsEntity.title);
                    // Each key is a comma-separated value list, and a tag is enabled if some key
                    // contains every value in valueSet; for example, key "Red,L" allows {Red, L}
                    // but not {Red, XL}. The loop stops at the first match, so when no key
                    // matches, the flag is left false from the last check.
                    for (int k = 0; k < productFields.dictionary.size(); k++) {
                        ProductFields.DictionaryEntity dictionaryEntity = productFields.dictionary.get(k);
                        tagsEntity.enable = Arrays.asList(dictionaryEntity.key.split("\\,")).containsAll(valueSet);
                        if (tagsEntity.enable) {
                            // Equal sizes mean the tag is already selected; when the key also has
                            // exactly as many values as the selection, that key supplies product,
                            // logo, price and stock.
                            if (selectedValues.size() == valueSet.size() && event.selected
                                    && dictionaryEntity.key.split("\\,").length == valueSet.size()) {
                                selectedProductId = dictionaryEntity.productId;
                                LoadImageUtil.Builder().load(dictionaryEntity.logo).defaultBack().build().imageOptions(R.drawable.default_product_small).displayImage
                                        (logoView);
                                priceView.setText(PriceUtil.formatRMB(dictionaryEntity.finalPrice));
                                stockView.setText(getString(R.string.productSpecificationStock, dictionaryEntity.stock));
                            }
                            break;
                        }
                    }
                }
                // Puts the layout's current selection back into the tag adapter after the enable
                // flags have changed.
                holder.tagAdapter.setSelectedList(holder.tagLayout.getSelectedList());
            }
        }
    }

    @Override
    public boolean isSelected() {
        // The hide animation's listener posts the refresh event once it ends.
        this.panelView.setVisibility(View.GONE);
        this.panelView.startAnimation(hideAnimation);
        // commitAllowingStateLoss lets the removal go through even after the activity's state is
        // saved; the method always returns true.
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, 2131034123).remove(this)
                .commitAllowingStateLoss();
        return true;
    }
}
