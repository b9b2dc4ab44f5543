package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.CityListAdapter;
import com.b2c1919.app.ui.holder.CityHeaderViewHolder;

/**
 * Bound to one header holder. Each click passes that holder and the clicked view to onHeaderClicked,
 * so one handler serves every header.
 */
public final class CityHeaderClickListener implements View.OnClickListener {
    private final CityListAdapter adapter;
    private final CityHeaderViewHolder holder;

    private CityHeaderClickListener(CityListAdapter cityListAdapter, CityHeaderViewHolder cityHeaderViewHolder) {
        this.adapter = cityListAdapter;
        this.holder = cityHeaderViewHolder;
    }

    public static View.OnClickListener create(CityListAdapter cityListAdapter, CityHeaderViewHolder cityHeaderViewHolder) {
        return new CityHeaderClickListener(cityListAdapter, cityHeaderViewHolder);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onHeaderClicked(this.holder, view);
    }
}
