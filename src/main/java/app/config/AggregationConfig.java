/*
 * Holds aggregation settings bound from JSON keys through JsonField annotations; the arrays and
 * the nested view limits are marked Nullable, so readers must check them before use.
 */
package app.config;

import androidx.annotation.Nullable;

import json.JsonField;

public final class AggregationConfig {
    @JsonField("enabled")
    public boolean enabled;
    @JsonField("aggregation_filters")
    @Nullable
    public String[] aggregationFilters;
    @JsonField("view_limit")
    @Nullable
    public ViewLimit viewLimit;
    @JsonField("aggregation_time_windows")
    @Nullable
    public int[] aggregationTimeWindows;

    /**
     * Per-connection limits read from the device, mobile and wifi keys of the view_limit object.
     */
    public static final class ViewLimit {
        @JsonField("device")
        public int deviceLimit;
        @JsonField("mobile")
        public int mobileLimit;
        @JsonField("wifi")
        public int wifiLimit;
    }
}
