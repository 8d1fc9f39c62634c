// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.ui.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.audioeditor.sdk.LaunchCallback;
import com.huawei.hms.audioeditor.ui.AudioEditorActivity;

public class HAEUIManager {

    private static final int ERR_LAUNCH_FAILED = 1;
    private static final HAEUIManager INSTANCE = new HAEUIManager();

    private HAEUIManager() {
    }

    public static HAEUIManager getInstance() {
        return INSTANCE;
    }

    /** Starts the stand-in editor activity, passing the option's settings as extras. */
    public void launchEditorActivity(Context context, AudioEditorLaunchOption option, LaunchCallback callback) {
        try {
            // Opens only a placeholder label screen in this stub, unlike the SDK, which opens its
            // full audio editor.
            Intent intent = new Intent(context, AudioEditorActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putIntegerArrayListExtra(AudioEditorActivity.EXTRA_CUSTOM_MENU_LIST, option.getCustomMenuList());
            intent.putIntegerArrayListExtra(AudioEditorActivity.EXTRA_SECOND_MENU_LIST, option.getSecondMenuList());
            intent.putExtra(AudioEditorActivity.EXTRA_DRAFT_MODE, option.getDraftMode().name());
            intent.putExtra(AudioEditorActivity.EXTRA_EXPORT_PATH, option.getExportPath());
            context.startActivity(intent);
        } catch (RuntimeException e) {
            callback.onFailed(ERR_LAUNCH_FAILED, e.getMessage());
        }
    }
}
