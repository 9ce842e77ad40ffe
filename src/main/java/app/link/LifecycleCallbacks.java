/*
 * Two lifecycle hooks for creation and destruction, shared by FragmentHost and UiHost.
 */
package app.link;

public interface LifecycleCallbacks {
    void onCreate();

    void onDestroy();
}
