// Stand-in for ProfileInstaller's diagnostics callback (renamed internal).
package tech.talvodor.core;

public interface ProfileDiagnostics {
    void onCompressedProfile();
}
