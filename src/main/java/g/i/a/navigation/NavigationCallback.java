/*
 * Adds page-level hooks to the ready and close contract: supplying a Fragment, preparation, open,
 * close and error notices tagged with an int category, navigation by name with a replace flag and
 * request code, result delivery, and resume and pause.
 */
package g.i.a.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public interface NavigationCallback extends BaseCallback {
    Fragment getFragment();

    void onPrepare(Context context);

    void onPageOpened(Context context, int category);

    void onNavigate(Activity activity, String name, boolean replace, int requestCode);

    void onActivityResult(Activity activity, int requestCode, int resultCode);

    void onPageClosed(Context context, int category);

    void onResume(Context context);

    void onError(Context context, int category);

    void onPause(Context context);
}
