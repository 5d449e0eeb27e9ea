/*
 * Supplies metrics and attributes for an OTLP HTTP log exporter. getResource lazily builds and
 * caches the base attribute set of component type, a numbered component name and the configured
 * attributes, and withLoggerName extends that set per logger. getInflightGauge lazily creates a
 * counter from a meter obtained through meterBuilder, and startRecording hands this object to a
 * new LogExportMetrics for each batch. The cached fields are volatile and filled without a lock,
 * so racing threads may each build a value and the last write stays.
 */
package tech.talvodor.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class OtlpLogExporterFactory implements ExporterMetrics {
   public final MeterProviderRef pageSink;
   public final ComponentId resourceName;
   public final AttributeSet sinkConfig;
   public volatile InflightCounter inflightGauge;
   public volatile RecordCounter logRecordCounter;
   public volatile MetricSink metricSink;
   public volatile ArrayAttributeSet loggerResource;

   public OtlpLogExporterFactory(MeterProviderRef pageSink, ComponentId resourceName, ArrayAttributeSet sinkConfig) {
      this.inflightGauge = null;
      this.logRecordCounter = null;
      this.metricSink = null;
      this.loggerResource = null;
      this.pageSink = pageSink;
      this.resourceName = resourceName;
      this.sinkConfig = sinkConfig;
   }

   public static boolean isNoop(Object obj) {
      // Decides by class name alone: any object whose simple name starts with "Noop" counts as a
      // no-op; obj must be non-null.
      return obj.getClass().getSimpleName().startsWith("Noop");
   }

   @Override
   public final ExportRecording startRecording(int batchSize) {
      return new LogExportMetrics(this, batchSize);
   }

   public final AttributeSet getResource() {
      ArrayAttributeSet res = this.loggerResource;
      if (res == null) {
         AttributeMapBuilder builder = new AttributeMapBuilder((byte)1);
         builder.put(ExporterAttributeKeys.COMPONENT_TYPE, "otlp_http_log_exporter");
         ComponentId componentId = this.resourceName;
         // Lazily assigns a name numbered per exporter type, e.g. "otlp_http_log_exporter/0".
         if (componentId.value == null) {
            // Double-checked locking on the ComponentId means one instance takes exactly one
            // number even when several threads build the resource at once.
            synchronized (componentId) {
               if (componentId.value == null) {
                  // Each exporter of this type takes the next number from a counter shared per
                  // type name; getAndIncrement returns the value before it is increased.
                  componentId.value = "otlp_http_log_exporter/"
                        + ((AtomicInteger) ComponentId.counters.computeIfAbsent("otlp_http_log_exporter", new MappingFunction((byte) 9)))
                        .getAndIncrement();
               }
            }
         }
         builder.put(ExporterAttributeKeys.COMPONENT_NAME, componentId.value);
         builder.putAll(this.sinkConfig);
         res = builder.build();
         this.loggerResource = res;
      }

      return res;
   }

   public final AttributeSet withLoggerName(String name, AttributeSet extra) {
      AttributeSet base = this.getResource();
      boolean hasName = name != null && !name.isEmpty();
      // With no name and an empty extra set, the cached base is returned itself; otherwise a new
      // set is built from it, leaving the cache unchanged. extra must be non-null.
      if (!hasName && extra.isEmpty()) {
         return base;
      } else {
         // The cast holds because getResource returns the ArrayAttributeSet it built and cached in
         // loggerResource.
         AttributeMapBuilder builder = ((ArrayAttributeSet)base).toBuilder();
         if (hasName) {
            builder.put(ExporterAttributeKeys.LOGGER_NAME, name);
         }

         builder.putAll(extra);
         return builder.build();
      }
   }

   public final InflightCounter getInflightGauge() {
      InflightCounter g = this.inflightGauge;
      // A cached no-op counter is rebuilt on each call, so a counter made while only a no-op meter
      // was available is replaced once a real one appears.
      if (g == null || isNoop(g)) {
         g = this.meterBuilder()
            .counterBuilder("otel.sdk.exporter.log.inflight")
            .setUnit("{log_record}")
            .setDescription("The number of log_records which were passed to the exporter, but that have not been exported yet (neither successful, nor failed)")
            .build();
         this.inflightGauge = g;
      }

      return g;
   }

   public final MetricsMeter meterBuilder() {
      // Falls back to MetricsProviders.FALLBACK when the reference yields null.
      MetricsProvider getter = (MetricsProvider)this.pageSink.get();
      if (getter == null) {
         getter = MetricsProviders.FALLBACK;
      }

      return getter.newMeterBuilder("io.opentelemetry.exporters.otlp_http_log_exporter").build();
   }
}
