// Stand-in for Auth0's HttpMethod (renamed).
package tech.talvodor.core;

public enum HttpMethods {
    GET
}
