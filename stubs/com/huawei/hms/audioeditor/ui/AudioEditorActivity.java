// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Placeholder editor screen: shows a single label. */
public class AudioEditorActivity extends Activity {

    public static final String EXTRA_CUSTOM_MENU_LIST = "custom_menu_list";
    public static final String EXTRA_SECOND_MENU_LIST = "second_menu_list";
    public static final String EXTRA_DRAFT_MODE = "draft_mode";
    public static final String EXTRA_EXPORT_PATH = "export_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView label = new TextView(this);
        label.setText("音频编辑器");
        label.setGravity(Gravity.CENTER);
        setContentView(label);
    }
}
