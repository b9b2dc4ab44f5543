/*
 * Slides up a list of the user's invoices with pull-to-refresh and paging, used to pick one
 * invoice or to open NewInVoiceFragment to add or edit one. Loading and deleting go through
 * InvoiceListPresenter, and results come back through small listener and consumer classes that
 * call the public methods here. Call order matters: onAttach creates the presenter, onViewCreated
 * creates the adapter and views, and onActivityCreated starts the first load, which needs both.
 * Tapping a row posts InvoiceSelectedEvent and pops the fragment. A confirmed delete or any
 * InvoiceSaveEvent reloads the first page. Leaving with an empty list posts InvoiceDelAllEvent.
 */
package com.b2c1919.app.ui.invoice;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.behavior.BottomSlideBehavior;
import com.b2c1919.app.event.InvoiceDelAllEvent;
import com.b2c1919.app.event.InvoiceSaveEvent;
import com.b2c1919.app.event.InvoiceSelectedEvent;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.Toolbar;
import com.b2c1919.app.widget.recyclerview.XRecyclerView;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;

import unnamed.InvoiceDeleteClickListener;
import unnamed.InvoiceDialogClickListener;
import unnamed.InvoiceListBooleanConsumer;
import unnamed.InvoiceListChildClickListener;
import unnamed.InvoiceListClickListener;
import unnamed.InvoiceListConsumer;
import unnamed.InvoiceListItemClickListener;
import unnamed.InvoiceListLoadConsumer;
import unnamed.InvoiceListPageConsumer;
import unnamed.InvoiceListPresenter;
import unnamed.InvoiceListRefreshListener;

public class InVoiceListFragment extends BaseEventFragment {


    private BottomSlideBehavior bottomBehavior;
    private XRecyclerView recyclerView;
    private InvoiceListPresenter presenter;
    private InVoiceListAdapter adapter;
    private Invoice currentInvoice;
    private View confirmButton;

    /**
     * The invoice is optional; putting it after setArguments still works because the fragment
     * holds this same Bundle object.
     */
    public static InVoiceListFragment newInstance(Invoice invoice) {
        Bundle args = new Bundle();
        InVoiceListFragment fragment = new InVoiceListFragment();
        fragment.setArguments(args);
        if (invoice != null) {
            args.putParcelable("KEY_INVOICE", invoice);
        }
        return fragment;
    }

    /**
     * The fragment is added over android.R.id.content with slide-from-bottom animations and put on
     * the back stack so popBack removes it; commitAllowingStateLoss lets the commit go through
     * even after the activity has saved its state.
     */
    public static void show(FragmentManager fm, Invoice invoice) {
        fm.beginTransaction()
                .setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom, R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom)
                .add(android.R.id.content, newInstance(invoice), InVoiceListFragment.class.getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        // Leaving with no rows, whether the data is null or empty, posts InvoiceDelAllEvent;
        // nothing is posted if the view was never created and the adapter is still null.
        if (adapter != null && (adapter.getData() == null || adapter.getData().size() == 0))
            EventBus.getDefault().post(new InvoiceDelAllEvent());
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here so the presenter exists before onActivityCreated starts the first load;
        // addPresenter registers it with the base fragment.
        presenter = new InvoiceListPresenter(context);
        addPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_list, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        confirmButton = view.findViewById(R.id.invoice_list_affirm);
        toolbar.setTitle(R.string.title_active_invoice);
        toolbar.setNavigationIcon(R.drawable.selector_icon_fanhui);
        recyclerView = (XRecyclerView) view.findViewById(R.id.invoice_recycler_view);
        // Rows are separated by an 8dp background-coloured gap, and the gap is also drawn after
        // the last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(Utils.dip2px(getContext(), 8))
                .colorResId(R.color.color_background)
                .showLastDivider()
                .build());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(InvoiceListClickListener.create(this));
        adapter = new InVoiceListAdapter();
        // Arguments are read on a fresh start and after recreation alike.
        currentInvoice = getArguments().getParcelable("KEY_INVOICE");
        // Only a positive id marks a selection, matching the adapter's rule that values of zero or
        // less mean none.
        if (currentInvoice != null && currentInvoice.id > 0)
            adapter.setSelectedId(currentInvoice.id);

        recyclerView.setOnRefreshListener(InvoiceListRefreshListener.create(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(InvoiceListItemClickListener.create(this));
        adapter.setOnItemChildClickListener(InvoiceListChildClickListener.create(this));
        // Confirm clicks reach InvoiceListConsumer through RxUtil.clickNoEnable, bound by the base
        // fragment's bindUi.
        bindUi(RxUtil.clickNoEnable(confirmButton), InvoiceListConsumer.create(this));
        // The behaviour attached to the confirm button is reset after every load result, whether
        // it succeeds or fails.
        bottomBehavior = BottomSlideBehavior.from(confirmButton);
    }

    public void onBackClick(View view) {
        this.popBack();
    }

    public void refresh() {
        loadFirstPage();
    }

    /**
     * The parameter shadows the field, so this.adapter is used to read the tapped invoice before
     * the selection is posted and the fragment is popped.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventBus.getDefault().post(new InvoiceSelectedEvent(this.adapter.getItem(position)));
        InVoiceListFragment.this.popBack();
    }

    // 编辑或删除发票
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.invoice_item_edit:
                editInvoice(this.adapter.getItem(position));
                break;
            case R.id.invoice_item_delete:
                DialogUtil.createDialogView(
                        getContext(),
                        R.string.invoice_logic_delete,
                        InvoiceDialogClickListener.getInstance(),
                        R.string.cancel, InvoiceDeleteClickListener.create(this, position),
                        R.string.confirm
                );
                break;
        }
    }

    public static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The invoice id is read from the row position at confirm time, and the progress indicator
     * stays up until onSaveDone.
     */
    public void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        setProgressVisible(true);
        presenter.deleteInvoice(adapter.getItem(position).id,
                InvoiceListBooleanConsumer.create(this));
    }

    /**
     * The Boolean result is not checked: the progress indicator is hidden and the first page
     * reloaded in every case.
     */
    public void onSaveDone(Boolean status) throws Exception {
        setProgressVisible(false);
        recyclerView.showRefresh();
        loadFirstPage();
    }

    /**
     * Passing null opens NewInVoiceFragment with no invoice, that is, for creating a new one.
     */
    public void onClearSelection(Object o) throws Exception {
        editInvoice(null);
    }

    /**
     * Pops synchronously and returns whether there was a back-stack entry to pop.
     */
    private boolean popBack() {
        return getFragmentManager().popBackStackImmediate();
    }

    /**
     * Uses the activity's fragment manager so the editor is stacked over this fragment in
     * android.R.id.content and closes back to it.
     */
    void editInvoice(Invoice invoiceRequest) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom, R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom)
                .add(android.R.id.content, NewInVoiceFragment.newInstance(invoiceRequest), NewInVoiceFragment.class.getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the presenter from onAttach and the adapter and recyclerView from onViewCreated
        // exist by now.
        this.loadFirstPage();
    }

    void loadFirstPage() {
        presenter.loadInvoices(InvoiceListPageConsumer.create(this));
    }

    /**
     * Replaces all rows, stops the refresh indicator, and passes the flag unchanged to
     * setLoadMore.
     */
    public void onRefreshSuccess(List invoices, Boolean refreshInadequate) throws Exception {
        adapter.setNewData(invoices);
        recyclerView.refreshComplete(false);
        recyclerView.setLoadMore(refreshInadequate);
        bottomBehavior.reset();
    }

    void loadNextPage() {
        // The result of the next-page request arrives through InvoiceListLoadConsumer.
        presenter.loadMoreInvoices(InvoiceListLoadConsumer.create(this));
    }

    public void onLoadMoreSuccess(List invoices, Boolean loadInadequate) throws Exception {
        // Appends the rows instead of replacing them, so earlier pages stay in the list.
        adapter.addData((Collection) invoices);
        recyclerView.setLoadMore(loadInadequate);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Ends the refresh with true and turns load-more back on, so the user can retry either
        // way.
        recyclerView.refreshComplete(true);
        recyclerView.setLoadMore(true);
        bottomBehavior.reset();
    }

    /**
     * The reload runs on the main thread and is triggered by any posted InvoiceSaveEvent.
     */
    public void onEventMainThread(InvoiceSaveEvent event) {
        this.recyclerView.showRefresh();
        this.loadFirstPage();
    }
}
