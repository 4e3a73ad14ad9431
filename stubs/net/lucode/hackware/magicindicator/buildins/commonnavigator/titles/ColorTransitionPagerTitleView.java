// Stand-in for MagicIndicator 1.5 (net.lucode.hackware.magicindicator), which no registry serves:
// the title the app uses; here it switches colour as the simple title does.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
