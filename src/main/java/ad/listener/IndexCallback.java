/*
 * Callback that receives the integer index of a selected item.
 */
package ad.listener;

public interface IndexCallback {

    void onIndexSelected(int index);
}
