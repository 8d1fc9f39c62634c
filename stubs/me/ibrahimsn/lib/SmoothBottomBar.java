// Plain stand-in for the SmoothBottomBar library, which no registry serves: the bottom bar view of
// activity_main, a plain bar that MainActivity shows and hides.
package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SmoothBottomBar extends View {
    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
