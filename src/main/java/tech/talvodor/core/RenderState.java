/*
 * Mutable holder of flags, slot items, configuration, session and resources.
 */
package tech.talvodor.core;

public final class RenderState {
    public short flags;
    public SlotItem[] slots;
    public ConfigStore config;
    public SessionState session;
    public ResourceSource resources;
}
