/*
 * Routes clicks from many screens through a single listener: the byte type picks a branch and
 * target is cast to whatever that branch expects, so a mismatched pair fails with
 * ClassCastException only when clicked. Many branches close a screen, either by calling
 * onBackPressed on an activity or on a fragment's host activity when it is still attached, or by
 * finishing or dismissing it. Others log an analytics event, open a web page or a category screen,
 * save onboarding progress to shared preferences, drive the consent notice, or pass the click to a
 * native ad or to consent SDK handlers.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import com.obvizo.article.ui.activities.DiaporamaActivity;
import com.obvizo.base.ui.activities.NewWebViewActivity;
import com.obvizo.base.ui.activities.WebViewActivity;
import com.obvizo.hp.ui.activities.AfterBuyingSubscriptionActivity;
import com.obvizo.hp.ui.activities.InnerCategoryActivity;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.view.mobile.DidomiToggle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ClickDispatcher implements View.OnClickListener {
  /**
   * Values 0 to 25 each have their own case, and any other value, including negative ones, falls
   * through to the default branch.
   */
  public final byte type;
  /**
   * Its runtime type must match the cast made by the branch that type selects.
   */
  public final Object target;

  /**
   * The target comes first and the branch id second, the reverse of the field order.
   */
  public ClickDispatcher(Object val, byte id) {
    this.type = id;
    this.target = val;
  }

  public final void onClick(View view) {
    byte b = this.type;
    Object val = this.target;
    switch (b) {
      case 0: {
        AfterBuyingSubscriptionActivity subscriptionActivity = (AfterBuyingSubscriptionActivity) val;
        subscriptionActivity.onBackPressed();
        return;
      }
      // The fragment may already be detached when the click arrives, so getActivity can return
      // null and the click then does nothing.
      case 1: {
        AllCountriesFragment fragment = (AllCountriesFragment)val;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
          activity.onBackPressed();
          return;
        }
        return;
      }
      // The URL and the web view choice are read from AppConfig.settings at click time, so a
      // change to either applies to the next tap; both paths pass the URL under the extra key url.
      case 2: {
        Activity thiz = (Activity)val;
        AnalyticsLogger.logEvent("conditions_of_use_link_tap_button", null);
        String url = AppConfig.settings.getUrl();
        if (AppConfig.settings.isNewWebView()) {
          Intent intent = new Intent(thiz, NewWebViewActivity.class);
          intent.putExtra("url", url);
          thiz.startActivity(intent);
          return;
        }
        Intent intentV = new Intent(thiz, WebViewActivity.class);
        intentV.putExtra("url", url);
        thiz.startActivity(intentV);
        return;
      }
      case 3: {
        DiaporamaActivity diaporama = (DiaporamaActivity)val;
        diaporama.onBackPressed();
        return;
      }
      case 4:
        DidomiToggle.a((DidomiToggle)val, view);
        return;
      case 5: {
        GiftArticleFragment giftFragment = (GiftArticleFragment)val;
        giftFragment.dismiss();
        return;
      }
      case 6: {
        // The string given to performClick is the asset name reported as clicked.
        NativeCustomFormatAd ad = (NativeCustomFormatAd) val;
        ad.performClick("NativeCustomFormatAd");
        return;
      }
      case 7: {
        MyCategoriesChooseFragment fragment = (MyCategoriesChooseFragment) val;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return;
      }
      case 8: {
        CategoryFragment fragment = (CategoryFragment)val;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return;
      }
      case 9: {
        NewsletterManageFragment fragment = (NewsletterManageFragment)val;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return;
      }
      case 10: {
        ArticleIntroFragment fragment = (ArticleIntroFragment)val;
        AnalyticsLogger.logEvent("article_intro_cta_clicked", null);
        Context context = fragment.getActivity();
        // These category id, type and title extras are the same ones the onboarding branch sends
        // when returnToMain is set, so both open the same InnerCategoryActivity screen.
        Long id = Long.valueOf(3111712);
        String titleV = fragment.getString(R.string.top_ten_header);
        Intent intentV = new Intent(context, InnerCategoryActivity.class);
        intentV.putExtra("new_category_id", id);
        intentV.putExtra("type", "type_content_abo");
        intentV.putExtra("title", titleV);
        if (context != null) {
            context.startActivity(intentV);
        }
        // The activity is finished after the category screen is started, so this screen leaves the
        // back stack.
        Activity activity2 = fragment.getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
        return;
      }
      case 11: {
        OnboardingFragment onboarding = (OnboardingFragment)val;
        Context context3 = onboarding.getActivity();
        if (context3 != null) {
            // The fully displayed flag is written before either navigation path runs, so it is set
            // whichever way the user leaves onboarding.
            SharedPreferences prefs = context3.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor ed = prefs.edit();
                if (ed != null) {
                    SharedPreferences.Editor edit = ed.putBoolean("com.obvizo.jandroid.data.onboarding_was_fully_displayed", true);
                    if (edit != null) {
                        edit.apply();
                    }
                }
            }
        }

        // When returnToMain is true this opens the same category screen as the intro CTA;
        // otherwise it sets the static onboardingFinished flag and starts MainActivity with a VIEW
        // action and FLAG_ACTIVITY_MULTIPLE_TASK.
        if(onboarding.returnToMain){
            Context context = onboarding.getActivity();
            Long id = Long.valueOf(3111712);
            String titleV = onboarding.getString(R.string.top_ten_header);
            Intent intentV = new Intent(context, InnerCategoryActivity.class);
            intentV.putExtra("new_category_id", id);
            intentV.putExtra("type", "type_content_abo");
            intentV.putExtra("title", titleV);
            if (context != null) {
                context.startActivity(intentV);
            }
        } else {
            ArticleConstants.onboardingFinished = true;
            Context activityContext = onboarding.getActivity();
            if (activityContext != null) {
                FragmentActivity hostActivity = onboarding.getActivity();
                Intent mainIntent = new Intent(hostActivity, MainActivity.class);
                mainIntent.setAction("android.intent.action.VIEW");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                activityContext.startActivity(mainIntent);
            }
        }
        // In both paths the onboarding activity finishes afterwards.
        Activity finishActivity = onboarding.getActivity();
        if (finishActivity != null) {
            finishActivity.finish();
        }
        return;
      }
      case 12: {
        CookieInfoFragment aCookieInfoFragment = (CookieInfoFragment) val;
        AnalyticsLogger.logEvent("cookie_info_next_clicked", null);
        // The first tap shows the consent notice and sets noticeShown, and any later tap calls
        // advance. Because the flag is set before the call, a notice that fails to show still
        // sends the next tap to advance.
        if(!aCookieInfoFragment.noticeShown) {
          aCookieInfoFragment.noticeShown = true;
          try {
              Didomi.Companion.getInstance().forceShowNotice(aCookieInfoFragment.getActivity());
          } catch (Exception exception) {
              // An Exception from forceShowNotice does not propagate: it is recorded through the
              // crash reporting component when one is registered, and otherwise only a warning is
              // logged.
              CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.get().get(CrashlyticsComponent.class);
              if (crashlyticsComponent != null) {
                  CrashReportingCore crashlyticsCore = crashlyticsComponent.core;
                  ErrorReporter.recordException(crashlyticsCore, exception, (ErrorHandler) crashlyticsCore.settings.config);
              } else {
                  Logger.warn("FirebaseCrashlytics component is not present.");
              }
          }
        } else {
          aCookieInfoFragment.advance();
        }
        return;
      }
      case 13: {
        WelcomeFragment welcome = (WelcomeFragment)val;
        AnalyticsLogger.logEvent("welcome_screen_cta_clicked", null);
        Context context1 = welcome.getActivity();
        if (context1 != null) {
            SharedPreferences prefs = context1.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor ed = prefs.edit();
                if (ed != null) {
                    // Step 1 is saved before the step fragment replaces this one.
                    SharedPreferences.Editor edit = ed.putInt("com.obvizo.jandroid.data.onboarding_step", 1);
                    if (edit != null) {
                        edit.apply();
                    }
                }
            }
        }
        FragmentActivity context2 = welcome.getActivity();
        if (context2 != null) {
            FragmentManager fragmentManager = context2.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Only the enter animation is set; the other three transitions are passed 0.
                ft.setCustomAnimations(R.anim.enter_children, 0, 0, 0);
                ft.replace(R.id.fragment_container, new OnboardingStepFragment(), null);
                // commitAllowingStateLoss lets the replacement go through even after the activity
                // has saved its state, at the cost of losing it if that state is later restored.
                ft.commitAllowingStateLoss();
            }
        }
        return;
      }
      case 14: {
        CategoryArticlesFragment fragment = (CategoryArticlesFragment)val;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return;
      }
      case 15: {
        SearchFragment search = (SearchFragment)val;
        SearchBinding binding = search.binding;
        CharSequence query = binding.searchEditText.getText();
        // An empty query means back navigation. Otherwise the query is cleared, default items and
        // normal mode come back, and the header with the result count is hidden.
        if (query.length() == 0) {
            FragmentActivity activity = search.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else {
            binding = search.binding;
            binding.searchEditText.getText().clear();
            search.restoreDefaultItems();
            search.setSearchResultMode(false);
            binding = search.binding;

            FrameLayout resultsHeader = binding.topHeaderLayout;
            resultsHeader.setVisibility(View.GONE);
        }
        return;
      }
      case 16: {
        // This finishes the host activity instead of popping the fragment.
        Activity activity15 = ((WebViewFragment)val).getActivity();
        
        if (activity15 != null) {
           activity15.finish();
        }
        
        return;
      }
      case 17:
        // Cases 17 to 25 and the default pass the target and the clicked view to static consent
        // SDK methods, and each cast names the type that method takes.
        io.didomi.sdk.dd.b((io.didomi.sdk.cd.a)val, view);
        return;
      case 18:
        io.didomi.sdk.e.z((io.didomi.sdk.e)val, view);
        return;
      case 19:
        io.didomi.sdk.ka.c((io.didomi.sdk.ka)val, view);
        return;
      case 20:
        io.didomi.sdk.oa.z((io.didomi.sdk.oa)val, view);
        return;
      case 21:
        io.didomi.sdk.q9.d((io.didomi.sdk.i3)val, view);
        return;
      case 22:
        io.didomi.sdk.qf.y((io.didomi.sdk.qf)val, view);
        return;
      case 23:
        io.didomi.sdk.rb.z((io.didomi.sdk.rb)val, view);
        return;
      case 24:
        io.didomi.sdk.s9.B((io.didomi.sdk.s9)val, view);
        return;
      case 25:
        io.didomi.sdk.sd.m((io.didomi.sdk.sd)val, view);
        return;
      default:
        // Any type outside 0 to 25 lands here, so an unknown id paired with a target of another
        // type throws ClassCastException.
        io.didomi.sdk.zh.B((io.didomi.sdk.zh)val, view);
    }
  }
}
