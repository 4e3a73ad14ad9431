/*
 * A RecyclerView adapter that shows one layout per data item, with an optional header strip,
 * footer strip and empty view. Headers and footers each sit in one vertical LinearLayout that
 * holds any number of added views, so each strip takes at most one adapter position; the empty
 * view sits in a FrameLayout. getItemCount and getItemViewType lay positions out as header, data,
 * footer, or as an optional header plus the empty view when there is no data. Subclasses fill rows
 * in convert, and row and child clicks report positions counted from the first data item.
 */
package com.d.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rvhelper.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器：一种布局的数据项，加上头部、尾部和空数据视图
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * The special view types are nonzero so that type 0 can mark data rows, which onBindViewHolder
     * checks.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private final int mLayoutResId;
    /**
     * Replaced by setNewData, otherwise the caller's own list; changes made to it elsewhere show
     * only after a notify call.
     */
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean headerAndEmpty;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * 数据项单击事件
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * 数据项子控件单击事件（控件由 addOnClickListener 登记）
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // A null list becomes an empty ArrayList, so addData, remove and the size checks never
        // meet null.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * 配置数据项
     */
    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * 用新数据替换全部数据
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addData(Collection<? extends T> newData) {
        // Calls notifyDataSetChanged rather than a range insert, so every row is rebound.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The position is a data index, not an adapter position; an index out of range throws
        // IndexOutOfBoundsException.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 数据项，位置越界时为 null
     */
    public T getItem(int position) {
        // Bounds are checked, so an index of -1 or of the data size gives null instead of
        // throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            // The strip is created once, with the first header's context, and reused for later
            // headers.
            mHeaderLayout = newLayout(header);
        }
        // A view can have only one parent, so it is taken out of any earlier parent before being
        // added.
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newLayout(footer);
        }
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout == null) {
            return;
        }
        mFooterLayout.removeView(footer);
        notifyDataSetChanged();
    }

    /**
     * 尾部有视图时为 1，否则为 0
     */
    public int getFooterLayoutCount() {
        // One count for the whole strip, not per view: two footer views still make one footer row.
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 数据为空时显示的视图（替换之前的）
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            // RecyclerView.LayoutParams matching the parent, so the empty view can fill the list
            // area.
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view at a time: the previous one is removed before the new one is added.
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * 数据为空时是否仍显示头部
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        this.headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        // The empty state holds only when an empty view is set and the data list is empty; once
        // there is data the empty layout is ignored.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            // With headerAndEmpty set and a header present the count is 2, otherwise 1; footers
            // are not shown in the empty state.
            return (headerAndEmpty ? getHeaderLayoutCount() : 0) + 1;
        }
        // One header, three items and a footer give 5 positions: 0 header, 1 to 3 data, 4 footer.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (showsEmpty()) {
            // In the empty state position 0 is the header only when headerAndEmpty is on and a
            // header exists; every other position is the empty view.
            return headerAndEmpty && headers == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headers) {
            return HEADER_VIEW;
        }
        // In the example above, position 3 gives 3 - 1 = 2, which is under 3, so it is data type
        // 0; position 4 falls through to FOOTER_VIEW.
        if (position - headers < mData.size()) {
            return 0;
        }
        return FOOTER_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case HEADER_VIEW:
                // The header strip itself becomes the item view, detached first from any parent it
                // had, since a view may have only one parent.
                itemView = detach(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                itemView = detach(mFooterLayout);
                break;
            case EMPTY_VIEW:
                itemView = detach(mEmptyLayout);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
                final K holder = (K) new BaseViewHolder(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, minus the header, so the reported
                        // index follows moves; a holder no longer in the list has adapter position
                        // -1, which the guard skips.
                        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                        if (mOnItemClickListener != null && position >= 0) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
        return (K) new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        // Header, footer and empty holders have nothing to bind; only type 0 rows reach convert.
        if (holder.getItemViewType() != 0) {
            return;
        }
        // Adapter position minus the header count gives the data index: position 1 with one header
        // binds mData.get(0).
        convert(holder, mData.get(position - getHeaderLayoutCount()));
        // The listeners are set after convert, so ids registered through addOnClickListener during
        // convert are wired on this same bind; ids whose view is not found are skipped.
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new listener is set on each bind and reads the position only when clicked,
                    // so it reports the current data index.
                    int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (mOnItemChildClickListener != null && pos >= 0) {
                        mOnItemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, pos);
                    }
                }
            });
        }
    }

    private LinearLayout newLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Full width and wrapping its content, so the strip is as tall as its stacked views.
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static View detach(View view) {
        // Only a ViewGroup parent can remove a child; a view with no parent is returned unchanged.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
