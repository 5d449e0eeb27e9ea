/*
 * Lets one class serve many unrelated callback, factory and listener roles. It keeps a `kind` byte
 * and an untyped `value`, and each interface method casts `value` to the type that role needs. The
 * constructors either store the object they are given, or, in the byte-only constructor, build a
 * default object chosen by `kind`. Only `get()` branches on `kind`; every other method depends on
 * the cast alone, so calling a method on a holder built for another role throws
 * ClassCastException. The companion object holds static helpers that build holders, config stores
 * and event JSON.
 */
package tech.talvodor.core

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.media.browse.MediaBrowser
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.service.media.MediaBrowserService
import android.text.TextUtils
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.auth0.android.result.Credentials
import com.obvizo.jandroid.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.PublicKey
import java.util.ArrayList
import java.util.Collections
import java.util.Hashtable
import java.util.LinkedHashSet
import java.util.Objects
import java.util.WeakHashMap
import okhttp3.internal.concurrent.TaskRunner

class TypedHolder : Acquirable, DigestUpdater, BreadcrumbSource, EventReceiver, LevelListener, SuspendingSource, Dependency, ComponentFactory, LoaderFactory, ConnectionListener, AuthCallback, FetcherFactory, OffsetTranslator, ResponseCallback, ValueChangeListener, ScrollListener {
    /**
     * Fixed at construction. The byte-only constructor uses it to choose a default `value`, and
     * `get()` uses it to choose a branch.
     */
    @JvmField val kind: Byte
    /**
     * Holds the role-specific object that each method casts. It stays mutable because
     * `setBreadcrumbReceiver` replaces it and `watchNetwork` resets it.
     */
    @JvmField var value: Any? = null

    companion object {
        /**
         * Fallback used in the default constructor branch when the protobuf descriptor factory
         * cannot be loaded by reflection.
         */
        @JvmField val sentinel: MessageInfoFactories = MessageInfoFactories(1.toByte())

        /**
         * The listener is checked before the looper, so when both are null the listener message is
         * the one reported.
         */
        @JvmStatic fun createConfigStore(looper: Looper?, listener: Any?, str: String?): ConfigStore {
            Checks.checkNotNull(listener, "Listener must not be null")
            Checks.checkNotNull(looper, "Looper must not be null")
            return ConfigStore(looper, listener, str)
        }

        /**
         * Arguments are reordered for the platform's `obtain(rowCount, columnCount, hierarchical,
         * selectionMode)`: `z` goes third and `i3` goes fourth. The result is wrapped with kind 2.
         */
        @JvmStatic fun createCollectionInfo(i: Int, i2: Int, i3: Int, z: Boolean): TypedHolder {
            return TypedHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    i,
                    i2,
                    z,
                    i3
                ), 2.toByte()
            )
        }

        /**
         * Builds `{"name":…, "parameters":{…}}` by copying every bundle key through `bundle.get`.
         * For example, name "open" with bundle {id=5} gives {"name":"open","parameters":{"id":5}}.
         * A null name leaves out the "name" key, because JSONObject.put with a null value removes
         * the mapping.
         */
        @Throws(JSONException::class)
        @JvmStatic fun serializeEvent(sName: String?, bundle: Bundle): String {
            val json = JSONObject()
            val params = JSONObject()

            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }

            json.put("name", sName)
            json.put("parameters", params)

            return json.toString()
        }

        /**
         * Returns a kind-0 holder whose value starts null. The holder is handed to the registered
         * NetworkWatcher. If there is no connectivity service, nothing is registered and the
         * holder is still returned.
         */
        @JvmStatic fun watchNetwork(context: Context): TypedHolder {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?;
            val holder = TypedHolder(0.toByte(), false)
            if (connectivity != null) {
                try {
                    connectivity.registerDefaultNetworkCallback(NetworkWatcher(holder, 3.toByte()));
                } catch (e: RuntimeException) {
                    // A RuntimeException thrown during registration is caught, and the value is
                    // cleared under the class lock instead of being propagated.
                    synchronized(TypedHolder::class.java) {
                        holder.value = null
                    }
                }
            }
            return holder;
        }
    }

    constructor(kind: Byte) {
        this.kind = kind;
        when (kind.toInt()) {
            7 -> {
                value = ConnectionPool(TaskRunner.INSTANCE);
            }
            14 -> {
                value = Collections.newSetFromMap(WeakHashMap<Any, Boolean>());
            }
            21 -> {
                value = LinkedHashSet<Any?>();
            }
            26 -> {
                value = ByteBuffer.allocate(4);
            }
            else -> {
                // For any kind without its own case, a composite factory is built with
                // `MessageInfoFactories.DEFAULT` placed ahead of the loaded or fallback factory.
                var factory: MessageInfoFactory
                // Uses the protobuf descriptor factory when it is on the classpath.
                try {
                    // Any reflection failure, such as a missing class, a missing method or a
                    // failed cast, falls through to `sentinel`.
                    factory = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance")
                        .invoke(null) as MessageInfoFactory
                } catch (e: Exception) {
                    factory = sentinel
                }
                val composite = CompositeInfoFactory()
                composite.factories = arrayOf(MessageInfoFactories.DEFAULT, factory)
                val charset: Charset = ProtoInternal.CHARSET
                value = composite
            }
        }
    }

    /**
     * Sets only `kind`; `value` stays null until a later assignment.
     */
    constructor(kind: Byte, z: Boolean) {
        this.kind = kind;
    }

    constructor(inputStream: InputStream, arrayPool: ByteArrayPool) {
        kind = 12;

        val hiInputStream = RewindableInputStream(inputStream, arrayPool)
        // The mark allows up to 5242880 bytes (5 MiB) to be read before the mark stops being
        // usable, so `acquire()` can rewind the stream to its start.
        hiInputStream.mark(5242880);
        value = hiInputStream;
    }

    constructor(context: Context) {
        kind = 3;
        // Keeps the application context rather than the one passed in, so the holder never holds
        // on to a shorter-lived context.
        value = context.applicationContext;
    }

    constructor(value: Any?, kind: Byte) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Under the cache's lock, marks the owner as accessed and then looks up its key id. A hit is
     * wrapped in a new EntryHandle and a miss returns null. The access mark is set even on a miss.
     */
    fun openCachedEntry(): EntryHandle? {
        val owner = value as CacheOwner;
        val threadCache = owner.cache as EntryCache;
        val cacheItem: CacheEntry? = synchronized(threadCache) {
            owner.markAccessed(true)
            threadCache.lookup((owner.key as CacheEntryKey).id)
        }
        if (cacheItem != null) {
            return EntryHandle(cacheItem, 2.toByte());
        }
        return null;
    }

    /**
     * Returns the same stream each time, rewound by `reset()` to the mark set in the stream
     * constructor. Pairs with `release()`.
     */
    @Throws(IOException::class)
    override fun acquire(): Any {
        val stream = value as RewindableInputStream
        stream.reset()
        return stream
    }

    /**
     * A null `o` returns before anything is written, so not even `bs` reaches the digest.
     * Otherwise `bs` is added, followed by the integer's four big-endian bytes; for example, 1
     * adds 00 00 00 01.
     */
    override fun updateDigest(bs: ByteArray, o: Any?, digest: MessageDigest) {
        val integer = o as Int? ?: return
        digest.update(bs)
        val buffer = value as ByteBuffer
        // The four-byte buffer from the kind-26 constructor is shared. `putInt` moves its position
        // to 4, so the position must go back to 0 first, or a second call overflows. The lock
        // keeps the reset, write and read together across threads.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putInt(integer).array())
        }
    }

    /**
     * Runs a CollectBlock over the owner's `source` through CoroutineRunner and returns whatever
     * that call returns for the given handle.
     */
    override fun awaitResult(ch: ResumeHandle?): Any? {
        val source = (value as FlowOwner).source
        return CoroutineRunner.execute(CollectBlock(source, 0.toByte()), ch)
    }

    override fun createAdapter(factory: RequestFactory): LoaderHandle {
        return UriLoaderAdapter(this)
    }

    /**
     * Kind 8 builds a new ContextComponent on every call from the boxed Context. Every other kind
     * returns the dependency stored in the ValueBox's `second`, and `checkNotNull` rejects a null
     * one.
     */
    override fun get(): Any {
        return when (kind.toInt()) {
            8 -> {
                val context = (value as ContextBox).value as Context
                val part = ComponentPart(23.toByte())
                val option = ComponentOption(20.toByte())
                ContextComponent(context, part, option, 4.toByte())
            }
            else -> {
                val dependency = (value as ValueBox).second as Dependency
                Preconditions.checkNotNull(dependency)
                dependency
            }
        }
    }

    override fun invokeWith(container: ComponentContainer?): Any? {
        val function = value as ComponentBuilder
        val result = function.invoke(container)
        return result
    }

    /**
     * Only the "Unauthorized" error code is handled, by logging a setup hint that names the
     * account id from `api.account`'s `first`. All other errors are ignored.
     */
    override fun onAuthError(error: AuthError?) {
        val credentialsError = error as AuthException;
        val client = value as AuthClient;
        if ("Unauthorized" == credentialsError.errorCode()) {
            Log.e("xj4",
                "Unable to complete authentication with PKCE. PKCE support can be enabled by setting Application Type to 'Native' and Token Endpoint Authentication Method to 'None' for this app at 'https://manage.auth0.com/#/applications/" + ((client.api.account as ValueBox).first as String) + "/settings'.");
        }
    }

    /**
     * The first bundle is stored as the hint itself, and later bundles are merged into it with
     * putAll; a null bundle leaves the hint unchanged. Success is recorded and completion is
     * attempted, all under the client lock.
     */
    override fun onConnected(bundle: Bundle?) {
        val client = value as CompositeApiClient;
        client.lock.lock()
        try {
            val hint = client.connectionHint
            if (hint == null) {
                client.connectionHint = bundle
            } else if (bundle != null) {
                hint.putAll(bundle)
            }
            client.connectionResult = ConnectionStatus.SUCCESS
            client.tryComplete()
        } finally {
            client.lock.unlock()
        }
    }

    /**
     * Stores the given status, which may be null, and attempts completion under the same lock as
     * `onConnected`.
     */
    override fun onConnectionResult(r: ConnectionStatus?) {
        val client = value as CompositeApiClient;
        client.lock.lock()
        try {
            client.connectionResult = r;
            client.tryComplete();
        } finally {
            client.lock.unlock()
        }
    }

    /**
     * A suspension is forwarded once to `connectionCallbacks` only when the remote result
     * succeeded and no suspension has yet been forwarded; that path keeps both results. Any other
     * case notifies the delegate and clears the flag and both results. Trace with a successful
     * remote: the first suspend forwards, and a second sees the flag set, notifies the delegate
     * and resets state.
     */
    override fun onConnectionSuspended(cause: Int) {
        val client = value as CompositeApiClient;
        client.lock.lock()
        try {
            if (!client.suspendForwarded) {
                val remote = client.remoteResult
                if (remote != null && remote.isSuccess()) {
                    client.suspendForwarded = true
                    client.connectionCallbacks.onConnectionSuspended(cause);
                    return
                }
            }
            client.suspendForwarded = false;
            client.delegate.onSuspended(cause);
            client.remoteResult = null;
            client.connectionResult = null;
        } finally {
            client.lock.unlock()
        }
    }


    override fun onError(request: Request?, throwable: Throwable?) {
    }

    override fun onFloatChanged(index: Int, amount: Float) {
    }

    override fun onMemoryLevel(i: Int) {
    }

    override fun onProgress(i: Int) {
    }

   /**
    * `response` must not be null. Results are applied only while the fragment is added and has a
    * context. Tag suggestions take at most one tag per id group: the first id in the group that is
    * not already chosen and that resolves to an allowed tag. For example, with groups
    * [[3,7],[3,9]] where every tag is valid, 3 is taken from the first group, and the second group
    * skips 3 and takes 9.
    */
   override fun onSearchResults(request: Request?, response: VariableCache?) {
        val searchResult = response!!.body as ArticleResponse?;
        val searchFrag = value as SearchFragment;
        if (searchFrag.isAdded && searchFrag.context != null) {
            val listRelatedArticle = if (searchResult != null) searchResult.articles() else null;
            val listRelatedTagsId = if (searchResult != null) searchResult.tagIdGroups() else null;
            val listTagsList: ArrayList<TagItem> = ArrayList<TagItem>();
            val listTagsIdFinal: ArrayList<Long> = ArrayList<Long>();
            if (listRelatedTagsId != null && !listRelatedTagsId.isEmpty()) {
                for (i in listRelatedTagsId) {
                    for (j in i as List<Number>) {
                        val tagId= j.toLong();

                        // Skips ids already chosen from an earlier group.
                        if(!listTagsIdFinal.contains(tagId)) {
                            val context = searchFrag.context
                            val tagItem: TagItem? = if (context != null) {
                                var cursor: Cursor? = null
                                try {
                                    cursor = context.contentResolver.query(
                                        CategoryUris.withId(tagId),
                                        arrayOf("url", "name", "special_type"),
                                        null,
                                        null,
                                        null
                                    )
                                    // Columns with null values are left out because Hashtable
                                    // rejects null values.
                                    if (cursor != null && !cursor.isClosed && cursor.moveToFirst()) {
                                        val columns = Hashtable<String, String>()
                                        for (column in cursor.columnNames) {
                                            val string = cursor.getString(cursor.getColumnIndex(column))
                                            if (string != null) {
                                                columns[column] = string
                                            }
                                        }
                                        val name = columns["name"]
                                        val url = columns["url"]
                                        val specialType = columns["special_type"]
                                        // Requires a non-empty name and url. A missing special
                                        // type still yields an item here, but it is filtered out
                                        // below.
                                        if (name != null && name.length > 0 && url != null && url.length > 0) {
                                            TagItem(name, url, specialType, tagId, null, null, null)
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    // Reports the failed lookup and skips the tag.
                                    val crashReporter = AppRegistry.getDefault().getComponent(CrashReporter::class.java) as CrashReporter?
                                        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                                    // A failed lookup is queued to the crash reporter's worker
                                    // queue and the tag becomes null. If the reporter component is
                                    // absent, the NullPointerException escapes this callback.
                                    val core = crashReporter.core
                                    (core.workers.queue as TaskQueue).submit(ExceptionTask(core, e))
                                    null
                                } finally {
                                    // Closes the cursor on every path, including the exception
                                    // path.
                                    cursor?.close()
                                }
                            } else {
                                null
                            }
                            val specialType = tagItem?.specialType()
                            // Rejects a tag that is missing, has an empty special type, or has a
                            // type not in the allowed list, and moves on to the next id in the
                            // same group.
                            if (tagItem == null ||
                                specialType == null ||
                                specialType.isEmpty() ||
                                !CollectionUtils.contains(AppConfig.current.allowedTagTypes.asList(), tagItem.specialType())
                            ) {
                                continue;
                            }
                            listTagsList.add(tagItem);
                            listTagsIdFinal.add(tagId);
                            // Stops scanning the group after its first accepted tag.
                            break;
                        }
                    }
                    // Checked after each group. Since each group adds at most one tag, the list
                    // stops exactly at the limit. Positions (1..n) and totals are set only when
                    // the limit is reached.
                    if (listTagsList.size >= AppConfig.current.maxTagSuggestions()) {
                        var j = 0;
                        for(i in listTagsList){
                            i.setPosition(++j)
                            i.setTotal(listTagsList.size)
                        }
                        break;
                    }
                }
            }
            // The item list is rebuilt only when articles are present. With no articles, the
            // earlier items stay as they were and the collected tags are not shown.
            if (listRelatedArticle != null && !listRelatedArticle.isEmpty()) {
                searchFrag.items.clear();
                // The tag section, a titled header followed by one item carrying the whole tag
                // list, is added only when at least one tag was found.
                if (!listTagsList.isEmpty()) {
                    searchFrag.items.add(
                        SearchItem(
                            4,
                            null,
                            null,
                            null,
                            searchFrag.getString(R.string.search_tags_suggestions),
                            null,
                            false)
                    );
                    searchFrag.items.add(
                        SearchItem(
                            6,
                            null,
                            null,
                            listTagsList,
                            null,
                            null,
                            false
                        )
                    );
                }

                searchFrag.items.add(
                    SearchItem(
                        4,
                        null,
                        null,
                        null,
                        searchFrag.getString(R.string.search_articles_suggestions),
                        null,
                        false
                    )
                );
                // Every article must be an ArticleCard, or the cast throws.
                for (i in listRelatedArticle) {
                    val relatedArticle = i as ArticleCard;
                    val searchItem: SearchItem = SearchItem(
                        3,
                        null,
                        relatedArticle,
                        null,
                        null,
                        null,
                        true
                    );
                    searchFrag.items.add(searchItem);
                }
                // With no adapter attached, the items are updated but nothing is notified.
                searchFrag.adapter?.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps offsets across two inserted characters, one at `firstBreak` and one at `secondBreak`,
     * and clamps at the end. With firstBreak 3, secondBreak 6 and length 8: 2→2, 3→4, 6→8, 8→10
     * and 9→10.
     */
    override fun originalToTransformed(i: Int): Int {
        val mtv = value as OffsetBounds
        if (i < mtv.firstBreak) {
            return i
        }
        if (i < mtv.secondBreak) {
            return i + 1
        }
        if (i <= mtv.length) {
            return i + 2
        }
        return mtv.length + 2
    }

    /**
     * Inverse of `originalToTransformed`. With the same bounds: 2→2, 4→3, 9→7, and 10 clamps to 8.
     * A transformed offset that lands on an inserted character maps to the offset before it, for
     * example 3→2.
     */
    override fun transformedToOriginal(i: Int): Int {
        val mtv = value as OffsetBounds
        if (i <= mtv.firstBreak - 1) {
            return i
        }
        if (i <= mtv.secondBreak - 1) {
            return i - 1
        }
        if (i <= mtv.length + 1) {
            return i - 2
        }
        return mtv.length
    }

    /**
     * The state is written and updated only when the value actually changes. The target is
     * invalidated on every call.
     */
    override fun onValueChange(f: Float) {
        val searchComposable = value as AnimatedNode;
        val state = searchComposable.controller.state
        if (state.value != f) {
            state.value = f;
            state.update(false);
        }
        searchComposable.invalidate(searchComposable.target);
    }

    override fun openInputStream(uri: Uri?): UriFetcher {
        return ContentFetcher(value as ContentResolver, uri, 0.toByte())
    }

    /**
     * An empty or missing ID token, or one that fails to decode, is reported through
     * CredentialsCallback and stops there. Otherwise the key set is fetched from the account
     * domain's ".well-known/jwks.json" and parsed into a map of key id to PublicKey. That map goes
     * to a KeyLookupCallback built with the token's key id and the JwksCallback.
     */
    override fun verifyIdToken(result: Any?) {
        val token = result as Credentials;
        val client = value as AuthClient;
        val idToken: String? = token.idToken;
        val callback = CredentialsCallback(client, token, 25.toByte());
        if (TextUtils.isEmpty(idToken)) {
            callback.onAuthError(AuthException("Could not verify the ID token", IdTokenMissingException()))
            return
        }
        val jwt: Jwt
        try {
            jwt = Jwt(Objects.requireNonNull(idToken));
        } catch (e: Exception) {
            callback.onAuthError(AuthException("Could not verify the ID token", TokenDecodeException(e)))
            return
        }
        val jwksCallback = JwksCallback(callback, client, jwt)
        val api = client.api
        val domain = ((api.account as ValueBox).second as ParsedUrl?).toString()
        val builder = UrlBuilder()
        builder.parse(null, domain)
        val urlBuilder = builder.build().newBuilder()
        urlBuilder.addPathSegment(".well-known")
        urlBuilder.addPathSegment("jwks.json")
        val jwksUrl = urlBuilder.build()
        val gson = api.gson as Gson
        // TypeToken.getParameterized returns a raw-typed token, so it is cast to the map type that
        // the adapter produces.
        val typeToken = TypeToken.getParameterized(Map::class.java, String::class.java, PublicKey::class.java) as TypeToken<Map<String, PublicKey>>
        val mapAdapter = JsonResponseAdapter(gson.getAdapter(typeToken), 13.toByte())
        val requestFactory = api.requestFactory as RequestFactory
        requestFactory.createRequest(HttpMethods.GET, jwksUrl.url, mapAdapter, requestFactory.errorAdapter as ErrorAdapter)
            .start(KeyLookupCallback(jwt.keyId, jwksCallback, 0.toByte()))
    }

    /**
     * Events are dropped while no receiver is registered, and `bundle` must not be null. The
     * breadcrumb is "$A$:" followed by the event JSON, stamped with milliseconds since the core's
     * start time and queued on the core's workers. Only a JSONException is caught, and it is only
     * logged.
     */
    override fun logEvent(s: String?, bundle: Bundle?) {
        val breadcrumbReceiver = value as BreadcrumbHandler?
        if (breadcrumbReceiver == null) return
        try {
            val serializedEvent = "\$A\$:" + serializeEvent(s, bundle!!)
            val crashlyticsCore = breadcrumbReceiver.core;
            val timestamp = System.currentTimeMillis() - crashlyticsCore.startTime

            (crashlyticsCore.workers.queue as TaskQueue).submit(
                BreadcrumbLog(crashlyticsCore, timestamp, serializedEvent, 0.toByte())
            )
        } catch (e: JSONException) {
            Log.w(
                "FirebaseCrashlytics",
                "Unable to serialize Firebase Analytics event to breadcrumb.",
                null
            );
        }
    }

    /**
     * Replaces any earlier receiver. The debug message is written only when debug level (3) is
     * loggable for the tag.
     */
    override fun setBreadcrumbReceiver(receiver: BreadcrumbHandler?) {
        value = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs",
                null);
        }
    }

    /**
     * Releases the stream created in the stream constructor; the stream must not be acquired
     * afterwards.
     */
    override fun release() {
        val hiInputStream = value as RewindableInputStream
        hiInputStream.release();
    }

    /**
     * When the manager's `loadState()` reports 1, a fixed true state is returned. Otherwise a
     * mutable false state is returned and handed to a LoadStateCallback registered with the
     * manager.
     */
    fun loadedState(): State<Boolean> {
        val alwaysEqualPolicy = FontLoadManager.get();
        if (alwaysEqualPolicy.loadState() == 1) {
            return FixedState(true)
        }

        val bool = false;

        val mutableState: MutableState<Boolean> = mutableStateOf(bool)
        alwaysEqualPolicy.registerCallback(LoadStateCallback(mutableState, this))
        return mutableState
    }

    /**
     * A list of parcels becomes a list of MediaItems, and a single parcel becomes one MediaItem.
     * Anything else, including null, sends null. Each parcel is rewound to position 0 before
     * reading, because a written parcel sits at its end. It is recycled right after reading, so
     * callers must not use it afterwards.
     */
    fun deliverResult(obj: Any?) {
        val result = value as MediaBrowserService.Result<Any?>
        if (obj is List<*>) {
            val items = ArrayList<MediaBrowser.MediaItem>(obj.size)
            for (item in (obj as List<Parcel>)) {
                item.setDataPosition(0);
                items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(item));
                item.recycle();
            }
            result.sendResult(items);
            return;
        }
        if (obj is Parcel) {
            obj.setDataPosition(0);
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(obj));
            obj.recycle();
            return;
        }
        result.sendResult(null);
    }
}
