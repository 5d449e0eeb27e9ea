// Stand-in for a renamed handler of service requests.
package tech.talvodor.core;

public interface ServiceHandler {
    void handle(ServiceRequest request);
}
