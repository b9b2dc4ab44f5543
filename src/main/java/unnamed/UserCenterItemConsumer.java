/*
 * Captures a row position and its view holder. On each event from an RxJava stream, it calls the
 * adapter's handleItemClick with both values plus the event. The position is copied at creation
 * and never updated, so it reports the row's position as of when this consumer was made.
 */
package unnamed;

import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.home.usercenter.UserCenterAdapter;

import io.reactivex.functions.Consumer;

public final class UserCenterItemConsumer implements Consumer {
    private final UserCenterAdapter adapter;
    private final int position;
    private final BaseViewHolder holder;

    private UserCenterItemConsumer(UserCenterAdapter adapter, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static Consumer create(UserCenterAdapter adapter, int position, BaseViewHolder holder) {
        return new UserCenterItemConsumer(adapter, position, holder);
    }

    @Override
    public void accept(Object event) throws Exception {
        adapter.handleItemClick(position, holder, event);
    }
}
