/*
 * Abstract base that holds a context and a list for code that builds child views itself. getCount
 * and getItem read the list and tolerate a null list, while subclasses build each row in getView.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class LinearLayoutBaseAdapter {


    protected Context context;

    protected List<? extends Object> data;


    /**
     * 设置初始化数据
     *
     * @param context
     */
    public LinearLayoutBaseAdapter(Context context, List<? extends Object> data) {
        this.context = context;
        this.data = data;
    }

    public LayoutInflater getLayoutInflater() {
        return context != null ? LayoutInflater.from(context) : null;
    }

    public int getCount() {
        return data != null ? data.size() : 0;
    }


    /**
     * With a non-null list, an out-of-range position goes straight to List.get, which throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    /**
     * 获取列表元素View
     *
     * @param position
     * @return
     */
    public abstract View getView(int position);
}
