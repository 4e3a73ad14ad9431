/*
 * Supplies the app's load-more layout and its loading, failed and end view ids to LoadMoreView,
 * which switches those views by the current load state.
 */
package com.d.a.a.a.loadmore;

public final class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return com.talbevan.client.R.layout.load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return com.talbevan.client.R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return com.talbevan.client.R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return com.talbevan.client.R.id.load_more_load_end_view;
    }
}
