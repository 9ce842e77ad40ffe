/*
 * Each time an instance is created, it stores that subclass's simple name in a static field, so
 * the field holds the name of the fragment created most recently.
 */
package app.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.share.ui.BaseLifecycleFragment;

public abstract class BaseFragment extends BaseLifecycleFragment {
    public static String className;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getClass().getSimpleName();
    }
}
