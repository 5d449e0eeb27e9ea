// Stand-in for a video player SDK's event listener as the decompiled code implements it: one player event.
package tech.talvodor.core;

public interface PlayerCommandListener {
    void onPlayerCommand(ObjectHolderBase command);
}
