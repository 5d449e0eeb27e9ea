/*
 * One class plays many unrelated roles. Which role an instance serves depends on its kind byte and
 * on the runtime type of its delegate. Each interface method casts the delegate to the type that
 * method expects, so calling a method meant for another role fails with ClassCastException.
 * Constructors fix the kind and the delegate. The Context constructor builds the delegate itself,
 * choosing by kind: a context helper, an image cache sized from the heap, restore-checked
 * preferences, or player parameters in JSON. Shared static state consists of a lazily created
 * singleton and the BRADFORD instance.
 */
package tech.talvodor.core;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.obvizo.article.ui.activities.DailyMotionActivity;
import com.obvizo.jandroid.R;
import com.galrerel.compass.core.model.multimedia.Event;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 8 and the default kind split the Callback methods, and kind 1 changes toString. Other kinds
 * only decide which constructor branch runs.
 */
public final class MultiPurposeHolder implements PopupPlacement, MenuCallback, Acquirable, Callback, ThumbnailLookup, DecayAnimator, ValueConverter, PlayerCommandListener, ItemProvider {
   public static final DisplayState DEFAULT_OPTIONS = new DisplayState(0, 0, 0, false, false);
   /**
    * Holds a nine-element float matrix as its delegate, with kind 1, so its toString returns
    * "Bradford".
    */
   public static final MultiPurposeHolder BRADFORD;
   /**
    * Set only by getInstance, under the class lock.
    */
   public static MultiPurposeHolder instance;
   public static final String[] PROJECTION_COLUMNS;
   public final byte kind;
   /**
    * Not final, because constructors assign it in different branches. The no-byte constructors
    * fill it, as do the Context constructor's branches. The kind-only constructor leaves it null.
    */
   public Object delegate;

   static {
      PROJECTION_COLUMNS = new String[]{"_data"};
      BRADFORD = new MultiPurposeHolder(new float[]{0.8951F, -0.7502F, 0.0389F, 0.2664F, 1.7135F, -0.0685F, -0.1614F, 0.0367F, 1.0296F}, (byte)1);
   }

   public MultiPurposeHolder(Context context, byte kind) {
      this.kind = kind;
      switch(this.kind) {
      case 15:
         ContextHelper helper = new ContextHelper(context);
         this.delegate = helper;
         break;
      case 17:
         // For example, a memory class of 256 MB gives 268435456 / 7 = 38347922 bytes for the
         // cache.
         ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
         // a seventh of the app's memory class in bytes; large-heap apps use the large class
         int cacheSize = (int)(((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
         this.delegate = new ImageCacheEntries(cacheSize);
         break;
      case 25:
         SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
         this.delegate = preferences;
         // The check runs only while the marker file is absent, so preferences are cleared at most
         // once per install or restore.
         File noBackupDir = context.getNoBackupFilesDir();
         File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
         if (!marker.exists()) {
            try {
               // a newly created marker next to existing preferences means the app was restored
               if (marker.createNewFile()) {
                  boolean empty;
                  synchronized(this) {
                     empty = preferences.getAll().isEmpty();
                  }

                  if (!empty) {
                     Log.i("FirebaseMessaging", "App restored, clearing state");
                     synchronized(this) {
                        preferences.edit().clear().commit();
                     }
                  }
               }
            } catch (IOException e) {
               // Level 3 is Log.DEBUG, so the IOException is only reported when debug logging is
               // enabled for the tag, and the constructor otherwise continues silently.
               if (Log.isLoggable("FirebaseMessaging", 3)) {
                  StringBuilder message = new StringBuilder();
                  message.append("Error creating file in no backup dir: ");
                  message.append(e.getMessage());
                  Log.d("FirebaseMessaging", message.toString());
               }
            }
         }

         return;
      // Any other kind builds an embed-player parameter object. putInt throws RuntimeException if
      // a value is rejected.
      default:
         JSONObject playerParams = new JSONObject();
         this.delegate = playerParams;
         this.putInt(0, "autoplay");
         this.putInt(0, "mute");
         this.putInt(0, "controls");
         this.putInt(1, "enablejsapi");
         this.putInt(0, "");
         String origin = "https://".concat(context.getPackageName());

         try {
            playerParams.put("origin", origin);
         } catch (JSONException e) {
            StringBuilder message = new StringBuilder("Illegal JSON value ");
            message.append("origin");
            message.append(": ");
            message.append(origin);
            origin = message.toString();
            Logger2.fail(origin);
            throw null;
         }

         this.putInt(0, "");
         this.putInt(3, "iv_load_policy");
         this.putInt(0, "cc_load_policy");
      }

   }

   /**
    * Kind 22 wraps an indexed store for getTotal, getEntry and removeAt.
    */
   public MultiPurposeHolder(IndexedStore store) {
      this.kind = (byte)22;
      new ArrayList();
      this.delegate = store;
   }

   /**
    * Kind 28 builds one spring spec per dimension of the thresholds, all sharing the damping and
    * stiffness. For example, a rank of 2 gives specs with thresholds getValue(0) and getValue(1),
    * and get(index) returns them.
    */
   public MultiPurposeHolder(float dampingRatio, float stiffness, FloatSequence thresholds) {
      this.kind = (byte)28;
      int rank = thresholds.getRank();
      SpringFloatSpec[] specs = new SpringFloatSpec[rank];

      for(int i = 0; i < rank; ++i) {
         specs[i] = new SpringFloatSpec(dampingRatio, stiffness, thresholds.getValue(i));
      }

      this.delegate = specs;
   }

   public MultiPurposeHolder(byte kind) {
      this.kind = kind;
   }

   public MultiPurposeHolder(Object delegate, byte kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   /**
    * Kind 5 starts an empty list that build() later turns into a sorted entry array.
    */
   public MultiPurposeHolder() {
      this.kind = (byte)5;
      this.delegate = new ArrayList();
   }

   /**
    * Synchronized so that concurrent first calls create a single kind-0 instance.
    */
   public static synchronized MultiPurposeHolder getInstance() {
      MultiPurposeHolder current = instance;
      if (current == null) {
         current = new MultiPurposeHolder((byte)0);
         instance = current;
      }

      return current;
   }

   // Draws random positive 31-bit ids until a non-zero one comes up.
   public static int nextRandomId() {
      SecureRandom random = new SecureRandom();
      byte[] bytes = new byte[4];
      int id;

      // Masking the top byte with 127 clears the sign bit, so ids are non-negative. For example,
      // bytes FF 00 00 01 give 2130706433.
      for(id = 0; id == 0; id = (bytes[0] & 127) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | bytes[3] & 255) {
         random.nextBytes(bytes);
      }

      return id;
   }

   @Override
   public Object acquire() {
      // Rewinding to position 0 lets each acquirer read the shared buffer from the start. release
      // does nothing, so the buffer is reused as it is.
      ByteBuffer buffer = (ByteBuffer)this.delegate;
      ((Buffer)buffer).position(0);
      return buffer;
   }

   // Packs the x coordinate into the high and the y coordinate into the low 32 bits.
   @Override
   public long alignOffsets(IntBounds anchorBounds, long windowSize, LayoutDirectionMode direction, long contentSize) {
      // The delegate callback is asked for its offset on every call. The offset is added to the
      // anchor's left and top before coercion into the window. Only x honours the layout
      // direction, and y is always coerced as if left to right.
      long offset = ((PackedOffset)((ActionHandler2)this.delegate).invoke()).packed;
      int x = SharedUtils.coerceOffset(anchorBounds.left + (int)(offset >> 32), (int)(contentSize >> 32), (int)(windowSize >> 32), direction == LayoutDirectionMode.Ltr);
      return SharedUtils.coerceOffset(anchorBounds.top + (int)(offset & 4294967295L), (int)(contentSize & 4294967295L), (int)(windowSize & 4294967295L), true) & 4294967295L | (long)x << 32;
   }

   @Override
   public void release() {
   }

   /**
    * Wraps JSONException in RuntimeException carrying the key and value, so callers need no
    * checked handling.
    */
   public void putInt(int value, String key) {
      try {
         ((JSONObject)this.delegate).put(key, value);
      } catch (JSONException e) {
         StringBuilder message = new StringBuilder("Illegal JSON value ");
         message.append(key);
         message.append(": ");
         message.append(value);
         key = message.toString();
         throw new RuntimeException(key);
      }
   }

   @Override
   public Object animateTo(AnimationScope scope, Float amount, Float velocity, ClickHandler2 onFrame, SuspendContinuation continuation) {
      float amountValue = amount;
      float velocityValue = velocity;
      // The decay starts from 0 at the given velocity. Its target keeps the amount's size but
      // takes the velocity's sign, so an amount of -30 with velocity 5 targets 30.
      FloatVectorState state = AnimationStates.create(0.0F, velocityValue, 28);
      float magnitude = Math.abs(amountValue);
      Object result = DecayAnimations.runDecay(scope, Math.signum(velocityValue) * magnitude, amountValue, state, (DecayCurve)this.delegate, onFrame, continuation);
      // The suspension marker is passed through unchanged, and any other result is cast to an
      // animation result.
      return result == SuspendMarker.COROUTINE_SUSPENDED ? result : (AnimationResult)result;
   }

   @Override
   public void onPlayerCommand(ObjectHolderBase command) {
      DailyMotionActivity activity = (DailyMotionActivity)this.delegate;
      String name = (String)command.value;
      byte action = -1;
      // The hash switch only narrows the candidate, and equals confirms the exact command. Unknown
      // names leave action at -1 and return without tracking.
      int hash = name.hashCode();
      if (hash != 100571) {
         if (hash != 106440182) {
            if (hash == 3443508 && name.equals("play")) {
               action = 1;
            }
         } else if (name.equals("pause")) {
            action = 2;
         }
      } else if (name.equals("end")) {
         action = 0;
      }

      // end, play and pause are each tracked as the matching event against the activity's video
      // id. The tracked value is 0.
      if (action != 0) {
         if (action != 1) {
            if (action != 2) {
               return;
            }

            CompassHolder.trackEvent(activity.videoId, Event.PAUSE, 0);
         } else {
            CompassHolder.trackEvent(activity.videoId, Event.PLAY, 0);
         }
      } else {
         CompassHolder.trackEvent(activity.videoId, Event.END, 0);
      }

   }

   public long getTotal() {
      return ((IndexedStore)this.delegate).totalSize();
   }

   /**
    * Valid only for kind 28, where index must lie below the rank of the thresholds.
    */
   @Override
   public FloatAnimSpec get(int index) {
      return ((SpringFloatSpec[])this.delegate)[index];
   }

   /**
    * A two-element list whose first element is non-null is wrapped as it is. Otherwise groups sit
    * at even positions, and those with no values are nulled before sorting. For example,
    * [emptyGroup, v0, g1, v1] becomes [null, v0, g1, v1].
    */
   public SortedEntryArray build() {
      ArrayList entries = (ArrayList)this.delegate;
      if (entries.size() == 2 && entries.get(0) != null) {
         return new SortedEntryArray(entries.toArray());
      } else {
         Object[] items = entries.toArray();
         int index = 0;

         // clear groups without values at the even positions
         while(index < items.length) {
            EntryGroup group = (EntryGroup)items[index];
            if (group != null && group.values.isEmpty()) {
               items[index] = null;
            }

            index += 2;
         }

         return new SortedEntryArray(items, SortedEntryArray.ORDER);
      }
   }

   /**
    * The long position is narrowed by cast, so it must fit in an int.
    */
   public StoreEntry getEntry(long position) {
      return ((IndexedStore)this.delegate).entryAt((int)position);
   }

   /**
    * A null conversion result becomes an empty Optional instead of null.
    */
   @Override
   public Object getOptional(Object value) {
      ResponsePayload payload = (ResponsePayload)value;
      return Optional.ofNullable(((ValueConverter)this.delegate).getOptional(payload));
   }

   /**
    * Does nothing when the delegate holds no callback.
    */
   @Override
   public void onSetup(ActionMenuLike menu) {
      MenuCallback callback = ((ActionMenuViewState)this.delegate).v;
      if (callback != null) {
         callback.onSetup(menu);
      }

   }

   /**
    * Builds the keyset from the delegate builder and rejects it with GeneralSecurityException when
    * it holds no keys. The resulting holder has kind 14.
    */
   public synchronized KindedHolder getKeysetHandle() throws GeneralSecurityException {
      KeyCollectionBuilder builder = (KeyCollectionBuilder)this.delegate;
      KeyCollection keys = (KeyCollection)builder.build();
      if (keys.getKeyCount() <= 0) {
         throw new GeneralSecurityException("empty keyset");
      } else {
         return new KindedHolder(keys, (byte)14);
      }
   }

   /**
    * Reads the builder's current keyset without building it, comparing each key's id. An empty
    * list gives false.
    */
   public boolean hasKeyId(int keyId) {
      synchronized(this) {
         Iterator iterator = Collections.unmodifiableList(((KeyCollection)((KeyCollectionBuilder)this.delegate).instance).getKeyList()).iterator();

         while(true) {
            if (!iterator.hasNext()) {
               return false;
            }

            if (((KeyEntry)iterator.next()).getKeyId() == keyId) {
               return true;
            }
         }
      }
   }

   public KeyEntry generateKey(KeySpec template) throws GeneralSecurityException {
      synchronized(this) {
         // Key material comes from the template before an id is chosen, so a
         // GeneralSecurityException there leaves the keyset untouched.
         KeyMaterial material = KeyRegistry.newKeyMaterial(template);
         int keyId;
         synchronized(this) {
            // pick an id that is not used in the keyset yet
            for(keyId = nextRandomId(); hasKeyId(keyId); keyId = nextRandomId()) {
            }
         }

         // A template with an unknown prefix kind is given the fixed TINK prefix kind. Any other
         // prefix is kept.
         PrefixKind prefix = template.getPrefixKind();
         PrefixKind outputPrefix = prefix == PrefixKind.UNKNOWN_PREFIX ? PrefixKind.TINK : prefix;
         KeyEntryBuilder builder = KeyEntry.newBuilder();
         // copyOnWrite precedes each setter, so every change lands on the builder's own instance.
         builder.copyOnWrite();
         ((KeyEntry)builder.instance).setKeyMaterial(material);
         builder.copyOnWrite();
         ((KeyEntry)builder.instance).setKeyId(keyId);
         builder.copyOnWrite();
         ((KeyEntry)builder.instance).setEnabledStatus();
         builder.copyOnWrite();
         ((KeyEntry)builder.instance).setPrefixKind(outputPrefix);
         // The new key is enabled but returned without being added to the keyset, so hasKeyId
         // stays false for it until the caller adds it.
         KeyEntry key = (KeyEntry)builder.build();
         return key;
      }
   }

   @Override
   public void onResponse(Call call, Response response) {
      switch(this.kind) {
      // Kind 8 bridges the HTTP call to a future. A successful response completes it with the
      // body, which may be null. Any other status completes it with an HttpException.
      case 8:
         boolean successful = response.isSuccessful();
         CompletableFuture future = (CallFuture)this.delegate;
         if (successful) {
            future.complete(response.body());
         } else {
            future.completeExceptionally(new HttpException(response));
         }

         return;
      // The default kind treats the body as a gift-quota holder for the fragment held in the
      // delegate.
      default:
         QuotaHolder holder = (QuotaHolder)response.body();
         String userId = null;
         GiftQuota quota;
         if (holder != null) {
            quota = holder.getQuota();
         } else {
            quota = null;
         }

         // A missing body or quota counts as 0 available, which leads to the error path.
         int available = quota != null ? quota.getTotal() : 0;
         GiftArticleFragment fragment = (GiftArticleFragment)this.delegate;
         // Each view lookup is null-checked, so a detached fragment or a missing view skips that
         // step instead of failing.
         if (available > 0) {
            View loadingRoot = fragment.getView();
            if (loadingRoot != null) {
               View loading = loadingRoot.findViewById(R.id.gift_article_loading);
               if (loading != null) {
                  loading.setVisibility(View.GONE);
               }
            }

            View mainRoot = fragment.getView();
            if (mainRoot != null) {
               View mainView = mainRoot.findViewById(R.id.gift_article_main_view);
               if (mainView != null) {
                  mainView.setVisibility(View.VISIBLE);
               }
            }

            int total = quota.getTotal();
            // For example, a total of 5 with 2 used leaves 3 remaining, which enables sharing.
            // With 5 used, 0 remain, and the info text switches to the refusal message while the
            // share button is dimmed to half alpha.
            int remaining = total - quota.getUsed();
            if (remaining > 0) {
               View infoRoot = fragment.getView();
               if (infoRoot != null) {
                  TextView info = (TextView)infoRoot.findViewById(R.id.gift_article_info);
                  if (info != null) {
                     info.setText(Html.fromHtml(fragment.getString(R.string.article_gift_article_share_info_ok, new Object[]{total, remaining})));
                  }
               }

               View shareRoot = fragment.getView();
               if (shareRoot != null) {
                  View share = shareRoot.findViewById(R.id.gift_article_share);
                  if (share != null) {
                     share.setOnClickListener(new OpenArticleListener(fragment, remaining, (byte)1));
                  }
               }
            } else {
               View infoRoot = fragment.getView();
               if (infoRoot != null) {
                  TextView info = (TextView)infoRoot.findViewById(R.id.gift_article_info);
                  if (info != null) {
                     info.setText(Html.fromHtml(fragment.getString(R.string.article_gift_article_share_info_nok)));
                  }
               }

               View shareRoot = fragment.getView();
               if (shareRoot != null) {
                  View share = shareRoot.findViewById(R.id.gift_article_share);
                  if (share != null) {
                     // The share button gets no click listener here, so tapping it does nothing.
                     share.setAlpha(0.5F);
                  }
               }
            }

            View bottomRoot = fragment.getView();
            if (bottomRoot != null) {
               TextView bottomInfo = (TextView)bottomRoot.findViewById(R.id.gift_article_bottom_info_2);
               if (bottomInfo != null) {
                  bottomInfo.setText(Html.fromHtml(fragment.getString(R.string.article_gift_article_share_info_2, new Object[]{total})));
               }
            }

            Bundle params = new Bundle();
            Account session = AppConfig.currentUser;
            // When no user is signed in, user_id is put as null.
            params.putString("user_id", session != null ? session.getUserId() : userId);
            params.putString("article_id", String.valueOf(fragment.articleId));
            params.putString("remaining_gifts", String.valueOf(remaining));
            AnalyticsLogger.logEvent("gift_popin_opened", params);
         } else {
            fragment.showErrorAndDismiss();
         }

      }
   }

   @Override
   public boolean onMenuItemSelected(ActionMenuLike menu, MenuItem item) {
      // Returns true only when a listener is present and either the toolbar handler or the item
      // listener reports the item as handled.
      Object listener = ((ActionMenuViewState)this.delegate).A;
      if (listener != null) {
         ToolbarState toolbar = (ToolbarState)((TypedHolder)listener).value;
         boolean handled;
         if (toolbar.G.a(item)) {
            handled = true;
         } else {
            ToolbarItemListener itemListener = toolbar.I;
            if (itemListener != null) {
               handled = ((ToolbarMenuBridge)((MediaContentWrapper)itemListener).content).callback.onMenuItemSelected(0, item);
            } else {
               handled = false;
            }
         }

         if (handled) {
            return true;
         }
      }

      return false;
   }

   public void notifyVisibility(View view, int virtualId, boolean visible) {
      // On API levels below 27 (O_MR1) the call does nothing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
         AutofillManager autofillManager = (AutofillManager)this.delegate;
         autofillManager.notifyViewVisibilityChanged(view, virtualId, visible);
      }

   }

   @Override
   public void onFailure(Call call, Throwable error) {
      // Kind 8 fails the future with the error. Every other kind shows the fragment's error and
      // dismisses it.
      switch(this.kind) {
      case 8:
         ((CallFuture)this.delegate).completeExceptionally(error);
         break;
      default:
         GiftArticleFragment fragment = (GiftArticleFragment)this.delegate;
         fragment.showErrorAndDismiss();
      }

   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 1:
         return "Bradford";
      default:
         return super.toString();
      }
   }

   @Override
   public Cursor queryVideoThumbnail(Uri uri) {
      // The URI's last path segment is used as the video id. The query keeps only kind 1 thumbnail
      // rows and returns just the _data column. It may return null, as ContentResolver.query can.
      String[] selectionArgs = new String[]{uri.getLastPathSegment()};
      return ((ContentResolver)this.delegate).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION_COLUMNS, "kind = 1 AND video_id = ?", selectionArgs, (String)null);
   }

   public void removeAt(int index) {
      ((IndexedStore)this.delegate).remove(index);
   }
}
