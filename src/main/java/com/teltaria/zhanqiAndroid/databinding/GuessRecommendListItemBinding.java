/*
 * Exposes the avatar FrescoImage and the three TextViews of the guess_recommend_list_item layout,
 * held under a LinearLayout root. A caller either inflates the layout here, optionally attaching
 * it to a parent, or passes an existing root to bind. Both paths end in bind, which resolves the
 * children in the order avatar, game name, nickname, total. The constructor is private and called
 * only from bind, so a binding exists only when all four children were found.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class GuessRecommendListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrescoImage guessRecommendAvatar;

    @NonNull
    public final TextView guessRecommendGamename;

    @NonNull
    public final TextView guessRecommendNickname;

    @NonNull
    public final TextView guessRecommendTotal;

    private GuessRecommendListItemBinding(@NonNull LinearLayout rootView,
            @NonNull FrescoImage guessRecommendAvatar, @NonNull TextView guessRecommendGamename,
            @NonNull TextView guessRecommendNickname, @NonNull TextView guessRecommendTotal) {
        this.rootView = rootView;
        this.guessRecommendAvatar = guessRecommendAvatar;
        this.guessRecommendGamename = guessRecommendGamename;
        this.guessRecommendNickname = guessRecommendNickname;
        this.guessRecommendTotal = guessRecommendTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuessRecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuessRecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false in this call and done afterwards when requested, so parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.guess_recommend_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuessRecommendListItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.guess_recommend_avatar;
            // Checked first, so a missing avatar is the one reported even when some text views are
            // also missing.
            FrescoImage guessRecommendAvatar = rootView.findViewById(id);
            if (guessRecommendAvatar == null) {
                break missingId;
            }

            id = R.id.guess_recommend_gamename;
            TextView guessRecommendGamename = rootView.findViewById(id);
            if (guessRecommendGamename == null) {
                break missingId;
            }

            id = R.id.guess_recommend_nickname;
            TextView guessRecommendNickname = rootView.findViewById(id);
            if (guessRecommendNickname == null) {
                break missingId;
            }

            id = R.id.guess_recommend_total;
            // The last check; reaching it means the avatar, game name and nickname were all found.
            TextView guessRecommendTotal = rootView.findViewById(id);
            if (guessRecommendTotal == null) {
                break missingId;
            }

            // The given root must be a LinearLayout, or this cast throws ClassCastException after
            // every lookup has succeeded.
            return new GuessRecommendListItemBinding((LinearLayout) rootView, guessRecommendAvatar, guessRecommendGamename, guessRecommendNickname, guessRecommendTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout lacking only guess_recommend_nickname leaves id at
        // R.id.guess_recommend_nickname, so the message ends in id/guess_recommend_nickname.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
