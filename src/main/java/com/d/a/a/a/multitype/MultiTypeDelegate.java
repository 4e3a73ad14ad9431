package com.d.a.a.a.multitype;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * Maps view types to layout ids. Use one registration style per instance, either by array index or
 * by explicit type.
 */
public abstract class MultiTypeDelegate<T> {

    /**
     * Null items get this type (-255). It is never registered here, so its layout lookup gives
     * -404 unless it is registered explicitly.
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private boolean arrayMode;
    private boolean singleMode;

    public MultiTypeDelegate(SparseIntArray layouts) {
        // Both mode flags start false, so either register method may then add to the supplied
        // array.
        this.mLayouts = layouts;
    }

    public MultiTypeDelegate() {
    }

    /**
     * Get the view type associated with the specified data
     *
     * @param entity 用于获取ViewType的数据
     * @return 数据项的对应ViewType项
     */
    protected abstract int getItemType(T entity);

    /**
     * 获取ViewType
     */
    public final int getItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return (item != null) ? getItemType(item) : DEFAULT_VIEW_TYPE;
    }

    /**
     * R.layout id
     */
    private SparseIntArray mLayouts;

    /**
     * The layout map must exist, from the constructor or a register call, before this is used.
     */
    public final int getLayoutId(int viewType) {
        // 未注册的类型返回 -404
        return mLayouts.get(viewType, -404);
    }

    /**
     * layouts indexed with their types
     *
     * @param type     数据项的ViewType
     */
    private void putLayoutId(int type, @LayoutRes int layoutId) {
        // Created lazily, so the no-arg constructor works until the first registration.
        if (mLayouts == null) {
            mLayouts = new SparseIntArray();
        }
        mLayouts.put(type, layoutId);
    }

    /**
     * register the layout resIds, indexed by their position.
     * IMPORTANT: the layouts's index is same as the layout's real type, the index start at 0
     *
     * @param layoutResIds the layoutId array, each index is used as the viewType
     * @return this
     */

    public MultiTypeDelegate registerItemTypes(@LayoutRes int... layoutResIds) {
        // The flag is set before the check, so after either method has run, calling the other one
        // throws. An empty array still locks the mode.
        arrayMode = true;
        checkMode(singleMode);
        for (int i = 0; i < layoutResIds.length; i++) {
            // The array index is the view type: registering (a, b) maps type 0 to a and type 1 to
            // b. Repeating the call overwrites those types.
            putLayoutId(i, layoutResIds[i]);
        }
        return this;
    }

    /**
     * register the bindViewType with the layoutResId
     *
     * @return this
     */

    public MultiTypeDelegate registerItemType(int viewType, @LayoutRes int layoutResId) {
        singleMode = true;
        checkMode(arrayMode);
        // A repeated view type replaces the earlier layout id.
        putLayoutId(viewType, layoutResId);
        return this;
    }

    private void checkMode(boolean mode) {
        if (mode)
            throw new IllegalArgumentException("Don't mess two register mode");
    }
}
