/*
 * Supplies a T, allowing reflection instantiation exceptions from get.
 */
package app.image.decode;

public interface Provider2<T> {
    T get() throws IllegalAccessException, InstantiationException;
}
