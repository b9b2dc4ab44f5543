/*
 * Backs list, grid and spinner views with a single list of items and a single selection map. Every
 * setter routes through setList, which swaps in the new list and calls notifyDataSetChanged so the
 * view redraws. The add and remove methods change the held list in place. Rows are inflated
 * against their parent.
 */
package com.b2c1919.app.ui.base;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list adapter (ListView, GridView, Spinner) over one list of items, with a selection map that
 * its subclasses read under the names they use.
 */
public abstract class BaseArrayListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    public SparseBooleanArray selectedArray = new SparseBooleanArray();
    /**
     * selectedStates, checkedArray and checkedStates all point to the same object as
     * selectedArray, so a change through any name shows under all of them; if a subclass assigns a
     * new array to one field, that field no longer shares with the others.
     */
    public SparseBooleanArray selectedStates = selectedArray;
    public SparseBooleanArray checkedArray = selectedArray;
    public SparseBooleanArray checkedStates = selectedArray;

    public BaseArrayListAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public BaseArrayListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Starts over with an empty list and nothing selected.
     */
    public void init() {
        list = new ArrayList<>();
        // Clearing through selectedArray also empties the three aliases.
        selectedArray.clear();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return list;
    }

    public void setList(List<T> list) {
        // A null list becomes an empty ArrayList, so getCount, addItem and removeItem keep working
        // afterwards.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setList(T[] items) {
        // Arrays.asList is fixed-size; copying it into an ArrayList keeps addItem and removeAt
        // from throwing UnsupportedOperationException.
        setList(new ArrayList<>(Arrays.asList(items)));
    }

    public void setItems(List<T> list) {
        setList(list);
    }

    public void setData(List<T> list) {
        setList(list);
    }

    public void setProducts(List<T> list) {
        setList(list);
    }

    public void addItem(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public View inflate(int layoutId, ViewGroup parent) {
        // Uses the parent's context and does not attach, so the row gets the parent's layout
        // params and the caller returns it from getView.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public View inflateLayout(int layoutId, ViewGroup parent) {
        return inflate(layoutId, parent);
    }
}
