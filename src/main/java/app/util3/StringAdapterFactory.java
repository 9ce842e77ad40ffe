/*
 * Gson factory that supplies StringTypeAdapter for String values only.
 */
package app.util3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 处理String类型的类型适配器
 */
public class StringAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // Returning null tells Gson that this factory does not handle the type, so Gson falls back
        // to its other factories for every non-String type.
        if (rawType != String.class) {
            return null;
        }
        // 使用自定义的String类型适配器
        return (TypeAdapter<T>) new StringTypeAdapter();
    }
}
