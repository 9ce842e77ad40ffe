/*
 * Request parameters stored as a HashMap. When entries are read, each List value is spread into
 * one entry per element under the same key, so a key can repeat. The asList helpers turn primitive
 * arrays into List values for this expansion.
 */
package com.teltaria.zhanqiAndroid.common;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RetrofitRequestParams extends HashMap<String, Object> {


    @NonNull
    @Override
    public Set<Entry<String, Object>> entrySet() {
        Set<Entry<String, Object>> fakedEntries = super.entrySet();
        Set<Entry<String, Object>> entries = new HashSet<>();

        for (Entry<String, Object> entry : fakedEntries) {
            String name = entry.getKey();
            if (name == null) {
                throw new IllegalArgumentException("RetrofitRequestParams contained null key.");
            }

            Object value = entry.getValue();
            if (value == null) {
                throw new IllegalArgumentException("RetrofitRequestParams contained null value for key '" + name + "'.");
            }

            if (value instanceof List) {
                for (Object o : (List<?>) value) {
                    if (o != null) {
                        entries.add(new SimpleEntry<>(name, o));
                    }
                }
            } else {
                entries.add(new SimpleEntry<>(name, value));
            }
        }

        return entries;
    }

    /**
     * Returns a {@link List} view backed by the specified array.
     */
    public List<Integer> asList(final int[] array) {
        // Each get boxes the current array slot, so later writes to the array show through. The
        // list is read-only, because set, add and remove keep the UnsupportedOperationException of
        // AbstractList.
        return new AbstractList<Integer>() {
            @Override
            public Integer get(int index) {
                return array[index];
            }

            @Override
            public int size() {
                return array.length;
            }
        };
    }

    /**
     * Returns a {@link List} view backed by the specified array.
     */
    public List<Long> asList(final long[] array) {
        // Works the same way as the int view, for long values.
        return new AbstractList<Long>() {
            @Override
            public Long get(int index) {
                return array[index];
            }

            @Override
            public int size() {
                return array.length;
            }
        };
    }

    /**
     * Returns a {@link List} view backed by the specified array.
     */
    public List<Float> asList(final float[] array) {
        return new AbstractList<Float>() {
            @Override
            public Float get(int index) {
                return array[index];
            }

            @Override
            public int size() {
                return array.length;
            }
        };
    }

    /**
     * Returns a {@link List} view backed by the specified array.
     */
    public List<Double> asList(final double[] array) {
        return new AbstractList<Double>() {
            @Override
            public Double get(int index) {
                return array[index];
            }

            @Override
            public int size() {
                return array.length;
            }
        };
    }

}
