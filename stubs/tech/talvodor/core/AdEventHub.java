// Stand-in for a renamed ad controller of the Mobile Ads SDK: the sink its ad events go to.
package tech.talvodor.core;

public class AdEventHub {
    public final Sink eventSink = new Sink();

    public static class Sink {
        public void publish(AdEvent event) {
        }
    }
}
