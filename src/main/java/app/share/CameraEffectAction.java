/*
 * Single-constant action spec that pairs the camera-effect platform action string with the fixed
 * version number its constant is given.
 */
package app.share;

import app.dialog.ActionSpec;

public enum CameraEffectAction implements ActionSpec {
    SHARE_CAMERA_EFFECT(20170417);

    public int version;

    CameraEffectAction(int version) {
        this.version = version;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public String getAction() {
        return "com.facebook.platform.action.request.CAMERA_EFFECT";
    }
}
