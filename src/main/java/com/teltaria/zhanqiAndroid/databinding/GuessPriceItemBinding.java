/*
 * Binds the guess_price_item layout, a LinearLayout root with one required TextView,
 * zq_guess_price. inflate creates the tree and calls bind. bind either returns the wrapper or
 * throws with the name of the missing id.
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

import com.teltaria.zhanqiAndroid.R;

public final class GuessPriceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView zqGuessPrice;

    private GuessPriceItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView zqGuessPrice) {
        this.rootView = rootView;
        this.zqGuessPrice = zqGuessPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuessPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuessPriceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guess_price_item, parent, false);
        // Attaching is done here by hand, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuessPriceItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            // With a single lookup, the only id this method can ever report as missing is
            // zq_guess_price.
            id = R.id.zq_guess_price;
            TextView zqGuessPrice = rootView.findViewById(id);
            if (zqGuessPrice == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new GuessPriceItemBinding((LinearLayout) rootView, zqGuessPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
