/*
 * Serves no data and acts only through onCreate. That method keeps the provider's context in a
 * static field and launches PlayerSdkInitContinuation as a coroutine on the main dispatcher. Every
 * query and write method throws.
 */
package com.dailymotion.android.player.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import tech.talvodor.core.InitScope;
import tech.talvodor.core.PlayerSdkInitContinuation;

public final class PlayerSdkInitProvider extends ContentProvider {

    /**
     * Null until onCreate runs with a non-null context, so code reading it earlier sees null.
     */
    public static Context a;
    public static final InitScope b = new InitScope();

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // sneakyThrow never returns; the throw in front only ends the method for the compiler.
        // Callers receive a checked Exception that these signatures do not declare.
        throw sneakyThrow(new Exception("unimplemented"));
    }

    @Override
    public String getType(Uri uri) {
        throw sneakyThrow(new Exception("unimplemented"));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw sneakyThrow(new Exception("unimplemented"));
    }

    @Override
    public boolean onCreate() {
        Context it = getContext();
        if (it != null) {
            a = it;
            // The coroutine is dispatched to the main thread rather than run inline, so onCreate
            // returns before the continuation starts.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new PlayerSdkInitContinuation());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw sneakyThrow(new Exception("unimplemented"));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw sneakyThrow(new Exception("unimplemented"));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op at runtime, and T is inferred as RuntimeException at the
        // call sites, so no throws clause is required.
        throw (T) thrown;
    }
}
