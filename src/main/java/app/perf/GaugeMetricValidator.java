package app.perf;

import com.google.firebase.perf.metrics.validator.PerfMetricValidator;
import com.google.firebase.perf.v1.GaugeMetric;

/**
 * A {@link PerfMetricValidator} for {@link GaugeMetric}. Will return {@code false} if the
 * object has no session id, or has neither a CPU reading, a memory reading nor gauge metadata
 * with the max app Java heap memory.
 */

public final class GaugeMetricValidator extends PerfMetricValidator {

    public final GaugeMetric gaugeMetric;

    public GaugeMetricValidator(GaugeMetric gaugeMetric) {
        this.gaugeMetric = gaugeMetric;
    }

    @Override
    public boolean isValidPerfMetric() {
        // A session id is always required. After that, any single CPU or memory reading is enough.
        // Metadata alone passes only if it carries the max Java heap value.
        return (this.gaugeMetric.hasSessionId() && (this.gaugeMetric.getCpuMetricReadingsCount() > 0 || this.gaugeMetric.getAndroidMemoryReadingsCount() > 0 || (this.gaugeMetric.hasGaugeMetadata() && this.gaugeMetric.getGaugeMetadata().hasMaxAppJavaHeapMemoryKb())));
    }
}
