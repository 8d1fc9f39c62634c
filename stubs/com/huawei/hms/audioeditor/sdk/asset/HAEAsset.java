// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.sdk.asset;

public class HAEAsset {

    private final int index;
    private long startTime;
    private long endTime;

    /** Start of the kept span within the source file, in ms. Callers may write it by reflection. */
    protected long c;
    /** End of the kept span within the source file, in ms. Callers may write it by reflection. */
    protected long d;

    public HAEAsset(int index, long startTime, long duration) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = startTime + duration;
        this.c = 0L;
        this.d = duration;
    }

    public int getIndex() {
        return index;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** Length of the kept span within the source file (d - c), in ms. */
    public long getKeptDuration() {
        return d - c;
    }
}
