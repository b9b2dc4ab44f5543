/*
 * Binds Invoice entities to rows built from item_invoice. Each optional field shows EMPTY_TEXT
 * when it is null or empty. Each row registers click handlers for its edit and delete children,
 * and can show a checkbox marking the invoice whose id equals selectedId.
 */
package com.b2c1919.app.ui.invoice;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.biz.http.R;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.ui.holder.InVoiceListViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class InVoiceListAdapter extends BaseQuickAdapter<Invoice, InVoiceListViewHolder> {

    /**
     * Placeholder shown in place of any empty optional invoice field.
     */
    public static final String EMPTY_TEXT = "无";
    /**
     * Zero, the default, or any negative value means nothing is selected, and every row's checkbox
     * is then hidden.
     */
    private long selectedId;

    public InVoiceListAdapter(@LayoutRes int layoutResId, @Nullable List<Invoice> data) {
        super(layoutResId, data);
    }

    public InVoiceListAdapter(@Nullable List<Invoice> data) {
        super(data);
    }

    public InVoiceListAdapter() {
        super(R.layout.item_invoice);
    }

    @Override
    protected void convert(InVoiceListViewHolder holder, Invoice item) {
        holder.nameText.setText(item.invoiceTitle);
        holder.numberText.setText(item.taxPayerNumber);
        // Register address goes into dateText, register mobile into amountText, deposit bank into
        // countText and deposit account into noteText; TextUtils.isEmpty treats both null and ""
        // as empty.
        String registerAddrStr = item.registerAddr;
        registerAddrStr = TextUtils.isEmpty(registerAddrStr) ? EMPTY_TEXT : registerAddrStr;
        holder.dateText.setText(registerAddrStr);
        String registerMobileStr = item.registerMobile;
        registerMobileStr = TextUtils.isEmpty(registerMobileStr) ? EMPTY_TEXT : registerMobileStr;
        holder.amountText.setText(registerMobileStr);
        String depositBankStr = item.depositBank;
        depositBankStr = TextUtils.isEmpty(depositBankStr) ? EMPTY_TEXT : depositBankStr;
        holder.countText.setText(depositBankStr);
        String depositorAccountStr = item.depositAccount;
        depositorAccountStr = TextUtils.isEmpty(depositorAccountStr) ? EMPTY_TEXT : depositorAccountStr;
        holder.noteText.setText(depositorAccountStr);
        // Clicks on these two child views reach the adapter's OnItemChildClickListener, which the
        // fragment dispatches by view id.
        holder.addOnClickListener(R.id.invoice_item_edit).addOnClickListener(R.id.invoice_item_delete);
        //没有选中的发票时不显示选中按钮
        if (selectedId <= 0) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Both branches set the state because holders are recycled and keep the previous row's
            // check; with selectedId 12, only the row with id 12 is checked.
            if (item.id == selectedId) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
    }

    /**
     * Takes effect on the next bind; it does not redraw rows already on screen.
     */
    public void setSelectedId(long id) {
        this.selectedId = id;
    }

}
