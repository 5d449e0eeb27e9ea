// Stand-in for the transport scheduler's SchedulerConfig.Flag (renamed).
package tech.talvodor.core;

public enum cx6 {
    DEVICE_IDLE
}
