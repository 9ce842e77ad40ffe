/*
 * Binds the view_richman_anim layout, a ConstraintLayout root holding one LottieAnimationView with
 * id view_lottie_anim, to an immutable holder. Both inflate overloads end in bind, which looks the
 * child up by id and either builds the holder or throws when the child is absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ViewRichmanAnimBinding implements ViewBinding {

    @NonNull

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView viewLottieAnim;

    private ViewRichmanAnimBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,

            @NonNull com.airbnb.lottie.LottieAnimationView viewLottieAnim) {

        this.rootView = rootView;

        this.viewLottieAnim = viewLottieAnim;

    }

    @NonNull
    @Override

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {

        return rootView;

    }


    @NonNull

    public static ViewRichmanAnimBinding inflate(@NonNull android.view.LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }


    @NonNull

    public static ViewRichmanAnimBinding inflate(@NonNull android.view.LayoutInflater inflater,

            @Nullable android.view.ViewGroup parent, boolean attachToParent) {

        // Inflates without attaching, so bind always receives the layout root; a non-null parent
        // still supplies layout params. Attaching happens by hand below, and passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_richman_anim, parent, false);

        if (attachToParent) {

            parent.addView(root);

        }

        return bind(root);

    }


    @NonNull

    public static ViewRichmanAnimBinding bind(@NonNull View rootView) {

        int id;

        missingId: {

            id = R.id.view_lottie_anim;

            com.airbnb.lottie.LottieAnimationView viewLottieAnim = rootView.findViewById(id);

            if (viewLottieAnim == null) {

                break missingId;

            }


            return new ViewRichmanAnimBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, viewLottieAnim);

        }

        // Reached only through the break, with id still equal to view_lottie_anim; getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
