// Stand-in for a renamed failure of the Mobile Ads SDK to add its click signal to a URL.
package tech.talvodor.core;

public class SignalException extends Exception {
    public SignalException(String message) {
        super(message);
    }
}
