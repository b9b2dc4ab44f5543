/*
 * Drives a header whose title, status line and countdown change with a SecKillTabInfo status.
 * bindWithAdapter has to run first, because it stores the adapter that onSecKillStarted and
 * onSecKillEnded refresh. SOON counts down residueTime with a SecKillEndListener, while PROCESS
 * and STARTED count down residueEnd with a SecKillStartListener; both listeners are given this
 * holder and the model. The two transition methods change the model in place, refresh the adapter
 * and post a SecKillTimeEndEvent on the default EventBus.
 */
package com.b2c1919.app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.event.SecKillTimeEndEvent;
import com.b2c1919.app.model.entity.SecKillTabInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.widget.NewCountTimeView;

import de.greenrobot.event.EventBus;

import unnamed.SecKillEndListener;
import unnamed.SecKillStartListener;

public class SecKillHeaderViewHolder extends BaseViewHolder {

    private TextView statusText;
    private TextView titleText;
    private NewCountTimeView countDownView;

    /**
     * Set only by bindWithAdapter, so it stays null until that method has run at least once.
     */
    private BaseRecyclerViewAdapter adapter;

    public SecKillHeaderViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(2131821400);
        statusText = (TextView) view.findViewById(2131821401);
        countDownView = (NewCountTimeView) view.findViewById(2131821402);
    }

    public void bindWithAdapter(SecKillTabInfo model, BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        titleText.setText(model.status.getName());
        bindStatus(model);
    }

    /**
     * PROCESS and STARTED take the same path. ENDED or any other status hides both the countdown
     * and the status line. statusText is made visible first, so a row hidden by an earlier bind
     * shows again.
     */
    public void bindStatus(SecKillTabInfo model) {
        statusText.setVisibility(View.VISIBLE);
        if (model.status == SecKillTabInfo.SecKillStatus.PROCESS) {
            countDownView.setVisibility(View.VISIBLE);
            showInProgress(model);
        } else if (model.status == SecKillTabInfo.SecKillStatus.SOON) {
            countDownView.setVisibility(View.VISIBLE);
            showSoonCountdown(model);
        } else if (model.status == SecKillTabInfo.SecKillStatus.STARTED) {
            countDownView.setVisibility(View.VISIBLE);
            showInProgress(model);
        } else {
            countDownView.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
    }

    public void showSoonCountdown(SecKillTabInfo model) {
        statusText.setText(itemView.getContext().getString(2131363255));
        // A timer starts only when none is attached, so rebinding a header that is already
        // counting keeps the running countdown instead of restarting it from the model.
        if (countDownView.getCountDownTimer() == null)
            countDownView.setTime(model.itemInfo.residueTime, SecKillEndListener.create(this, model));
    }

    /**
     * Moves the model to PROCESS: residueTime becomes 0 and residueEnd becomes endDate minus
     * startDate. For example, a start of 1000 and an end of 4600 give 3600 in the same unit.
     * showInProgress starts the new countdown only if getCountDownTimer returns null after stop.
     */
    public void onSecKillStarted(SecKillTabInfo tagInfo) {
        countDownView.stop();
        tagInfo.status = SecKillTabInfo.SecKillStatus.PROCESS;
        tagInfo.itemInfo.residueTime = 0;
        tagInfo.itemInfo.residueEnd = tagInfo.itemInfo.endDate - tagInfo.itemInfo.startDate;

        showInProgress(tagInfo);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new SecKillTimeEndEvent(tagInfo));
    }

    public void showInProgress(SecKillTabInfo model) {
        statusText.setText(itemView.getContext().getString(2131363254));
        if (countDownView.getCountDownTimer() == null)
            countDownView.setTime(model.itemInfo.residueEnd, SecKillStartListener.create(this, model));
    }

    /**
     * Marks the model ENDED, zeroes both residue values and hides the status line. The countdown
     * view's visibility is not changed here.
     */
    public void onSecKillEnded(SecKillTabInfo model) {
        countDownView.stop();
        model.status = SecKillTabInfo.SecKillStatus.ENDED;
        model.itemInfo.residueTime = 0;
        model.itemInfo.residueEnd = 0;
        statusText.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new SecKillTimeEndEvent(model));
    }
}
