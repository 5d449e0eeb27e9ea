// Stands in for the media session's renamed media-button receiver host.
package tech.talvodor.core;

public class MediaButtonHost {
    public Holder controllerHolder;

    public static final class Holder {
        public Object controller;
    }
}
