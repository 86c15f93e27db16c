/*
 * Groups items under string keys in a LinkedHashMap of lists. Keys keep the order in which they
 * first appeared, and items keep their insertion order within each key.
 */
package com.app.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Items kept in lists by key, in the order the keys came.
 */
public class HashMapArray<T> {

    private final Map<String, List<T>> map = new LinkedHashMap<>();

    public void clear() {
        map.clear();
    }

    public void add(String key, T item) {
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(item);
    }

    /**
     * Every item, key after key.
     */
    public List<T> getList() {
        // Builds a new list on each call, so changing it leaves the stored groups as they are. For
        // example, adding (a,1), (b,2), (a,3) gives [1, 3, 2].
        List<T> all = new ArrayList<>();
        for (List<T> list : map.values()) {
            all.addAll(list);
        }
        return all;
    }
}
