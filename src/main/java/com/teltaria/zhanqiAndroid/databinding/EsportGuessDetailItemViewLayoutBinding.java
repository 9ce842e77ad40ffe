/*
 * Binds the esport_guess_detail_item_view_layout layout, whose root is itself the RecyclerView.
 * bind therefore does no child lookups. Both getRoot() and rcvEsportGuessItem refer to the same
 * object, and the only failures are a null root or a root of the wrong type.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class EsportGuessDetailItemViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rcvEsportGuessItem;

    private EsportGuessDetailItemViewLayoutBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rcvEsportGuessItem) {
        this.rootView = rootView;
        this.rcvEsportGuessItem = rcvEsportGuessItem;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static EsportGuessDetailItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EsportGuessDetailItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters. A null parent combined
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.esport_guess_detail_item_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EsportGuessDetailItemViewLayoutBinding bind(@NonNull View rootView) {
        // Unlike the other bindings, the message here is the literal "rootView" rather than a
        // resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException at this cast.
        RecyclerView rcvEsportGuessItem = (RecyclerView) rootView;

        return new EsportGuessDetailItemViewLayoutBinding((RecyclerView) rootView,
                rcvEsportGuessItem);
    }
}
