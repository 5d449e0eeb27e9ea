// Stand-in for ProfileInstaller's result callback (renamed internal).
package tech.talvodor.core;

public interface ProfileResultCallback {
    void onResultReceived(int code, Object data);
}
