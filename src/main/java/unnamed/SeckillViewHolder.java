/*
 * Ties one CountDownTimer to the row's window attachment. bind stores an absolute end time and
 * starts the timer, detaching cancels the timer, and reattaching restarts it from that stored end.
 * A row scrolled off screen therefore stops ticking yet shows the right time when it comes back.
 * The nested adapter builds the product cards, and each card opens the detail screen through
 * openProduct.
 */
package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.SecKillTimeEndEvent;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.home.home.HomeChildListAdapter;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.ui.seckill.SecKillActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The home list's seckill row: the products on sale now scroll sideways, the countdown shows the
 * time left of the first one, and "more" opens the seckill screen. When the countdown ends the
 * row posts SecKillTimeEndEvent, so the home page reloads.
 */
public class SeckillViewHolder extends BaseViewHolder {
    private final TextView countdownText;
    private final RecyclerView recyclerView;
    /**
     * Null while no countdown runs on this view; the attach listener checks it so that a second
     * timer is not started.
     */
    private CountDownTimer timer;
    /**
     * Absolute end on the elapsedRealtime clock, or 0 when there is no countdown; that clock does
     * not follow wall-clock changes.
     */
    private long endTime;

    public SeckillViewHolder(View itemView) {
        super(itemView);
        countdownText = (TextView) itemView.findViewById(R.id.countdown);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemView.findViewById(R.id.text_more).setOnClickListener(
                v -> v.getContext().startActivity(new Intent(v.getContext(), SecKillActivity.class)));
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Resumes from the stored end: an endTime 50,000 ms past now gives a 50-second
                // countdown. If the end passed while detached, the time left is not positive and
                // CountDownTimer finishes at once, posting the end event.
                if (timer == null && endTime > 0) {
                    startTimer(endTime - SystemClock.elapsedRealtime());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticks writing into a view that is off screen; clearing the field lets the
                // next attach start a new timer.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
    }

    public void bind(BaseViewHolder holder, HomeChildListAdapter adapter, List<SecKillProductInfo> seckills) {
        // A new adapter on each bind replaces the products a recycled row showed before.
        recyclerView.setAdapter(new SeckillAdapter(seckills));
        // Cancels the countdown a previous bind of this recycled row started.
        if (timer != null) {
            timer.cancel();
        }
        // Only the first product's residueEnd, in milliseconds, drives the countdown; an empty
        // list or a non-positive value clears the text and endTime.
        if (seckills.size() > 0 && seckills.get(0).residueEnd > 0) {
            endTime = SystemClock.elapsedRealtime() + seckills.get(0).residueEnd;
            startTimer(seckills.get(0).residueEnd);
        } else {
            endTime = 0;
            countdownText.setText("");
        }
    }

    private void startTimer(long millis) {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Hours are not wrapped at 24: 3,725,000 ms gives 3725 s and shows 01:02:05, while
                // 100 hours shows 100:00:00.
                countdownText.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // Zeroing endTime keeps a later attach from restarting a countdown that has
                // already ended.
                endTime = 0;
                countdownText.setText("");
                EventBus.getDefault().post(new SecKillTimeEndEvent(null));
            }
        }.start();
    }

    /**
     * Opens the product detail marked as a seckill item; the kuaihe extra is true only for
     * products of type KUAIHE.
     */
    static void openProduct(View view, SecKillProductInfo info) {
        Intent intent = new Intent(view.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", info.id);
        intent.putExtra("KEY_TRACE_ID", info.traceId);
        intent.putExtra("KEY_CENTER_ID", info.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", info.productType == ProductTypeEnum.KUAIHE);
        intent.putExtra("KEY_KILL", true);
        view.getContext().startActivity(intent);
    }

    static final class SeckillAdapter extends RecyclerView.Adapter<ProductViewHolder> {
        private final List<SecKillProductInfo> items;

        SeckillAdapter(List<SecKillProductInfo> items) {
            this.items = items;
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductViewHolder(inflateLayout(parent, 2130968848));
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            SecKillProductInfo info = items.get(position);
            holder.bindProduct(info);
            // The listener captures this position's item, and a rebind of the holder replaces it.
            holder.itemView.setOnClickListener(v -> openProduct(v, info));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
