// Stand-in for the Mobile Ads SDK's event emitter (renamed); with no ads here it has no listeners.
package tech.talvodor.core;

public class AdEventEmitter {
    public void emit(Object event) {
    }
}
