/*
 * A SmartRefreshLayout whose two constructors both install a CustomRefreshHeader and a
 * CustomRefreshFooder, so the layout gets the same header and footer whether it is built in code
 * or from XML.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(Context context) {
        super(context);
        initUIData(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUIData(context);
    }
    private void initUIData(Context context){
        CustomRefreshHeader header= new CustomRefreshHeader(context);
        // Each setter returns the layout, so header height 80 and footer height 60 are set on it
        // by chaining.
        setRefreshHeader(header).setHeaderHeight(80f);
        CustomRefreshFooder footer= new CustomRefreshFooder(context);
        setRefreshFooter(footer).setFooterHeight(60f);
    }
}
