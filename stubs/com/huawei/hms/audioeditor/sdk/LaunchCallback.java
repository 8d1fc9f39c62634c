// Plain stand-in for the HMS audio editor SDK, which no registry serves.
package com.huawei.hms.audioeditor.sdk;

public abstract class LaunchCallback {

    public abstract void onFailed(int errCode, String errMsg);
}
