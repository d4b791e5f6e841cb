// Stand-in for Google Analytics v3's MapBuilder: builds a hit (event, exception or timing) as a
// map of field names to values; fields given as null are left out.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> map = new HashMap<String, String>();

    private MapBuilder set(String field, Object value) {
        if (value != null) {
            map.put(field, String.valueOf(value));
        }
        return this;
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("hitType", "event").set("category", category)
                .set("action", action).set("label", label).set("value", value);
    }

    public static MapBuilder createException(String description, Boolean fatal) {
        return new MapBuilder().set("hitType", "exception").set("description", description)
                .set("fatal", fatal);
    }

    public static MapBuilder createTiming(String category, Long intervalMillis, String name, String label) {
        return new MapBuilder().set("hitType", "timing").set("category", category)
                .set("interval", intervalMillis).set("name", name).set("label", label);
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(map);
    }
}
