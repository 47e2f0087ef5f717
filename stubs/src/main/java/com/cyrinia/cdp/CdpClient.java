// Stand-in for the analytics (CDP) SDK behind com.cyrinia.cdp, which no registry serves: only the members the
// app calls. It keeps the properties of each pending event in memory; sending drops the event (no server).
package com.cyrinia.cdp;

import java.util.HashMap;
import java.util.Map;

public class CdpClient {
    private final Map<String, Map<String, Object>> events = new HashMap<>();

    public void setEventProperty(String event, String key, Object value, CDPHelper.AdditionalAction action) {
        Map<String, Object> properties = events.computeIfAbsent(event, e -> new HashMap<>());
        Object old = properties.get(key);
        if (action == CDPHelper.AdditionalAction.ADD_TO_EXISTING && old instanceof Number && value instanceof Number) {
            properties.put(key, ((Number) old).doubleValue() + ((Number) value).doubleValue());
        } else {
            properties.put(key, value);
        }
    }

    public void addEventProperties(String event, Map<String, ?> properties) {
        events.computeIfAbsent(event, e -> new HashMap<>()).putAll(properties);
    }

    public void removeEvent(String event) {
        events.remove(event);
    }

    public void sendEvent(String event) {
        events.remove(event);
    }
}
