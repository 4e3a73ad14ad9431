/*
 * Keeps integer resource ids for layouts, view ids and custom attributes as plain constants. It
 * also groups attribute ids into arrays passed to obtainStyledAttributes. Each Styleable array
 * comes with index constants giving an attribute's position in that array, and the chart views
 * read the resulting TypedArray at those positions. Ids inside each array are listed in ascending
 * numeric order, the order Android's generated styleable arrays use.
 */
package com.daltalix.chart;

/**
 * 组件相关资源
 */
public final class ChartResources {

    /**
     * layout
     */
    public static final class Layout {
        /**
         * Layout ids used as given; nothing here inflates them.
         */
        public static final int LAYOUT_CHART_VIEW = 2131493591;
        public static final int LAYOUT_RULER_VIEW = 2131493592;

        private Layout() {
        }
    }

    /**
     * id
     */
    public static final class Id {
        /**
         * View ids for locating the line, toco and ruler charts and the title and status views.
         */
        public static final int ID_LINE_CHART = 2131296407;

        public static final int ID_TOCO_CHART = 2131296408;

        public static final int ID_RULER_CHART = 2131296409;

        public static final int ID_TITLE = 2131296682;

        public static final int ID_STATUS = 2131296683;

        private Id() {
        }
    }

    /**
     * 自定义属性
     */
    public static final class Attr {
        /**
         * Attribute ids referenced only through the Styleable arrays below.
         */
        public static final int ATTR_RULER_COLOR = 2130968612;
        public static final int ATTR_LINE_COLOR = 2130968613;
        public static final int ATTR_LINE_WIDTH = 2130968614;
        public static final int ATTR_LINE_COUNT = 2130968615;
        public static final int ATTR_LINE_ALPHA = 2130968616;
        public static final int ATTR_TOCO_COLOR = 2130968617;
        public static final int ATTR_COUNT = 2130968618;
        public static final int ATTR_ANIM_DURATION = 2130968619;
        public static final int ATTR_ANIM_INTERP = 2130968620;
        public static final int ATTR_GAP = 2130968621;
        public static final int ATTR_RULER_ACCENT = 2130968622;
        public static final int ATTR_RULER_TEXT = 2130968623;
        public static final int ATTR_TOCO_WIDTH = 2130968624;
        public static final int ATTR_CHART_SPEED = 2130968625;

        private Attr() {
        }
    }

    /**
     * styleable
     */
    public static final class Styleable {

        /**
         * base
         */
        public static final int BASE_CHART_RATIO_INDEX = 0;
        /**
         * Index 0 is the count attribute, which BaseChartView reads as the column count. Index 1
         * is the chart speed attribute, which it reads into widthRatio.
         */
        public static final int BASE_CHART_SPEED_INDEX = 1;
        public static final int[] BASE_CHART_ATTRS = new int[]{
                Attr.ATTR_COUNT,
                Attr.ATTR_CHART_SPEED
        };

        /**
         * line
         */
        public static final int LINE_CHART_COLOR_INDEX = 0;
        public static final int LINE_CHART_WIDTH_INDEX = 1;
        public static final int LINE_CHART_COUNT_INDEX = 2;
        public static final int LINE_CHART_ALPHA_INDEX = 3;
        public static final int LINE_CHART_GAP_INDEX = 4;
        /**
         * Positions follow the index constants: color 0, width 1, count 2, alpha 3, gap 4.
         */
        public static final int[] LINE_CHART_ATTRS = new int[]{
                Attr.ATTR_LINE_COLOR,
                Attr.ATTR_LINE_WIDTH,
                Attr.ATTR_LINE_COUNT,
                Attr.ATTR_LINE_ALPHA,
                Attr.ATTR_GAP,
        };

        /**
         * toco
         */
        public static final int TOCO_CHART_COLOR_INDEX = 0;
        public static final int TOCO_CHART_WIDTH_INDEX = 1;
        /**
         * Read by position: color at index 0, width at index 1.
         */
        public static final int[] TOCO_CHART_ATTRS = new int[]{
                Attr.ATTR_TOCO_COLOR,
                Attr.ATTR_TOCO_WIDTH,
        };

        /**
         * anim
         */
        public static final int ANIM_DURATION_INDEX = 0;
        public static final int ANIM_INTERPOLATOR_INDEX = 1;
        /**
         * Duration sits at index 0 and interpolator at index 1.
         */
        public static final int[] ANIM_ATTRS = new int[]{
                Attr.ATTR_ANIM_DURATION,
                Attr.ATTR_ANIM_INTERP
        };

        /**
         * ruler
         */
        public static final int RULER_LINE_COLOR_INDEX = 0;
        public static final int RULER_ACCENT_COLOR_INDEX = 1;
        public static final int RULER_TEXT_SIZE_INDEX = 2;
        /**
         * FHRAndTocoRulerChartView reads the line color from index 0, its text color from the
         * accent at index 1, and its text size from index 2.
         */
        public static final int[] RULER_ATTRS = new int[]{
                Attr.ATTR_RULER_COLOR,
                Attr.ATTR_RULER_ACCENT,
                Attr.ATTR_RULER_TEXT
        };

        private Styleable() {
        }
    }

    /**
     * Private constructors here and in the nested classes leave only static access.
     */
    private ChartResources() {
    }

}
