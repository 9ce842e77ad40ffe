/*
 * Callback that receives a string key through addFinish.
 */
package app.view.listener;

public interface ItemFinishListener {
    void addFinish(String key);
}
