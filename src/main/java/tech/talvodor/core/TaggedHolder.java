/*
 * Multiplexes many unrelated roles behind one object. Each constructor fixes kind and fills the
 * shared value field, and each interface or helper method casts value to the one type it expects,
 * so a method works only on a holder built for its role. The roles include exporter setup, a
 * counter builder, signal fetching with timeouts, cache-file naming and writing, a versioned state
 * store, media metadata puts into a Bundle, auth error parsing, account-deletion callbacks and
 * permission-result delivery. Within a role, methods share value: getCacheDirectory,
 * findCachedFile and writeToCache read the same context holder, and getCurrentState and
 * updateState read the same state holder.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Rating;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.collection.MutableVector;

import com.obvizo.jandroid.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import androidx.fragment.app.Fragment;

// Holds a single value whose meaning depends on the kind it was created with.
public class TaggedHolder implements ValueConsumer, LoaderFactory, AssetSourceFactory, ResponseCallAdapter, RequestCallback, InsetsListener, ResultCallback, TaskContinuation, CornerSizeTransform, CounterBuilder, StateWriter {

    public static TaggedHolder instance;
    public static final SharedHelper defaultHelper = new SharedHelper((byte) 1);
    public static final Object lock = new Object();
    /**
     * Set once by each constructor; createAdapter and toString branch on it to decide how value is
     * read.
     */
    public final byte kind;
    /**
     * Its runtime type depends on the constructor and kind that built this holder; methods cast it
     * without checking, so calling a method meant for another role throws ClassCastException.
     */
    public Object value;

    /**
     * Seeds value with a default for the given kind; any kind without its own case, for example 0
     * or 5, gets an empty HashMap.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                value = BackendMode.NATIVE;
                break;
            case 8:
                value = new ValueSlot();
                break;
            case 11:
                value = StateFlows.create(UninitializedState.INSTANCE);
                break;
            case 13:
                value = new ArrayDeque();
                break;
            case 19:
                value = new MutableVector(new NodeEntry[16]);
                break;
            case 21:
                value = new Bundle();
                break;
            case 28:
                value = new ArticlesDatabase((byte) 20);
                break;
            default:
                value = new HashMap();
                break;
        }
    }

    /**
     * No check ties kind to the value's type, so the caller must pass a pair that later casts
     * accept.
     */
    public TaggedHolder(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Only kind is set; the boolean is not read and value stays null.
     */
    public TaggedHolder(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Produces the kind-2 form that dispatchTouch, fetchWithTimeout and fetchWithView cast to
     * SignalEngine.
     */
    public TaggedHolder(Context context, SignalConfig config, SignalListener listener) {
        this.kind = 2;
        SignalComponent component = new SignalComponent(config, context, listener);
        value = (SignalEngine) ((EngineProvider) component.engineProvider).get();
    }

    public TaggedHolder(ExporterConfig config, TransportFactory transportFactory, String endpoint) {
        this.kind = 15;
        // The ordinal for 1 picks the exporter: 0 builds a basic exporter, 1 builds one that
        // tracks the server, and any other result reports an invalid state.
        int mode = EnumOrdinals.ordinal(1);
        if (mode != 0) {
            if (mode != 1) {
                Logger2.reportInvalidState("Unhandled case: LEGACY");
                throw null;
            }
            AttributeMap attributes;
            try {
                // Describe the target server by host and port, defaulting the port from the scheme
                URI uri = new URI(endpoint);
                AttributeMapBuilder builder = new AttributeMapBuilder((byte) 1);
                String host = uri.getHost();
                if (host != null) {
                    builder.put(ServerAttributeKeys.SERVER_ADDRESS, host);
                }
                int port = uri.getPort();
                if (port == -1) {
                    String scheme = uri.getScheme();
                    if ("https".equals(scheme)) {
                        port = 443;
                    } else if ("http".equals(scheme)) {
                        port = 80;
                    }
                }
                if (port != -1) {
                    builder.put(ServerAttributeKeys.SERVER_PORT, (long) port);
                }
                attributes = builder.build();
            } catch (URISyntaxException e) {
                // An endpoint that does not parse still yields a tracking exporter, only with the
                // empty attribute map.
                attributes = AttributeMap.EMPTY;
            }
            value = new ServerTrackingExporter(config, transportFactory, attributes);
        } else {
            value = new BasicExporter(config);
        }
    }

    /**
     * Kind 27 holds an instrument spec that setName, setDescription, build and toString all act
     * on.
     */
    public TaggedHolder(MeterContext meterContext, String name) {
        this.kind = 27;
        value = new InstrumentSpec(name, InstrumentKind.COUNTER, 1, meterContext);
    }

    public TaggedHolder(TextView view) {
        this.kind = 14;
        value = new TextViewHelper(view);
    }

    /**
     * Only the task is stored; the name argument is not kept.
     */
    public TaggedHolder(CrashReportTask task, String name) {
        this.kind = 10;
        value = task;
    }

    /**
     * Forwards the event to the collector if the tracker's delegate reference still returns one;
     * otherwise it only logs event 54 on the span tracker.
     */
    public void dispatchTouch(MotionEvent event) {
        SignalEngine state = (SignalEngine) value;
        TouchTracker tracker = state.touchTracker;

        TouchSignalCollector collector = (TouchSignalCollector) tracker.delegateRef.get();
        if (collector != null) {
            collector.onTouchEvent(event);
            return;
        }
        tracker.spanTracker.logEvent(54);
    }

    @Override
    public Type getReflectedType() {
        return (Type) value;
    }

    @Override
    public SourceLoader createAdapter(LoaderRegistry registry) {
        switch (kind) {
            case 5:
                return new ResourceUriLoader((AssetManager) value, this, (byte) 0);
            default:
                return new ResourceUriLoader((Resources) value, StreamOpeners.DEFAULT);
        }
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        EdgeToEdgeSheetDialog dialog = (EdgeToEdgeSheetDialog) value;
        InsetsSheetCallback previous = dialog.edgeToEdgeCallback;
        if (previous != null) {
            dialog.behavior.a0.remove(previous);
        }
        dialog.edgeToEdgeCallback = new InsetsSheetCallback(dialog.container, insets);
        dialog.edgeToEdgeCallback.attachToWindow(dialog.getWindow());
        BottomSheetBehavior behavior = dialog.behavior;
        InsetsSheetCallback callback = dialog.edgeToEdgeCallback;
        ArrayList callbacks = behavior.a0;
        // The contains check keeps the new callback from being listed twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // The insets are returned unchanged; this listener only rebuilds the sheet callback.
        return insets;
    }

    @Override
    public CounterBuilder setName(String s) {
        ((InstrumentSpec) value).displayName = s;
        // Returning this lets setName and setDescription chain before build.
        return this;
    }

    @Override
    public CounterBuilder setDescription(String s) {
        ((InstrumentSpec) value).description = s;
        return this;
    }

    @Override
    public MetricCounter build() {
        return buildResult();
    }

    /**
     * The spec creates the instrument through a new factory and the result is cast to
     * CounterInstrument; build delegates here.
     */
    public CounterInstrument buildResult() {
        return (CounterInstrument) ((InstrumentSpec) value).createInstrument(new InstrumentFactory((byte) 24));
    }

    @Override
    public String toString() {
        // Kind 27 lets the spec describe itself using this class's simple name; other kinds use
        // the default Object text.
        switch (kind) {
            case 27:
                return ((InstrumentSpec) value).describe(getClass().getSimpleName());
            default:
                return super.toString();
        }
    }

    @Override
    public PendingTask sendCrashReports(Object t) {
        // With settings present, both the pending-report submission and the coordinator's send on
        // the background executor are combined with whenAll; null settings log a warning and
        // return the result task built for null.
        CrashSettings settings = (CrashSettings) t;

        CrashReportController controller = ((CrashReportTask) value).controller;

        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return TaskUtils.forResult(null);
        }
        else {
            ReportFilter reportFilter = CrashReportController.reportFilter;

            return TaskUtils.whenAll(Arrays.asList(controller.submitPendingReports(), controller.reportCoordinator.sendReports(null, (TaskExecutor) controller.backgroundWorker.executor)));
        }
    }

    @Override
    public void onDeleteError(Task2 t, Throwable th) {
        // Shows the failure toast only when the host activity implements ToastHost, then clears
        // deleteInProgress and hides the login layout if the view still exists.
        ManageAccountFragment m = (ManageAccountFragment) value;

        if (m.getActivity() != null && m.getActivity() instanceof ToastHost) {
            ((ToastHost) m.getActivity()).showToast(m.getString(R.string.delete_account_failure), ToastStyle.DARK);
        }

        m.deleteInProgress = false;

        View v = m.getView();
        if (v != null) {
            View loginLayout = v.findViewById(R.id.login_layout);
            if (loginLayout != null) loginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearUserData(Task2 t, VariableCache response) {
        // On success, removes the stored user mail from the private settings, logs out, shows a
        // confirmation toast and leaves the screen through onBackPressed.
        ManageAccountFragment m = (ManageAccountFragment) value;

        Context context = m.getContext();

        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
            if (settings != null) {
                SharedPreferences.Editor editor = settings.edit();
                if (editor != null) {
                    editor = editor.remove("com.obvizo.jandroid.settings.user_mail");
                    if (editor != null) {
                        editor.apply();
                    }
                }
            }
        }

        // Runs even when the fragment has no context, in which case logout receives null.
        AppHelpers.logout(context);

        if (m.getActivity() != null && m.getActivity() instanceof ToastHost) {
            ((ToastHost) m.getActivity()).showToast(m.getString(R.string.delete_account_account_removed), ToastStyle.DARK);
        }
        // Checked again because the fragment may have lost its activity after the toast check.
        if (m.getActivity() != null) {
            m.getActivity().onBackPressed();
        }
    }

    /**
     * Builds a cache file name from a key, e.g. key "a/b-c.d" with isTemp false becomes "abcd",
     * then gets the fixed prefix and the extension's suffix.
     */
    public static String buildCacheFileName(String cacheKey, CacheFileType extension, boolean isTemp) {
        String extensionStr = extension.suffix;
        if (isTemp) {
            // Temporary files differ from finished ones only by ".temp" before the suffix, so
            // findCachedFile does not match them.
            extensionStr = ".temp" + extensionStr;
        }
        // Removes every run of characters outside letters, digits and underscore.
        String cacheName = cacheKey.replaceAll("\\W+", "");
        // The limit counts the suffix, so the cleaned key plus suffix stays within 242 characters
        // before the prefix is added; a 5-character suffix with isTemp gives a 10-character suffix
        // and maxLen 232.
        int maxLen = 242 - extensionStr.length();
        // Names that would be too long are replaced by their MD5 hash
        if (cacheName.length() > maxLen) {
            String md5;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset.
                byte[] digest = md.digest(cacheName.getBytes());
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    // Each byte becomes two lowercase hex digits, so a hashed name is 32
                    // characters.
                    sb.append(String.format("%02x", digest[i]));
                }
                md5 = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5, the name is cut to exactly maxLen characters.
                md5 = cacheName.substring(0, maxLen);
            }
            cacheName = md5;
        }
        return "lottie_cache_" + cacheName + extensionStr;
    }

    /**
     * Checks the non-temporary JSON, ZIP and GZIP names in that order and returns the first file
     * that exists, or null when none does.
     */
    public File findCachedFile(String cacheKey) {
        File jsonFile = new File(getCacheDirectory(), buildCacheFileName(cacheKey, CacheFileType.JSON, false));
        if (jsonFile.exists()) return jsonFile;
        File zipFile = new File(getCacheDirectory(), buildCacheFileName(cacheKey, CacheFileType.ZIP, false));
        if (zipFile.exists()) return zipFile;
        File gzipFile = new File(getCacheDirectory(), buildCacheFileName(cacheKey, CacheFileType.GZIP, false));
        if (gzipFile.exists()) return gzipFile;
        return null;
    }

    public StoreState getCurrentState() {
        // Returns the current value of the same state holder that updateState works on.
        return (StoreState) ((eg7) value).getValue();
    }

    public File getCacheDirectory() {
        Context context = ((NoBackupOpenFactory) value).context;
        File cacheDir;
        cacheDir = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is deleted first so mkdirs can create the
        // directory.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        // Every call checks again, so a removed directory is recreated.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    @Override
    public void deliverPermissionResult(Object o) {
        // Turns the map into parallel arrays whose index i refers to the same permission, because
        // keySet and values of one map iterate in the same order.
        Map map = (Map) o;
        FragmentRegistry delivery = (FragmentRegistry) value;

        String[] permissionsId = (String[]) map.keySet().toArray(new String[0]);

        ArrayList results = new ArrayList(map.values());
        int[] grantResults = new int[results.size()];

        for (int i = 0; i < results.size(); ++i) {
            // Each Boolean becomes PERMISSION_GRANTED when true and PERMISSION_DENIED when false.
            grantResults[i] = (Boolean) results.get(i) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }

        // Results are matched to requests oldest first; an empty queue only logs a warning.
        PermissionRequestEntry requestedFragment = (PermissionRequestEntry) delivery.pendingPermissionRequests.pollFirst();
        if (requestedFragment == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }

        String who = requestedFragment.who;
        int requestCode = requestedFragment.requestCode;
        // The request names its fragment by its who string; if that fragment is gone, the result
        // is dropped with a warning.
        Fragment f = delivery.fragmentStore.findByWho(who);
        if (f == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }

        f.onRequestPermissionsResult(requestCode, permissionsId, grantResults);
    }

    @Override
    public void invokeCallback(ObjectHolderBase t) {
        ((ResultHandler) value).invoke(t);
    }

    @Override
    public Object asDeferred(ApiCall call) {
        // The call is enqueued with a callback that holds the deferred, and the deferred is
        // returned without waiting for the call.
        DeferredResponse deferred = new DeferredResponse(call);
        call.enqueue(new ArticleResponseCallback(deferred, (byte) 7));
        return deferred;
    }

    @Override
    public ContentSource createAssetSource(AssetManager asset, String path) {
        return new AssetFileSource(asset, path, (byte) 0);
    }

    public pg1 wrapWithOffset(pg1 cornerSize) {
        // A size that is already a dl6 is returned as is; any other size is wrapped together with
        // the negated inset.
        return cornerSize instanceof dl6
                ? cornerSize
                : new AdjustedCornerSize(-((InsetProvider) value).getInset(), cornerSize);
    }

    /**
     * Reads the JSON body into a map and builds an AuthError from it.
     */
    public AuthError parseAuthError(InputStreamReader strReader) {
        com.google.gson.b adapter = (com.google.gson.b) ((ConfigHolder2) value).jsonAdapter;
        Map map = (Map) adapter.c(new JsonStreamReader(strReader));

        AuthError ret = new AuthError(0);
        ret.values = map;
        // The code comes from "error" when that key exists, otherwise from "code"; a null result
        // falls back to the fixed unknown-error code.
        String error = (String) (map.containsKey("error") ? map.get("error") : map.get("code"));
        if (error == null) {
            error = "a0.sdk.internal_error.unknown";
        }
        ret.code = error;

        // Without a "description" key the text comes from "error_description", and two specific
        // invalid_request messages also log a configuration warning.
        if (!map.containsKey("description")) {
            ret.description = (String) map.get("error_description");
            if ("invalid_request".equals(error) && ("OIDC conformant clients cannot use /oauth/access_token".equals(ret.getDescription()) || "OIDC conformant clients cannot use /oauth/ro".equals(ret.getDescription()))) {
                Log.w(MultiTypeHolder.class.getSimpleName(), "Your Auth0 Application is configured as 'OIDC Conformant' but this instance it's not. To authenticate you will need to enable the flag by calling Auth0#setOIDCConformant(true) on the Auth0 instance you used in the setup.");
            }
        } else {
            Object errorDescription = map.get("description");
            // A string description is used as is. A map description is expanded only for an
            // invalid_password PasswordStrengthError, and any other shape leaves description
            // unset.
            if (errorDescription instanceof String) {
                ret.description = (String) errorDescription;
            } else if (errorDescription instanceof Map && "invalid_password".equals(error) && "PasswordStrengthError".equals(map.get("name"))) {
                // Collect the messages of every password rule that was not met
                List rawRules = (List) ((Map) errorDescription).get("rules");
                ArrayList errors = new ArrayList();
                for (Map rule : (List<Map>) rawRules) {
                    // Rules already verified are skipped, so only unmet rules produce messages.
                    if ((Boolean) rule.get("verified")) {
                        continue;
                    }
                    String code = (String) rule.get("code");
                    switch (code) {
                        case "lengthAtLeast": {
                            Object[] val = new Object[1];
                            List format = (List) rule.get("format");
                            String message = (String) rule.get("message");
                            // The format number is read as a Double and passed as an int, e.g.
                            // format [8.0] with message "At least %d characters" gives "At least 8
                            // characters".
                            val[0] = ((Double) format.get(0)).intValue();
                            errors.add(String.format(message, val));
                            break;
                        }
                        case "containsAtLeast":
                        case "shouldContain": {
                            List ruleItems = (List) rule.get("items");
                            ArrayList itemMessages = new ArrayList<>();
                            for (Map item : (List<Map>) ruleItems) {
                                itemMessages.add((String) item.get("message"));
                            }

                            // Item messages are joined with commas after the rule message, e.g.
                            // items "lower case" and "digits" give "<message> lower case, digits".
                            String items = TextUtils.join(", ", itemMessages);
                            String message = (String) rule.get("message");
                            // When present, the first two format numbers fill the message as ints
                            // before the items are appended.
                            if (rule.containsKey("format")) {
                                List format = (List) rule.get("format");
                                message = String.format(message, new Object[]{((Double) format.get(0)).intValue(), ((Double) format.get(1)).intValue()});
                            }

                            errors.add(message + " " + items);
                            break;
                        }
                        case "identicalChars": {
                            List format = (List) rule.get("format");
                            Double count = (Double) format.get(0);
                            String message = (String) rule.get("message");
                            // The count is passed as an int and the second format element is
                            // passed as it is.
                            errors.add(String.format(message, new Object[]{count.intValue(), format.get(1)}));
                            break;
                        }
                        // Unknown rule codes add no message.
                        default:
                            break;
                    }
                }
                // Unmet messages are joined with "; ", so two failures read "A; B" and none gives
                // an empty string.
                ret.description = TextUtils.join("; ", errors);
            }
        }

        return ret;
    }

    /**
     * Loops, re-reading the state, until h(expect, update) returns true for the value read and the
     * chosen update. A failed read, or a state the helper matches with the uninitialized one, is
     * replaced outright; a loaded state yields only to a newer version; a pending state is kept; a
     * final or unknown state reports an error and returns with no change.
     */
    public void updateState(StoreState newState) {
        Object expect;
        StoreState update;
        boolean replaceable;
        eg7 stateFlow = (eg7) value;

        do {
            expect = stateFlow.getValue();
            StoreState current = (StoreState) expect;
            if (current instanceof FailedReadState) {
                replaceable = true;
            } else {
                replaceable = lz3.b(current, UninitializedState.INSTANCE);
            }

            update = newState;
            if (!replaceable) {
                if (current instanceof LoadedState) {
                    // Only a newer version replaces loaded data
                    if (newState.version <= ((LoadedState) current).version) {
                        // Equal or older versions keep the current data: loaded version 5 stays
                        // for a new version 5 and is replaced by version 6.
                        update = current;
                    }
                } else if (current instanceof PendingState) {
                    update = current;
                } else {
                    if (current instanceof FinalState) {
                        Logger2.reportInvalidState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
                        return;
                    }
                    Logger2.reportUnmatchedBranch();
                    return;
                }
            }
        } while (!stateFlow.h(expect, update));
    }

    /**
     * Copies the stream in 1 KB chunks into a file with the temporary name and returns it; the
     * file keeps that temporary name here.
     */
    public File writeToCache(String cacheKey, InputStream stream, CacheFileType extension) throws IOException {
        String cacheName = buildCacheFileName(cacheKey, extension, true);
        File temporaryFile = new File(getCacheDirectory(), cacheName);

        try {
            FileOutputStream fos = new FileOutputStream(temporaryFile);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    fos.write(buffer, 0, read);
                }
                fos.flush();
            } finally {
                // The inner finally closes the output even if a read or write fails.
                fos.close();
            }
        } finally {
            // The input stream is closed on every path, including when the output file cannot be
            // opened.
            stream.close();
        }

        return temporaryFile;
    }

    /**
     * Waits for the engine's init future, chains a signal task on the same thread and waits up to
     * a timeout. A timeout falls back to the cached signal or "17", an execution failure gives
     * "3", an interrupt gives an empty string, and any other error is recorded and rethrown.
     */
    public String fetchWithTimeout(Context context) {
        SignalEngine state = (SignalEngine) value;
        MetricsHandler metricsHandler = state.metricsHandler;
        SpanTracker spanTracker = state.spanTracker;
        long lastSignalTime = state.lastSignalTime;
        boolean hasCachedSignal = state.hasCachedSignal;
        // A recent cached signal allows a shorter wait and serves as the fallback on timeout
        boolean useCache = hasCachedSignal && System.currentTimeMillis() - lastSignalTime <= state.cacheTtlMs;

        TimedSpan span = spanTracker.startSpan(3);
        String result;
        try {
            span.begin();
            InitState initState = state.initState;
            SignalFuture initFuture;
            // The init future is read under the initState lock; a null future throws a
            // NullPointerException, which the generic handler records and rethrows.
            synchronized (initState) {
                initFuture = initState.initFuture;
                if (initFuture == null) {
                    throw null;
                }
            }
            // With a usable cache the wait is cachedTimeoutMs, e.g. a signal from 2 s ago with a 5
            // s TTL; otherwise it is timeoutMs.
            result = (String) FutureChains.chain(initFuture, new SignalTask(state, context, (byte) 15), SameThreadExecutor.INSTANCE)
                    .get(useCache ? state.cachedTimeoutMs : state.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            if (useCache) {
                // Returns the cached signal relative to the last signal time instead of failing.
                result = ((CachedSignalSource) state.cachedSignals.value()).signalSince(lastSignalTime);
            } else {
                spanTracker.logEvent(56);
                result = Integer.toString(17);
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            span.recordError(cause != null ? cause : e);
            result = Integer.toString(3);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
            span.recordError(e);
            result = "";
        } catch (Throwable e) {
            span.recordError(e);
            throw e;
        } finally {
            // Runs on every path, including rethrows, so the span is closed and metrics are
            // flushed.
            span.end();
            metricsHandler.flush();
        }
        return result;
    }

    /**
     * Follows the same flow as fetchWithTimeout but with a view-specific task, the full timeout
     * and no cache fallback; a timeout logs event 58 and returns "17".
     */
    public String fetchWithView(Context context, String type, View view) {
        SignalEngine state = (SignalEngine) value;
        MetricsHandler bspMetricsHandler = state.metricsHandler;
        SpanTracker spanTracker = state.spanTracker;

        TimedSpan span = spanTracker.startSpan(5);

        String result;
        try {
            span.begin();
            InitState initState = state.initState;
            SignalFuture initFuture;
            synchronized (initState) {
                initFuture = initState.initFuture;
                if (initFuture == null) {
                    throw null;
                }
            }
            result = (String) FutureChains.chain(initFuture, new ViewSignalTask(state, context, type, view, (byte) 8), SameThreadExecutor.INSTANCE)
                    .get(state.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            spanTracker.logEvent(58);
            result = Integer.toString(17);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            span.recordError(cause != null ? cause : e);
            result = Integer.toString(3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            span.recordError(e);
            result = "";
        } catch (Throwable e) {
            span.recordError(e);
            throw e;
        } finally {
            span.end();
            bspMetricsHandler.flush();
        }
        return result;
    }

    /**
     * Keys listed in KEY_TYPES must map to 1 to take text; unlisted keys are accepted, and
     * mismatches are reported instead of stored.
     */
    public void putString(String key, String data) {
        Integer type = (Integer) MediaMetadataKeys.KEY_TYPES.get(key);

        if (type == null || type == 1) {
            ((Bundle) value).putCharSequence(key, data);
        } else {
            Logger2.reportInvalidArgument("The " + key + " key cannot be used to put a String");
        }
    }

    /**
     * Takes its arguments in the order data then key, unlike putString, and checks the same text
     * type.
     */
    public void putCharSequence2(CharSequence data, String key) {
        Integer type = (Integer) MediaMetadataKeys.KEY_TYPES.get(key);

        if (type == null || type == 1) {
            ((Bundle) value).putCharSequence(key, data);
        } else {
            Logger2.reportInvalidArgument("The " + key + " key cannot be used to put a CharSequence");
        }
    }

    /**
     * Accepts listed keys only when their type is 0.
     */
    public void putLong2(long data, String key) {
        Integer type = (Integer) MediaMetadataKeys.KEY_TYPES.get(key);

        if (type == null || type == 0) {
            ((Bundle) value).putLong(key, data);
        } else {
            Logger2.reportInvalidArgument("The " + key + " key cannot be used to put a long");
        }
    }

    /**
     * Converts the rating to a platform Rating, caches it in ratingObject so later puts reuse it,
     * and stores it as a Parcelable under keys of type 3 or unlisted keys.
     */
    public void putRating(String key, RatingData ratingData) {
        float ratingValue = ratingData.ratingValue;
        Integer type = (Integer) MediaMetadataKeys.KEY_TYPES.get(key);

        if (type == null || type == 3) {
            Bundle bundle = (Bundle) value;
            Object rating = ratingData.ratingObject;
            // Build and cache the framework Rating on first use
            if (rating == null) {
                boolean handled;
                if (ratingData.isRated()) {
                    int style = ratingData.ratingStyle;
                    boolean flag;
                    switch (style) {
                        case 1:
                            // Heart and thumb ratings are positive only at exactly 1.0, e.g. 0.5
                            // gives newHeartRating(false).
                            if (style == 1 && ratingValue == 1.0F) {
                                flag = true;
                            } else {
                                flag = false;
                            }

                            ratingData.ratingObject = Rating.newHeartRating(flag);
                            handled = true;
                            break;
                        case 2:
                            if (style == 2 && ratingValue == 1.0F) {
                                flag = true;
                            } else {
                                flag = false;
                            }

                            ratingData.ratingObject = Rating.newThumbRating(flag);
                            handled = true;
                            break;
                        case 3:
                            // Styles 3 to 5 pass the style itself to newStarRating along with the
                            // star value.
                            ratingData.ratingObject = Rating.newStarRating(ratingData.ratingStyle, ratingData.getStarRating());
                            handled = true;
                            break;
                        case 4:
                            ratingData.ratingObject = Rating.newStarRating(ratingData.ratingStyle, ratingData.getStarRating());
                            handled = true;
                            break;
                        case 5:
                            ratingData.ratingObject = Rating.newStarRating(ratingData.ratingStyle, ratingData.getStarRating());
                            handled = true;
                            break;
                        case 6:
                            // Inside the rated branch this test holds, so the percentage is the
                            // rating value, e.g. 42.0 gives a 42 percent rating.
                            if (style == 6 && ratingData.isRated()) {
                                flag = true;
                            } else {
                                flag = false;
                            }

                            float percent;
                            if (flag) {
                                percent = ratingValue;
                            } else {
                                percent = -1.0F;
                            }

                            ratingData.ratingObject = Rating.newPercentageRating(percent);
                            handled = true;
                            break;
                        default:
                            handled = false;
                    }

                    if (!handled) {
                        // Any other style leaves ratingObject null, so null is stored under the
                        // key.
                        ratingData.ratingObject = null;
                    }
                } else {
                    // An unrated entry becomes an unrated Rating of the same style.
                    ratingData.ratingObject = Rating.newUnratedRating(ratingData.ratingStyle);
                }
            }

            bundle.putParcelable(key, (Parcelable) ratingData.ratingObject);
        } else {
            Logger2.reportInvalidArgument("The " + key + " key cannot be used to put a Rating");
        }
    }

    public void putBitmap(String key, Bitmap data) {
        Integer type = (Integer) MediaMetadataKeys.KEY_TYPES.get(key);

        // Accepts listed keys only when their type is 2.
        if (type == null || type == 2) {
            ((Bundle) value).putParcelable(key, data);
        } else {
            Logger2.reportInvalidArgument("The " + key + " key cannot be used to put a Bitmap");
        }
    }

}
