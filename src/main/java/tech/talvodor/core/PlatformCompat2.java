/*
 * Static helpers that call Android text layout, input, accessibility, intent and back-navigation
 * APIs directly, so callers reach them through one class. Two of the helpers only cast an Object
 * to the platform type.
 */
package tech.talvodor.core;

import android.content.Intent;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import tech.talvodor.core.dx;

public abstract class PlatformCompat2 {
   public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
      // The true argument turns on fallback line spacing; the result is null when the text cannot
      // be laid out as a single boring line.
      return BoringLayout.isBoring(text, paint, heuristic, true, null);
   }

   public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
      // A spacing multiplier of 1.0 and an extra spacing of 0 keep the default line spacing; the
      // final true again turns on fallback line spacing.
      return new BoringLayout(text, paint, width, alignment, 1.0F, 0.0F, metrics, includePad, ellipsize, ellipsizedWidth, true);
   }

   public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityListener(Object listener) {
      // An object of any other type throws ClassCastException here.
      return (AccessibilityManager.AccessibilityServicesStateChangeListener)listener;
   }

   public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
      return new EditorBoundsInfo.Builder();
   }

   public static OnBackInvokedCallback asBackCallback(Object callback) {
      return (OnBackInvokedCallback)callback;
   }

   public static Object getClientCallbackMessenger(Intent intent) {
      // The typed lookup returns null when the extra is absent.
      return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
   }

   public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, dx callback) {
      // Priority 1000000 is far above the default of 0, so this callback receives back events
      // ahead of default-priority ones.
      dispatcher.registerOnBackInvokedCallback(1000000, callback);
   }
}
