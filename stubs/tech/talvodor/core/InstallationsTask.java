// Stand-in for a Firebase Installations request (renamed internal); without the service it fails.
package tech.talvodor.core;

public class InstallationsTask<T> {
    public T await() throws Exception {
        throw new IllegalStateException("No installations service");
    }
}
