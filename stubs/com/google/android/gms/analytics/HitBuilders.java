// Stand-in for Google Play services' com.google.android.gms.analytics.HitBuilders (not served;
// sign-in, saved games and analytics are Google server services): builds a hit as the map of
// parameters Tracker.send takes.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
  public static class ScreenViewBuilder {
    public Map<String, String> build() {
      Map<String, String> hit = new LinkedHashMap<>();
      hit.put("type", "screenview");
      return hit;
    }
  }

  public static class EventBuilder {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public EventBuilder() {
      this.hit.put("type", "event");
    }

    public EventBuilder setCategory(String category) {
      this.hit.put("category", category);
      return this;
    }

    public EventBuilder setAction(String action) {
      this.hit.put("action", action);
      return this;
    }

    public EventBuilder setLabel(String label) {
      this.hit.put("label", label);
      return this;
    }

    public EventBuilder setValue(long value) {
      this.hit.put("value", String.valueOf(value));
      return this;
    }

    public Map<String, String> build() {
      return new LinkedHashMap<>(this.hit);
    }
  }
}
