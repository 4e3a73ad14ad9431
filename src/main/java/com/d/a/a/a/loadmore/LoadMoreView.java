/*
 * Holds the load-more footer's state and applies it to a view holder. Subclasses name a layout and
 * three child view ids, setLoadMoreStatus stores one of the four STATE constants, and convert
 * passes a flag for each child view according to that state. An end view id of 0 opts out of the
 * end view, and isLoadEndViewGone then reports true whatever setLoadEndGone stored.
 */
package com.d.a.a.a.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.rvhelper.library.adapter.base.BaseViewHolder;

/**
 * 基类
 */
public abstract class LoadMoreView {

    public static final int STATE_DEFAULT = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_END = 4;

    /**
     * Starts at STATE_DEFAULT; setLoadMoreStatus stores any int unchecked, and convert ignores
     * values outside the four constants.
     */
    private int state = STATE_DEFAULT;
    private boolean loadEndGone = false;
    public LoadMoreView() {
    }

    public void setLoadMoreStatus(int status) {
        this.state = status;
    }

    public int getLoadMoreStatus() {
        return state;
    }

    /**
     * 设置UI
     */
    public void convert(BaseViewHolder holder) {
        // For LOADING, FAIL and END exactly one child gets true and the other two get false, while
        // DEFAULT gives false to all three; an unknown state leaves the views as the last call set
        // them.
        switch (state) {
            case STATE_DEFAULT:
                convertLoadingView(holder, false);
                convertLoadFailView(holder, false);
                convertLoadEndView(holder, false);
                break;
            case STATE_LOADING:
                convertLoadingView(holder, true);
                convertLoadFailView(holder, false);
                convertLoadEndView(holder, false);
                break;
            case STATE_FAIL:
            	convertLoadingView(holder, false);
                convertLoadFailView(holder, true);
                convertLoadEndView(holder, false);
                break;
            case STATE_END:
            	convertLoadingView(holder, false);
                convertLoadFailView(holder, false);
                convertLoadEndView(holder, true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置正在加载
     */
    private void convertLoadingView(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    /**
     * 设置加载失败
     */
    private void convertLoadFailView(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    /**
     * 设置没有加载更多
     */
    private void convertLoadEndView(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        // Zero means the subclass has no end view, so setGone is skipped instead of being called
        // with id 0.
        if (loadEndViewId != 0) {
            holder.setGone(loadEndViewId, visible);
        }
    }

    /**
     * 设置加载到最后是否可见
     */
    public final void setLoadEndGone(boolean loadEndGone) {
        this.loadEndGone = loadEndGone;
    }

    /**
     * 加载到最后是否可见加载更多
     */
    public final boolean isLoadEndViewGone() {
        // With no end view the answer is true even when loadEndGone is false; otherwise the stored
        // flag is returned.
        if (getLoadEndViewId() == 0) {
            return true;
        } else {
            return loadEndGone;
        }
    }

    @Deprecated
    public boolean isLoadEndGone() {
        return loadEndGone;
    }

    /**
     * 配置加载更多布局ID
     * return load more layout id
     */
    public abstract
    @LayoutRes
    int getLayoutId();

    /**
     * The load more view container, the view will visibility change by the LoadMoreStatus
     */
    protected abstract
    @IdRes
    int getLoadingViewId();

    /**
     * load fail view
     */
    protected abstract
    @IdRes
    int getLoadFailViewId();

    /**
     * the load end view, if you don't want do anything, return 0
     */
    protected abstract
    @IdRes
    int getLoadEndViewId();
}
