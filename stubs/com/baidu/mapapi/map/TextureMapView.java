// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the
// map view drawn on a texture, here the same as MapView.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
