// Stand-in for the Cast SDK's device settings (renamed).
package tech.talvodor.core;

public class DeviceSettings {
}
