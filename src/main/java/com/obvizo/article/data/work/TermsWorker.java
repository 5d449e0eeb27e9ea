/*
 * Downloads the terms of one taxonomy, named by the "term" input key, in pages of 200 and mirrors
 * them into the new_category table. A Last-Modified value saved per term in private preferences
 * lets a headers request skip the download. Each page is merged with the per-row user columns
 * already cached, written in one transaction, and after the final short page any row of this term
 * not stamped with this run's time is deleted. The first page's header is saved only when no page
 * write failed.
 */
package com.obvizo.article.data.work;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvizo.jandroid.Jeune;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import tech.talvodor.core.bi1;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.Category;
import tech.talvodor.core.CategoryUris;
import tech.talvodor.core.DebugFlags;
import tech.talvodor.core.TermsApiHolder;
import tech.talvodor.core.dt;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.TermsApi;
import tech.talvodor.core.lz3;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.qr4;
import tech.talvodor.core.TermsPage;
import tech.talvodor.core.tu0;
import tech.talvodor.core.tx5;
import tech.talvodor.core.uo0;
import tech.talvodor.core.xo6;
import tech.talvodor.core.za;

public final class TermsWorker extends Worker {
    /**
     * Maps each key accepted as the "term" input to the kind string stored with its rows. A key
     * missing here makes doWork throw once a non-empty page arrives. Only the "geozone" kind
     * changes how pages are converted.
     */
    public static final LinkedHashMap termTypes = qr4.o0(
            new tx5("company_tag", "tag"),
            new tx5("event_tag", "tag"),
            new tx5("idea_tag", "tag"),
            new tx5("institution_tag", "tag"),
            new tx5("personality_tag", "tag"),
            new tx5("post_tag", "tag"),
            new tx5("content_format", "tag"),
            new tx5("job_thematique", "topic"),
            new tx5("thematique", "topic"),
            new tx5("zone-geographique", "geozone"),
            new tx5("authors", "authors")
    );
    /**
     * Holds eight of the eleven keys of termTypes, with the same kind strings; with
     * partnerTermTypes it covers every key of termTypes exactly once.
     */
    public static final LinkedHashMap listTermTypes = qr4.o0(
            new tx5("thematique", "topic"),
            new tx5("zone-geographique", "geozone"),
            new tx5("event_tag", "tag"),
            new tx5("idea_tag", "tag"),
            new tx5("institution_tag", "tag"),
            new tx5("post_tag", "tag"),
            new tx5("content_format", "tag"),
            new tx5("job_thematique", "topic")
    );
    /**
     * The remaining three keys of termTypes, with matching kinds.
     */
    public static final LinkedHashMap partnerTermTypes = qr4.o0(
            new tx5("personality_tag", "tag"),
            new tx5("company_tag", "tag"),
            new tx5("authors", "authors")
    );

    public TermsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            // A missing or empty term skips all work and still returns Success.
            String term = this.getInputData().getString("term");
            if (term != null && term.length() > 0) {
                long now = System.currentTimeMillis();
                // One preferences file, keyed by term, holds the last header value saved for each
                // taxonomy.
                SharedPreferences pref = this.getApplicationContext().getSharedPreferences("com.obvizo.jandroid.terms_last_modified_save", Context.MODE_PRIVATE);
                String headerLastModifiedOld = pref.getString(term, null);
                boolean fetchPage;
                // With no saved value the headers request is skipped and the full download runs.
                if (headerLastModifiedOld != null && headerLastModifiedOld.length() > 0) {
                    String headerLastModifiedBis = null;
                    TermsApi apiService = TermsApiHolder.api;
                    if (apiService != null) {
                        // Uses the same limit and language as the page requests. If the API
                        // holder, call or response is null, the new header stays null and is
                        // compared against the saved value below.
                        tu0<Void> headCall = apiService.getTermsHeaders(term, Integer.valueOf(200), "fr");
                        if (headCall != null) {
                            xo6 response = headCall.l();
                            if (response != null) {
                                String headerName = "last-modified";
                                // The response's b field is cast to an okhttp3 Response to read
                                // the raw header.
                                headerLastModifiedBis = ((okhttp3.Response) response.b).headers().get(headerName);
                            }
                        }
                    }

                    // Refresh only when the server's Last-Modified header changed
                    fetchPage = lz3.b(headerLastModifiedBis, headerLastModifiedOld) ^ true;
                } else {
                    fetchPage = true;
                }

                // offset stays null until the first non-empty page, and the header is captured
                // only while it is null, so it comes from the first page request.
                Integer offset = null;
                String headerLastModified = null;

                boolean deleteBefore;
                // Each pass fetches one page; the loop ends when a page is missing, empty or
                // shorter than 200 terms.
                while (true) {
                    if (!fetchPage) {
                        break;
                    }

                    TermsApi apiService = TermsApiHolder.api;
                    tu0<TermsPage> termsCall;
                    xo6 response;
                    if (apiService == null) {
                        response = null;
                    } else {
                        termsCall = apiService.getTerms(term, Integer.valueOf(200), offset, "fr");
                        if (termsCall == null) {
                            response = null;
                        } else {
                            response = termsCall.l();
                        }
                    }

                    if (offset == null) {
                        if (response == null) {
                            headerLastModified = null;
                        } else {
                            String headerName = "last-modified";
                            headerLastModified = ((okhttp3.Response) response.b).headers().get(headerName);
                        }
                    }

                    ArrayList terms = null;
                    TermsPage termList = response == null ? null : (TermsPage) response.c;
                    if (termList != null) {
                        // Only terms whose kind is "geozone" (here just zone-geographique) are
                        // converted with the flag set.
                        boolean isGeozoneTerm = lz3.b(termTypes.get(term), "geozone");
                        terms = termList.toCategories(isGeozoneTerm);
                    }

                    if (terms != null && !terms.isEmpty()) {
                        int newOffset;
                        // Example: pages of 200 and 137 terms give offsets 200 then 337; the
                        // second page is short, so deleteBefore is false and the loop stops after
                        // writing it.
                        if (offset == null) {
                            newOffset = terms.size();
                        } else {
                            newOffset = offset + terms.size();
                        }

                        offset = newOffset;
                        // A full page means more terms follow
                        deleteBefore = terms.size() == 200;
                        Context context = this.getApplicationContext();
                        Object specialType = termTypes.get(term);
                        // Throws for a term key absent from termTypes; the exception leaves doWork
                        // through sneakyThrow.
                        Objects.requireNonNull(specialType);
                        // With no helper or database the page is not written, but paging
                        // continues.
                        SQLiteOpenHelper helper = CacheDatabaseHelper.LOCK.getHelper(context);
                        SQLiteDatabase db;
                        if (helper == null) {
                            db = null;
                        } else {
                            db = helper.getWritableDatabase();
                        }

                        if (db != null && !terms.isEmpty()) {
                            ArrayList values = new ArrayList();
                            Iterator it = terms.iterator();

                            // Replacing a row on conflict discards its old columns, so each
                            // category's user-specific values are read from the cache first and
                            // carried into the new ContentValues.
                            while (it.hasNext()) {
                                Category category = (Category) it.next();
                                Cursor cursor = null;

                                // Defaults used when the category has no cached row or a column is
                                // null.
                                long dlTimestamp = 0L;
                                int groupId = 0;
                                int listPosition = 0;
                                int userPosition = 0;
                                String headerLastModifiedFromCache = "";

                                try {
                                    ContentResolver resolver = context.getContentResolver();
                                    Uri categoryUri = CategoryUris.withId(category.getId());
                                    cursor = resolver.query(categoryUri, new String[]{"last_download_timestamp", "my_categories_group", "my_categories_list_position", "my_categories_user_position", "last_modified_header"}, null, null, null);

                                    // Only the first matching row is read; every column is fetched
                                    // as a string and nulls are left out of the table, so absent
                                    // values keep their defaults.
                                    if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                                        Hashtable privateData = new Hashtable();

                                        za columns = uo0.E(cursor.getColumnNames());
                                        while (columns.hasNext()) {
                                            String column = (String) columns.next();
                                            String value = cursor.getString(cursor.getColumnIndex(column));
                                            if (value != null) {
                                                privateData.put(column, value);
                                            }
                                        }

                                        String dlTimestampString = (String) privateData.get("last_download_timestamp");
                                        if (dlTimestampString != null) {
                                            dlTimestamp = Long.parseLong(dlTimestampString);
                                        }

                                        String groupIdString = (String) privateData.get("my_categories_group");
                                        if (groupIdString != null) {
                                            groupId = Integer.parseInt(groupIdString);
                                        }

                                        String listPositionString = (String) privateData.get("my_categories_list_position");
                                        if (listPositionString != null) {
                                            listPosition = Integer.parseInt(listPositionString);
                                        }

                                        String userPositionString = (String) privateData.get("my_categories_user_position");
                                        if (userPositionString != null) {
                                            userPosition = Integer.parseInt(userPositionString);
                                        }

                                        // Unlike the numeric fields, this becomes null rather than
                                        // the empty string when the row exists but the column is
                                        // null.
                                        headerLastModifiedFromCache = (String) privateData.get("last_modified_header");
                                    }
                                } catch (Exception e) {
                                    // A query or parse failure is reported and the category is
                                    // still written with the values read before the failure; if
                                    // the reporting component is missing, the thrown exception
                                    // aborts the whole run.
                                    no2 crashlytics = (no2) mo2.c().b(no2.class);
                                    if (crashlytics == null) {
                                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                                    }
                                    bi1 core = crashlytics.a;
                                    core.o.b.a(new dt(core, e));
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }

                                // now is the same for every page of this run, which the delete
                                // below relies on to keep the rows written in this run.
                                values.add(category.toContentValues(now, dlTimestamp, groupId, listPosition, userPosition, headerLastModifiedFromCache, (String) specialType, term));
                            }

                            try {
                                // All rows of a page, and the final delete, share one transaction.
                                db.beginTransaction();
                                Iterator valuesIterator = values.iterator();

                                while (true) {
                                    if (!valuesIterator.hasNext()) {
                                        // After the last page, drop terms of this type that were not refreshed now
                                        if (!deleteBefore) {
                                            // Runs only while writing the short last page. When
                                            // the total is an exact multiple of 200, the last
                                            // request returns an empty page, which ends the loop
                                            // through the else branch without reaching this
                                            // delete. special_type is matched against the term key
                                            // itself.
                                            db.delete("new_category", "update_timestamp  != ? AND special_type = ?", new String[]{String.valueOf(now), term});
                                        }

                                        break;
                                    }

                                    ContentValues termValues = (ContentValues) valuesIterator.next();
                                    // 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row
                                    // with the same key is replaced.
                                    db.insertWithOnConflict("new_category", "_id", termValues, 5);
                                }

                                // Observers of the category URI are notified before the
                                // transaction is marked successful and ended.
                                context.getContentResolver().notifyChange(CategoryUris.CONTENT_URI, null);
                                db.setTransactionSuccessful();
                            } catch (Exception e) {
                                // Clearing the header keeps it out of preferences, so the next run
                                // sees no match and downloads again; later pages of this run still
                                // proceed.
                                headerLastModified = null;
                                no2 crashlytics = (no2) mo2.c().b(no2.class);
                                if (crashlytics == null) {
                                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                                }
                                bi1 core = crashlytics.a;
                                core.o.b.a(new dt(core, e));
                            } finally {
                                db.endTransaction();
                            }
                        }
                    } else {
                        // A null, failed or empty page stops paging without any delete.
                        deleteBefore = false;
                    }

                    fetchPage = deleteBefore;
                }

                // Saved only after the loop, and only when non-empty.
                if (headerLastModified != null && headerLastModified.length() > 0) {
                    pref.edit().putString(term, headerLastModified).apply();
                }

                // Reached after every run with a non-empty term, even when the download was
                // skipped.
                if (this.getApplicationContext() instanceof Jeune) {
                    Context appContext = this.getApplicationContext();
                    DebugFlags.configure((Jeune) appContext, false);
                }
            }

            return new Success();
        } catch (Throwable undeclared) {
            // The original Throwable escapes doWork unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions that doWork() cannot declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
