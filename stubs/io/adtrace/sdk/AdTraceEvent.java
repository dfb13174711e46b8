// Stand-in for the unserved library AdTrace (io.adtrace.sdk): only the members this app calls,
// written from its callers. An event token with an optional revenue.
package io.adtrace.sdk;

public class AdTraceEvent {
    private final String eventToken;
    private Double revenue;
    private String currency;

    public AdTraceEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public String getEventToken() {
        return eventToken;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return revenue == null ? "AdTraceEvent{" + eventToken + "}"
                : "AdTraceEvent{" + eventToken + ", revenue=" + revenue + " " + currency + "}";
    }
}
