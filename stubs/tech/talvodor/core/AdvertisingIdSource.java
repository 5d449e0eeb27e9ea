// Stand-in for the Play services advertising ID client (renamed).
package tech.talvodor.core;

public class AdvertisingIdSource {
}
