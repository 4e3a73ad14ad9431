/*
 * Drives pull-to-refresh through four header states from touch events, and load-more from the
 * scroll callback. The header is hidden by a negative top padding equal to its height; pulling
 * shrinks that padding by half the finger travel, and releasing past one header height starts a
 * refresh. Callers end each request with onRefreshComplete or onLoadMoreComplete, which work out
 * from the data row count and page size whether more pages exist and update the footer. The list
 * keeps its own scroll listener and forwards each event to the caller's.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page when the user scrolls to the end. The header is the list's first row, so a list position
 * is the adapter index plus one.
 */
public class DragListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Told when the user pulls down far enough (onRefresh) or scrolls to the end (onLoadMore).
	 */
	public interface OnRefreshLoadingMoreListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Header states: IDLE hidden, PULL shown but short of the threshold, RELEASE past it,
	 * REFRESHING until onRefreshComplete.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private LinearLayout headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	private LinearLayout footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private int headerHeight;
	private int state = STATE_IDLE;
	/**
	 * loadingMore blocks new load-more requests until onLoadMoreComplete; noMore blocks them until
	 * a refresh clears it or a completion recomputes it.
	 */
	private boolean loadingMore;
	private boolean noMore;
	/**
	 * Set only by a scroll-state change, so onScroll calls that come without the user moving the
	 * list do not trigger load-more; cleared when a load starts.
	 */
	private boolean userScrolled;
	private boolean enableRefresh = true;
	private boolean enableLoadMore = true;
	/** Page size; a page shorter than this is the last one. 0 when unknown. */
	private int limitPage;
	/**
	 * Data row count when the current load began; a completed load that added no rows ends loading
	 * more.
	 */
	private int countBeforeLoad;
	/**
	 * Y of the touch where pull tracking began at the top of the list; -1 while no pull is
	 * tracked.
	 */
	private float downY = -1;
	private OnRefreshLoadingMoreListener listener;
	private OnScrollListener outerScrollListener;

	public DragListView(Context context) {
		super(context);
		init(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DragListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerHeight = dp(context, 50);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(GONE);
		headerText = new TextView(context);
		headerText.setPadding(dp(context, 8), 0, 0, 0);
		headerText.setMinHeight(headerHeight);
		headerText.setGravity(Gravity.CENTER_VERTICAL);
		headerView.addView(headerProgress);
		headerView.addView(headerText);
		headerView.setPadding(0, -headerHeight, 0, 0);
		// Not selectable, and counted by getHeaderViewsCount, which dataCount subtracts.
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setMinimumHeight(dp(context, 44));
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(GONE);
		footerText = new TextView(context);
		footerText.setPadding(dp(context, 8), 0, 0, 0);
		footerView.addView(footerProgress);
		footerView.addView(footerText);
		footerView.setVisibility(GONE);
		addFooterView(footerView, null, false);

		// Registered with super because the override below only stores the caller's listener,
		// which both scroll callbacks forward to.
		super.setOnScrollListener(this);
	}

	private static int dp(Context context, int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	public void setOnRefreshListener(OnRefreshLoadingMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		outerScrollListener = l;
	}

	public void setEnableRefresh(boolean enable) {
		enableRefresh = enable;
	}

	public void setEnableLoadMore(boolean enable) {
		enableLoadMore = enable;
		updateFooter();
	}

	/** The page size the caller requests; a shorter page ends loading more. */
	public void setLimitPage(String limit) {
		try {
			// A null or non-numeric value lands in the catch and sets 0, which turns the page-size
			// check off.
			limitPage = Integer.parseInt(limit.trim());
		} catch (RuntimeException e) {
			limitPage = 0;
		}
	}

	/** Ends the refresh; on success a short last page (or none) ends loading more. */
	public void onRefreshComplete(boolean success) {
		state = STATE_IDLE;
		headerProgress.setVisibility(GONE);
		headerView.setPadding(0, -headerHeight, 0, 0);
		if (success) {
			int count = dataCount();
			// With limitPage 10: 20 rows gives remainder 0, so more may follow; 15 rows gives 5,
			// so noMore. With limitPage 0 only an empty list sets noMore. A failed refresh leaves
			// noMore unchanged.
			noMore = count == 0 || (limitPage > 0 && count % limitPage != 0);
		}
		updateFooter();
	}

	/** Ends the load; on success a page that added nothing, or a short one, ends loading more. */
	public void onLoadMoreComplete(boolean success) {
		loadingMore = false;
		if (success) {
			int count = dataCount();
			// With limitPage 10 and 20 rows before the load: still 20 means nothing was added,
			// noMore; 30 means more may follow; 27 means noMore.
			noMore = count <= countBeforeLoad || (limitPage > 0 && count % limitPage != 0);
		}
		updateFooter();
	}

	private int dataCount() {
		if (getAdapter() == null) {
			return 0;
		}
		// The adapter's count includes the header and footer rows, so both are subtracted to leave
		// data rows only.
		return getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
	}

	private void updateFooter() {
		// With no data the footer hides even when noMore is set, so an empty list shows no footer
		// text.
		if (!enableLoadMore || listener == null || dataCount() == 0) {
			footerView.setVisibility(GONE);
			return;
		}
		footerView.setVisibility(VISIBLE);
		footerProgress.setVisibility(loadingMore ? VISIBLE : GONE);
		footerText.setText(loadingMore ? "正在加载..." : (noMore ? "没有更多了" : "上拉加载更多"));
	}

	private void setState(int newState) {
		state = newState;
		headerProgress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
		if (newState == STATE_PULL) {
			headerText.setText("下拉刷新");
		} else if (newState == STATE_RELEASE) {
			headerText.setText("松开刷新");
		} else if (newState == STATE_REFRESHING) {
			headerText.setText("正在刷新...");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While refreshing, touches go straight to the list, so a second pull cannot start.
		if (!enableRefresh || listener == null || state == STATE_REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only if the first row, the header, is on screen; otherwise -1
				// lets MOVE pick it up at the top.
				downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY < 0 && getFirstVisiblePosition() == 0) {
					downY = ev.getY();
				}
				if (downY >= 0) {
					// Halving gives resistance: with a 100 px header, a 300 px drag gives pull
					// 150, padding 50 and RELEASE; 120 px gives pull 60, padding -40 and PULL.
					int pull = (int) ((ev.getY() - downY) / 2);
					if (pull > 0 && getFirstVisiblePosition() == 0) {
						headerView.setPadding(0, pull - headerHeight, 0, 0);
						setState(pull >= headerHeight ? STATE_RELEASE : STATE_PULL);
						// Pins the header row at the top while its padding grows; returning true
						// keeps the list from scrolling as well.
						setSelection(0);
						return true;
					}
					// Dragging back above the start point hides the header again without setState,
					// so the header text keeps its last value.
					if (state != STATE_IDLE) {
						headerView.setPadding(0, -headerHeight, 0, 0);
						state = STATE_IDLE;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				// Past the threshold: the header shows at full height with its spinner, noMore
				// clears so load-more can resume, and the refresh is requested.
				if (state == STATE_RELEASE) {
					setState(STATE_REFRESHING);
					headerView.setPadding(0, 0, 0, 0);
					noMore = false;
					listener.onRefresh();
					return true;
				} else if (state == STATE_PULL) {
					state = STATE_IDLE;
					headerView.setPadding(0, -headerHeight, 0, 0);
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			userScrolled = true;
		}
		if (outerScrollListener != null) {
			outerScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (outerScrollListener != null) {
			outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Fires once when the last row (the footer counts) is reached after a user scroll, and
		// only with no refresh, load or end of data pending.
		if (userScrolled && enableLoadMore && listener != null && !loadingMore && !noMore
				&& state == STATE_IDLE && dataCount() > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			userScrolled = false;
			loadingMore = true;
			// Kept for onLoadMoreComplete's rows-added check.
			countBeforeLoad = dataCount();
			updateFooter();
			listener.onLoadMore();
		} else if (footerView.getVisibility() == GONE && enableLoadMore && listener != null && dataCount() > 0) {
			updateFooter();
		}
	}
}
