/*
 * Binds the activity_channel_page layout, a LinearLayout root holding an ImageView, a TextView, a
 * RelativeLayout and a FrameLayout, to four final fields. Instances come only from bind, called
 * directly or through either inflate overload. bind finds each id under the root in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityChannelPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView channelPageBack;

    @NonNull
    public final TextView channelPageTitle;

    @NonNull
    public final RelativeLayout channelPageTop;

    @NonNull
    public final FrameLayout frameMain;

    /**
     * Private; each field is assigned once here and never changes.
     */
    private ActivityChannelPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView channelPageBack,
            @NonNull TextView channelPageTitle, @NonNull RelativeLayout channelPageTop,
            @NonNull FrameLayout frameMain) {
        this.rootView = rootView;
        this.channelPageBack = channelPageBack;
        this.channelPageTitle = channelPageTitle;
        this.channelPageTop = channelPageTop;
        this.frameMain = frameMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with a null parent and no attachment, so the root gets no
     * layout params from a container.
     */
    @NonNull
    public static ActivityChannelPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    @NonNull
    public static ActivityChannelPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_channel_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChannelPageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        // The order here decides which id is reported: if channel_page_title and frame_main are
        // both missing, the break happens at channel_page_title.
        missingId: {
            id = R.id.channel_page_back;
            ImageView channelPageBack = rootView.findViewById(id);
            if (channelPageBack == null) {
                break missingId;
            }

            id = R.id.channel_page_title;
            TextView channelPageTitle = rootView.findViewById(id);
            if (channelPageTitle == null) {
                break missingId;
            }

            id = R.id.channel_page_top;
            RelativeLayout channelPageTop = rootView.findViewById(id);
            if (channelPageTop == null) {
                break missingId;
            }

            id = R.id.frame_main;
            FrameLayout frameMain = rootView.findViewById(id);
            if (frameMain == null) {
                break missingId;
            }

            // Casting the root to LinearLayout ties this binding to a layout whose top element is
            // a LinearLayout.
            return new ActivityChannelPageBinding((LinearLayout) rootView, channelPageBack, channelPageTitle,
                    channelPageTop, frameMain);
        }
        // The message carries the resource name instead of the raw int so that it is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
