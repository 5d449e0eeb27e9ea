/*
 * Forwards overlay lifecycle and result callbacks across an IBinder to a remote implementation,
 * with one transaction code per method. Each method takes a fresh parcel from newRequest, writes
 * its arguments in a fixed order and hands the parcel to transact with its code. isFinished and
 * restoreState instead call transactForReply and read the reply before recycling it.
 */
package tech.talvodor.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends BinderBase implements AdOverlayInterface {
    public AdOverlayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", (byte) 6);
    }

    @Override
    public final void onResume() {
        transact(newRequest(), 7);
    }

    @Override
    public final void onPause() {
        transact(newRequest(), 8);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel parcel = newRequest();
        ParcelHelper.writeParcelable(parcel, bundle);
        transact(parcel, 1);
    }

    @Override
    public final void onStop() {
        transact(newRequest(), 14);
    }

    @Override
    public final void onRestart() {
        transact(newRequest(), 9);
    }

    @Override
    public final boolean isFinished() {
        // The reply carries one int, and any nonzero value reads as true, so 1 and -1 both give
        // true.
        Parcel reply = transactForReply(newRequest(), 11);
        ClassLoader classLoader = ParcelHelper.classLoader;
        boolean finished = reply.readInt() != 0;
        reply.recycle();
        return finished;
    }

    @Override
    public final void onStart() {
        transact(newRequest(), 2);
    }

    @Override
    public final void onDestroy() {
        transact(newRequest(), 4);
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Parcel parcel = newRequest();
        // Arguments go in as request code, then permissions, then grant results, and the receiving
        // side has to read them back in that same order.
        parcel.writeInt(i);
        parcel.writeStringArray(strArr);
        parcel.writeIntArray(iArr);
        transact(parcel, 15);
    }

    @Override
    public final void setContent(MediaContentType mediaContentType) {
        Parcel parcel = newRequest();
        ParcelHelper.writeBinder(parcel, mediaContentType);
        transact(parcel, 13);
    }

    @Override
    public final void onUserLeaveHint() {
        transact(newRequest(), 5);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Parcel parcel = newRequest();
        parcel.writeInt(i);
        parcel.writeInt(i2);
        ParcelHelper.writeParcelable(parcel, intent);
        transact(parcel, 12);
    }

    @Override
    public final void onBackPressed() {
        transact(newRequest(), 3);
    }

    @Override
    public final void onDetach() {
        transact(newRequest(), 10);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Parcel parcel = newRequest();
        ParcelHelper.writeParcelable(parcel, bundle);
        Parcel reply = transactForReply(parcel, 6);
        // A leading nonzero int means the rest of the reply holds a bundle, which is read into the
        // caller's own bundle object in place. On zero that bundle is left as it was.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }
}
