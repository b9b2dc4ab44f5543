/*
 * Shows one list of areas of a single type and reports the area the user taps. Chained setters
 * configure the page; setAreas may run before or after the view exists: before, onCreateView fills
 * the new adapter from the stored list, after, the list is shown at once. A tap stores the area as
 * selected, redraws every row so only rows with that id are highlighted, and posts
 * AreaSelectedEvent with this page's areaType on the default EventBus. When the page becomes
 * visible, the adapter is reattached and its list replaced only if its first item's id differs
 * from the stored list's first id.
 */
package com.b2c1919.app.ui.user.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.AreaInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.AreaClickListener;

public class AreaPickFragment extends BaseFragment {

    /**
     * Compared by id, not by reference, to decide which rows are highlighted; replaced on each
     * tap.
     */
    AreaInfo selectedArea;
    SuperRecyclerView recyclerView;
    AreaAdapter adapter;
    List<AreaInfo> areas;
    /**
     * Not used for display; only copied into each AreaSelectedEvent so subscribers know which area
     * level changed.
     */
    AreaInfo.AreaInfoType areaType;

    public AreaPickFragment() {

    }

    public AreaPickFragment setSelectedArea(AreaInfo selectedArea) {
        this.selectedArea = selectedArea;
        return this;
    }

    public AreaPickFragment setAreaType(AreaInfo.AreaInfoType areaType) {
        this.areaType = areaType;
        return this;
    }

    public AreaPickFragment setAreas(List<AreaInfo> areas) {
        this.areas = areas;
        if (isAdded()) {
            recyclerView.setAdapter(adapter);
            adapter.setList(areas);
        }
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isAdded()) {
                recyclerView.setAdapter(adapter);
                if (areas != null) {
                    // Replaces the list only when the adapter already has items and the first ids
                    // differ, e.g. adapter starting with id 5 and areas starting with id 7; an
                    // empty adapter is left unchanged here.
                    if (adapter.getListSize() > 0 && areas.get(0).id != ((AreaInfo) adapter.getItem(0)).id) {
                        adapter.setList(areas);
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_super_recyclerview, container, false);
        recyclerView = (SuperRecyclerView) findView(view, R.id.list);
        // A fresh adapter is built on each view creation and filled from any areas stored before
        // it.
        adapter = new AreaAdapter(getContext());
        if (areas != null) {
            adapter.setList(areas);
        }
        recyclerView.setAdapter(adapter);
        return view;
    }

    public class AreaAdapter extends BaseRecyclerViewAdapter {
        public AreaAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAreaHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAreaHolder(parent, viewType);
        }

        public BaseViewHolder createAreaHolder(ViewGroup parent, int viewType) {
            return new AreaViewHolder(inflateLayout(R.layout.item_tag_address, parent));
        }

        public void bindAreaHolder(BaseViewHolder holder, int position) {
            AreaViewHolder areaHolder = (AreaViewHolder) holder;
            // An area with the same id as selectedArea is highlighted even if it is a different
            // object, such as one from a newly set list.
            if (selectedArea != null && selectedArea.id == ((AreaInfo) getItem(position)).id) {
                areaHolder.nameView.setTextColor(AreaPickFragment.this.getColor(com.biz.http.R.color.base_color));
                areaHolder.iconView.setVisibility(View.VISIBLE);
            } else {
                areaHolder.nameView.setTextColor(AreaPickFragment.this.getColor(R.color.secondary_text));
                areaHolder.iconView.setVisibility(View.GONE);
            }
            areaHolder.nameView.setText(((AreaInfo) getItem(position)).name);
            // The listener captures the position at bind time, which onAreaClick uses to fetch the
            // tapped item.
            areaHolder.itemView.setOnClickListener(AreaClickListener.create(this, position));
        }

        public void onAreaClick(int position, View view) {
            // Writes the outer fragment's field; notifyDataSetChanged rebinds all rows so the
            // previous highlight is cleared.
            selectedArea = ((AreaInfo) getItem(position));
            notifyDataSetChanged();
            EventBus.getDefault().post(new AreaSelectedEvent(areaType, AreaPickFragment.this.selectedArea));
        }
    }

    /**
     * A non-static inner class, so each event holds a reference to the fragment that created it.
     */
    public class AreaSelectedEvent {
        public AreaInfo.AreaInfoType areaType;
        public AreaInfo area;

        public AreaSelectedEvent(AreaInfo.AreaInfoType areaType, AreaInfo area) {
            this.areaType = areaType;
            this.area = area;
        }
    }

    class AreaViewHolder extends BaseViewHolder {
        TextView nameView;
        View iconView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            // item_tag_address must contain views with ids title and icon.
            nameView = (TextView) itemView.findViewById(R.id.title);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}
