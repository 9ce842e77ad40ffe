/*
 * Contract for an object that supplies a Fragment and drives its pages, item selection, refreshes,
 * requests and release through calls that pass the caller's Context or Activity.
 */
package app.link;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public interface FragmentHost extends LifecycleCallbacks {

    @SuppressWarnings("EmptyMethod")
    void init(Context context);

    /**
     * The row argument identifies which page to show; hidePage takes the same kind of value.
     */
    void showPage(Context context, int row);

    void hidePage(Context context, int row);

    @SuppressWarnings("EmptyMethod")
    void refresh(Context context);

    void selectItem(Context context, int position);

    @SuppressWarnings("EmptyMethod")
    void showRequest(Activity context, String requestCode, boolean fullScreen, int width);

    void startActivityForResult(Activity context, int resultCode, int requestId);

    void release(Context context);

    Fragment getFragment();
}
