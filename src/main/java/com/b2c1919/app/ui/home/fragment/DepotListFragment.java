/*
 * Lists depots in a drawer and switches the current depot when an open one is tapped. The list
 * comes from the arguments in onViewCreated and is held both in the depots field and in the
 * adapter, which the binding code reads separately, so setDepots updates both. A tap on a closed
 * depot only shows a toast; an open one is written to both location caches, then marked selected
 * in the database on a background thread. When that finishes, whether it succeeds or fails, the
 * rows are rebound, a DepotListSelectEvent is posted and the drawer closes.
 */
package com.b2c1919.app.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.event.DepotListSelectEvent;
import com.b2c1919.app.event.DrawerCloseEvent;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.DbUtils;
import com.biz.http.HomeLocationCache;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.DepotItemClickListener;
import unnamed.DepotListAdapterConsumer;
import unnamed.DepotListErrorConsumer;
import unnamed.DepotListFragmentConsumer;
import unnamed.LocationCache2;

public class DepotListFragment extends BaseEventFragment {
    private static final String KEY_LIST = "KEY_LIST";
    private RecyclerView recyclerView;
    private List<DepotBean> depots;
    private DepotAdapter adapter;
    /**
     * Looked up from the host activity in onAttach; it may be null, which both select callbacks
     * check before closing.
     */
    DrawerLayout drawer;
    private ImageView locateView;

    /**
     * The list is copied into an ArrayList because the Bundle stores parcelable lists only as that
     * type; putting it after setArguments still works since the fragment holds the same Bundle
     * object.
     */
    public static DepotListFragment newInstance(List<DepotBean> depotList) {
        Bundle args = new Bundle();
        DepotListFragment fragment = new DepotListFragment();
        fragment.setArguments(args);
        args.putParcelableArrayList(KEY_LIST, new ArrayList<>(depotList));
        return fragment;
    }

    /**
     * Must be called after onViewCreated, since it needs the adapter. bindItem reads depots while
     * buildTitle reads the adapter's items, so both are given the same list here.
     */
    public void setDepots(List<DepotBean> depots) {
        this.depots = depots;
        adapter.setList(this.depots);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawer = (DrawerLayout) findActivityView((Activity) context, R.id.drawer_layout);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_depot_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        locateView = (ImageView) view.findViewById(R.id.locate_view);

        // Clicks on the locate button go to the consumer obtained from DepotListFragmentConsumer.
        bindUi(RxUtil.click(locateView), DepotListFragmentConsumer.getInstance());

        return view;
    }

    /**
     * Only posts a DrawerCloseEvent on the default bus; whatever subscribes to it decides how the
     * drawer closes.
     */
    public static void onCloseClick(Object o) throws Exception {
        EventBus.getDefault().post(new DrawerCloseEvent());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments survive fragment recreation, so the list is restored from them here each time
        // the view is built.
        depots = getArguments().getParcelableArrayList(KEY_LIST);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new DepotAdapter();
        adapter.setList(depots);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_e5e5e5)
                .size(1)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    public class DepotAdapter extends BaseRecyclerViewAdapter {

        DepotAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_depot, parent, false);
            return new DepotViewHolder(inflate);
        }

        public void bindItem(BaseViewHolder holder, int position) {
            DepotViewHolder depotViewHolder = (DepotViewHolder) holder;
            // Text is set only when a list is present; the click listener is attached in every
            // case.
            if (depots != null && depots.size() > 0) {
                depotViewHolder.nameView.setText(buildTitle(depots.get(position).getIsSelected(),position));
                depotViewHolder.distanceView.setText(buildDistance(depots.get(position).getIsSelected(), position));
            }
            depotViewHolder.itemView.setOnClickListener(DepotItemClickListener.create(this, depotViewHolder));
        }

        public void onItemClick(DepotViewHolder holder, View v) {
            // The position is read from the holder at click time, so it follows the row even if
            // the list changed after binding.
            DepotBean bean = depots.get(holder.getAdapterPosition());
            if (!bean.getBusinessStatus()) {
                ToastUtils.showShort(getContext(), "门店已歇业");
            } else {
                // Both caches are updated before the database write starts, so the new depot is
                // current in them even if the write fails.
                HomeLocationCache.getInstance().setDepot(bean.getDepotId(), bean.getDepotName());
                LocationCache2.getInstance().setDepot(bean.getDepotId().longValue(), bean.getDepotName());
                // The database update runs on a new thread and its result is delivered on the main
                // thread, because both callbacks touch views; the subscription is kept in
                // compositeDisposable.
                compositeDisposable.add(DbUtils.getUpdateDepotSelectedObservable(bean.getDepotId())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DepotListAdapterConsumer.create(this), DepotListErrorConsumer.create(this)));

            }
        }

        /**
         * Rebinds every row so titles and distances are recolored from each bean's selected flag,
         * then notifies listeners and closes the drawer if one was found.
         */
        public void onSelectSuccess(Object result) throws Exception {
            notifyDataSetChanged();
            EventBus.getDefault().post(new DepotListSelectEvent());
            if (drawer != null) {
                drawer.closeDrawers();
            }
        }

        /**
         * Runs the same steps as onSelectSuccess, so the list refreshes and the drawer closes even
         * when the database update fails.
         */
        public void onSelectError(Throwable throwable) throws Exception {
            notifyDataSetChanged();
            EventBus.getDefault().post(new DepotListSelectEvent());
            if (drawer != null) {
                drawer.closeDrawers();
            }
        }

        public class DepotViewHolder extends BaseViewHolder {
            public TextView nameView;
            public TextView distanceView;

            public DepotViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) findView(2131821386);
                distanceView = (TextView) findView(R.id.distance_view);
            }
        }

        /**
         * A null selected flag counts as not selected. The text is the one-based row number, three
         * spaces, a closed prefix when the depot is not in business, then the name; for position 0
         * and an open depot named A it reads "1   A" in black, or in red when selected.
         */
        private CharSequence buildTitle(Boolean isSelected,int position) {
            if (isSelected == null) {
                isSelected = false;
            }
            return Html.fromHtml("<font color='" + colorFor(isSelected) + "'>" + (position+1) + "   "
                    + (((DepotBean) getItem(position)).getBusinessStatus() ? "" : getContext().getString(R.string.prefix_closed))
                    + ((DepotBean) getItem(position)).getDepotName() + "</span>");
        }

        /**
         * Formats the distance, truncated to an int, with Utils.getDistance and colors it like the
         * title; a null flag again counts as not selected.
         */
        private CharSequence buildDistance(Boolean isSelected, int position) {
            if (isSelected == null) {
                isSelected = false;
            }
            return Html.fromHtml("<font color='" + colorFor(isSelected) + "'>" + Utils.getDistance(((DepotBean) getItem(position)).getDistance().intValue())+ "</span>");
        }

        /**
         * Selected rows use the red hex color, all others black.
         */
        String colorFor(boolean select) {
            return select ? "#e60012" : "black";
        }
    }


}
