/*
 * A lazily loaded, paged list of product comments, with a header showing the product's icon, title
 * and price. A CommentListViewModel is created on attach. onActivityCreated installs the adapter
 * and binds the view model's name, logo and price streams to header consumers. lazyLoad copies
 * seckill ids from a hosting ProductDetailActivity into the view model. Refresh and load-more then
 * request pages whose results either replace or extend the adapter's data.
 */
package com.b2c1919.app.ui.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.PriceUtil;
import com.biz.widget.CustomDraweeView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import unnamed.ProductDetailPresenter;
import unnamed.CommentListRefreshListener;
import unnamed.CommentListMoreListener;
import unnamed.CommentListTextConsumer;
import unnamed.CommentListTitleConsumer;
import unnamed.CommentListIdConsumer;
import unnamed.CommentListDataConsumer;
import unnamed.CommentListItemsConsumer;
import unnamed.CommentListViewModel;

public class ProductCommentListFragment extends BaseLazyFragment {
    protected TextView headerText;
    protected SuperRecyclerView recyclerView;
    private CustomDraweeView iconView;
    private TextView titleView;
    private TextView priceView;
    protected CommentListViewModel presenter;

    protected ProductListCommentAdapter adapter;

    /**
     * The view model is created here, before any view exists, so refresh, loadMore and the subject
     * bindings can all rely on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new CommentListViewModel(this);
        initViewModel(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_comment_list, container, false);
        headerText = (TextView) view.findViewById(R.id.headerText);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerView);
        iconView = (CustomDraweeView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        priceView = (TextView) view.findViewById(R.id.price);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getColor(R.color.color_line)).size(2).build());
        recyclerView.setEmptyTitleText(R.string.product_detail_no_comment);
        recyclerView.setEmptyImageView(R.drawable.common_icon_nocomments);
        recyclerView.setOnRefreshListener(CommentListRefreshListener.create(this));
        // The page size from InitModel is passed to the list's load-more setup.
        recyclerView.setupMoreListener(CommentListMoreListener.create(this), InitModel.getInstance().getPageSize());
    }

    public void refresh() {
        loadComments();
    }

    /**
     * The position arguments are ignored; each call just requests the next page from the view
     * model.
     */
    public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadMoreComments();
    }

    public static ProductCommentListFragment newInstance() {
        Bundle args = new Bundle();
        ProductCommentListFragment fragment = new ProductCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ProductListCommentAdapter();
        recyclerView.setAdapter(adapter);

        // The empty view is hidden here so the no-comment placeholder doesn't appear before the
        // first page arrives.
        recyclerView.hideEmptyView();

        bindData(presenter.productNameSubject, CommentListTextConsumer.create(this));
        bindData(presenter.logoSubject, CommentListTitleConsumer.create(this));
        bindData(presenter.priceSubject, CommentListIdConsumer.create(this));
    }

    public void setTitle(String title) throws Exception {
        titleView.setText(title);
    }

    public void setIcon(String icon) throws Exception {
        LoadImageUtil.Builder().load(icon).defaultBack().build().imageOptions(R.drawable.image_default_300).displayImage(iconView);
    }

    public void setPrice(Long s) throws Exception {
        priceView.setText(PriceUtil.formatRMBStyle(s.longValue()));
    }

    /**
     * When hosted by ProductDetailActivity in seckill mode, the view model is pointed at the
     * seckill product id and item id before the first page is requested. Otherwise its ids are
     * left as they are.
     */
    @Override
    public void lazyLoad() {
        recyclerView.showProgress();
        if (getActivity() instanceof ProductDetailActivity) {
            ProductDetailPresenter productDetailController = ((ProductDetailActivity) getActivity()).getViewModel();

            if (productDetailController.isSeckill()) {
                presenter.setProductId(productDetailController.getSecKillProductInfo().productId);
                presenter.setSeckillItemId(productDetailController.getSecKillProductInfo().id);
            }
        }

        loadComments();
    }

    /**
     * The request tag is ignored. The null check covers calls made when no list view exists.
     */
    @Override
    public void error(String requestTag) {
        setProgressVisible(false);
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
    }

    private void loadComments() {
        presenter.refresh(CommentListDataConsumer.create(this));
    }

    /**
     * Replaces all rows with the first page. An empty or null page passes false to both
     * setLoadCount and setHasData.
     */
    public void replaceComments(List list) throws Exception {
        adapter.setData(list);
        recyclerView.showDataView();
        boolean hasCount = list != null && list.size() > 0;
        recyclerView.setLoadCount(hasCount);
        setHasData(hasCount);
    }

    private void loadMoreComments() {
        presenter.loadMore(CommentListItemsConsumer.create(this));
    }

    /**
     * Adds a following page. Only setLoadCount reflects whether that page was empty; the has-data
     * flag set by the first page is left alone.
     */
    public void appendComments(List list) throws Exception {
        adapter.addData(list);
        recyclerView.showDataView();
        boolean hasCount = list != null && list.size() > 0;
        recyclerView.setLoadCount(hasCount);
    }

}
