/*
 * Refund progress screen. A view model loads the refund detail and publishes, through subjects,
 * the order code, order date, refund amount, phase list and current-phase index; this fragment
 * binds them to its header and a vertical timeline. Each phase becomes a timeline row. Rows for
 * return info, a transfer picture or an audit result open the matching overlay over the activity
 * content and pass their values by argument key. The current-phase index highlights one row, and
 * tapping the status text starts a customer chat about the order.
 */
package com.b2c1919.app.ui.order.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.entity.RefundPhaseInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.RefundDetailItemViewHolder;
import com.b2c1919.app.widget.DeliveryVerticalLineView;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.TimeUtil;

import java.util.List;

import unnamed.RefundDetailViewModel;

@Deprecated
public class RefundDetailFragment extends BaseFragment {

    protected TextView titleText;
    protected TextView dateText;
    protected TextView amountText;
    protected TextView statusText;
    protected DeliveryVerticalLineView timelineView;

    private List<RefundDetailItemViewHolder> phaseHolders;

    private RefundDetailViewModel presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created in onAttach so it exists before onActivityCreated binds its subjects and before
        // any overlay opener calls getRefundDetail.
        presenter = new RefundDetailViewModel(this);
        attachPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(2130968753, container, false);
        titleText = (TextView)v.findViewById(2131821268);
        dateText = (TextView)v.findViewById(2131821269);
        amountText = (TextView)v.findViewById(2131820860);
        statusText = (TextView)v.findViewById(2131821271);
        timelineView = (DeliveryVerticalLineView)v.findViewById(2131821270);
        toolbar.setTitle(2131363495);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindData(presenter.getOrderCodeSubject(), RxUtil.text(titleText));
        bindData(presenter.getOrderingDateSubject(), RxUtil.time(dateText, "yyyy/MM/dd"));
        bindData(presenter.getReturnAmountSubject(), this::showRefundAmount);
        bindData(presenter.getReturnPhaseListSubject(), this::showPhases);
        bindData(presenter.getReturnPhaseIndexSubject(), this::enableHolder);

        /**
         * 基本信息
         */
        setLoading(true);
        // The loading state is cleared by reload when the load calls back; the values themselves
        // reach the views through the subjects bound above.
        presenter.loadRefundDetail(this::reload);

        // Each emitted order code subscribes another click handler on the status text, which opens
        // a chat titled with that code.
        bindData(presenter.getOrderCodeSubject(), this::bindSubmitClick);
    }

    public void showRefundAmount(Long amount) throws Exception {
        amountText.setText(PriceUtil.formatRMB(amount));
    }

    public void showPhases(List phases) throws Exception {
        // The timeline and holder list are rebuilt from scratch, so a new phase list replaces the
        // old rows. Holder positions then match phase positions, which enableHolder relies on.
        timelineView.removeAllViews();

        if(phaseHolders == null) {
            phaseHolders = Lists.newArrayList();
        }

        phaseHolders.clear();

        for(int i =0; i < phases.size(); i++) {
            RefundPhaseInfo phase = (RefundPhaseInfo)phases.get(i);
            RefundDetailItemViewHolder holder = RefundDetailItemViewHolder.inflate(timelineView);
            phaseHolders.add(holder);

            holder.title.setText(phase.title);
            // The first phase never shows its status label.
            if(i == 0) {
                holder.refundStatusText.setVisibility(View.GONE);
            }

            // A date of 0 hides the row's date field. Any other value is shown in yyyy/MM/dd form,
            // and it goes into the holder's amountText view.
            if(phase.date == 0) {
                holder.amountText.setVisibility(View.GONE);
            }else {
                holder.amountText.setText(TimeUtil.format(phase.date, "yyyy/MM/dd"));
            }

            // Every row starts unhighlighted; the current-phase index later highlights one row
            // through enableHolder.
            holder.setHighlighted(false);
            // Only these three functions set a status label and a tap action. Any other value
            // leaves the row with neither.
            switch (phase.func) {
                case improveReturnInfo:
                    holder.refundStatusText.setText(getString(phase.func.getR()));
                    holder.itemView.setOnClickListener(v -> openReturnInfoDialog(phase, v));
                    break;

                case transferPicture:
                    holder.refundStatusText.setText(getString(phase.func.getR()));
                    holder.itemView.setOnClickListener(v -> openTransferPictureDialog(phase, v));
                    break;

                case auditResult:
                    holder.refundStatusText.setText(getString(phase.func.getR()));
                    holder.itemView.setOnClickListener(v -> openCheckResultDialog(phase, v));
                    break;
            }

            // Unavailable phases lose their label and get a no-op listener that replaces any
            // listener set in the switch, so tapping the row does nothing.
            if(!phase.available) {
                holder.refundStatusText.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(RefundDetailFragment::onNoOpClick);
            }
        }
    }

    public void openReturnInfoDialog(RefundPhaseInfo phase, View v) {
        Bundle args = new Bundle();
        // These keys match what ReturnInfoDialogFragment reads. The overlay is added over
        // android.R.id.content, tagged with its class name and kept off the back stack, so it has
        // to remove itself when closed.
        args.putString("KEY_INFO", phase.consignee);
        args.putString("KEY_ADDRESS", phase.address);

        ReturnInfoDialogFragment dialog = new ReturnInfoDialogFragment();
        dialog.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034122, 2131034123, 2131034122, 2131034123)
                .add(android.R.id.content, dialog, ReturnInfoDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public void openTransferPictureDialog(RefundPhaseInfo phase, View v) {
        Bundle args = new Bundle();
        args.putString("KEY_IMAGE", phase.image);
        args.putString("KEY_ORDER_ID", presenter.getRefundDetail() == null ? "" : presenter.getRefundDetail().orderCode);
        args.putParcelable("KEY_ORDER_INFO", presenter.getRefundDetail());

        TransferPictureDialogFragment dialog = new TransferPictureDialogFragment();
        dialog.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034122, 2131034123, 2131034122, 2131034123)
                .add(android.R.id.content, dialog, TransferPictureDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public void openCheckResultDialog(RefundPhaseInfo phase, View v) {
        Bundle args = new Bundle();
        args.putString("KEY_INFO", phase.auditResultText);
        args.putString("KEY_IMAGE", phase.image);
        // Without a loaded detail the order id is an empty string, which gives the check-result
        // chat an empty title.
        args.putString("KEY_ORDER_ID", presenter.getRefundDetail() == null ? "" : presenter.getRefundDetail().orderCode);
        args.putParcelable("KEY_ORDER_INFO", presenter.getRefundDetail());

        CheckResultDialogFragment dialog = new CheckResultDialogFragment();
        dialog.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034122, 2131034123, 2131034122, 2131034123)
                .add(android.R.id.content, dialog, CheckResultDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public static void onNoOpClick(View v) {
        // no op
    }

    public void enableHolder(Integer index) throws Exception {
        RefundDetailItemViewHolder holder = null;
        try{
            // An index outside the list, or one that arrives before any phase list, is swallowed
            // and nothing is highlighted. For example, with three phases, index 2 highlights the
            // third row and index 5 highlights none.
            holder = phaseHolders.get(index);
        }catch (Exception e) {}

        if(holder != null) {
            holder.setHighlighted(true);
        }
    }

    public void reload() throws Exception{
        // Callback from loadRefundDetail; it only clears the loading state.
        setLoading(false);
    }

    /**
     * The value received is the order code from getOrderCodeSubject, and it is appended to the
     * chat title prefix.
     */
    public void bindSubmitClick(String nextPhase) throws Exception {
        RxUtil.click(statusText).subscribe(o -> openConsultConversation(nextPhase, o));
    }

    public void openConsultConversation(String nextPhase ,Object v) throws Exception {
        ConversationActivity.startChatWithTitle((BaseActivity)getActivity(), getActivity().getString(2131362946) + nextPhase, new EntityInfoForIm(null, presenter.getRefundDetail()));
    }
}
