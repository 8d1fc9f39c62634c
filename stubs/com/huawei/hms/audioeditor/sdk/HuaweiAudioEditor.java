// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class HuaweiAudioEditor {

    public interface ExportAudioCallback {
        void onCompileProgress(long time, long duration);

        void onCompileFinished();

        void onCompileFailed(int errCode, String errorMsg);
    }

    private static final int ERR_NO_SOURCE = 1;
    private static final int ERR_WRITE_FAILED = 2;
    private static final int PROGRESS_STEPS = 4;

    private final HAETimeLine timeLine = new HAETimeLine();
    private ExportAudioCallback exportCallback;

    private HuaweiAudioEditor() {
    }

    public static HuaweiAudioEditor create(Context context) {
        return new HuaweiAudioEditor();
    }

    /**
     * Empty in this stub, whereas the SDK sets up its editing environment here.
     */
    public void initEnvironment() {
    }

    public HAETimeLine getTimeLine() {
        return timeLine;
    }

    public void playTimeLine(long start, long end) {
        timeLine.play(start, end);
    }

    public void pauseTimeLine() {
        timeLine.pause();
    }

    public void stopEditor() {
        timeLine.pause();
    }

    public void setExportAudioCallback(ExportAudioCallback callback) {
        this.exportCallback = callback;
    }

    /** Copies the first asset's source file to path, reporting progress over its kept span. */
    public void exportAudio(HAEAudioProperty property, String path) {
        // Ignores property and copies the first audio asset's file byte for byte, unlike the SDK,
        // which renders the timeline in the requested format.
        ExportAudioCallback callback = exportCallback;
        HAEAudioAsset source = firstAudioAsset();
        File in = source == null ? null : new File(source.getPath());
        if (in == null || !in.isFile() || !in.canRead()) {
            callback.onCompileFailed(ERR_NO_SOURCE, "Cannot read source audio: " + (in == null ? "none" : in.getPath()));
            return;
        }
        long span = source.getKeptDuration();
        try {
            File out = new File(path);
            File parent = out.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            callback.onCompileFailed(ERR_WRITE_FAILED, e.getMessage());
            return;
        }
        for (int i = 1; i <= PROGRESS_STEPS; i++) {
            callback.onCompileProgress(span * i / PROGRESS_STEPS, span);
        }
        callback.onCompileFinished();
    }

    private HAEAudioAsset firstAudioAsset() {
        for (HAEAudioLane lane : timeLine.getLanes()) {
            for (HAEAsset asset : lane.getAssets()) {
                if (asset instanceof HAEAudioAsset) {
                    return (HAEAudioAsset) asset;
                }
            }
        }
        return null;
    }
}
