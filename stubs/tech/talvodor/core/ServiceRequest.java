// Stand-in for a renamed service request.
package tech.talvodor.core;

public class ServiceRequest {
}
