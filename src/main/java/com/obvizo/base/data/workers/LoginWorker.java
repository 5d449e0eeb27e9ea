/*
 * Signs a user in from the work input and turns the reply into an Account held in
 * AppConfig.account, using the Auth0 client or the REST login service depending on a stored
 * setting. A successful login then saves the mail and encrypted password, logs an analytics event
 * by login source, may enqueue the gifted-articles worker and may resend a stored purchase, while
 * a rejected one clears the account and the saved password. Both outcomes then refresh user
 * properties, enqueue HandlePushRegistration and persist the account as JSON, and an exception
 * anywhere in the try block becomes an error broadcast. Content observers are told only when the
 * logged-in state flipped.
 */
package com.obvizo.base.data.workers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.request.AuthenticationRequest;
import com.obvizo.article.communication.AuthRestClient;
import com.obvizo.article.communication.PurchaseRestClient;
import com.obvizo.base.data.model.helpers.LoginResponse;
import com.obvizo.base.data.model.helpers.PurchaseResponse;
import com.obvizo.base.utils.EncryptionUtils;

import java.nio.charset.StandardCharsets;

import retrofit2.Call;
import retrofit2.Response;
import com.obvizo.jandroid.Jeune;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import tech.talvodor.core.bi1;
import tech.talvodor.core.ArticleContract;
import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.dt;
import tech.talvodor.core.CategoryUris;
import androidx.work.ListenableWorker.Result.Success;
import tech.talvodor.core.UserSessionHolder;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.Account;
import tech.talvodor.core.kc8;
import tech.talvodor.core.mo2;
import tech.talvodor.core.DelayedLogout;
import tech.talvodor.core.no2;
import tech.talvodor.core.od8;
import tech.talvodor.core.tc8;
import tech.talvodor.core.tu0;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.LoginService;
import tech.talvodor.core.PurchaseRequest;
import tech.talvodor.core.Task2;
import tech.talvodor.core.UserInfo;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.BroadcastHelper;
import tech.talvodor.core.xo6;
import tech.talvodor.core.ResentPurchaseCallback;
import tech.talvodor.core.AnalyticsLogger;

/**
 * Background worker that signs in with the "mail" and "password" input values, stores the
 * resulting session in AppConfig.account and announces the outcome as a "jeuneafrique.action.LOGIN" intent.
 * Its "login_result" is 1 on success, 3 on rejected credentials and 2 when an exception escapes.
 */
public final class LoginWorker extends Worker {

    public LoginWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result doWork() {
        Account session = null;
        // A missing "login_place" counts as 1; the code treats 1 as a form login and 3 as an
        // automatic one, and any other value skips both analytics branches and the delayed logout.
        String mail = getInputData().getString("mail");
        String password = getInputData().getString("password");
        int loginSource = getInputData().getInt("login_place", 1);
        // Captured before any work so the end of doWork can tell whether AppConfig.account went from null to
        // non-null or back. Observers are notified only on such a change.
        boolean loggedIn = AppConfig.account != null;

        // With a missing or empty mail or password nothing is attempted: no broadcast is sent,
        // AppConfig.account is untouched, and the state check at the end finds no change.
        if (mail != null && mail.length() > 0 && password != null && password.length() > 0) {
            try {
                SharedPreferences settings = getApplicationContext().getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
                // Only a stored login_api of 2 selects the Auth0 path; the default 0 and every
                // other value use the REST service.
                boolean useIdentity = settings.getInt("com.obvizo.jandroid.settings.login_api", 0) == 2;

                if (useIdentity) {
                    try {
                        Auth0 authAccount = new Auth0(getApplicationContext());
                        AuthenticationRequest tokenRequest = new AuthenticationAPIClient(authAccount).login(mail, password);
                        // Claims validation is switched on before execute, which blocks this
                        // worker thread until Auth0 answers.
                        tokenRequest.validateClaims();
                        session = AppHelpers.toUserData(tokenRequest.execute());
                    } catch (Exception ex) {
                        // Report the failure to Crashlytics
                        no2 crashlytics = (no2) mo2.c().b(no2.class);
                        // A NullPointerException thrown here escapes the inner catch and reaches
                        // the outer one, so listeners get login_result 2 rather than 3.
                        if (crashlytics == null) {
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        }
                        bi1 crashlyticsCore = crashlytics.a;
                        crashlyticsCore.o.b.a(new dt(crashlyticsCore, ex));
                        // A null session sends the flow into the rejected branch below, so any
                        // Auth0 failure caught here, network errors included, is broadcast as
                        // login_result 3.
                        session = null;
                    }
                } else {
                    // A null service, task, response or body all leave session null and are
                    // handled as rejected credentials; Retrofit gives a null body for a non-2xx
                    // reply, so an HTTP error also yields login_result 3.
                    LoginService service = AuthRestClient.getREST();
                    if (service != null) {
                        Task2<LoginResponse> task = service.login(mail, password);
                        if (task != null) {
                            Response<LoginResponse> res = task.execute();
                            if (res != null && res.body() != null) {
                                session = res.body().toSession();
                            }
                        }
                    }
                }

                if (session != null) {
                    // The account is set before the broadcast, so receivers that read
                    // AppConfig.account already find the new session.
                    AppConfig.setAccount(session);
                    AppHelpers.syncOneSignalUser(getApplicationContext());
                    BroadcastHelper.getInstance(getApplicationContext())
                            .sendBroadcast(new Intent().setAction("jeuneafrique.action.LOGIN").putExtra("login_result", 1));

                    // The gifted-articles job is queued only for accounts without an active
                    // subscription; it runs later on its own and reads AppConfig.account at that
                    // time.
                    if (!AppHelpers.hasActiveSubscription()) {
                        OneTimeWorkRequest workRequest = OneTimeWorkRequest.from(ReceivedGiftedArticlesWorker.class);
                        WorkManager workManager = WorkManagerImpl.getInstance();
                        // If this throws, the outer catch broadcasts login_result 2 after
                        // login_result 1 was already sent, and AppConfig.account stays set.
                        if (workManager == null) {
                            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                        }
                        workManager.enqueue(workRequest);
                    }

                    // Both values were already required to be non-empty on entry, so this block
                    // runs after every successful login.
                    if (mail.length() > 0 && password.length() > 0) {
                        // The password is encrypted with the mail as the second argument and
                        // stored under the key spelled "user_encrypted_pasword"; the failure
                        // branch clears that same key, so the spelling has to match in both
                        // places.
                        getApplicationContext().getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                                .edit()
                                .putString("com.obvizo.jandroid.settings.user_mail", mail)
                                .putString("com.obvizo.jandroid.settings.user_encrypted_pasword", EncryptionUtils.INSTANCE.encrypt(password, mail))
                                .apply();
                        // Only a form login (source 1) passes the id from getOnesignalId() to
                        // tc8.b together with the session token; the call's result is not read.
                        if (loginSource == 1) {
                            Bundle logEvent = new Bundle();
                            logEvent.putString("method", "form");
                            AnalyticsLogger.logEvent("login", logEvent);
                            String onesignalId = UserSessionHolder.getUser().getOnesignalId();
                            if (onesignalId != null && onesignalId.length() > 0) {
                                // The account is read again from AppConfig here and must be logged
                                // in and carry a non-empty token before the id is sent.
                                if (AppConfig.account != null && AppConfig.account.isLoggedIn(getApplicationContext())) {
                                    Account account = AppConfig.account;
                                    if (account != null) {
                                        String token = account.getToken();
                                        if (token != null && token.length() > 0) {
                                            kc8 api = tc8.b;
                                            if (api != null) {
                                                tu0<Object> call = api.l(AppConfig.account.getToken(), onesignalId);
                                                if (call != null) {
                                                    call.l();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (loginSource == 3) {
                            Bundle logEvent = new Bundle();
                            logEvent.putString("method", "auto");
                            AnalyticsLogger.logEvent("login", logEvent);
                        }
                        // Newsletter work is scheduled only when the application object is a
                        // Jeune.
                        if (getApplicationContext() instanceof Jeune) {
                            Jeune.scheduleNewsletterWork();
                        }

                        // A stored purchase is sent again only when u41.E is set, AppHelpers.hasActiveSubscription() is false
                        // and the stored JSON is non-empty. The JSON is Base64-encoded without
                        // line breaks, and a missing currency becomes "".
                        if (AppConfig.iapPremium && !AppHelpers.hasActiveSubscription()) {
                            SharedPreferences data = getApplicationContext().getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE);
                            String purchaseJson = data.getString("com.obvizo.jandroid.device_data.purchase_json", null);
                            String purchaseCurrency = data.getString("com.obvizo.jandroid.device_data.purchase_currency", null);
                            if (purchaseJson != null && purchaseJson.length() > 0) {
                                // Example: a stored JSON of "{}" with no stored currency gives a
                                // request with currency "" and payload "e30=", plus a UserInfo
                                // holding only the current token.
                                PurchaseRequest purchaseRequest = new PurchaseRequest(
                                        purchaseCurrency != null ? purchaseCurrency : "",
                                        Base64.encodeToString(purchaseJson.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                                        new UserInfo(AppConfig.account.getToken(), null, null, null, null, null),
                                        56
                                );

                                // The request is sent only when AppHelpers.isLegacyBuild() is
                                // true; enqueue is asynchronous, so ResentPurchaseCallback handles
                                // the reply, possibly after doWork has returned.
                                if (AppHelpers.isLegacyBuild()) {
                                    PurchaseRestClient.Api purchaseService = PurchaseRestClient.getREST();
                                    if (purchaseService != null) {
                                        Call<PurchaseResponse> task = purchaseService.sendPurchase(purchaseRequest.buildRequest());
                                        if (task != null) {
                                            task.enqueue(new ResentPurchaseCallback());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A rejected login clears the in-memory account and removes the saved
                    // encrypted password, since putString with null removes the key, but leaves
                    // the saved mail in place.
                    AppConfig.setAccount(null);
                    getApplicationContext().getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE).edit().putString("com.obvizo.jandroid.settings.user_encrypted_pasword", null).apply();
                    if (loginSource == 3) {
                        // Automatic logins (source 3) also get a DelayedLogout on the main thread
                        // one second later. Other sources only get the broadcast.
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedLogout(getApplicationContext()), 1000L);
                    }
                    // This is the only place that sends login_result 3.
                    BroadcastHelper.getInstance(getApplicationContext())
                            .sendBroadcast(new Intent().setAction("jeuneafrique.action.LOGIN").putExtra("login_result", 3));
                }
                // These steps run after both success and failure, so push registration and the
                // saved user_data follow the current AppConfig.account, which is null after a rejected login.
                AnalyticsLogger.setUserProperties(getApplicationContext());
                // A throw from the check below sends the flow to the outer catch, so listeners
                // then get login_result 2 after the 1 or 3 already broadcast.
                OneTimeWorkRequest workRequest = OneTimeWorkRequest.from(HandlePushRegistration.class);
                WorkManager workManager = WorkManagerImpl.getInstance();
                if (workManager == null) {
                    throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                }
                workManager.enqueue(workRequest);
                Context appContext = getApplicationContext();
                if (appContext != null) {
                    SharedPreferences prefs = appContext.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
                    if (prefs != null) {
                        SharedPreferences.Editor edit = prefs.edit();
                        if (edit != null) {
                            // Gson writes a null account as the text "null", so after a rejected
                            // login user_data holds "null" rather than being removed.
                            edit = edit.putString("com.obvizo.jandroid.data.user_data", AppConfig.gson.toJson(AppConfig.account));
                            if (edit != null) {
                                edit.apply();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception above lands here, including the WorkManager check. The failure is
                // recorded and login_result 2 is broadcast, while AppConfig.account keeps whatever value it
                // had reached.
                no2 crashlytics = (no2) mo2.c().b(no2.class);
                if (crashlytics == null) {
                    od8.t("FirebaseCrashlytics component is not present.");
                } else {
                    bi1 crashlyticsCore = crashlytics.a;
                    crashlyticsCore.o.b.a(new dt(crashlyticsCore, e));
                }
                // The error broadcast follows the record step whichever way the component lookup
                // went.
                BroadcastHelper.getInstance(getApplicationContext())
                        .sendBroadcast(new Intent().setAction("jeuneafrique.action.LOGIN").putExtra("login_result", 2));
            }
        }

        // Notify observers when the login state changed
        if (loggedIn != (AppConfig.account != null)) {
            // Example: logged out on entry and signed in successfully compares false with true, so
            // all three URIs are notified; a rejected login while already logged out compares
            // false with false and notifies nothing.
            getApplicationContext().getContentResolver().notifyChange(ArticleContract.CONTENT_URI, null);
            getApplicationContext().getContentResolver().notifyChange(ArticleUris.CONTENT_URI, null);
            getApplicationContext().getContentResolver().notifyChange(CategoryUris.CONTENT_URI, null);
        }

        // The same result is returned whether or not the login succeeded; the outcome travels only
        // through the broadcast and AppConfig.account.
        return new Success();
    }
}
