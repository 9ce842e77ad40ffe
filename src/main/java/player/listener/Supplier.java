/*
 * Generic producer whose argument-less call method returns a value of type T.
 */
package player.listener;

public interface Supplier<T> {

    T call();

}
