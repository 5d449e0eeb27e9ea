// Stand-in for Auth0's ErrorAdapter (renamed), as the request factory keeps it.
package tech.talvodor.core;

public interface ErrorAdapter {
}
