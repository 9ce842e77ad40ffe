/*
 * On creation, it records each new subclass's simple name in its own static field, which is
 * separate from the static field in the fragment package's base class.
 */
package app.dialog.gameselect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.share.ui.BaseLifecycleFragment;

public abstract class BaseDialogFragment extends BaseLifecycleFragment {
    public static String className;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = this.getClass().getSimpleName();
    }
}
