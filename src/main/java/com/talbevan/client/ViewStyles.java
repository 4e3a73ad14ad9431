package com.talbevan.client;

/**
 * 自定义视图读取的属性表(同 R.styleable 的作用), 属性按名字在运行时取得编号
 */
public final class ViewStyles {

    public static final class Styleable {

        /**
         * 健康报告圆环的属性, 下标即 HealthReportSleepView/HealthReportStepView 读取时用的下标.
         * 属性按字母序排列, 与资源编号的升序一致; 没有声明的属性编号为0, 读到的是默认值.
         */
        public static final int[] HealthReportView = attrs("healthType", "max", "roundColor",
                "roundProgressColor", "roundWidth", "sleepTime", "sleepValue", "stepSize", "stepValue",
                "style", "textColor", "textIsDisplayable", "textSize");

        private static int[] attrs(String... names) {
            JkxApp app = JkxApp.getInstance();
            int[] ids = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                ids[i] = app.getResources().getIdentifier(names[i], "attr", app.getPackageName());
            }
            return ids;
        }
    }
}
