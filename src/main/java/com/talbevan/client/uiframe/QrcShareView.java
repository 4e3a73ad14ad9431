/*
 * Sets up a page with a ViewPager adapter over pageViews and a title back button that reports code
 * 1 to the event callback. initJkxData runs initPages and then initIndicators. QrPagerAdapter
 * serves each page straight from pageViews, so that list must be in place before the adapter is
 * asked for pages.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbevan.client.R;

import java.util.List;

/**
 * 二维码分享页
 */
public class QrcShareView extends JkxBaseView implements View.OnClickListener {
    private List<View> pageViews;              // 页面集合
    private ViewPager viewPager;                   // 页面选择器
    private ImageView[] indicators;            // 页面索引指示器


    public QrcShareView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {

        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_qrc_share_view, null);
    }

    @Override
    protected void initJkxData() {
        initPages();
        initIndicators();
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; other clicks fall through.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
        }
    }

    private void initListeners() {

    }

    private void initAdapter() {

    }

    public void initPages() {

    }

    public void initIndicators() {

    }

    /**
     * Each page's key object is the page view itself, which is what isViewFromObject relies on.
     */
    class QrPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null page list counts as zero pages.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is attached to the pager and returned as its key.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because the key returned for each page is its own view.
            return view == object;
        }

    }
}
