/*
 * Keeps one list of items for a RecyclerView and reports its size through getItemCount and several
 * count methods that all return getCount, where a null list counts as 0. The context comes from
 * the constructor or, failing that, from the RecyclerView once it is attached, and the string,
 * color and activity helpers read through it, so one of those must have happened first. Binding
 * casts each holder to BaseViewHolder and passes it to the typed onBindViewHolder, which
 * subclasses override.
 */
package com.b2c1919.app.ui.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A RecyclerView adapter over one list of items, with the context, the owning fragment and a
 * selection map. onBindViewHolder(RecyclerView.ViewHolder, int) hands BaseViewHolders to
 * onBindViewHolder(BaseViewHolder, int); a subclass overrides the one it needs.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> list = new ArrayList<>();
    protected Context context;
    protected BaseFragment fragment;
    /**
     * selectedItems names the same SparseBooleanArray, so a change made through either field shows
     * in both.
     */
    public SparseBooleanArray selectedArray = new SparseBooleanArray();
    public SparseBooleanArray selectedItems = selectedArray;

    public BaseRecyclerViewAdapter() {
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A context given to the constructor is kept; only an adapter built without one takes the
        // RecyclerView's.
        if (context == null) {
            context = recyclerView.getContext();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs every holder a subclass creates to be a BaseViewHolder; any other type
        // throws ClassCastException here.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public int getDataCount() {
        return getCount();
    }

    public int getDataSize() {
        return getCount();
    }

    public int getListCount() {
        return getCount();
    }

    public int getListSize() {
        return getCount();
    }

    public int getProductCount() {
        return getCount();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public T getItemAt(int position) {
        return getItem(position);
    }

    public List<T> getList() {
        return list;
    }

    public List<T> getData() {
        return list;
    }

    public List<T> getItems() {
        return list;
    }

    /**
     * The items listed below a subclass's header rows; the title row above them shows only while
     * there are some.
     */
    public List<T> getFooterList() {
        return list;
    }

    public void setList(List<T> list) {
        // A null list becomes a new empty ArrayList, so addList, clear and removeItem never meet
        // null afterwards; a non-null list is stored as the same object, so the caller's later
        // changes to it show in the adapter.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setList(list);
    }

    public void setItems(T[] items) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList; without the
        // copy addList, clear and removeItem would throw UnsupportedOperationException.
        setList(new ArrayList<>(Arrays.asList(items)));
    }

    public void addList(List<T> more) {
        if (more != null) {
            // A null batch adds nothing but still notifies.
            list.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        addList(more);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // With 5 items, removing position 1 leaves 4, so notifyItemRangeChanged(1, 3) rebinds
        // positions 1 to 3, whose rows now show shifted items. An out-of-range position throws
        // from list.remove before any notification.
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context.getApplicationContext();
    }

    public BaseActivity getActivity() {
        // Needs the context to be a BaseActivity; any other context throws ClassCastException.
        return (BaseActivity) context;
    }

    public BaseActivity getBaseActivity() {
        return getActivity();
    }

    public BaseActivity getHostActivity() {
        return getActivity();
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public BaseFragment getOwner() {
        return fragment;
    }

    public BaseFragment getOwnerFragment() {
        return fragment;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public String getStringById(int resId) {
        return getString(resId);
    }

    public int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public int getColorById(int colorId) {
        return getColor(colorId);
    }

    public int getColors(int colorId) {
        return getColor(colorId);
    }

    public View inflate(int layoutId, ViewGroup parent) {
        // Uses the parent's context and passes attachToRoot false, because the RecyclerView adds
        // the returned view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public View inflateLayout(int layoutId, ViewGroup parent) {
        return inflate(layoutId, parent);
    }

    public View inflateView(int layoutId, ViewGroup parent) {
        return inflate(layoutId, parent);
    }

    public View inflater(int layoutId, ViewGroup parent) {
        return inflate(layoutId, parent);
    }
}
