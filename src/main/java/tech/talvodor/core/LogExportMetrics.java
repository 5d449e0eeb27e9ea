/*
 * Tracks one log export batch in metrics. The constructor records a start time and adds the batch
 * count to the in-flight gauge. onExport removes that count again, adds it to an exported counter
 * and records the elapsed seconds in a duration histogram. Both instruments are built lazily,
 * cached on the shared factory and rebuilt whenever isStale reports them stale.
 */
package tech.talvodor.core;

import java.util.Collections;
import java.util.List;

public final class LogExportMetrics extends ExportListener {
    public final OtlpLogExporterFactory metrics;
    public final int count;
    public final long startTimeNanos;

    public LogExportMetrics(OtlpLogExporterFactory metrics, int count) {
        super();
        this.metrics = metrics;
        this.count = count;
        this.startTimeNanos = System.nanoTime();
        metrics.getInflightGauge().add(count, metrics.getResource());
    }

    @Override
    public final void onExport(String loggerName, ExportResult resource) {
        OtlpLogExporterFactory metrics = this.metrics;
        long finished = this.count;
        // This balances the constructor's add, so the gauge returns to its earlier value only if
        // onExport runs once per instance.
        metrics.getInflightGauge().add(-finished, metrics.getResource());
        long exported = this.count;
        ExportCounter exportedCounter = metrics.exportedCounter;
        if (exportedCounter == null || OtlpLogExporterFactory.isStale(exportedCounter)) {
            exportedCounter = metrics.getMeter().counterBuilder("otel.sdk.exporter.log.exported").setUnit("{log_record}")
                    .setDescription("The number of log_records for which the export has finished, either successful or failed")
                    .build();
            metrics.exportedCounter = exportedCounter;
        }
        exportedCounter.add(exported, metrics.buildAttributes(loggerName, resource));
        long elapsedNanos = System.nanoTime() - this.startTimeNanos;
        // Example: 250000000 elapsed nanoseconds records 0.25 seconds.
        double seconds = elapsedNanos / 1E09;
        DurationHistogram durationHistogram = metrics.durationHistogram;
        if (durationHistogram == null || OtlpLogExporterFactory.isStale(durationHistogram)) {
            HistogramAdvice advice = metrics.getMeter().histogramBuilder("otel.sdk.exporter.operation.duration").unitSeconds().advice();
            List boundaries = Collections.EMPTY_LIST;
            durationHistogram = advice.emptyBoundaries().build();
            metrics.durationHistogram = durationHistogram;
        }
        durationHistogram.record(seconds, metrics.buildAttributes(loggerName, resource));
    }
}
