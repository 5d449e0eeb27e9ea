/*
 * One class fills many roles, and each instance is one of the shared constants the static block
 * builds from a byte id. Static fields hold the current ad session, its event handles and media
 * speed and volume, and endSession resets them. sizeOf and writeValue are two passes over one
 * AttributeValue: sizeOf stores nested content lengths and copied bytes in the PoolProvider, and
 * writeValue reads them back in the same order. So sizeOf must run first on the same pool. The
 * rest are logging helpers gated by android.util.Log levels, a JSON point reader and two Compose
 * functions that draw a Drawable or an Icon.
 */
package tech.talvodor.core;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Only readPoint and toString branch on typeId; every other method behaves the same for all
 * instances.
 */
public final class ValueType implements DensityProvider, PointReader, SizeCalculator, ValueWriter, SpecFactory, ResourceCloser, ExecutorProvider, ValueFormat, ValueCodec {
    /**
     * Besides being the id-1 instance, this is passed as the element argument when sizing and
     * writing array values, so array elements go back through this class's sizeOf and writeValue.
     */
    public static final ValueType variant1;
    public static ArticleResponseCallback mediaEvents;
    public static final ValueType variant10;
    public static final ValueType variant11;
    public static final ValueType variant12;
    public static final ValueType variant14;
    public static final ValueType variant15;
    public static final ValueType variant16;
    public static final ValueType variant17;
    public static final ValueType variant18;
    public static final ValueType variant2;
    public static final ValueType variant20;
    public static final ValueType variant21;
    public static final ValueType variant22;
    public static final ValueType variant23;
    public static final ValueType variant24;
    public static final ValueType variant25;
    public static final ValueType variant26;
    public static final ValueType variant27;
    public static final ValueType variant28;
    public static final ValueType variant29;
    public static final ValueType variant3;
    public static final ValueType variant4;
    public static final ValueType variant5;
    public static final ValueType variant6;
    public static final ValueType variant7;
    public static final ValueType variant8;
    public static final ValueType variant9;
    public static VideoEvents videoEvents;
    public static AdEventTracker adEvents;
    /**
     * Set once in the constructor; id 10 changes readPoint and id 20 changes toString.
     */
    public final byte typeId;
    /**
     * Read by notifyVolumeChange to report listener failures; endSession tears it down and sets it
     * to null.
     */
    public static AdSession activeSession;
    public static float mediaSpeed;
    public static boolean sessionActive;
    /**
     * Not reset by endSession, unlike mediaSpeed, so the last volume carries into the next
     * session.
     */
    public static float volume;
    public static final FailureLog helper;

    public ValueType(byte id) {
        this.typeId = id;
    }

    /**
     * Teardown runs at most once per session because of the finished flag, but the static fields
     * at the end are cleared on every call, even when no session is active.
     */
    public static void endSession() {
        AdSession adSession = activeSession;
        if (adSession != null) {
            if (!adSession.finished) {
                adSession.trackedItems.clear();
                if (!adSession.finished) {
                    adSession.boundItems.clear();
                }
                // Set before the remaining steps, so a second call for the same session skips
                // straight to logging and clearing the statics.
                adSession.finished = true;
                ScriptBridge.invoke(adSession.timer.getTarget(), "finishSession");
                SessionTracker sessionTracker = SessionTracker.INSTANCE;
                ArrayList arrayList = sessionTracker.activeSessions;
                ArrayList activeList = sessionTracker.activeSessions;
                // Captured before the removals, so the shared teardown below runs only when this
                // call takes the active list from non-empty to empty.
                boolean hadActiveSessions = arrayList.size() > 0;
                sessionTracker.sessions.remove(adSession);
                activeList.remove(adSession);
                // Tear down shared observers once the last active session is gone
                if (hadActiveSessions && activeList.size() <= 0) {
                    ObserverRegistry registry = ObserverRegistry.getInstance();
                    HandlerQueue handlerQueue = HandlerQueue.INSTANCE;
                    // getClass() throws if INSTANCE is null before any handler state is touched.
                    handlerQueue.getClass();
                    Handler handler = HandlerQueue.timerHandler;
                    // Stops the pending timer task and drops the handler so no further ticks are
                    // posted.
                    if (handler != null) {
                        handler.removeCallbacks(HandlerQueue.timerTask);
                        HandlerQueue.timerHandler = null;
                    }
                    handlerQueue.items.clear();
                    HandlerQueue.mainHandler.post(new ClearTask(handlerQueue, (byte) 24));
                    SessionState sessionState = SessionState.INSTANCE;
                    sessionState.started = false;
                    sessionState.active = false;
                    sessionState.listener = null;
                    // The registry's observer is cast to ContentChangeObserver and unregistered
                    // through its own context's content resolver.
                    ContentChangeObserver contentObserver = (ContentChangeObserver) registry.observer;
                    contentObserver.context.getContentResolver().unregisterContentObserver(contentObserver);
                }
                SessionTimer sessionTimer = adSession.timer;
                sessionTimer.events.clear();
                // Delay is 4 s minus the elapsed milliseconds, but at least 2 s
                long max = Math.max(4000L - (sessionTimer.startNanos == null ? 4000L : (System.nanoTime() - sessionTimer.startNanos.longValue()) / 1000000L), 2000L);
                new Handler().postDelayed(new DelayedFinish(sessionTimer), max);
                // The session and timer drop their references once the delayed task is posted;
                // DelayedFinish was given the timer directly.
                sessionTimer.callback = null;
                adSession.timer = null;
            }
            // Logged whenever a session object existed, including one that was already finished.
            logInfo("Session End");
        }
        activeSession = null;
        mediaEvents = null;
        videoEvents = null;
        adEvents = null;
        mediaSpeed = 1.0f;
        sessionActive = false;
    }

    public static void logError(String val) {
        // getClass() on the logger throws before logging if OmSdkHolder.logger is null.
        Response response = OmSdkHolder.logger;
        CommonUtils.prefix(val, "OMSDK: ERROR : ");
        Object[] objArr = new Object[0];
        response.getClass();
        Response.error(objArr);
    }

    public static void logInfo(String val) {
        Response response = OmSdkHolder.logger;
        CommonUtils.prefix(val, "OMSDK: ");
        Object[] objArr = new Object[0];
        response.getClass();
        Response.info(objArr);
    }

    /**
     * Does nothing without video events. Any exception from the listener or the logging is
     * reported to the active session with code 1 and logged, not rethrown.
     */
    public static void notifyVolumeChange() {
        try {
            VideoEvents videoEvents2 = videoEvents;
            if (videoEvents2 == null) {
                return;
            }
            videoEvents2.onVolumeChange(volume);
            logInfo(CommonUtils.prefix(volume, "volumeChange "));
        } catch (Exception e) {
            AdSession adSession = activeSession;
            if (adSession != null) {
                adSession.reportError(1, e.getLocalizedMessage());
            }
            logError("Error with adSession : VolumeChangeEvent");
        }
    }

    @Override
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public GetPage createSpec(SpecRequest specRequest) {
        // The request is ignored; every call returns the same DEFAULT instance.
        return GetRequest_Repository.DEFAULT;
    }

    public boolean isLoggable(int val) {
        // Levels 4 and above (INFO, WARN, ERROR) always pass; DEBUG (3) and VERBOSE (2) pass only
        // when the FirebaseCrashlytics tag is enabled for that level.
        return 4 <= val || Log.isLoggable("FirebaseCrashlytics", val);
    }

    public void logDebug(String val) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", val, null);
        }
    }

    @Override
    public Object readPoint(JsonCursor cursor, float val) {
        // Id 10 reads a single float and returns it scaled and rounded to an int, so 2.6 at scale
        // 2 gives 5. Other ids read a point based on the next token.
        switch (this.typeId) {
            case 10:
                return Math.round(JsonValues.nextFloat(cursor) * val);
            default: {
                int token = cursor.peekToken();
                switch (token) {
                    case 1:
                        return JsonValues.readPoint(cursor, val);
                    case 3:
                        return JsonValues.readPoint(cursor, val);
                    case 7:
                        float x = (float) cursor.nextDouble();
                        float y = (float) cursor.nextDouble();
                        PointF point = new PointF(x * val, y * val);
                        // Values after x and y are consumed and ignored, so [1, 2, 3] at scale 2
                        // gives (2, 4).
                        while (cursor.hasNext()) {
                            cursor.skipValue();
                        }
                        return point;
                    default:
                        // Unrecognized tokens go to ErrorUtils.raise; null is returned only if
                        // that call returns normally.
                        ErrorUtils.raise("Cannot convert json to point. Next token is ".concat(JsonTokens.nameOf(token)));
                        return null;
                }
            }
        }
    }

    public ModifierChain withEffect(ModifierChain modifier, AlignmentSpec val) {
        // Appends an AlignmentElement wrapping val to the end of the chain.
        return modifier.append(new AlignmentElement(val));
    }

    /**
     * Second pass: nested lengths and byte arrays come from the pool, so this must follow sizeOf
     * on the same pool with values in the same order.
     */
    @Override
    public void writeValue(ProtoWriter writer, Object val, PoolProvider pool) {
        AttributeValue attribute = (AttributeValue) val;
        // Ordinals map to string, bool, int64, double, array, entries and bytes in that order,
        // matching the cases in sizeOf.
        switch (ErrorReporter.ordinalOf(attribute.getType())) {
            case 0:
                writer.writeString(ValueFields.STRING_VALUE, (String) attribute.getValue(), pool);
                return;
            case 1:
                writer.writeBool(ValueFields.BOOL_VALUE, (Boolean) attribute.getValue());
                return;
            case 2:
                writer.writeInt64(ValueFields.INT_VALUE, (Long) attribute.getValue());
                return;
            case 3:
                writer.writeDouble(ValueFields.DOUBLE_VALUE, (Double) attribute.getValue());
                return;
            case 4:
                FieldDescriptor arrayField = ValueFields.ARRAY_VALUE;
                List list = (List) attribute.getValue();
                // nextLength yields the content size sizeOf recorded for this field, so the length
                // prefix matches the bytes writeRepeated then emits.
                writer.writeLengthPrefix(arrayField, pool.nextLength());
                writer.writeRepeated(ValueListSchema.INSTANCE, list, variant1, pool);
                // Closes the nested field opened by the length prefix.
                writer.finishNested();
                return;
            case 5:
                FieldDescriptor entriesField = ValueFields.ENTRIES_VALUE;
                List list2 = (List) attribute.getValue();
                writer.writeLengthPrefix(entriesField, pool.nextLength());
                writer.writeRepeated(EntryListSchema.INSTANCE, list2, EntryCodecs.KEY_VALUE, pool);
                writer.finishNested();
                return;
            case 6:
                ByteBuffer byteBuffer = (ByteBuffer) attribute.getValue();
                // The bytes were copied out of the buffer by sizeOf
                byte[] bytes = (byte[]) pool.takeObject(byte[].class);
                writer.writeBytes(ValueFields.BYTES_VALUE, bytes);
                return;
            default:
                // Unknown ordinals go to ErrorUtils.raise.
                ErrorUtils.raise("Unsupported value type.");
                return;
        }
    }

    @Override
    public Object provideExecutor(SearchBinding binding) {
        // Looks up the Executor bound under BackgroundQualifier; getClass() throws if none is
        // bound.
        Object executor = binding.get(new QualifiedKey(BackgroundQualifier.class, Executor.class));
        executor.getClass();
        return CommonUtils.wrapExecutor((Executor) executor);
    }

    public void logInfoMessage(String val) {
        // Logs at level 4 through LogPlatform, with no isLoggable check.
        LogPlatform platform = LogPlatform.INSTANCE;
        LogPlatform.INSTANCE.log(4, val, null);
    }

    public void logVerbose(String val) {
        // Level 2 is VERBOSE, so it prints only when the tag is enabled for it.
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", val, null);
        }
    }

    public void logWarning(String val, Exception ex) {
        // Level 5 is WARN, so isLoggable always passes and the exception goes into the log.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", val, ex);
        }
    }

    @Override
    public int sizeOf(Object val, PoolProvider pool) {
        AttributeValue attribute = (AttributeValue) val;
        switch (ErrorReporter.ordinalOf(attribute.getType())) {
            case 0:
                return ProtoSizeCalculator.stringFieldSize(ValueFields.STRING_VALUE, (String) attribute.getValue(), pool);
            case 1: {
                Boolean boolValue = (Boolean) attribute.getValue();
                int tagSize = ValueFields.BOOL_VALUE.tagSize;
                boolValue.getClass();
                int sizeHint = ProtoSizes.SIZE_HINT;
                // A bool always takes one byte after its tag, so a 1-byte tag gives 2.
                return tagSize + 1;
            }
            case 2: {
                Long longValue = (Long) attribute.getValue();
                int tagSize = ValueFields.INT_VALUE.tagSize;
                // An int64 is a varint whose length depends on the value, plus the tag.
                return ProtoSizes.varint64Size(longValue) + tagSize;
            }
            case 3: {
                Double doubleValue = (Double) attribute.getValue();
                int tagSize = ValueFields.DOUBLE_VALUE.tagSize;
                doubleValue.getClass();
                int sizeHint = ProtoSizes.SIZE_HINT;
                // A double is always 8 fixed bytes plus the tag.
                return tagSize + 8;
            }
            case 4: {
                FieldDescriptor arrayField = ValueFields.ARRAY_VALUE;
                List list = (List) attribute.getValue();
                // The slot is reserved before the children are sized, so a parent's slot comes
                // before its children's. This matches writeValue reading the parent length before
                // writing the children.
                int slot = pool.reserveSlot();
                int contentSize = ProtoSizeCalculator.listFieldSize(ValueListSchema.INSTANCE, list, variant1, pool);
                int tagSize = arrayField.tagSize;
                // Length prefix, tag and content: 200 content bytes need a 2-byte varint, so a
                // 1-byte tag gives 203.
                int total = ProtoSizes.varintSize(contentSize) + tagSize + contentSize;
                // Records the content size in the reserved slot for writeValue's length prefix.
                pool.lengths[slot] = contentSize;
                return total;
            }
            case 5: {
                FieldDescriptor entriesField = ValueFields.ENTRIES_VALUE;
                List list2 = (List) attribute.getValue();
                int slot = pool.reserveSlot();
                int contentSize = ProtoSizeCalculator.listFieldSize(EntryListSchema.INSTANCE, list2, EntryCodecs.KEY_VALUE, pool);
                int tagSize = entriesField.tagSize;
                int total = ProtoSizes.varintSize(contentSize) + tagSize + contentSize;
                pool.lengths[slot] = contentSize;
                return total;
            }
            case 6: {
                ByteBuffer byteBuffer = (ByteBuffer) attribute.getValue();
                // get(bytes) moves the buffer's position to its limit, so only the copy stored in
                // the pool is left for writeValue to emit.
                int remaining = byteBuffer.remaining();
                byte[] bytes = new byte[remaining];
                byteBuffer.get(bytes);
                pool.storeBytes(bytes);
                int tagSize = ValueFields.BYTES_VALUE.tagSize;
                // For example, 5 remaining bytes with a 1-byte tag give 1 + 5 + 1 = 7.
                return ProtoSizes.varintSize(remaining) + remaining + tagSize;
            }
            default:
                // Returns 0 only if ErrorUtils.raise returns normally.
                ErrorUtils.raise("Unsupported value type.");
                return 0;
        }
    }

    @Override
    public Object closeResource(Object val) {
        ((ResponseBody) val).close();
        // Closes the ResponseBody and always yields null.
        return null;
    }

    static {
        // Starting static state: no listeners, no session, and speed and volume both at 1.0.
        sessionActive = false;
        mediaEvents = null;
        videoEvents = null;
        adEvents = null;
        mediaSpeed = 1.0f;
        volume = 1.0f;
        // One shared instance per id. Ids 13 and 19 get none, so from variant14 on the local names
        // lag the ids by one while the field names match the ids.
        ValueType valueType = new ValueType((byte) 1);
        variant1 = valueType;
        ValueType valueType2 = new ValueType((byte) 2);
        variant2 = valueType2;
        ValueType valueType3 = new ValueType((byte) 3);
        variant3 = valueType3;
        ValueType valueType4 = new ValueType((byte) 4);
        variant4 = valueType4;
        ValueType valueType5 = new ValueType((byte) 5);
        variant5 = valueType5;
        ValueType valueType6 = new ValueType((byte) 6);
        variant6 = valueType6;
        ValueType valueType7 = new ValueType((byte) 7);
        variant7 = valueType7;
        ValueType valueType8 = new ValueType((byte) 8);
        variant8 = valueType8;
        ValueType valueType9 = new ValueType((byte) 9);
        variant9 = valueType9;
        ValueType valueType10 = new ValueType((byte) 10);
        variant10 = valueType10;
        ValueType valueType11 = new ValueType((byte) 11);
        variant11 = valueType11;
        ValueType valueType12 = new ValueType((byte) 12);
        variant12 = valueType12;
        ValueType valueType13 = new ValueType((byte) 14);
        variant14 = valueType13;
        ValueType valueType14 = new ValueType((byte) 15);
        variant15 = valueType14;
        ValueType valueType15 = new ValueType((byte) 16);
        variant16 = valueType15;
        ValueType valueType16 = new ValueType((byte) 17);
        variant17 = valueType16;
        ValueType valueType17 = new ValueType((byte) 18);
        variant18 = valueType17;
        // The FailureLog helper is created once here, alongside the instances.
        helper = new FailureLog();
        ValueType valueType20 = new ValueType((byte) 20);
        variant20 = valueType20;
        ValueType valueType21 = new ValueType((byte) 21);
        variant21 = valueType21;
        ValueType valueType22 = new ValueType((byte) 22);
        variant22 = valueType22;
        ValueType valueType23 = new ValueType((byte) 23);
        variant23 = valueType23;
        ValueType valueType24 = new ValueType((byte) 24);
        variant24 = valueType24;
        ValueType valueType25 = new ValueType((byte) 25);
        variant25 = valueType25;
        ValueType valueType26 = new ValueType((byte) 26);
        variant26 = valueType26;
        ValueType valueType27 = new ValueType((byte) 27);
        variant27 = valueType27;
        ValueType valueType28 = new ValueType((byte) 28);
        variant28 = valueType28;
        ValueType valueType29 = new ValueType((byte) 29);
        variant29 = valueType29;
    }

    @Override
    public String toString() {
        // Only id 20 has its own name; all other ids use Object.toString.
        switch (this.typeId) {
            case 20:
                return "NoDeclaredBrand";
            default:
                return super.toString();
        }
    }

    public void drawDrawable(Drawable drawable, Composer composer, int i) {
        // Draws the drawable on a full-size canvas, rebuilding the DrawTask only when the drawable
        // argument changes.
        Composer current = composer.r(257732500);
        // 4 when l reports the drawable changed, else 2, ORed into the caller flags. With i = 0,
        // an unchanged drawable gives 2, so (dirty & 3) != 2 is false; a changed one gives 6, so
        // it is true.
        int dirty = (current.l(drawable) ? 4 : 2) | i;
        if (current.H(dirty & 1, (dirty & 3) != 2)) {
            ModifierChain modifier = LayoutModifiers.applySize(ModifierRoot.EMPTY, SizeSpecs.FULL);
            boolean changed = current.l(drawable);
            Object remembered = current.g();
            if (changed || remembered == Composer.Companion.a) {
                remembered = new DrawTask(drawable, (byte) 19);
                current.J(remembered);
            }
            CanvasBox.render(DrawModifiers.drawWith(modifier, (DrawCallback) remembered), current, 0);
        } else {
            current.y();
        }
        ScopeUpdateScope scope = current.x();
        if (scope != null) {
            // The restart task receives the caller's original flags i, not dirty.
            scope.a(new RestartTask(this, drawable, i, (byte) 11));
        }
    }

    public void drawIcon(Icon icon, Composer composer, int i) {
        // Loads the icon's drawable with the context from LOCAL_CONTEXT, reloading when the icon
        // or the context changes, then draws it through drawDrawable.
        Composer current = composer.r(2116504409);
        int dirty = (current.l(icon) ? 4 : 2) | i;
        ScopeUpdateScope scope;
        // The mask 19 keeps bits 0, 1 and 4. With i = 0, an unchanged icon gives 2 & 19 = 2, not
        // 18, so the condition is true.
        if (current.H(dirty & 1, (dirty & 19) != 18)) {
            Context context = (Context) current.z(CompositionLocals.LOCAL_CONTEXT);
            boolean changed = current.R(icon) | current.R(context);
            Object remembered = current.g();
            if (changed || remembered == Composer.Companion.a) {
                remembered = icon.loadDrawable(context);
                current.J(remembered);
            }
            Drawable drawable = (Drawable) remembered;
            // When loading gives null, nothing is drawn and a code-0 restart task is registered.
            // The early return skips the code-1 registration below.
            if (drawable == null) {
                scope = current.x();
                if (scope != null) {
                    scope.a(new IconRestartTask(this, icon, i, (byte) 0));
                    return;
                }
                return;
            }
            // drawDrawable receives the fixed flags 48, not the caller's i.
            drawDrawable(drawable, current, 48);
        } else {
            current.y();
        }
        scope = current.x();
        if (scope != null) {
            scope.a(new IconRestartTask(this, icon, i, (byte) 1));
        }
    }
}
