/*
 * Tells DiffUtil how two city lists differ: rows are the same city when their ids match, and
 * unchanged when equals holds.
 */
package com.b2c1919.app.ui.address;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.b2c1919.app.dao.CityItemInfo;

import java.util.List;

/**
 * 城市列表RecyclerView数据刷新的DiffUtil.Callback
 */

public class CityListDiffCallback extends DiffUtil.Callback {
    private List<CityItemInfo> oldList;
    private List<CityItemInfo> newList;

    public CityListDiffCallback(List<CityItemInfo> oldList, List<CityItemInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for an item from it.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }


    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getCityId() == newList.get(newItemPosition).getCityId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Whether a row is redrawn rests entirely on CityItemInfo.equals.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default payload is null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
