/*
 * String-keyed generic store contract with put, remove, clear and get; keys and stored values are
 * annotated non-null.
 */
package player.listener;

import androidx.annotation.NonNull;

public interface KeyValueCache<T> {

    void put(@NonNull String key, @NonNull T value);

    void remove(@NonNull String key);

    void clear();

    T get(@NonNull String key);

}
