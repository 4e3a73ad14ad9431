// Stand-in for MagicIndicator 1.5 (net.lucode.hackware.magicindicator), which no registry serves:
// a line under the selected title, sliding with the pager; the line width, when set, is centred
// under the title, else the line spans it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private float lineWidth;
    private List<PositionData> positions = new ArrayList<>();
    private float left;
    private float right;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Only the first colour is used; the library blends between the given colours as pages change.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float curLeft = lineLeft(current);
        float nextLeft = lineLeft(next);
        float curRight = lineRight(current);
        float nextRight = lineRight(next);
        left = curLeft + (nextLeft - curLeft) * positionOffset;
        right = curRight + (nextRight - curRight) * positionOffset;
        invalidate();
    }

    private float lineLeft(PositionData data) {
        // Any width set here is centred under the title, whereas the library uses it only in its
        // exact mode and spans the title by default.
        return lineWidth > 0 ? (data.mLeft + data.mRight - lineWidth) / 2 : data.mLeft;
    }

    private float lineRight(PositionData data) {
        return lineWidth > 0 ? (data.mLeft + data.mRight + lineWidth) / 2 : data.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (right > left) {
            canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
        }
    }
}
