// Stand-in for a crypto library's keyset key message as the decompiled code names it.
package tech.talvodor.core;

public class KeyEntry extends ConfigSource {
    private KeyMaterial keyMaterial;
    private int keyId;
    private boolean enabled;
    private PrefixKind prefixKind;

    public static KeyEntryBuilder newBuilder() {
        return new KeyEntryBuilder();
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyMaterial(KeyMaterial keyMaterial) {
        this.keyMaterial = keyMaterial;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    /**
     * Records only the enabled state; the library's key status can also be disabled or destroyed.
     */
    public void setEnabledStatus() {
        this.enabled = true;
    }

    public void setPrefixKind(PrefixKind prefixKind) {
        this.prefixKind = prefixKind;
    }
}
