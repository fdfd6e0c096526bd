// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.sdf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A PDF object: dictionary entries and array items kept in memory. */
public class Obj {
    private final Map<String, Object> entries = new LinkedHashMap<>();
    private final List<Object> items = new ArrayList<>();

    public Obj putNumber(String key, double value) {
        entries.put(key, value);
        return this;
    }

    public Obj putRect(String key, double x1, double y1, double x2, double y2) {
        entries.put(key, new double[]{x1, y1, x2, y2});
        return this;
    }

    public Object get(String key) {
        return entries.get(key);
    }

    public void pushBackName(String name) {
        items.add(name);
    }

    public void pushBackNumber(double value) {
        items.add(value);
    }

    public int size() {
        return items.size();
    }
}
