package cn.com.zalrivik.norvarex.listener;

import android.widget.FrameLayout;

/** The host of the overlay views: the layout a shown view sits in until it finishes. */
public interface IVideoOslistener {
    FrameLayout getLandscapeShowLayout();
}
