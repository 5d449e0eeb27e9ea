/*
 * Measures task durations and writes them as strings into MetricsStore.values. onTaskBegin records
 * SystemClock.elapsedRealtime per TaskType. onTaskFinished and onTaskError store the elapsed
 * milliseconds under "task." plus the given string, and, for types with a TimingLabel, under
 * "label." plus the label name. Start times are never removed, so each report measures from the
 * latest begin for that type.
 */
package tech.talvodor.core;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskTimingListener implements TaskListener {
    public final MetricsStore store;
    /**
     * Plain HashMaps without synchronization; only store.values is a ConcurrentHashMap.
     */
    public final HashMap<TaskType, Long> startTimes;
    public final HashMap<TaskType, TimingLabel> labels;
    public final TimeSource timeSource;

    public TaskTimingListener(MetricsStore store, Set labels, TimeSource timeSource) {
        this.store = store;
        this.startTimes = new HashMap<TaskType, Long>();
        this.labels = new HashMap<TaskType, TimingLabel>();

        // Labels are indexed by their key; when two share a key, the one iterated last replaces
        // the earlier.
        for (Object o : labels) {
            TimingLabel label = (TimingLabel) o;
            TaskType key = label.key;
            this.labels.put(key, label);
        }

        this.timeSource = timeSource;
    }

    @Override
    public void onTaskStarted(String taskType) {
    }

    @Override
    public void onTaskError(TaskType key, String value, Throwable throwable) {
        // With no prior onTaskBegin for key, no task entry is written. Example: begin at 1000 ms
        // and error at 1250 ms store "250".
        if (this.startTimes.containsKey(key)) {
            TimeSource timeSource = this.timeSource;
            timeSource.getClass();
            long duration = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(key)).longValue();
            this.store.values.put("task." + value, "" + String.valueOf(Long.toString(duration)));
        }

        if (this.labels.containsKey(key)) {
            this.recordLabelTime(key, false);
            return;
        }
    }

    @Override
    public void onTaskFinished(String key, TaskType value) {
        if (this.startTimes.containsKey(value)) {
            TimeSource timeSource = this.timeSource;
            timeSource.getClass();
            long duration = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(value)).longValue();
            this.store.values.put("task." + key, "" + String.valueOf(Long.toString(duration)));
        }

        // recordLabelTime gets true here and false from onTaskError.
        if (this.labels.containsKey(value)) {
            this.recordLabelTime(value, true);
        }
    }

    public final void recordLabelTime(TaskType key, boolean value) {
        TimingLabel label = (TimingLabel) this.labels.get(key);
        if (label != null) {
            String string = value ? "" : "";
            TaskType key2 = label.key;
            // label.key equals the map key it was stored under, so this reads the same start time
            // as the task entry.
            if (this.startTimes.containsKey(key2)) {
                TimeSource timeSource = this.timeSource;
                timeSource.getClass();
                long duration = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(key2)).longValue();
                String name = label.name;
                ConcurrentHashMap<String, String> values = this.store.values;
                // Capacity covers the duration digits plus two characters.
                StringBuilder sb = new StringBuilder(String.valueOf(duration).length() + 2);
                sb.append(string).append(duration);
                values.put("label.".concat(name), sb.toString());
            }
        }
    }

    @Override
    public void onTaskBegin(String value, TaskType key) {
        TimeSource timeSource = this.timeSource;
        timeSource.getClass();
        Long now = Long.valueOf(SystemClock.elapsedRealtime());
        // A second begin for the same type overwrites the earlier start time.
        this.startTimes.put(key, now);
    }
}
