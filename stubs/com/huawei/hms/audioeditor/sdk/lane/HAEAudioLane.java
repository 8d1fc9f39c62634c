// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.sdk.lane;

import android.media.MediaMetadataRetriever;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HAEAudioLane {

    private final List<HAEAsset> assets = new ArrayList<>();

    public HAEAudioLane() {
    }

    /** Adds the file at startTime; it lasts as long as the file's duration (0 if unreadable). */
    public HAEAudioAsset appendAudioAsset(String path, long startTime) {
        HAEAudioAsset asset = new HAEAudioAsset(path, assets.size(), startTime, readDurationMs(path));
        assets.add(asset);
        return asset;
    }

    /**
     * Only records speed and pitch in this stub, and nothing reads them back, so playback and
     * export ignore them, unlike the SDK.
     */
    public boolean changeAssetSpeed(int index, float speed, float pitch) {
        if (index < 0 || index >= assets.size() || !(assets.get(index) instanceof HAEAudioAsset)) {
            return false;
        }
        ((HAEAudioAsset) assets.get(index)).setSpeed(speed, pitch);
        return true;
    }

    public List<HAEAsset> getAssets() {
        return Collections.unmodifiableList(assets);
    }

    private static long readDurationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to clean up
            }
        }
    }
}
