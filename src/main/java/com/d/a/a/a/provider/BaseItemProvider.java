/*
 * Base for one view type's item binder: subclasses supply a layout id, a view type and convert to
 * fill a holder. context and data are public and not assigned here; click does nothing and long
 * click returns false unless overridden.
 */
package com.d.a.a.a.provider;

import android.content.Context;

import com.rvhelper.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 基类
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context context;
    /**
     * 数据项内容
     */
    public List<T> data;

    /**
     * 配置数据项布局ID
     */
    public abstract int getLayoutId();

    /**
     * 配置数据项布局
     */
    public abstract void convert(V helper, T item, int position);

    /**
     * 获取数据项类型
     */
    public abstract int getItemViewType();


    /**
     * 数据项单击事件
     */
    public void onClick(V helper, T data, int position) {
    }

    /**
     * 数据项长单击事件
     */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
