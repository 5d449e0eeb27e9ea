// Stand-in for protobuf-lite's GeneratedMessageLite as the decompiled code names it.
package tech.talvodor.core;

public abstract class ConfigSource {
}
