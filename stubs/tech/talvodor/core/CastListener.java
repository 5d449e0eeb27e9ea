// Stand-in for the Cast SDK's device listener (renamed).
package tech.talvodor.core;

public interface CastListener {
    void onMetadataChanged();

    void onVolumeChanged();

    void onActiveInputChanged();

    void onStandbyStateChanged();
}
