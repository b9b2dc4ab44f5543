/*
 * Shows a paged, pull-to-refresh list of MessageBean items in a SuperRecyclerView backed by a
 * MessageListViewModel. onCreate wires the refresh and load-more callbacks, shows progress and
 * starts the first load. Each success callback fills the adapter, reports whether the page had
 * items and switches to the data view. The inner adapter inflates item_message rows, fills in
 * title, content and a formatted time, and opens a message's URL on tap, while error drops
 * progress so the screen leaves its loading state.
 */
package com.b2c1919.app.ui.user.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.MessageBean;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.TimeUtil;

import java.util.List;

import unnamed.MessageListViewModel;

@Deprecated
public class MessageListActivity extends BaseToolbarActivity {
    private SuperRecyclerView recyclerView;
    private MessageAdapter adapter;
    
    private MessageListViewModel viewModel;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        mToolbar.setTitle(2131362982);
        // recyclerView stays null until it is looked up after the view model is set up, a case
        // error checks for.
        viewModel = new MessageListViewModel(this);
        initViewModel(viewModel);
        recyclerView = (SuperRecyclerView) getView(R.id.recycler_view);
        recyclerView.setEmptyTitleText(R.string.no_message);
        recyclerView.setEmptyImageView(R.drawable.message_empty_icon);
        recyclerView.setAdapter(adapter = new MessageAdapter());
        recyclerView.setOnRefreshListener(this::loadData);
        // Load-more is set up with the app-wide page size from InitModel.
        recyclerView.setupMoreListener(this::onLoadMore, InitModel.getInstance().getPageSize());
        // Progress stays until the first success callback or error calls showDataView.
        recyclerView.showProgress();
        
        viewModel.refresh(this::onInitSuccess);
    }
    
    public void loadData() {
        viewModel.refresh(this::onRefreshSuccess);
    }
    
    /**
     * Appends the new page; setLoadCount gets whether it had rows, so 0 items gives false and 15
     * gives true.
     */
    public void onLoadMoreSuccess(List<MessageBean> messageBeen) throws Exception {
        adapter.addList(messageBeen);
        recyclerView.setLoadCount(messageBeen.size() > 0);
        recyclerView.showDataView();
    }
    
    /**
     * The three position counts are not used; every trigger just calls the view model's loadMore.
     */
    public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        viewModel.loadMore(this::onLoadMoreSuccess);
    }
    
    /**
     * setList replaces rather than appends, so refreshing a 20-row list that returns 20 rows shows
     * 20, not 40.
     */
    public void onRefreshSuccess(List<MessageBean> messageBeen) throws Exception {
        adapter.setList(messageBeen);
        recyclerView.setLoadCount(messageBeen.size() > 0);
        recyclerView.showDataView();
    }
    
    
    /**
     * Uses addList because the adapter is still empty on the first load, where appending and
     * replacing give the same rows.
     */
    public void onInitSuccess(List<MessageBean> messageBeen) throws Exception {
        adapter.addList(messageBeen);
        recyclerView.setLoadCount(messageBeen.size() > 0);
        recyclerView.showDataView();
    }
    
    @Override
    public void error(String msg) {
        setProgressVisible(false);
        if (recyclerView != null) recyclerView.showDataView();
    }
    
    
    class MessageViewHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        
        public MessageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findViewById(R.id.title);
            contentView = (TextView) findViewById(2131821424);
            timeView = (TextView) findViewById(R.id.tv_time);
        }
    }
    
    public class MessageAdapter extends BaseRecyclerViewAdapter {
        MessageAdapter() {}

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((BaseViewHolder) holder, position);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }
        
        /**
         * The holder is an inner class, so it is built against this activity, which the non-static
         * adapter supplies.
         */
        public BaseViewHolder createItemView(ViewGroup parent, int viewType) {
            return new MessageListActivity.MessageViewHolder(inflate(R.layout.item_message, parent));
        }
        
        @SuppressWarnings("unchecked")
        public void bindItemView(BaseViewHolder viewHolder, int position) {
            MessageViewHolder holder = (MessageViewHolder) viewHolder;
            MessageBean bean = (MessageBean) getItem(position);
            holder.titleView.setText(bean.getTitle());
            holder.contentView.setText(bean.getContent());
            // Formats as year-month-day and 24-hour time to the second.
            holder.timeView.setText(TimeUtil.format(bean.getCreateTimestamp(), "yyyy-MM-dd HH:mm:ss"));
            // The listener is set on every bind, so a recycled row opens the URL of the bean now
            // bound to it.
            holder.itemView.setOnClickListener(view -> onItemClick(bean, view));
        }
        
        
        public void onItemClick(MessageBean bean, View view) {
            startUrl(bean.getUrl());
        }
    }
}
