// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves:
// the content pulled down past the header height and released calls the refresh listener, pulled
// up past the footer height (load-more enabled) calls the load-more listener; finishRefresh and
// finishLoadMore end them and fold the header or footer away.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final FrameLayout headerBox;
    private final FrameLayout footerBox;
    private RefreshInternal header;
    private RefreshInternal footer;
    private float headerHeight;
    private float footerHeight;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private float downX;
    private float downY;
    private View scrollTarget;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Here the header defaults to 60dp and the footer to 50dp; the real 1.1 layout starts them
        // at 100dp and 60dp.
        headerHeight = 60 * getResources().getDisplayMetrics().density;
        footerHeight = 50 * getResources().getDisplayMetrics().density;
        headerBox = new FrameLayout(context);
        footerBox = new FrameLayout(context);
        addView(headerBox, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerBox) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1;
                child.setLayoutParams(lp);
            }
        }
        addView(footerBox, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        this.header = header;
        headerBox.removeAllViews();
        headerBox.addView(header.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        this.footer = footer;
        footerBox.removeAllViews();
        footerBox.addView(footer.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP));
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = dp * getResources().getDisplayMetrics().density;
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = dp * getResources().getDisplayMetrics().density;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * The header box drops to zero height at once, with no animation; the real layout animates the
     * header back into place.
     */
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setBoxHeight(headerBox, 0);
            setState(RefreshState.None);
        }
        return this;
    }

    /**
     * The footer box also folds away at once here, where the real layout animates it.
     */
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setBoxHeight(footerBox, 0);
            setState(RefreshState.None);
        }
        return this;
    }

    /**
     * Pulls are caught only here, by asking whether the view under the finger can still scroll.
     * The real layout also works through nested scrolling, which this LinearLayout-based stub does
     * not take part in.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = 0;
                scrollTarget = findScrollTarget(this, ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pullDirection(ev);
                return pulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                scrollTarget = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = pullDirection(ev);
                }
                // The pull follows half the finger's travel in a straight line; the real layout
                // damps the drag more the farther it goes.
                float offset = (ev.getY() - downY) / 2;
                if (pulling > 0) {
                    setBoxHeight(headerBox, Math.max(0, (int) offset));
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (pulling < 0) {
                    setBoxHeight(footerBox, Math.max(0, (int) -offset));
                    setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                release();
                return true;
            default:
                return true;
        }
    }

    private int pullDirection(MotionEvent ev) {
        if (state != RefreshState.None) {
            return 0;
        }
        float dy = ev.getY() - downY;
        if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return 0;
        }
        View target = scrollTarget != null ? scrollTarget : this;
        if (dy > 0 && refreshListener != null && (target == this || !target.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < 0 && enableLoadMore && loadMoreListener != null && (target == this || !target.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setBoxHeight(headerBox, (int) headerHeight);
            setState(RefreshState.Refreshing);
            refreshListener.onRefresh(this);
        } else if (state == RefreshState.ReleaseToLoad) {
            setBoxHeight(footerBox, (int) footerHeight);
            setState(RefreshState.Loading);
            loadMoreListener.onLoadMore(this);
        } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) {
            setBoxHeight(headerBox, 0);
            setBoxHeight(footerBox, 0);
            setState(RefreshState.None);
        }
    }

    private void setState(RefreshState newState) {
        if (newState == state) {
            return;
        }
        RefreshState old = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    private static void setBoxHeight(View box, int height) {
        ViewGroup.LayoutParams lp = box.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            box.setLayoutParams(lp);
        }
    }

    /** The scrolling list or page under the finger, whose own scroll comes before a pull. */
    private static View findScrollTarget(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child instanceof AbsListView || child instanceof ScrollView || child instanceof NestedScrollView
                    || child instanceof RecyclerView || child instanceof WebView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View inner = findScrollTarget((ViewGroup) child, x - child.getLeft() + child.getScrollX(),
                        y - child.getTop() + child.getScrollY());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
