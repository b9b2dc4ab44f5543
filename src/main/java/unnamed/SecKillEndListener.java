/*
 * Countdown listener bound to one SecKillHeaderViewHolder and one SecKillTabInfo. When the
 * NewCountTimeView countdown finishes, it calls holder.onSecKillStarted with that info, so the
 * holder treats the end of this countdown as its start event.
 */
package unnamed;

import com.b2c1919.app.model.entity.SecKillTabInfo;
import com.b2c1919.app.ui.holder.SecKillHeaderViewHolder;
import com.b2c1919.app.widget.NewCountTimeView;

/**
 * Lambda
 */
public final class SecKillEndListener implements NewCountTimeView.CountDownListener {
    private final SecKillHeaderViewHolder holder;
    private final SecKillTabInfo info;

    private SecKillEndListener(SecKillHeaderViewHolder holder, SecKillTabInfo info) {
        this.holder = holder;
        this.info = info;
    }

    public static NewCountTimeView.CountDownListener create(SecKillHeaderViewHolder holder, SecKillTabInfo info) {
        return new SecKillEndListener(holder, info);
    }

    @Override
    public void onFinish() {
        holder.onSecKillStarted(info);
    }
}
