// Stand-in for the result parcel a Play services callback receives, as the decompiled code names it.
package tech.talvodor.core;

public final class ServiceResult {
}
