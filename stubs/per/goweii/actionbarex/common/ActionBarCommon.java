// Plain stand-in for ActionBarEx's ActionBarCommon, which no registry serves: a title bar whose
// left icon is a plain placeholder with a word; the layout's children (the title) follow it.
package per.goweii.actionbarex.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBarCommon extends LinearLayout {
    private final TextView leftIcon;

    public ActionBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new TextView(context);
        leftIcon.setText("返回");
        leftIcon.setTextColor(Color.WHITE);
        leftIcon.setBackgroundColor(Color.parseColor("#334155"));
        leftIcon.setPadding(32, 16, 32, 16);
        addView(leftIcon);
    }

    public void setOnLeftIconClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }
}
