package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;

/**
 * A node container whose drawing is limited to its clip bounds, so a "bounds" animation can
 * reveal it bit by bit.
 */
public class FrameLayoutWithClip extends RadiisFrameLayout {

    public FrameLayoutWithClip(Context context) {
        super(context);
    }
}
