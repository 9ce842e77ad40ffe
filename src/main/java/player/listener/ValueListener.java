/*
 * Generic callback handed one value of type T through onValue.
 */
package player.listener;

public interface ValueListener<T> {

    void onValue(T value);

}
