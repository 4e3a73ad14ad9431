/*
 * Shows a member's protocol as two swipeable pages, one electronic page loaded from a URL and one
 * paper page built from protocol data, with an underline that follows the swipe. createJkxLayout
 * inflates the view and initJkxData wires up the title bar, underline and pager. Requests go out
 * through mEventCallBack (code 4 to fetch a protocol, 5 to sign), and the response is later handed
 * to showProtocol. The first showProtocol call builds both pages; later calls refresh only the
 * visible one until clearFragments drops them. requestPersonalSign reads the response stored by
 * showProtocol, so showProtocol has to run first.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.fragment.FragmentNavigator;
import com.talbevan.client.fragment.JkxElectronicProtocalFragment;
import com.talbevan.client.fragment.JkxPaperProtocalFragment;
import com.talbevan.client.rqt.obj.JkxLookPersonalProtocalRequest;
import com.talbevan.client.rqt.obj.JkxPersonalSignRequest;
import com.talbevan.client.rsp.obj.JkxLookPersonalProtocalResponse;
import com.talbevan.client.rsp.obj.JkxLookProtocalResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a member's electronic and paper protocol in two tabs.
 */
public class LookProtocalView extends JkxBaseView implements View.OnClickListener {

    private ImageView tabLine;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    private TextView publicHealthTab, emrTab;

    /**
     * A quarter of the screen width, used both as the underline width and, halved, as its left
     * inset inside a tab.
     */
    private int tabWidth;
    /**
     * Half the screen width: the width of one tab, and how far the underline moves per page.
     */
    private int pageWidth;
    /**
     * Set only in onPageSelected. It picks the onPageScrolled formula and chooses which page
     * showProtocol refreshes.
     */
    private int currentPage;       // current page number
    private TextView rightButton;
    /**
     * Kept from the last showProtocol call so requestPersonalSign can read MEMBER_ID and SIGNED_ID
     * from it.
     */
    private JkxLookPersonalProtocalResponse protocolResponse;
    private String signatureId;

    public LookProtocalView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_look_protocal_view, null);
    }

    public void bindHandler(Handler handler) {
        // mJkxView must already be inflated by createJkxLayout, or findViewById has no view to
        // search.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initTabLine();
        initViewPager();
    }

    /**
     * init top title bar
     */
    public void initTitleBar() {
        Button btnLeft = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
        TextView jkTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        jkTitle.setText(mContext.getResources().getString(R.string.look_protocal_content));

        //sign protocol button
        rightButton = (TextView) mJkxView.findViewById(R.id.jkx_right_with_right1);
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * init open line to slide
     */
    private void initTabLine() {
        tabLine = (ImageView) mJkxView.findViewById(R.id.id_iv_tabline);

        int screenWidth = 0;

        @SuppressWarnings("deprecation")
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // If there is no window manager, screenWidth stays 0 and the underline gets zero
            // width.
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        // 设置初始游标的宽度
        tabWidth = screenWidth / 4;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();

        pageWidth = screenWidth / 2;
        // The underline starts with leftMargin 0. onPageScrolled moves it to a centred position
        // once the pager reports scrolling.
        lp.width = tabWidth;
        tabLine.setLayoutParams(lp);
    }

    /**
     * init view pager
     */
    public void initViewPager() {
        viewPager = (ViewPager) mJkxView.findViewById(R.id.jkx_viewPager);
        LinearLayout ll_publichealth = (LinearLayout) mJkxView.findViewById(R.id.layout_public_health);
        LinearLayout ll_emr = (LinearLayout) mJkxView.findViewById(R.id.layout_emr);
        publicHealthTab = (TextView) mJkxView.findViewById(R.id.tv_public_health);
        emrTab = (TextView) mJkxView.findViewById(R.id.tv_emr);

        ll_publichealth.setOnClickListener(this);
        ll_emr.setOnClickListener(this);

        viewPager.setOffscreenPageLimit(0);

        // The first tab is highlighted by hand because page 0 is shown at start without a
        // page-selected event.
        publicHealthTab.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both tabs go black first, so only the newly selected tab keeps the highlight
                // colour.
                resetTabColors();
                currentPage = position;

                switch (position) {
                    case 0:
                        publicHealthTab.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
                        break;
                    case 1:
                        emrTab.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLine.getLayoutParams();

                //slide from one tag to another, e.g a -> b
                if (currentPage == 0 && position == 0) {
                    // Forward swipe from page 0. With 1080 px at offset 0.5: 135 + 0.5*540 = 405.
                    // At offset 0 the margin is 135, so the 270 px line spans 135..405, centred in
                    // the first half.
                    lp.leftMargin = (int) (tabWidth / 2 + positionOffset * pageWidth);
                } else if (currentPage == 1 && position == 0) {
                    //slide from two tag to one tag, e.g. b->a
                    lp.leftMargin = (int) (tabWidth / 2 + pageWidth * currentPage + (positionOffset - 1) * pageWidth);
                } else if (currentPage == 1 && position == 1) {
                    // Resting on or just past page 1: at offset 0 the margin is 135 + 540 = 675,
                    // which centres the line in the second half (675..945).
                    lp.leftMargin = (int) (tabWidth / 2 + currentPage * pageWidth + positionOffset * pageWidth);
                } else if (currentPage == 2 && position == 1) {
                    lp.leftMargin = (int) (tabWidth / 2 + pageWidth * currentPage + (positionOffset - 1) * pageWidth);
                }
                tabLine.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * show protocol content
     */
    public void showProtocol(JkxLookPersonalProtocalResponse protocol) {
        this.protocolResponse = protocol;
        // A value of "1" hides the sign button. Any other value, including null, shows it.
        if ("1".equals(protocol.getIS_MEMBER_SIGNATURE())) {  // SIGN DONE
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }

        if (fragments != null) {
            // Only the visible page is refreshed. The other page keeps its earlier content until
            // the user is on it and showProtocol runs again.
            if (currentPage == 0) {    //update electronic protocol
                JkxElectronicProtocalFragment eProtocolFragment = (JkxElectronicProtocalFragment) fragments.get(0);
                eProtocolFragment.loadProtocol(mContext.getResources().getString(R.string.sign_service_protocal_book),  //title
                        protocol.getURL(), "from_me");
            } else {    //update paper protocol
                // The paper page receives a new response object that carries only PROTOCOL from
                // the personal response.
                JkxLookProtocalResponse protocolResponse = new JkxLookProtocalResponse();
                protocolResponse.setPROTOCOL(protocol.getPROTOCOL());
                JkxPaperProtocalFragment pProtocolFragment = (JkxPaperProtocalFragment) fragments.get(1);
                pProtocolFragment.setProtocol(protocolResponse);
            }
        } else {
            fragments = new ArrayList<>();

            // The first call passes the data through argument bundles ("source", "title", "url"
            // and "protocal_res") instead of the loadProtocol/setProtocol calls used on later
            // updates.
            JkxElectronicProtocalFragment eProtocolFragment = new JkxElectronicProtocalFragment();
            Bundle eargs = new Bundle();
            eargs.putString("source", "from_me");
            eargs.putString("title", mContext.getResources().getString(R.string.sign_service_protocal_book));
            eargs.putString("url", protocol.getURL());
            eProtocolFragment.setArguments(eargs);

            JkxPaperProtocalFragment pProtocolFragment = new JkxPaperProtocalFragment();
            Bundle pargs = new Bundle();
            JkxLookProtocalResponse protocolResponse = new JkxLookProtocalResponse();
            protocolResponse.setPROTOCOL(protocol.getPROTOCOL());
            pargs.putSerializable("protocal_res", protocolResponse);
            pProtocolFragment.setArguments(pargs);

            fragments.add(eProtocolFragment);
            fragments.add(pProtocolFragment);

            // The adapter reads the fragments field on each call, so the list must stay filled
            // while the adapter is attached to the pager.
            FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(
                    FragmentNavigator.getFragmentManager2()) {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            };

            viewPager.setAdapter(fragmentPagerAdapter);
            // After the adapter is set, the pager starts on the electronic page.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * clear fragment
     */
    public void clearFragments() {
        if (fragments != null) {
            // All pages are removed in a single transaction. commitAllowingStateLoss lets this
            // commit go through even after the fragment manager has saved its state.
            FragmentTransaction transaction = FragmentNavigator.getFragmentManager2().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                transaction.remove(fragments.get(i));
            }
            transaction.commitAllowingStateLoss();
            // The list is emptied and dropped, so the next showProtocol creates new pages.
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Code 1 goes to the owner of the callback when the left title button is tapped.
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.layout_public_health:
                // Tapping a tab only moves the pager. Colours and the underline are then updated
                // by the page listeners.
                viewPager.setCurrentItem(0);
                break;
            case R.id.layout_emr:
                viewPager.setCurrentItem(1);
                break;
            case R.id.jkx_right_with_right1:
                // Code 6 reports a tap on the sign button.
                mEventCallBack.onCallback(6, null);
                break;
        }
    }

    private void resetTabColors() {
        publicHealthTab.setTextColor(Color.BLACK);
        emrTab.setTextColor(Color.BLACK);
    }

    /**
     * request protocol by member
     *
     * @param memberId
     */
    public void requestProtocolByMember(String memberId) {
        JkxLookPersonalProtocalRequest request = new JkxLookPersonalProtocalRequest();
        // Fetch requests carry ENTRANCE "2" when keyed by member and "3" when keyed by message
        // (see requestProtocolByMsg). Both go out under code 4.
        request.setENTRANCE("2");
        request.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(4, request);
    }

    /**
     * request protocol by msg id
     *
     * @param msgId
     */
    public void requestProtocolByMsg(String msgId) {
        // The sign button is shown before the fetch. showProtocol hides it again if the response
        // says the protocol is already signed.
        rightButton.setVisibility(View.VISIBLE);
        JkxLookPersonalProtocalRequest request = new JkxLookPersonalProtocalRequest();
        request.setENTRANCE("3");
        request.setMSG_ID(msgId);
        mEventCallBack.onCallback(4, request);
    }

    /**
     * request personal sign
     */
    public void requestPersonalSign(String signatureId) {
        // Stored so the caller can read it back through getSignatureId after the sign request
        // (code 5) is answered.
        this.signatureId = signatureId;
        JkxPersonalSignRequest request = new JkxPersonalSignRequest();
        // Throws NullPointerException if showProtocol has not yet stored a response.
        request.setMEMBER_ID(protocolResponse.getMEMBER_ID());
        request.setSIGNED_ID(protocolResponse.getSIGNED_ID());
        request.setPROTOCOL_TYPE("1");
        mEventCallBack.onCallback(5, request);
    }

    /**
     * get signature id
     */
    public String getSignatureId() {
        // Returns null until requestPersonalSign has been called.
        return this.signatureId;
    }
}
