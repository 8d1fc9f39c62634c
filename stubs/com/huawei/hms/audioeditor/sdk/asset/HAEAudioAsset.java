// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.sdk.asset;

public class HAEAudioAsset extends HAEAsset {

    private final String path;
    private float speed = 1f;
    private float pitch = 1f;

    public HAEAudioAsset(String path, int index, long startTime, long duration) {
        super(index, startTime, duration);
        this.path = path;
    }

    public void setSpeed(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    public String getPath() {
        return path;
    }
}
