// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.sdk;

import android.os.SystemClock;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.ArrayList;
import java.util.List;

public class HAETimeLine {

    private final List<HAEAudioLane> lanes = new ArrayList<>();

    private boolean playing;
    private long position;      // position when paused, or where the clock was last started
    private long playEnd;
    private long clockStart;    // elapsedRealtime() when the clock was last started

    HAETimeLine() {
    }

    public HAEAudioLane appendAudioLane() {
        HAEAudioLane lane = new HAEAudioLane();
        lanes.add(lane);
        return lane;
    }

    public long getCurrentTime() {
        if (!playing) {
            return position;
        }
        long now = position + (SystemClock.elapsedRealtime() - clockStart);
        return Math.min(now, playEnd);
    }

    public void setCurrentTime(long time) {
        position = time;
        clockStart = SystemClock.elapsedRealtime();
    }

    /** The latest end time among all assets on all lanes. */
    public long getEndTime() {
        long end = 0L;
        for (HAEAudioLane lane : lanes) {
            for (HAEAsset asset : lane.getAssets()) {
                end = Math.max(end, asset.getEndTime());
            }
        }
        return end;
    }

    List<HAEAudioLane> getLanes() {
        return lanes;
    }

    void play(long start, long end) {
        position = start;
        playEnd = end;
        clockStart = SystemClock.elapsedRealtime();
        playing = true;
    }

    void pause() {
        position = getCurrentTime();
        playing = false;
    }
}
