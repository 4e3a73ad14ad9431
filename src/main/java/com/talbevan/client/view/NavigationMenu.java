/*
 * A menu of five tabs (home, doctor, news, find, more) that highlights one tab at a time and tells
 * an EventClick listener which tab was tapped. A tap runs clearCurrentView to reset every tab,
 * highlights the tapped one, records it in mCurrentAction, sets AppState.pendingFlag and sends the
 * tab's code. setCurrentBtnState takes the same codes to move the highlight without notifying
 * anyone. The more tab also has a point state, mPointShow, set by setMorePoint, which chooses
 * between two icon pairs. setEventListen must be called before any tab is tapped, since
 * mEventListen is called without a null check.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.AppState;

public class NavigationMenu extends LinearLayout {
    private Context mContext;
    /**
     * Inflating with attachToRoot true returns the root, so this is the menu itself and each
     * findViewById here searches the inflated tab views.
     */
    public View mNavigation;

    /**
     * Index of the highlighted tab: home 1, doctor 2, news 3, more 4, find 5. The constructor sets
     * it to 1.
     */
    public int mCurrentAction;
    private EventClick mEventListen;

    public NavigationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.jkx_view_navigation, this, true);
        mNavigation = view;
        RelativeLayout jkx_home = (RelativeLayout) view.findViewById(R.id.jkx_home);
        // mOnClick is a field initializer, which Java runs before this constructor body, so it is
        // already set when it is passed here.
        jkx_home.setOnClickListener(mOnClick);

        RelativeLayout jkx_doctor = (RelativeLayout) view.findViewById(R.id.jkx_doctor);
        jkx_doctor.setOnClickListener(mOnClick);

        RelativeLayout jkx_news = (RelativeLayout) view.findViewById(R.id.jkx_news);
        jkx_news.setOnClickListener(mOnClick);

        RelativeLayout jkx_find = (RelativeLayout) view.findViewById(R.id.jkx_find);
        jkx_find.setOnClickListener(mOnClick);

        RelativeLayout jkx_more = (RelativeLayout) view.findViewById(R.id.jkx_more);
        jkx_more.setOnClickListener(mOnClick);

        mCurrentAction = 1;
    }

    public void setEventListen(EventClick eventClick) {
        this.mEventListen = eventClick;
    }

    public interface EventClick {
        /**
         * From a tab tap, Action is one of 5, 87, 9, 190 or 6.
         */
        void onEventClick(int Action);
    }

    /**
     * Whether the more tab uses its point icons. It is kept here so clearCurrentView and later
     * highlights choose the matching icon.
     */
    public boolean mPointShow;

    /**
     * Changes only the more icon. When more is the current tab (mCurrentAction 4) it uses the
     * selected pair, otherwise the unselected pair; for example, show true while home is current
     * gives ic_more_un_select.
     */
    public void setMorePoint(boolean show) {
        ImageView icon = (ImageView) mNavigation.findViewById(R.id.ic_jkx_more);
        mPointShow = show;
        if (mCurrentAction != 4) {
            icon.setImageResource(mPointShow ? R.drawable.ic_more_un_select : R.drawable.rh_myspace02_main);
        } else {
            icon.setImageResource(mPointShow ? R.drawable.ic_more_select : R.drawable.rh_myspace01_main);
        }
    }

    //重新设置button的颜色
    public void setCurrentBtnState(int Action) {
        // Takes the code that a tab tap sends, not an mCurrentAction value: 87 highlights doctor
        // and sets mCurrentAction to 2. Every tab is reset first, so an unknown code leaves no tab
        // highlighted and mCurrentAction unchanged. No listener is called.
        clearCurrentView();
        switch (Action) {
            case 5: {
                //点击首页
                mCurrentAction = 1;
                ImageView ic_home = (ImageView) mNavigation.findViewById(R.id.ic_jkx_home);
                ic_home.setImageResource(R.drawable.rh_medicalcare01_main);
                TextView tv = (TextView) mNavigation.findViewById(R.id.tv_jkx_home);
                tv.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                break;
            }
            case 6: {
                //点击更多
                mCurrentAction = 4;
                ImageView ic_more = (ImageView) mNavigation.findViewById(R.id.ic_jkx_more);
                // Uses the current mPointShow, in the same way as setMorePoint.
                ic_more.setImageResource(mPointShow ? R.drawable.ic_more_select : R.drawable.rh_myspace01_main);
                TextView tv = (TextView) mNavigation.findViewById(R.id.tv_jkx_more);
                tv.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                break;
            }
            case 9: {
                //点击资讯
                mCurrentAction = 3;
                ImageView ic_news = (ImageView) mNavigation.findViewById(R.id.ic_jkx_news);
                ic_news.setImageResource(R.drawable.rh_ruralcms01_main);
                TextView tv = (TextView) mNavigation.findViewById(R.id.tv_jkx_news);
                tv.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                break;
            }
            // This case changes both the icon and the doctor label color, like the other cases.
            case 87: {
                //点击医生
                mCurrentAction = 2;
                ImageView ic_doctor = (ImageView) mNavigation.findViewById(R.id.ic_jkx_doctor);
                ic_doctor.setImageResource(R.drawable.rh_ruraldoctor01_main);
                TextView tv = (TextView) mNavigation.findViewById(R.id.tv_jkx_doctor);
                tv.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                break;
            }
            case 190: {
                //点击发现
                mCurrentAction = 5;
                ImageView ic_find = (ImageView) mNavigation.findViewById(R.id.ic_jkx_find);
                ic_find.setImageResource(R.drawable.icon_03_faxian);
                TextView tv = (TextView) mNavigation.findViewById(R.id.tv_jkx_find);
                tv.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                break;
            }
            default:
                break;
        }
    }

    //重新设置button的颜色
    public void clearCurrentView() {
        // Gives all five tabs their unselected look. It does not change mCurrentAction, so callers
        // set that themselves afterwards.
        ImageView ic_home = (ImageView) mNavigation.findViewById(R.id.ic_jkx_home);
        ic_home.setImageResource(R.drawable.rh_medicalcare02_main);
        TextView tv = (TextView) mNavigation.findViewById(R.id.tv_jkx_home);
        tv.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu_no));

        ImageView ic_doctor = (ImageView) mNavigation.findViewById(R.id.ic_jkx_doctor);
        ic_doctor.setImageResource(R.drawable.rh_ruraldoctor02_main);
        TextView tv_doctor = (TextView) mNavigation.findViewById(R.id.tv_jkx_doctor);
        tv_doctor.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu_no));

        ImageView ic_news = (ImageView) mNavigation.findViewById(R.id.ic_jkx_news);
        ic_news.setImageResource(R.drawable.rh_ruralcms02_main);
        TextView tv_news = (TextView) mNavigation.findViewById(R.id.tv_jkx_news);
        tv_news.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu_no));

        // The more icon is looked up here but only set at the end, according to mPointShow.
        ImageView ic_more = (ImageView) mNavigation.findViewById(R.id.ic_jkx_more);
        TextView tv_more = (TextView) mNavigation.findViewById(R.id.tv_jkx_more);
        tv_more.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu_no));

        ImageView ic_find = (ImageView) mNavigation.findViewById(R.id.ic_jkx_find);
        ic_find.setImageResource(R.drawable.icon_04_faxian);
        TextView tv_find = (TextView) mNavigation.findViewById(R.id.tv_jkx_find);
        tv_find.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu_no));

        if (mPointShow) {
            ic_more.setImageResource(R.drawable.ic_more_un_select);
        } else {
            ic_more.setImageResource(R.drawable.rh_myspace02_main);
        }
    }

    /**
     * Shared by all five tab views; the view id picks the tab. Each case sets mCurrentAction and
     * AppState.pendingFlag and highlights the tab. It then sends the code that setCurrentBtnState
     * accepts for that tab: home 5, doctor 87, news 9, find 190, more 6.
     */
    View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Everything is reset first, so only the tapped tab ends up highlighted.
            clearCurrentView();

            ImageView icon;
            TextView text;

            switch (v.getId()) {
                //点击首页
                case R.id.jkx_home:
                    mCurrentAction = 1;
                    icon = (ImageView) mNavigation.findViewById(R.id.ic_jkx_home);
                    icon.setImageResource(R.drawable.rh_medicalcare01_main);
                    text = (TextView) mNavigation.findViewById(R.id.tv_jkx_home);
                    text.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                    AppState.pendingFlag = true;
                    // The listener is called last, after mCurrentAction and the highlight have
                    // been updated.
                    mEventListen.onEventClick(5);
                    break;
                //点击医生
                case R.id.jkx_doctor:
                    mCurrentAction = 2;
                    icon = (ImageView) mNavigation.findViewById(R.id.ic_jkx_doctor);
                    icon.setImageResource(R.drawable.rh_ruraldoctor01_main);
                    text = (TextView) mNavigation.findViewById(R.id.tv_jkx_doctor);
                    text.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                    AppState.pendingFlag = true;
                    mEventListen.onEventClick(87);
                    break;
                //点击发现
                case R.id.jkx_find:
                    AppState.pendingFlag = true;
                    mCurrentAction = 5;
                    icon = (ImageView) mNavigation.findViewById(R.id.ic_jkx_find);
                    icon.setImageResource(R.drawable.icon_03_faxian);
                    text = (TextView) mNavigation.findViewById(R.id.tv_jkx_find);
                    text.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                    mEventListen.onEventClick(190);
                    break;
                //点击更多
                case R.id.jkx_more:
                    mCurrentAction = 4;
                    AppState.pendingFlag = true;
                    icon = (ImageView) mNavigation.findViewById(R.id.ic_jkx_more);
                    text = (TextView) mNavigation.findViewById(R.id.tv_jkx_more);
                    text.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                    // As in setMorePoint, the selected more icon depends on mPointShow.
                    if (mPointShow) {
                        icon.setImageResource(R.drawable.ic_more_select);
                    } else {
                        icon.setImageResource(R.drawable.rh_myspace01_main);
                    }
                    mEventListen.onEventClick(6);
                    break;
                //点击资讯
                case R.id.jkx_news:
                    AppState.pendingFlag = true;
                    mCurrentAction = 3;
                    icon = (ImageView) mNavigation.findViewById(R.id.ic_jkx_news);
                    icon.setImageResource(R.drawable.rh_ruralcms01_main);
                    text = (TextView) mNavigation.findViewById(R.id.tv_jkx_news);
                    text.setTextColor(mContext.getResources().getColor(R.color.rh_text_menu));
                    mEventListen.onEventClick(9);
                    break;
                default:
                    break;
            }
        }
    };

}
