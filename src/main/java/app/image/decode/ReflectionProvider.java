/*
 * Supplies fresh instances of a class chosen at construction, by reflection.
 */
package app.image.decode;

import androidx.annotation.NonNull;

public class ReflectionProvider<T> implements Provider2<T> {
    public Class<? extends T> type;

    public ReflectionProvider(@NonNull Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public T get() throws IllegalAccessException, InstantiationException {
        // Each call builds a new object with the no-argument constructor.
        return type.newInstance();
    }
}
