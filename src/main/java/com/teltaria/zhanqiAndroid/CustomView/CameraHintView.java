package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay over the camera preview (short-video recording, outdoor live) that the camera touch
 * helper is given for its focus and zoom hints.
 */
public class CameraHintView extends View {

    public CameraHintView(Context context) {
        super(context);
    }

    public CameraHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shown again when the camera preview resumes.
     */
    public void show() {
        setVisibility(VISIBLE);
    }
}
