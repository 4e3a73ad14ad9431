/*
 * Dialog showing a 3 by 5 grid of fixed colors: touching a cell selects it, and lifting the finger
 * on a cell confirms it. The inner view paints its whole background in the selected color, so the
 * gaps between cells preview the choice. It maps touch points to cells with indexAt and reports
 * through a listener. The dialog wraps that listener so that confirming also dismisses the dialog.
 */
package com.gallelor.android.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gallelor.android.ActiveMeeting7.AppResources;

public class SwatchDialog extends Dialog {
    public static interface SwatchListener {
        public void onColorSelected(int color);
    }

    private static class SwatchView extends View {

        private static final int CW_CELL_WIDTH = 64;
        private static final int CW_CELL_HEIGHT = 64;
        private static final int CW_ROWS = 3;
        private static final int CW_COLS = 5;
        private static final int CW_GAP = 5;

        private SwatchListener listener;

        /**
         * Fifteen colors in row-major order, one per cell of the 3 by 5 grid, indexed as col + 5 *
         * row.
         */
        private final int[] swatchColors;

        private Paint cellPaint;
        private int selectedColor;

        SwatchView(Context c, SwatchListener listener, int initColor) {
            super(c);
            this.listener = listener;

            swatchColors = new int[] {
                    0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFFFF00FF,
                    0xFF0000FF, 0xFFFF0000, 0xFF000080, 0xFF008080,
                    0xFF008000, 0xFF800080, 0xFF800000, 0xFF808000,
                    0xFF808080, 0xFFFFFFFF, 0xFF000000
            };
            cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            cellPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            cellPaint.setStrokeWidth(1);

            selectedColor = initColor;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Fills the background with the current choice, which shows in the 5 pixel gaps around
            // the cells.
            canvas.drawColor(selectedColor);
            for (int row = 0; row < CW_ROWS; ++row) {
                for (int col = 0; col < CW_COLS; ++col) {
                    cellPaint.setColor(swatchColors[col + CW_COLS * row]);
                    // A cell in column col spans x from col * 64 + 5 * (col + 1) to (col + 1) *
                    // 69; column 1 runs from 74 to 138, 64 pixels wide. Rows follow the same
                    // formula.
                    canvas.drawRect(new Rect(col * CW_CELL_WIDTH + CW_GAP
                            * (col + 1), row * CW_CELL_HEIGHT + CW_GAP
                            * (row + 1), (col + 1) * (CW_CELL_WIDTH + CW_GAP),
                            (row + 1) * (CW_CELL_HEIGHT + CW_GAP)), cellPaint);
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Five 69 pixel columns plus a closing gap give 350 pixels of width; three rows give
            // 212 pixels of height.
            setMeasuredDimension(CW_COLS * (CW_CELL_WIDTH + CW_GAP) + CW_GAP,
                    CW_ROWS * (CW_CELL_HEIGHT + CW_GAP) + CW_GAP);
        }

        private int indexAt(int x, int y) {
            int idxCol = -1;
            int idxRow = -1;
            // Strict comparisons make cell edges and gaps miss. For example, x 100 and y 80 fall
            // in column 1 and row 1, giving index 6, while a point in a gap returns -1.
            for (int c = 0; c < CW_COLS; ++c) {
                if (x > c * CW_CELL_WIDTH + CW_GAP * (c + 1)
                        && x < (c + 1) * (CW_CELL_WIDTH + CW_GAP)) {
                    idxCol = c;
                    break;
                }
            }
            for (int r = 0; r < CW_ROWS; ++r) {
                if (y > r * CW_CELL_HEIGHT + CW_GAP * (r + 1)
                        && y < (r + 1) * (CW_CELL_HEIGHT + CW_GAP)) {
                    idxRow = r;
                    break;
                }
            }
            if (idxCol >= 0 && idxRow >= 0) {
                return idxCol + idxRow * CW_COLS;
            } else {
                return -1;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int index = indexAt(x, y);
            // Down and move change the choice only over a cell. Up confirms the last selected
            // color only when the finger lifts over a cell, so lifting in a gap leaves the dialog
            // open. Returning true keeps the gesture's later events coming to this view.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (-1 != index) {
                        selectedColor = swatchColors[index];
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (-1 != index) {
                        listener.onColorSelected(selectedColor);
                        invalidate();
                    }
                    break;
            }
            return true;
        }
    }

    private SwatchListener listener;
    private int initialColor;

    public SwatchDialog(Context context, SwatchListener listener,
            int initialColor) {
        super(context);
        this.listener = listener;
        this.initialColor = initialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwatchListener delegate = new SwatchListener() {
            @Override
            public void onColorSelected(int color) {
                listener.onColorSelected(color);
                dismiss();
            }
        };
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(new SwatchView(getContext(), delegate, initialColor));
        setTitle(getContext().getResources().getString(AppResources.StringIds.color_dialog_title));
        // A touch outside the dialog window cancels it without reporting a color.
        setCanceledOnTouchOutside(true);
    }

}
