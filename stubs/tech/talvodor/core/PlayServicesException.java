// Stand-in for Play services' GooglePlayServicesNotAvailableException (renamed).
package tech.talvodor.core;

public class PlayServicesException extends Exception {
    public PlayServicesException(String message) {
        super(message);
    }
}
