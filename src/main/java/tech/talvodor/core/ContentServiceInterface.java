/*
 * Declares what a content service exposes through Android's IInterface binder contract. Most calls
 * are keyed by a MediaContentType, and many also take a SessionKey and one or two strings. The
 * lifecycle calls are start, stop, release, open, close, reset, flush and disconnect, and there
 * are getters for state, config, cache, flags and the web session. Calls that take a
 * ResultCallback report through it instead of returning a value. The interface itself fixes no
 * order of calls.
 */
package tech.talvodor.core;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface ContentServiceInterface extends IInterface {
    WebSessionInterface getWebSession();
    void sendEvent(MediaContentType mediaContentType, EventPayload eventPayload, SessionKey sessionKey, String str1, String str, ResultCallback resultCallback);

    /**
     * The ArrayList is a raw type, so the compiler does not check what the items list holds.
     */
    void bindItems(MediaContentType mediaContentType, BindingConfig bindingConfig, ArrayList arrayList);

    ConfigResponse getResponse();

    void start(MediaContentType mediaContentType);

    void flush();

    ServiceConfig getConfig();

    boolean isReady();
    
    void queryWithParams(MediaContentType mediaContentType, SessionKey sessionKey, QueryParams queryParams, String str);

    ServiceState getState();

    void clearSession(String str, SessionKey sessionKey);

    void setEnabled(boolean z);

    /**
     * Takes exactly the same parameters as sendEvent.
     */
    void logEvent(MediaContentType mediaContentType, EventPayload eventPayload, SessionKey sessionKey, String str1, String str, ResultCallback resultCallback);

    void fetchWithCallback(MediaContentType mediaContentType, SessionKey sessionKey, String str, ResultCallback resultCallback);

    void unsubscribe(MediaContentType mediaContentType, SessionKey sessionKey, String str, ResultCallback resultCallback);

    ServiceCache getCache();

    ConfigResponse fetchConfig();

    void subscribe(MediaContentType mediaContentType, SessionKey sessionKey,  String str, ResultCallback resultCallback);

    ServiceFlags getFlags();
   
    /**
     * The only call that takes a TransactionCallback as well as a ResultCallback. Its trailing
     * ArrayList is raw, like the one in bindItems.
     */
    void requestWithListener(MediaContentType mediaContentType, SessionKey sessionKey, String str1, String str, ResultCallback resultCallback, TransactionCallback transactionCallback, ArrayList arrayList);

    void release(MediaContentType mediaContentType);

    void requestToken(MediaContentType mediaContentType, SessionKey sessionKey, String str1, String str2, ResultCallback resultCallback);

    boolean isConnected();
   
    void close();

    void open();
    
    /**
     * The List of filters is raw, so its element type is not checked here.
     */
    void applyFilters(MediaContentType mediaContentType, QueryParams queryParams, List list);
    
    void cancelRequest(MediaContentType mediaContentType);
    
    void reset();

    void disconnect();
    
    void stop(MediaContentType mediaContentType);

    MediaContentType getContentType();
}
