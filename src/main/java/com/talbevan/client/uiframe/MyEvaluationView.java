/*
 * Shows two swipeable pages, a medical evaluation list and a contract signing list, with two tab
 * labels and a sliding underline. initJkxData sets up the title, sizes the underline, finds the
 * pager and hooks its listeners, and then builds the fragment list and adapter. The adapter step
 * needs the mPager found in the pager step. Tapping a tab label moves the pager, and the page
 * listener then moves the underline, recolours the labels and asks each fragment to reload the
 * first time its page is selected. clearFragments removes both fragments from the fragment manager
 * and empties the list.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.talbevan.client.fragment.JkxContractSigningFragment;
import com.talbevan.client.fragment.JkxMedicalEvaluationFragment;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MyEvaluationView extends JkxBaseView implements View.OnClickListener
{
    
    private String ServiceEvaluationViewPulldown;
    private String HealthCheckEvalViewPulldown;
    private String AllEvaluationViewPulldown;
    private TextView label;
    private ViewPager mPager;
    private FragmentPagerAdapter pagerAdapter;
    private ImageView mTabLine;// 动画图片
    private LinearLayout mMedicalEvaluation;
    private LinearLayout mContractSigning;
    private TextView mMedicalEvaluationT;
    private TextView mContractSigningT;
    private int currentPage;// 当前页卡编号
    private int tabLineLength;// 动画图片的宽度
    private int offset;// 移动的偏移量
    private List<Fragment> fragments;
    
    /**
     * Each flag is set true after the first reload of its page and never set back, so each
     * fragment reloads at most once per view object.
     */
    private Boolean medicalLoaded = false;
    private Boolean contractLoaded = false;
    
    public MyEvaluationView(Context context, EventCallback eventCallBack)
    {
        super(context, eventCallBack);
    }
    
    @Override
    protected void createJkxLayout()
    {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_evaluation_list_view, null);
    }
    
    public void attachTitleHandler(Handler titleHandler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), titleHandler);
	}
    
    @Override
    protected void initJkxData()
    {
        initTitleBar();
        initTabLine();
        initPager();
        setupFragments();
    }
    
    public void initTitleBar()
    {
        Button leftBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView centerText = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
        centerText.setText(R.string.my_evaluation);
        
    }
    
    @SuppressWarnings("deprecation")
    private void initTabLine()
    {
        mTabLine = (ImageView)mJkxView.findViewById(R.id.id_iv_tabline);
        android.view.Display localDisplay = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        
        // With two tabs each half the screen wide, the underline is a quarter of the width and
        // moves half a screen per page. On a 1080-pixel display, for example, the line is 270
        // wide, offset is 540, and its centred resting margin on page 0 is 135.
        tabLineLength = localDisplay.getWidth() / 4;
        // 获取并更新动画图片的宽度值
        android.widget.LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mTabLine.getLayoutParams();
        offset = localDisplay.getWidth() / 2;
        lp.width = tabLineLength;
        mTabLine.setLayoutParams(lp);
    }
    
    private void setupFragments()
    {
        fragments = new ArrayList<Fragment>();
        Fragment medicalFragment = new JkxMedicalEvaluationFragment();
        Fragment contractFragment = new JkxContractSigningFragment();
        
        fragments.add(medicalFragment);
        fragments.add(contractFragment);
        
        // Serves the same two prebuilt instances. The list order fixes page 0 as medical and page
        // 1 as contract, and the casts in onPageSelected rely on that order.
        pagerAdapter = new FragmentPagerAdapter(FragmentNavigator.getFragmentManager2()) {
            @Override
            public Fragment getItem(final int position)
            {
                return fragments.get(position);
            }
            
            @Override
            public int getCount()
            {
                return fragments.size();
            }
        };
        
        mPager.setAdapter(pagerAdapter);
        mPager.setCurrentItem(0); // 显示第一个页卡
    }
    
    public void initPager()
    {
        mPager = (ViewPager)mJkxView.findViewById(R.id.jkx_viewPager);
        mMedicalEvaluation = (LinearLayout)mJkxView.findViewById(R.id.ll_medical_evaluation);
        mContractSigning = (LinearLayout)mJkxView.findViewById(R.id.ll_contract_signing);
        
        mMedicalEvaluationT = (TextView)mJkxView.findViewById(R.id.medical_evaluation);
        mContractSigningT = (TextView)mJkxView.findViewById(R.id.contract_signing);
        
        mMedicalEvaluation.setOnClickListener(this);
        mContractSigning.setOnClickListener(this);
        
        // The support ViewPager raises limits below 1 to 1, so the neighbouring page is still kept
        // alive.
        mPager.setOffscreenPageLimit(0);
        // Page 0 shows first, so its label starts highlighted.
        mMedicalEvaluationT.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
        
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // leftMargin is half the line width, plus the page offset, plus the scrolled
                // fraction of a page. With a 1080 width, moving from 0 to 1 at positionOffset 0.5
                // gives 135 + 0.5*540 = 405. Moving back from page 1 at positionOffset 0.5 gives
                // 135 + 540 - 270 = 405, the same spot. When no branch matches, the current margin
                // is reapplied unchanged.
                android.widget.LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mTabLine.getLayoutParams();
                if (currentPage == 0 && position == 0)
                { // 0->1 0*halfWidth+(0.2->0.8 *halfWidth)
                    lp.leftMargin = (int)(tabLineLength / 2 + positionOffset * offset);
                }
                else if (currentPage == 1 && position == 0)
                { // 1->0 1*halfWidth+(-0.2->-0.8 *halfWidth)
                    lp.leftMargin = (int)(tabLineLength / 2 + currentPage * offset + (positionOffset - 1) * offset);
                }
                else if (currentPage == 1 && position == 1) // 1->2
                {
                    lp.leftMargin = (int)(tabLineLength / 2 + currentPage * offset + positionOffset * offset);
                }
                else if (currentPage == 2 && position == 1) // 2->1
                {
                    lp.leftMargin = (int)(tabLineLength / 2 + currentPage * offset + (positionOffset - 1) * offset);
                }
                mTabLine.setLayoutParams(lp);
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
            
            @Override
            public void onPageSelected(int position)
            {
                // Both labels turn black first, so only the newly selected one ends up
                // highlighted.
                resetTabColors();
                currentPage = position;
                switch (position)
                {
                    case 0:
                        if (!medicalLoaded) {
                            ((JkxMedicalEvaluationFragment)fragments.get(position)).reloadEvaluation();
                            medicalLoaded = true;
                        }
                        mMedicalEvaluationT.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
                        break;
                        
                    case 1:
                        if (!contractLoaded) {
                            ((JkxContractSigningFragment)fragments.get(position)).reload();
                            contractLoaded = true;
                        }
                        mContractSigningT.setTextColor(mContext.getResources().getColor(R.color.rh_background_menu));
                        break;
                        
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // The tab labels only select the page. Colouring, the underline and the one-time reload
        // happen in the page listener.
        switch (v.getId())
        {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.ll_medical_evaluation:
                mPager.setCurrentItem(0);
                break;
            case R.id.ll_contract_signing:
                mPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
    
    private void resetTabColors()
    {
        mMedicalEvaluationT.setTextColor(Color.BLACK);
        mContractSigningT.setTextColor(Color.BLACK);
    }
    
    /**
     * Returns early when setupFragments has not run. All removals go into one transaction,
     * committed with commitAllowingStateLoss, which does not throw if the host state was already
     * saved. Clearing the list afterwards makes the adapter report zero pages.
     */
    public void clearFragments() 
    {
        if (fragments == null) {
			return;
		} 
        FragmentTransaction fragTx = FragmentNavigator.getFragmentManager2().beginTransaction();
        for (int i = 0; i < fragments.size(); i ++) {
			fragTx.remove(fragments.get(i));
		}
        fragTx.commitAllowingStateLoss();
        
        fragments.clear();
	}
}
