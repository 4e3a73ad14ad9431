/*
 * Lays out children in a fixed three-column grid where every child gets the same exact size,
 * worked out from the available width, with a gap on each side of every cell. onMeasure computes
 * the shared cell width and height and stores them in fields. onLayout reads those fields to place
 * each child by its index, so it depends on a measure pass having run first.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CitiesLayout extends ViewGroup {
    private static final String TAG = "CitiesLayout";
    //定义每一行显示几个子View，也即这个Layout为3列
    private static final int COLUMN_COUNT = 3;
    /**
     * Gap on each side of a cell, so neighbouring cells sit 40 px apart. VERTICAL_SPACE works the
     * same way between rows.
     */
    private static final int HORIZONTAL_SPACE = 20;
    private static final int VERTICAL_SPACE = 15;


    /**
     * Cell size set in onMeasure and reused by onLayout.
     */
    private int maxChildWidth = 0;
    private int maxChildHeight = 0;

    public CitiesLayout(Context context) {
        super(context);
    }

    public CitiesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitiesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        //这个方法当然只测量自定义ViewGroup大小了，所以需要遍历子View，通过子View确定相应参数

        //获取子View的测量宽高MeasureSpec，子View宽度为除开Padding后每列宽度减去左右间距
        //对于一般有些自带大小的view，比如Button等，需要与（maxWidth / COLUMN_COUNT）／
        // maxHeight对比，选择最小的那个，不然可能出问题
        //我们这里不考虑这些
        int maxChildWidth = ((maxWidth - paddingLeft - paddingRight) / COLUMN_COUNT) - (HORIZONTAL_SPACE * 2);
        // Cell width is the inner width divided by three, minus the gap on both sides. Cell height
        // is half that width. Example: width 1080 with 30 px padding each side gives 1020 / 3 =
        // 340, minus 40 = 300 wide and 150 tall.
        this.maxChildWidth = maxChildWidth;
        this.maxChildHeight = maxChildWidth / 2;

        // Every child is forced to exactly the cell size, whatever its own layout params ask for.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxChildWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxChildHeight, MeasureSpec.EXACTLY);

        int count = getChildCount();
        int row = 0;
        //测量所有子View
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
        //虽然后面的子View可能填满不了，但是我们就是要容不下子View的话折行，所以不需要去管

        //余数为0，则行数就是childcount / COLUMN_COUNT个
        //余数不为0，行数就是childcount / COLUMN_COUNT + 1个
        if (count % COLUMN_COUNT == 0) {
            // Row count is count / 3 rounded up. For example, 7 children need 3 rows, and no
            // children give 0 rows, leaving only the padding as height.
            row = count / COLUMN_COUNT;
        } else {
            row = (count / COLUMN_COUNT) + 1;
        }
        // Each row takes the cell height plus the vertical gap above and below it. Three rows of
        // 150 give 3 × 180 = 540, plus top and bottom padding.
        int selfHeight = row * (this.maxChildHeight + (VERTICAL_SPACE * 2)) +
                paddingTop + paddingBottom;

        // Wrapping the computed height in an EXACTLY spec makes resolveSize return it unchanged,
        // so the parent's height spec is ignored. Width still goes through resolveSize against the
        // parent's spec.
        int selfHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.EXACTLY);
        //这个方法负责测量自定义ViewGroup大小，MeasureSpec是由父组件提供的，Spec中的size是建议size
        //而真实测量的大小则是以setMeasuredDimension的值为准
        //通过上一步数据分析，这里我们也适应一下我们测量的之后的高度
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(selfHeight, selfHeightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int row, column;

            //那么对于每一个View
            //我们可以由index除以列数得到要所在的行、除余数得到要所在列
            row = i / COLUMN_COUNT;
            // Child i goes to row i / 3 and column i % 3. For example, with 300×150 cells and 30
            // px padding, i = 4 is row 1, column 1: left = 30 + 20 + 340 = 390 and top = 30 + 15 +
            // 180 = 225.
            column = i % COLUMN_COUNT;
            int childLeft = paddingLeft + HORIZONTAL_SPACE + (this.maxChildWidth + (HORIZONTAL_SPACE * 2)) * column;
            int childTop = paddingTop + VERTICAL_SPACE + (maxChildHeight + (VERTICAL_SPACE * 2)) * row;
            view.layout(childLeft, childTop, childLeft + maxChildWidth, childTop + maxChildHeight);
        }
    }
}
