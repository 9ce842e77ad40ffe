/*
 * Generic single-method callback that accepts one value of type T.
 */
package player.listener;

public interface Consumer<T> {

    void accept(T t);

}
