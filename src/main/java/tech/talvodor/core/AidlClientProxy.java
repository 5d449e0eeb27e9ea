/*
 * Sends each SessionService call across a binder: every method takes a fresh parcel from
 * obtainParcel, writes its arguments in declaration order and hands the parcel to BinderProxyBase
 * with a fixed transaction code. Methods returning void call transact and read nothing back. The
 * six methods that return a value call transactAndRead, decode the result from the reply and
 * recycle the reply before returning. Strings go in with writeString, value objects through
 * ParcelHelper.writeTypedObject and callback interfaces through ParcelHelper.writeStrongInterface.
 * A parcel is read back strictly in the order it was written, so each method's write order and
 * code must match what the receiving side reads. Each code is used by exactly one method, ranging
 * from 1 to 24 with gaps.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder proxy for {@link SessionService}: each call writes its arguments into a parcel and sends it
 * with the method's transaction code.
 */
public final class AidlClientProxy extends BinderProxyBase implements SessionService {
    /**
     * The remote binder, descriptor and flags are handed to BinderProxyBase; the proxy declares no
     * fields of its own.
     */
    public AidlClientProxy(IBinder remote, String descriptor, byte flags) {
        super(remote, descriptor, flags);
    }

    /**
     * Sent under code 14: two strings, the session key, then three interfaces, and this order must
     * match the receiving side.
     */
    @Override
    public void startAuthFlow(String organizationId, String flowId, SessionKey sessionKey, MediaContentType contentTypes, AuthCallback callback, ResultCallback onError) {
        Parcel data = obtainParcel();
        data.writeString(organizationId);
        data.writeString(flowId);
        ParcelHelper.writeTypedObject(data, sessionKey);
        ParcelHelper.writeStrongInterface(data, contentTypes);
        ParcelHelper.writeStrongInterface(data, callback);
        ParcelHelper.writeStrongInterface(data, onError);
        transact(data, 14);
    }

    /**
     * Same layout as startAuthFlow, with a RefundCallback in the fifth slot, sent under code 20.
     */
    @Override
    public void sendOrderRequest(String organizationId, String flowId, SessionKey sessionKey, MediaContentType contentTypes, RefundCallback onVerified, ResultCallback onError) {
        Parcel data = obtainParcel();
        data.writeString(organizationId);
        data.writeString(flowId);
        ParcelHelper.writeTypedObject(data, sessionKey);
        ParcelHelper.writeStrongInterface(data, contentTypes);
        ParcelHelper.writeStrongInterface(data, onVerified);
        ParcelHelper.writeStrongInterface(data, onError);
        transact(data, 20);
    }

    /**
     * Byte layout is identical to startAuthFlow; only code 23 tells the two calls apart on the
     * receiving side.
     */
    @Override
    public void sendPaymentRequest(String organizationId, String flowId, SessionKey sessionKey, MediaContentType contentTypes, PaymentCallback callback, ResultCallback onError) {
        Parcel data = obtainParcel();
        data.writeString(organizationId);
        data.writeString(flowId);
        ParcelHelper.writeTypedObject(data, sessionKey);
        ParcelHelper.writeStrongInterface(data, contentTypes);
        ParcelHelper.writeStrongInterface(data, callback);
        ParcelHelper.writeStrongInterface(data, onError);
        transact(data, 23);
    }

    @Override
    public boolean isReadyCheck(ObjectWrapper action) {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, action);
        Parcel reply = transactAndRead(data, 15);
        // The reply carries an int, and any non-zero value gives true: 1 or -1 both give true, 0
        // gives false.
        boolean result = reply.readInt() != 0;
        // The boolean is copied into result before the reply goes back to the pool.
        reply.recycle();
        return result;
    }

    /**
     * Seven arguments under code 22; the trailing TransactionCallback is written with
     * writeTypedObject, like sessionKey.
     */
    @Override
    public void startTransactionWithCallback(String organizationId, String flowId, SessionKey sessionKey, MediaContentType contentTypes, TransactionListener callback, ResultCallback onError, TransactionCallback onTransaction) {
        Parcel data = obtainParcel();
        data.writeString(organizationId);
        data.writeString(flowId);
        ParcelHelper.writeTypedObject(data, sessionKey);
        ParcelHelper.writeStrongInterface(data, contentTypes);
        ParcelHelper.writeStrongInterface(data, callback);
        ParcelHelper.writeStrongInterface(data, onError);
        ParcelHelper.writeTypedObject(data, onTransaction);
        transact(data, 22);
    }

    /**
     * Only the organization id is written, under code 19, and no reply is read.
     */
    @Override
    public void cancelRequest(String organizationId) {
        Parcel data = obtainParcel();
        data.writeString(organizationId);
        transact(data, 19);
    }

    @Override
    public ConfigResponse getConfig() {
        // An empty parcel is sent under code 2, and the reply's ConfigResponse is decoded with its
        // CREATOR.
        Parcel reply = transactAndRead(obtainParcel(), 2);
        ConfigResponse result = (ConfigResponse) ParcelHelper.readTypedObject(reply, ConfigResponse.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 21; the layout is the same as logEvent, whose code is 13.
     */
    @Override
    public void requestVerification(String organizationId, String flowId, SessionKey sessionKey, MediaContentType contentTypes, VerificationCallback callback, ResultCallback onError, EventPayload onStatusUpdate) {
        Parcel data = obtainParcel();
        data.writeString(organizationId);
        data.writeString(flowId);
        ParcelHelper.writeTypedObject(data, sessionKey);
        ParcelHelper.writeStrongInterface(data, contentTypes);
        ParcelHelper.writeStrongInterface(data, callback);
        ParcelHelper.writeStrongInterface(data, onError);
        ParcelHelper.writeTypedObject(data, onStatusUpdate);
        transact(data, 21);
    }

    /**
     * Two strings and the session key, followed by three interfaces, with checkoutRequest also
     * written as an interface; sent under code 18.
     */
    @Override
    public void initiateCheckout(String mode, String customerId, SessionKey sessionKey, ObjectWrapper onSubmit, CheckoutRequest checkoutRequest, ResultCallback onResult) {
        Parcel data = obtainParcel();
        data.writeString(mode);
        data.writeString(customerId);
        ParcelHelper.writeTypedObject(data, sessionKey);
        ParcelHelper.writeStrongInterface(data, onSubmit);
        ParcelHelper.writeStrongInterface(data, checkoutRequest);
        ParcelHelper.writeStrongInterface(data, onResult);
        transact(data, 18);
    }

    @Override
    public WebSessionInterface getWebSession() {
        Parcel reply = transactAndRead(obtainParcel(), 5);
        // The reply holds a binder, which WebSessionStub.asInterface turns into a
        // WebSessionInterface.
        WebSessionInterface result = WebSessionStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Reply handling is the same as getConfig, sent under code 3.
     */
    @Override
    public ConfigResponse getDefaultConfig() {
        Parcel reply = transactAndRead(obtainParcel(), 3);
        ConfigResponse result = (ConfigResponse) ParcelHelper.readTypedObject(reply, ConfigResponse.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 24; the reply int is read as a boolean in the same way as isReadyCheck.
     */
    @Override
    public boolean hasPendingCheck(MediaContentType callback) {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, callback);
        Parcel reply = transactAndRead(data, 24);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    /**
     * Unlike the other calls, this one starts with an interface, followed by a string, three typed
     * objects and a final interface; sent under code 1.
     */
    @Override
    public void launchWebView(MediaContentType flowId, String deepLinkId, Bundle mediaId, Bundle customerId, EventPayload onVerified, WebViewCallback onError) {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, flowId);
        data.writeString(deepLinkId);
        ParcelHelper.writeTypedObject(data, mediaId);
        ParcelHelper.writeTypedObject(data, customerId);
        ParcelHelper.writeTypedObject(data, onVerified);
        ParcelHelper.writeStrongInterface(data, onError);
        transact(data, 1);
    }

    /**
     * Same argument layout as sendOrderRequest, sent under code 16.
     */
    @Override
    public void requestRefund(String organizationId, String flowId, SessionKey sessionKey, MediaContentType contentTypes, RefundCallback onLoading, ResultCallback onVerified) {
        Parcel data = obtainParcel();
        data.writeString(organizationId);
        data.writeString(flowId);
        ParcelHelper.writeTypedObject(data, sessionKey);
        ParcelHelper.writeStrongInterface(data, contentTypes);
        ParcelHelper.writeStrongInterface(data, onLoading);
        ParcelHelper.writeStrongInterface(data, onVerified);
        transact(data, 16);
    }

    /**
     * Code 17; the reply int maps non-zero to true and zero to false.
     */
    @Override
    public boolean isPaymentEnabled(ObjectWrapper customerId) {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, customerId);
        Parcel reply = transactAndRead(data, 17);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    /**
     * Writes byte-for-byte the same layout as requestVerification; only code 13 differs.
     */
    @Override
    public void logEvent(String organizationId, String flowId, SessionKey sessionKey, MediaContentType contentTypes, VerificationCallback callback, ResultCallback onError, EventPayload onStatusUpdate) {
        Parcel data = obtainParcel();
        data.writeString(organizationId);
        data.writeString(flowId);
        ParcelHelper.writeTypedObject(data, sessionKey);
        ParcelHelper.writeStrongInterface(data, contentTypes);
        ParcelHelper.writeStrongInterface(data, callback);
        ParcelHelper.writeStrongInterface(data, onError);
        ParcelHelper.writeTypedObject(data, onStatusUpdate);
        transact(data, 13);
    }
}
