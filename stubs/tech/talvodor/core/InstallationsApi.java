// Stand-in for Firebase Installations' API interface (renamed internal).
package tech.talvodor.core;

public interface InstallationsApi {
}
