// Stand-in for OkHttp's ResponseBody as the decompiled code names it.
package tech.talvodor.core;

public abstract class ResponsePayload {
}
