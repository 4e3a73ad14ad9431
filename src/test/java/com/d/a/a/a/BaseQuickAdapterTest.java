/*
 * Robolectric tests for BaseQuickAdapter through a minimal subclass. They check how header, empty
 * view, data and footer add up to rows and view types. They also check which position the click
 * listeners receive once the adapter is in a real, laid-out RecyclerView, and which load-more
 * subview DefaultLoadMoreView shows in each state.
 */
package com.d.a.a.a;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.d.a.a.a.loadmore.DefaultLoadMoreView;
import com.d.a.a.a.loadmore.LoadMoreView;
import com.rvhelper.library.adapter.base.BaseViewHolder;
import com.talbevan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The adapter's rows (header, data, footer, empty view), its clicks, and the load-more view's
 * states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * NameAdapter binds the item into text1 and registers text2 as a child-click target, using the
     * platform's two-line list item layout.
     */
    static class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        NameAdapter() {
            super(android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Registering text2 here is what makes the child click in the click test reach
            // onItemChildClick.
            helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text2);
        }
    }

    @Test
    public void emptyViewStandsInForDataAndTheFooterFollowsTheData() {
        NameAdapter adapter = new NameAdapter();
        adapter.addHeaderView(new View(context));
        adapter.setEmptyView(new View(context));
        // With a header and an empty view but no data, the header is hidden by default, so the
        // only row is the empty view at position 0.
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));

        // Once the header is allowed next to the empty view, there are two rows and the header
        // takes position 0.
        adapter.setHeaderAndEmpty(true);
        assertEquals(2, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.HEADER_VIEW, adapter.getItemViewType(0));

        View footer = new View(context);
        adapter.addFooterView(footer);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(1, adapter.getFooterLayoutCount());
        // Header 1 + data 2 + footer 1 = 4 rows. Position 2 is "b" (header at 0, "a" at 1) with
        // data view type 0, and position 3 is the footer.
        assertEquals(4, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(2));
        assertEquals(BaseQuickAdapter.FOOTER_VIEW, adapter.getItemViewType(3));

        adapter.removeFooterView(footer);
        adapter.addData(Arrays.asList("c"));
        assertEquals(0, adapter.getFooterLayoutCount());
        // After the footer is removed and "c" is added, the count is header 1 + data 3 = 4.
        assertEquals(4, adapter.getItemCount());
        // getItem indexes the data list [a, b, c], not adapter rows, so the header does not shift
        // index 2 away from "c".
        assertEquals("c", adapter.getItem(2));

        // remove also takes a data index, so index 0 drops "a".
        adapter.remove(0);
        assertEquals(Arrays.asList("b", "c"), adapter.getData());
    }

    @Test
    public void clicksReportTheDataPositionBelowTheHeader() {
        NameAdapter adapter = new NameAdapter();
        adapter.addHeaderView(new View(context));
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("item " + a.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("child " + a.getItem(position));
            }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // An exact 480x800 measure and layout make the RecyclerView create its child rows, which
        // performClick needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Child 0 is the header, so child 2 is the row for "b".
        View row = list.getChildAt(2);
        assertEquals("b", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        row.performClick();
        row.findViewById(android.R.id.text2).performClick();

        // Both listeners got data position 1, and getItem(1) is "b", so the header row is not
        // counted. The item click is recorded before the child click.
        assertEquals(Arrays.asList("item b", "child b"), clicks);
    }

    @Test
    public void loadMoreViewShowsOneViewPerState() {
        View view = LayoutInflater.from(context).inflate(R.layout.load_more_view, null);
        BaseViewHolder holder = new BaseViewHolder(view);
        LoadMoreView loadMore = new DefaultLoadMoreView();
        int[] ids = {R.id.load_more_loading_view, R.id.load_more_load_fail_view, R.id.load_more_load_end_view};
        // Each row lists a state, then the expected visibility of the loading, fail and end views
        // in the order of ids. STATE_DEFAULT hides all three.
        int[][] expected = {
                {LoadMoreView.STATE_LOADING, View.VISIBLE, View.GONE, View.GONE},
                {LoadMoreView.STATE_FAIL, View.GONE, View.VISIBLE, View.GONE},
                {LoadMoreView.STATE_END, View.GONE, View.GONE, View.VISIBLE},
                {LoadMoreView.STATE_DEFAULT, View.GONE, View.GONE, View.GONE},
        };
        for (int[] row : expected) {
            loadMore.setLoadMoreStatus(row[0]);
            loadMore.convert(holder);
            for (int i = 0; i < ids.length; i++) {
                // The message names the state and the view index, so a failure points at one cell
                // of the table.
                assertEquals("state " + row[0] + " view " + i, row[i + 1], view.findViewById(ids[i]).getVisibility());
            }
        }
    }
}
