/*
 * Binder callback interface for a session tied to a WindowToken. Every method takes that token and
 * declares RemoteException, and each except onLeft takes an int sequence right after it. The
 * further parameters range from ints, floats and longs to Bundles, IBinders and Surfaces. Because
 * it extends IInterface, an implementation must supply asBinder so the callback can be passed as a
 * binder.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

public interface SessionCallback extends IInterface {
   void onSizeChanged(WindowToken token, int sequence, int value) throws RemoteException;

   void onPositionChanged(WindowToken token, int sequence, int value) throws RemoteException;

   void onBoundsChanged(WindowToken token, int sequence, int value) throws RemoteException;

   void onStateRemoved(WindowToken token, int sequence) throws RemoteException;

   void onConfigChanged(WindowToken token, int sequence, Bundle extras, boolean flag) throws RemoteException;

   void onCloseRequested(WindowToken token, int sequence) throws RemoteException;

   void onDetached(WindowToken token, int sequence) throws RemoteException;

   void onEventReceived(WindowToken token, int sequence, Bundle extras) throws RemoteException;

   void onEventDispatched(WindowToken token, int sequence, Bundle extras) throws RemoteException;

   void onEventHandled(WindowToken token, int sequence, Bundle extras) throws RemoteException;

   /**
    * One of the methods that hand over an IBinder, with onPermissionChanged, onSessionAttached,
    * onWindowAttached and onOwnerBound.
    */
   void onBinderAttached(WindowToken token, int sequence, int first, int second, IBinder binder) throws RemoteException;

   void onGroupChanged(WindowToken token, int sequence, int value) throws RemoteException;

   void onHeightChanged(WindowToken token, int sequence) throws RemoteException;

   void onHidden(WindowToken token, int sequence) throws RemoteException;

   void onInfoUpdated(WindowToken token, int sequence, int value, Bundle extras) throws RemoteException;

   void onJoined(WindowToken token, int sequence) throws RemoteException;

   void onKeyEvent(WindowToken token, int sequence) throws RemoteException;

   void onLoaded(WindowToken token, int sequence) throws RemoteException;

   /**
    * The only callback without a sequence argument; it carries just the token.
    */
   void onLeft(WindowToken token) throws RemoteException;

   void onMounted(WindowToken token, int sequence) throws RemoteException;

   void onMuted(WindowToken token, int sequence) throws RemoteException;

   /**
    * Along with onSeeked, onWindowAttached and onLatencyReported, one of the methods that carry a
    * long value.
    */
   void onNotified(WindowToken token, int sequence, Bundle extras, long time) throws RemoteException;

   void onOpened(WindowToken token, int sequence, boolean flag) throws RemoteException;

   void onPermissionChanged(WindowToken token, int sequence, IBinder binder, boolean flag) throws RemoteException;

   void onSelected(WindowToken token, int sequence, boolean flag) throws RemoteException;

   void onSeeked(WindowToken token, int sequence, long time) throws RemoteException;

   void onSessionAttached(WindowToken token, int sequence, int value, IBinder binder) throws RemoteException;

   void onUpdated(WindowToken token, int sequence, int first, int second) throws RemoteException;

   /**
    * onVolumeChanged and onScaleChanged are the methods that carry a float.
    */
   void onVolumeChanged(WindowToken token, int sequence, float amount) throws RemoteException;

   void onWaiting(WindowToken token, int sequence) throws RemoteException;

   void onWindowAttached(WindowToken token, int sequence, IBinder binder, int value, long time) throws RemoteException;

   void onExtrasChanged(WindowToken token, int sequence, Bundle extras) throws RemoteException;

   void onResultReady(WindowToken token, int sequence, Bundle extras) throws RemoteException;

   void onCreated(WindowToken token, int sequence) throws RemoteException;

   void onHeaderChanged(WindowToken token, int sequence, int value) throws RemoteException;

   void onHighlighted(WindowToken token, int sequence, boolean flag) throws RemoteException;

   void onHelpRequested(WindowToken token, int sequence) throws RemoteException;

   /**
    * onSurfaceChanged and onSurfaceSet are the methods that pass a Surface; only this one adds two
    * ints after it.
    */
   void onSurfaceChanged(WindowToken token, int sequence, Surface surface, int first, int second) throws RemoteException;

   void onKeyChanged(WindowToken token, int sequence, int value) throws RemoteException;

   void onKilled(WindowToken token, int sequence) throws RemoteException;

   void onLayerUpdated(WindowToken token, int sequence, int value, Bundle extras) throws RemoteException;

   void onLatencyReported(WindowToken token, int sequence, int value, long time) throws RemoteException;

   /**
    * onMetadataChanged and onMediaChanged are the methods that take two Bundles; onMediaChanged
    * adds a boolean.
    */
   void onMetadataChanged(WindowToken token, int sequence, Bundle extras, Bundle options) throws RemoteException;

   void onMarginChanged(WindowToken token, int sequence, int first, int second) throws RemoteException;

   void onMediaChanged(WindowToken token, int sequence, Bundle extras, Bundle options, boolean flag) throws RemoteException;

   void onNavigated(WindowToken token, int sequence, int first, int second) throws RemoteException;

   void onOwnerBound(WindowToken token, int sequence, IBinder binder) throws RemoteException;

   void onOverlayShown(WindowToken token, int sequence) throws RemoteException;

   void onPaddingChanged(WindowToken token, int sequence, int first, int second, int third) throws RemoteException;

   void onQueueChanged(WindowToken token, int sequence, boolean flag, int value) throws RemoteException;

   void onRectChanged(WindowToken token, int sequence, int first, int second) throws RemoteException;

   void onStarted(WindowToken token, int sequence) throws RemoteException;

   void onScaleChanged(WindowToken token, int sequence, float amount) throws RemoteException;

   void onUserData(WindowToken token, int sequence, Bundle extras) throws RemoteException;

   void onExitRequested(WindowToken token, int sequence, Bundle extras, boolean flag) throws RemoteException;

   void onXChanged(WindowToken token, int sequence) throws RemoteException;

   void onSurfaceSet(WindowToken token, int sequence, Surface surface) throws RemoteException;
}
