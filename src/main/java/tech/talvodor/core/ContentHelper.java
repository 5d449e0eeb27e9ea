/*
 * Static helpers that bind newsletter and premium-offer blocks into inflated views, turn incoming
 * URLs into in-app deep-link targets, pick which newsletter to promote, and keep home-screen
 * widgets in step. URL routing starts in resolveUrlTarget, which classifies the URL by host; for
 * site URLs it first looks up the category table by full URL, then falls back to path-shape rules,
 * and hands slug lookups to findCategory. The binding methods read global state in AppConfig
 * (account, settings, newsletter data) and BillingCatalog products, so what they show depends on
 * that state being loaded first. bindNewsletterView tags the switch, and bindNewsletterSwitch then
 * finds it by that tag. Both widget methods skip their per-widget work while
 * isWidgetServiceRunning reports the widget service as running.
 */
package tech.talvodor.core;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import com.obvizo.article.data.model.enums.DeepLinkType;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.jandroid.Jeune;
import com.android.billingclient.api.ProductDetails;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.data.widgets.WidgetService;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.fragment.app.FragmentActivity;

/**
 * Stateless holder of static helpers; it is abstract and only its static members are used here.
 */
public abstract class ContentHelper {
   /**
    * Records in AppConfig.activeWidgets which widget kinds currently have at least one placed
    * instance, as a pipe-joined list of labels. The result is "none" when nothing is placed, when
    * context is null, or when the widget service is running.
    */
   public static void updateActiveWidgets(final Context context) {
      String activeWidgets = "";
      if (context != null && !isWidgetServiceRunning(context)) {
         // widgetClasses and widgetLabels are read with the same index, so the two arrays must
         // stay parallel and of equal length.
         Class[] widgetClasses = ArticleConstants.widgetClasses;
         int count = widgetClasses.length;

         for (int index = 0; index < count; ++index) {
            Class widgetClass = widgetClasses[index];
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, widgetClass);
            int[] widgetIds = manager.getAppWidgetIds(componentName);

            // A widget kind counts only if the manager reports at least one instance id for its
            // provider component.
            if (widgetIds.length != 0) {
               // The separator goes only before the second and later labels, so with two placed
               // kinds the text is the first label, a pipe, then the second label, with no leading
               // or trailing pipe.
               if (activeWidgets.length() > 0) {
                  activeWidgets = activeWidgets.concat("|");
               }

               activeWidgets = ErrorReporter.appendItem(activeWidgets, ArticleConstants.widgetLabels[index]);
            }
         }
      }

      // An empty result is stored as "none" rather than as an empty string.
      AppConfig.activeWidgets = activeWidgets.length() == 0 ? "none" : activeWidgets;
   }

   /**
    * Fills one newsletter card from item and wires its disclaimer link and subscription switch. It
    * does nothing if the view, item or activity is null. Each sub-view is looked up and
    * null-checked, so a layout that lacks one of them still binds the rest.
    */
   public static void bindNewsletterView(final FragmentActivity ctx, final View view, NewsletterItem item, final String source) {
      if (view != null && item != null && ctx != null) {
         String badgeName = item.getBadgeName();
         if (badgeName != null && badgeName.length() > 0) {
            TextView badgeView = (TextView)view.findViewById(R.id.newsletter_badge);
            if (badgeView != null) {
               badgeView.setText(item.getBadgeName());
            }
         }

         String badgeColor = item.getBadgeColor();
         // Color.parseColor throws IllegalArgumentException on text it cannot read. That error is
         // caught and recorded, and the badge keeps its default tint.
         if (badgeColor != null && badgeColor.length() > 0) {
            try {
               int color = Color.parseColor(item.getBadgeColor());
               View badgeView = view.findViewById(R.id.newsletter_badge);
               if (badgeView != null) {
                  badgeView.setBackgroundTintList(ColorStateList.valueOf(color));
               }
            } catch (Exception e) {
               CrashReporter reporter = (CrashReporter)AppComponents.getInstance().get(CrashReporter.class);
               // If no crash reporter component is registered, the method returns here, and
               // nothing below this point (title, description, image, switch) gets bound.
               if (reporter == null) {
                  ComponentCheck.fail("FirebaseCrashlytics component is not present.");
                  return;
               }
               CrashCore core = reporter.core;
               ErrorReporter.recordException(core, e, (CrashWorker)core.workers.common);
            }
         }

         String badgeTextColor = item.getBadgeTextColor();
         // The text color is parsed on its own, separate from the background tint, so a bad value
         // in one does not stop the other from being applied.
         if (badgeTextColor != null && badgeTextColor.length() > 0) {
            try {
               int color = Color.parseColor(item.getBadgeTextColor());
               TextView badgeView = (TextView)view.findViewById(R.id.newsletter_badge);
               if (badgeView != null) {
                  badgeView.setTextColor(color);
               }
            } catch (Exception e) {
               CrashReporter reporter = (CrashReporter)AppComponents.getInstance().get(CrashReporter.class);
               if (reporter == null) {
                  ComponentCheck.fail("FirebaseCrashlytics component is not present.");
                  return;
               }
               CrashCore core = reporter.core;
               ErrorReporter.recordException(core, e, (CrashWorker)core.workers.common);
            }
         }

         TextView titleView = (TextView)view.findViewById(R.id.newsletter_title);
         if (titleView != null) {
            titleView.setText(item.getTitle());
         }

         TextView descriptionView = (TextView)view.findViewById(R.id.newsletter_description);
         if (descriptionView != null) {
            descriptionView.setText(item.getDescription());
         }

         String frequency = item.getFrequency();
         // The frequency row is shown and filled only when the item has a non-empty frequency.
         // Otherwise it is hidden, so a recycled card does not keep an earlier item's text.
         if (frequency != null && frequency.length() > 0) {
            View frequencyContainer = view.findViewById(R.id.newsletter_frequency);
            if (frequencyContainer != null) {
               frequencyContainer.setVisibility(View.VISIBLE);
            }

            TextView frequencyView = (TextView)view.findViewById(R.id.newsletter_frequency);
            if (frequencyView != null) {
               frequencyView.setText(item.getFrequency());
            }
         } else {
            View frequencyContainer = view.findViewById(R.id.newsletter_frequency);
            if (frequencyContainer != null) {
               frequencyContainer.setVisibility(View.GONE);
            }
         }

         String image = item.getImage();
         if (image != null && image.length() > 0) {
            // The image is requested at the newsletter_image_size dimension in pixels for both
            // sides, so the URL asks for a square image of that size.
            int imageSize = view.getResources().getDimensionPixelSize(R.dimen.newsletter_image_size);
            View imageView = view.findViewById(R.id.newsletter_image);
            if (imageView != null) {
               imageView.setVisibility(View.VISIBLE);
            }

            AppHelpers.loadImageUrl((ImageView)view.findViewById(R.id.newsletter_image), AppHelpers.resizeImageUrl(imageSize, item.getImage(), imageSize), false);
         } else {
            View imageView = view.findViewById(R.id.newsletter_image);
            if (imageView != null) {
               imageView.setVisibility(View.GONE);
            }
         }

         TextView disclaimerView = (TextView)view.findViewById(R.id.newsletter_disclaimer);
         if (disclaimerView != null) {
            // The disclaimer string resource holds HTML markup, so it is passed through
            // Html.fromHtml before being set.
            disclaimerView.setText(Html.fromHtml(view.getResources().getString(R.string.newsletter_disclaimer)));
         }

         View disclaimerContainer = view.findViewById(R.id.newsletter_disclaimer);
         if (disclaimerContainer != null) {
            disclaimerContainer.setOnClickListener(new DisclaimerClickListener(ctx, (byte) 2));
         }

         View switchView = (SwitchMaterial)view.findViewById(R.id.newsletter_switch);
         if (switchView != null) {
            // The tag "newsletter_" plus the item id is the key that bindNewsletterSwitch uses to
            // find this switch, so the two must build the same string.
            switchView.setTag("newsletter_" + item.getId());
         }

         // findViewWithTag also checks the view it is called on, so passing the switch itself lets
         // bindNewsletterSwitch find it by the tag set just above.
         bindNewsletterSwitch(switchView, source, item);
      }
   }

   /**
    * Maps a URL to a DeepLinkTarget, or null when it cannot be routed. A null URL or a parse
    * failure gives null. A ".pdf" URL becomes a BROWSER target. Otherwise the host selects a
    * UrlType, and the code branches on whether that type has a fixed target type. Site URLs
    * (INNER_URL, INNER_URL_WWW) go through a database lookup and path rules, and list, article,
    * account-section, in-app-message and capture-toggle URLs are decoded from their path. Some
    * branches only have side effects and return null.
    */
   public static DeepLinkTarget resolveUrlTarget(Context ctx, String urlString) {
      String url = urlString;
      Cursor cursor = null;
      DeepLinkTarget dpTarget = null;
      if (urlString != null) {
         Uri uri;
         try {
            uri = Uri.parse(urlString);
         } catch (Exception e) {
            CrashReporter reporter = (CrashReporter)AppComponents.getInstance().get(CrashReporter.class);
            if (reporter == null) {
               ComponentCheck.fail("FirebaseCrashlytics component is not present.");
               return dpTarget;
            }
            CrashCore core = reporter.core;
            ErrorReporter.recordException(core, e, (CrashWorker)core.workers.common);
            uri = null;
         }

         if (uri != null) {
            int index = 0;
            // The ".pdf" check runs before host matching, so a PDF on a known host still goes to
            // the BROWSER target at the end.
            if (!StringsHelper.endsWith(urlString, ".pdf", false)) {
               String host = uri.getHost();
               boolean appScheme = StringUtils.isEqual(ctx != null ? ctx.getString(R.string.app_schema) : null, uri.getScheme());
               UrlType found = UrlType.UNDEFINED;
               // The first UrlType whose id equals the host wins. WEB_APP is skipped while the web
               // app setting is off, so a web-app host then falls through to UNDEFINED.
               for (UrlType candidate : UrlType.values()) {
                  if (StringUtils.isEqual(candidate.getId(), host) && (candidate != UrlType.WEB_APP || AppConfig.settings.isWebAppEnabled())) {
                     found = candidate;
                     break;
                  }
               }

               UrlType undefined = UrlType.UNDEFINED;
               // An unknown host that uses the app's own scheme is kept apart from a plain unknown
               // host as UNDEFINED_INNER_SCHEMA.
               UrlType urlType = found == undefined && appScheme ? UrlType.UNDEFINED_INNER_SCHEMA : found;
               if (urlType.getTargetType() != null) {
                  if (urlType == UrlType.INNER_URL || urlType == UrlType.INNER_URL_WWW) {
                     // A trailing slash is added before the lookup because the category table is
                     // matched on the exact URL string. For example, a category page URL without
                     // its final slash becomes the same URL with one.
                     if (!StringsHelper.endsWith(urlString, "/", false)) {
                        url = urlString.concat("/");
                     }

                     // -1 marks "not found". The lookup is skipped when ctx is null, and only ids
                     // above zero are treated as a category.
                     long categoryId = -1L;
                     if (ctx != null && url.length() > 0) {
                        try {
                           ContentResolver contentResolver = ctx.getContentResolver();
                           if (contentResolver != null) {
                              cursor = contentResolver.query(CategoryUris.CONTENT_URI, new String[]{"_id"},
                                      "url = ?", new String[]{url}, null);
                           } else {
                              cursor = null;
                           }

                           if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                              categoryId = cursor.getLong(0);
                           }
                        } catch (Exception e) {
                           CrashReporter reporter = (CrashReporter)AppComponents.getInstance().get(CrashReporter.class);
                           if (reporter == null) {
                              throw new NullPointerException("FirebaseCrashlytics component is not present.");
                           }
                           CrashCore core = reporter.core;
                           ((CrashWorker)core.workers.common).submit(new ExceptionRecordTask(core, e));
                        } finally {
                           // The cursor is closed on every path, including after an exception,
                           // because it is opened inside the try.
                           if (cursor != null) {
                              cursor.close();
                           }
                        }
                     }

                     // A URL found in the category table is routed as a category, with the home
                     // category id mapped to MAIN_HP. The URL passed on is the caller's original
                     // string, not the one with the added slash.
                     if (categoryId > 0L) {
                        // category id of the main home page
                        if (categoryId == 3111696L) {
                           return new DeepLinkTarget(DeepLinkType.MAIN_HP, urlString, null, 12);
                        }

                        Long category = categoryId;
                        return new DeepLinkTarget(DeepLinkType.CATEGORY, urlString, null, category);
                     }

                     // Three segments with an all-digit first one, such as "/12345/some-slug/x",
                     // are read as the article id 12345.
                     if (uri.getPathSegments().size() == 3) {
                        if (TextUtils.isDigitsOnly(uri.getPathSegments().get(0))) {
                           Long articleId = Long.parseLong(uri.getPathSegments().get(0));
                           return new DeepLinkTarget(DeepLinkType.ARTICLE, urlString, articleId, 8);
                        }
                     }

                     // For a language prefix followed by a numeric id: "/fr/123/slug" opens
                     // article 123 in the app, while "/en/123/slug" becomes an INNER_HTTP target
                     // carrying the full URL.
                     if (uri.getPathSegments().size() == 3) {
                        if (TextUtils.isDigitsOnly(uri.getPathSegments().get(1))
                                && (StringUtils.isEqual(uri.getPathSegments().get(0), "en")
                                || StringUtils.isEqual(uri.getPathSegments().get(0), "fr"))) {
                           if (StringUtils.isEqual(uri.getPathSegments().get(0), "fr")) {
                              Long articleId = Long.parseLong(uri.getPathSegments().get(1));
                              return new DeepLinkTarget(DeepLinkType.ARTICLE, urlString, articleId, 8);
                           }

                           return new DeepLinkTarget(DeepLinkType.INNER_HTTP, urlString, null, 12);
                        }
                     }

                     // Two-segment paths are sorted by their first segment. "rubriques/<slug>"
                     // looks up a thematic category and "pays/<slug>" a country. The listed entity
                     // sections go to a tag lookup. Any other first segment becomes INNER_HTTP.
                     if (uri.getPathSegments().size() == 2) {
                        if (urlType != UrlType.TAR_INNER_URL && urlType != UrlType.TAR_INNER_URL_WWW) {
                           if (StringUtils.isEqual(uri.getPathSegments().get(0), "rubriques")) {
                              return findCategory(ctx, uri.getPathSegments().get(1), urlString, ContentCategory.THEMATIC);
                           }

                           if (StringUtils.isEqual(uri.getPathSegments().get(0), "pays")) {
                              return findCategory(ctx, uri.getPathSegments().get(1), urlString, ContentCategory.COUNTRY);
                           }

                           if (!StringUtils.isEqual(uri.getPathSegments().get(0), "tags")
                                   && !StringUtils.isEqual(uri.getPathSegments().get(0), "evenements")
                                   && !StringUtils.isEqual(uri.getPathSegments().get(0), "personnalites")
                                   && !StringUtils.isEqual(uri.getPathSegments().get(0), "institutions")
                                   && !StringUtils.isEqual(uri.getPathSegments().get(0), "entreprises")) {
                              return new DeepLinkTarget(DeepLinkType.INNER_HTTP, urlString, null, 12);
                           }

                           return findCategory(ctx, uri.getPathSegments().get(1), urlString, ContentCategory.TAG);
                        }

                        if (TextUtils.isDigitsOnly(uri.getPathSegments().get(0))) {
                           Long articleId = Long.parseLong(uri.getPathSegments().get(0));
                           return new DeepLinkTarget(DeepLinkType.ARTICLE, urlString, articleId, 8);
                        }

                        if (StringUtils.isEqual(uri.getPathSegments().get(0), "sections")) {
                           return findCategory(ctx, uri.getPathSegments().get(1), urlString, ContentCategory.THEMATIC);
                        }

                        if (StringUtils.isEqual(uri.getPathSegments().get(0), "countries")) {
                           return findCategory(ctx, uri.getPathSegments().get(1), urlString, ContentCategory.COUNTRY);
                        }

                        if (StringUtils.isEqual(uri.getPathSegments().get(0), "tag")) {
                           return findCategory(ctx, uri.getPathSegments().get(1), urlString, ContentCategory.TAG);
                        }

                        return new DeepLinkTarget(DeepLinkType.INNER_HTTP, urlString, null, 12);
                     }

                     // A site URL with no path segments, such as the bare home address, opens the
                     // main home page.
                     if (uri.getPathSegments().size() == 0) {
                        return new DeepLinkTarget(DeepLinkType.MAIN_HP, urlString, null, null);
                     }

                     // Site URLs of any other shape, such as one or four or more segments, open as
                     // INNER_HTTP with the original URL.
                     return new DeepLinkTarget(DeepLinkType.INNER_HTTP, urlString, null, 12);
                  }

                  DeepLinkType targetType = urlType.getTargetType();
                  DeepLinkType innerHttp = DeepLinkType.INNER_HTTP;
                  // Types whose fixed target is INNER_HTTP are routed with the full URL and no id.
                  if (targetType == innerHttp) {
                     return new DeepLinkTarget(innerHttp, urlString, null, 12);
                  }

                  UrlType webApp = UrlType.WEB_APP;
                  if (urlType != webApp) {
                     // While the web app setting is on, a URL that matched no known host is sent
                     // to the web app instead of the UNDEFINED type's own target.
                     if (AppConfig.settings.isWebAppEnabled() && urlType == undefined) {
                        return new DeepLinkTarget(DeepLinkType.WEB_APP, urlString, null, 12);
                     }

                     return new DeepLinkTarget(urlType.getTargetType(), urlString, null, 12);
                  }

                  // strip "<scheme>://<web app id>/" to keep only the web app path
                  String webAppPath = TextHelper.removePrefix(TextHelper.removePrefix(urlString, uri.getScheme() + "://"), webApp.getId() + "/");
                  // The web app target carries only the path that is left after the prefixes are
                  // removed, not the full URL.
                  dpTarget = new DeepLinkTarget(urlType.getTargetType(), webAppPath, null, 12);
               } else {
                  // From here on, the type has no fixed target and the path itself is decoded. For
                  // ARTICLE, the last segment is the id: "/articles/987" gives article 987, while
                  // a segment that is not a number, or is zero or negative, leaves the result
                  // null.
                  if (urlType == UrlType.ARTICLE) {
                     String lastPathSegment = uri.getLastPathSegment();
                     long parsedId;
                     try {
                        parsedId = lastPathSegment != null ? Long.parseLong(lastPathSegment) : 0L;
                     } catch (NumberFormatException e) {
                        parsedId = 0L;
                     }
                     if (parsedId > 0L) {
                        Long articleId = parsedId;
                        dpTarget = new DeepLinkTarget(DeepLinkType.ARTICLE, urlString, articleId, 8);
                     }

                     return dpTarget;
                  }

                  // For LIST URLs, the first segment names the list kind and the second, if
                  // present, is the slug. For example "/tag/economy" uses listType "tag" and slug
                  // "economy".
                  if (urlType == UrlType.LIST) {
                     List<String> pathSegments = uri.getPathSegments();
                     String listType = pathSegments != null && !pathSegments.isEmpty()
                             ? uri.getPathSegments().get(0) : null;
                     List<String> allSegments = uri.getPathSegments();
                     String slug = (allSegments != null ? allSegments.size() : 0) > 1
                             ? uri.getPathSegments().get(1) : null;
                     String scheme = uri.getScheme();
                     ContentCategory category = ContentCategory.UNDEFINED;
                     ContentCategory[] categories = ContentCategory.values();
                     int length = categories.length;
                     // index was set to 0 when declared above and has not changed since, so the
                     // loop scans every ContentCategory. The first one whose keyword matches
                     // listType wins, and UNDEFINED is kept when none does.
                     for (; index < length; index++) {
                        ContentCategory candidate = categories[index];
                        if (CollectionUtils.equalsIgnoreCase(candidate.getKeyword(), listType)) {
                           category = candidate;
                           break;
                        }
                     }

                     switch (category) {
                        case FEATURED:
                           return new DeepLinkTarget(DeepLinkType.MAIN_HP, urlString, null, 12);
                        case UNDEFINED:
                           // An unknown list kind gives UNDEFINED_HTTP when the scheme is http or
                           // https, and UNDEFINED for any other scheme.
                           if (!StringUtils.isEqual(scheme, "http") && !StringUtils.isEqual(scheme, "https")) {
                              return new DeepLinkTarget(DeepLinkType.UNDEFINED, urlString, null, 12);
                           }
                           return new DeepLinkTarget(DeepLinkType.UNDEFINED_HTTP, urlString, null, 12);
                        case TAG:
                        case THEMATIC:
                        case COUNTRY:
                        case AUTHOR:
                        case NEW_SPECIAL_TYPE:
                        case NEW_UI_BLOCK_TYPE:
                           // These kinds resolve through findCategory. A missing slug gives null
                           // there, so "/tag" alone routes nowhere.
                           return findCategory(ctx, slug, urlString, category);
                        default:
                           BranchErrors.noBranchMatched();
                           return null;
                     }
                  }

                  // Account-section URLs default to the selection screen. Known first segments
                  // pick the notification history, reading history or bookmarks screen, and any
                  // other segment keeps the default.
                  if (urlType == UrlType.MY_JA) {
                     List<String> pathSegments = uri.getPathSegments();
                     String section;
                     if (pathSegments != null && !pathSegments.isEmpty()) {
                        section = uri.getPathSegments().get(0);
                     } else {
                        section = null;
                     }

                     dpTarget = new DeepLinkTarget(DeepLinkType.MY_JA_SELECTION, urlString, null, 12);
                     if (section != null) {
                        switch (section) {
                           case "notification-history":
                              return new DeepLinkTarget(DeepLinkType.MY_JA_NOTIFICATION_HISTORY, urlString, null, 12);
                           case "history":
                              return new DeepLinkTarget(DeepLinkType.MY_JA_HISTORY, urlString, null, 12);
                           case "favorite":
                              return new DeepLinkTarget(DeepLinkType.MY_JA_BOOKMARKS, urlString, null, 12);
                           default:
                              break;
                        }
                     }
                  } else if (urlType == UrlType.IN_APP_MESSAGE) {
                     List<String> pathSegments = uri.getPathSegments();
                     String messageId;
                     if (pathSegments != null && !pathSegments.isEmpty()) {
                        messageId = uri.getPathSegments().get(0);
                     } else {
                        messageId = null;
                     }

                     // An in-app message URL needs a non-empty first segment. Without one the
                     // result is null.
                     if (messageId == null || messageId.length() <= 0) {
                        return dpTarget;
                     }

                     // The message id, not the URL, is stored as the target's string, so the
                     // handler receives only the id.
                     dpTarget = new DeepLinkTarget(DeepLinkType.INA_APP_MESSAGE, messageId, null, 12);
                  } else if (urlType == UrlType.ALLOW_CAPTURE) {
                     List<String> pathSegments = uri.getPathSegments();
                     String action;
                     if (pathSegments != null && !pathSegments.isEmpty()) {
                        action = uri.getPathSegments().get(0);
                     } else {
                        action = null;
                     }

                     // allowing screen capture turns the secure mode off
                     Boolean secureMode;
                     // "enable" and "disable" refer to capture, so they set secure mode to the
                     // opposite value. Any other action changes nothing and shows no message.
                     if (StringUtils.isEqual(action, "enable")) {
                        secureMode = Boolean.FALSE;
                     } else if (StringUtils.isEqual(action, "disable")) {
                        secureMode = Boolean.TRUE;
                     } else {
                        secureMode = null;
                     }

                     if (secureMode != null) {
                        if (ctx != null) {
                           SharedPreferences sharedPreferences = ctx.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE);
                           if (sharedPreferences != null) {
                              SharedPreferences.Editor editor = sharedPreferences.edit();
                              if (editor != null) {
                                 SharedPreferences.Editor updatedEditor = editor.putBoolean("com.obvizo.jandroid.device_data.secure_mode", secureMode);
                                 if (updatedEditor != null) {
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so later reads in this process
                                    // already see the new secure mode.
                                    updatedEditor.apply();
                                 }
                              }
                           }
                        }

                        // Confirmation is shown only when the context can display messages. This
                        // branch leaves dpTarget null, so the capture URL acts only as a setting
                        // switch and routes nowhere.
                        if (ctx != null && ctx instanceof MessageHost) {
                           MessageHost messageHost = (MessageHost)ctx;
                           String message = ctx.getString(R.string.debug_secure_screen_info);
                           messageHost.showMessage(message, ToastStyle.DEFAULT);
                        }
                     }
                  }
               }

               return dpTarget;
            }

            dpTarget = new DeepLinkTarget(DeepLinkType.BROWSER, urlString, null, 12);
         }
      }

      return dpTarget;
   }

   /**
    * Chooses the newsletter to promote beside an article, or null when there is no signed-in
    * account or nothing is left to offer. Items from enabled groups are pooled in group order. The
    * first term rule the article relates to that has an unsubscribed item with the same slug wins.
    * Otherwise the first unsubscribed item in the pool is used.
    */
   public static NewsletterItem selectNewsletter(Article article) {
      Account account = AppConfig.account;
      NewsletterItem res = null;
      if (account != null) {
         ArrayList items = new ArrayList<>();
         NewsletterData config = AppConfig.newsletterData;
         List terms;
         if (config != null) {
            terms = config.getTermRules();
         } else {
            terms = null;
         }

         NewsletterData groupsConfig = AppConfig.newsletterData;
         if (groupsConfig != null) {
            Collection groups = groupsConfig.getGroups();
            if (groups != null && !groups.isEmpty()) {
               for (NewsletterGroup group : (List<NewsletterGroup>)AppConfig.newsletterData.getGroups()) {
                  if (group.isEnabled()) {
                     items.addAll(group.getItems());
                  }
               }
            }
         }

         if (!items.isEmpty()) {
            if (article != null && terms != null && !terms.isEmpty()) {
               for (TermFilter term : (List<TermFilter>)terms) {
                  // res == null stops later terms from replacing the first match. Term order
                  // therefore decides priority: if the article relates to terms A and B and both
                  // have unsubscribed items, A's item is returned.
                  if (res == null && article.isRelatedTo(term.getId())) {
                     Iterator iterator = items.iterator();
                     while (iterator.hasNext()) {
                        NewsletterItem candidate = (NewsletterItem)iterator.next();
                        if (StringUtils.isEqual(candidate.getSlug(), term.getSlug()) && !candidate.isSubscribed()) {
                           res = candidate;
                           break;
                        }
                     }
                  }
               }
            }

            // This fallback also covers a null article or an empty rule list. Already-subscribed
            // items are never returned.
            if (res == null) {
               Iterator iterator = items.iterator();
               while (iterator.hasNext()) {
                  NewsletterItem candidate = (NewsletterItem)iterator.next();
                  if (!candidate.isSubscribed()) {
                     return candidate;
                  }
               }
            }
         }
      }

      return res;
   }

   /**
    * Syncs the switch tagged for item with the item's subscription state, then attaches the change
    * listener. Nothing happens if the view is null or no view in its tree carries the tag.
    */
   public static void bindNewsletterSwitch(View view, String source, NewsletterItem item) {
      if (item != null && (view != null ? view.findViewWithTag("newsletter_" + item.getId()) : null) != null) {
         SwitchMaterial switchView = (SwitchMaterial)view.findViewWithTag("newsletter_" + item.getId());
         if (switchView != null) {
            // The listener is detached before setChecked because setChecked fires the change
            // listener. Otherwise, showing the current state would run the subscribe or
            // unsubscribe handler as if the user had tapped it.
            switchView.setOnCheckedChangeListener(null);
         }

         if (switchView != null) {
            switchView.setChecked(item.isSubscribed());
         }

         if (switchView != null) {
            // A new listener is attached after each bind, so a reused view reports changes for the
            // current item and source.
            switchView.setOnCheckedChangeListener(new CheckedChangeListener(view, source, item));
         }

      }
   }

   /**
    * Reports whether WidgetService appears among the running services by comparing class names.
    * context must not be null, since it is used before any check. Errors from the query are
    * recorded and give false.
    */
   public static boolean isWidgetServiceRunning(final Context context) {
      Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager manager = (ActivityManager)systemService;

      try {
         for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WidgetService.class.getName().equals(info.service.getClassName())) {
               return true;
            }
         }
      } catch (Exception e) {
         CrashReporter reporter = (CrashReporter)AppComponents.getInstance().get(CrashReporter.class);
         if (reporter == null) {
            ComponentCheck.fail("FirebaseCrashlytics component is not present.");
            return false;
         }
         CrashCore core = reporter.core;
         ErrorReporter.recordException(core, e, (CrashWorker)core.workers.common);
      }

      return false;
   }

   public static String absoluteUrl(String url) {
      return url != null && url.length() > 0 && !url.startsWith("http") && !url.contains("://") ? "https://www.news.example".concat(url) : url;
   }

   /**
    * Resolves a category slug to a CATEGORY target, or null when value is null or empty or no id
    * above zero is found. Country "all" and "more-africa-news" go to the all-countries screen
    * without a lookup. Author values are numeric ids used directly. All other kinds are looked up
    * by slug and the category's type.
    */
   public static DeepLinkTarget findCategory(final Context ctx, final String value, final String url, final ContentCategory category) {
      Cursor cursor = null;
      DeepLinkTarget dpTarget = null;
      if (value != null && value.length() > 0) {
         if (category == ContentCategory.COUNTRY && (value.equals("all") || value.equals("more-africa-news"))) {
            return new DeepLinkTarget(DeepLinkType.ALL_COUNTRIES, url, null, 12);
         }

         ContentCategory author = ContentCategory.AUTHOR;
         long l = -1L;
         // Authors skip the database. For example "42" gives category id 42, while a name that is
         // not a number throws, is recorded, and leaves l at -1, so the result is null.
         if (category == author) {
            try {
               l = Long.parseLong(value);
            } catch (Exception e) {
               CrashReporter reporter = (CrashReporter)AppComponents.getInstance().get(CrashReporter.class);
               if (reporter == null) {
                  ComponentCheck.fail("FirebaseCrashlytics component is not present.");
                  return null;
               }
               CrashCore core = reporter.core;
               ErrorReporter.recordException(core, e, (CrashWorker)core.workers.common);
            }

            if (l > 0L) {
               dpTarget = new DeepLinkTarget(DeepLinkType.CATEGORY, url, null, Long.valueOf(l));
            }
         } else {
            String type = category.getType();
            // The lookup needs a context and a non-empty type from the category. Kinds whose
            // getType is null or empty cannot match and give null.
            if (ctx != null && value.length() > 0 && type != null && type.length() > 0) {
               try {
                  ContentResolver cr = ctx.getContentResolver();
                  if (cr != null) {
                     cursor = cr.query(CategoryUris.CONTENT_URI,
                             new String[]{"_id"},
                             "slug = ? AND type = ?",
                             new String[]{value, type},
                             null);
                  } else {
                     cursor = null;
                  }

                  if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                     l = cursor.getLong(0);
                  }
               } catch (Exception e) {
                  CrashReporter reporter = (CrashReporter)AppComponents.getInstance().get(CrashReporter.class);
                  if (reporter == null) {
                     throw new NullPointerException("FirebaseCrashlytics component is not present.");
                  }
                  CrashCore core = reporter.core;
                  ((CrashWorker)core.workers.common).submit(new ExceptionRecordTask(core, e));
               } finally {
                  if (cursor != null) {
                     cursor.close();
                  }
               }
            }

            if (l > 0L) {
               dpTarget = new DeepLinkTarget(DeepLinkType.CATEGORY, url, null, Long.valueOf(l));
            }
         }
      }

      return dpTarget;
   }

   /**
    * Fills the premium offer block. First it switches between the logged-out login prompt and the
    * logged-in no-access text based on AppConfig.account. Then, when settings provide premium
    * info, it overlays the title, button, price-filled subtitle, connect link and bullet points.
    * forceloggedview chooses the remote title over the local favourites title.
    */
   public static void bindPremiumBlock(View view, boolean forceloggedview) {
      Account account = AppConfig.account;
      ViewGroup pointsGroup = null;
      if (account == null) {
         if (view != null) {
            TextView loginView = (TextView)view.findViewById(R.id.premium_login);
            if (loginView != null) {
               loginView.setVisibility(View.VISIBLE);
            }
         }

         if (view != null) {
            TextView noAccessView = (TextView)view.findViewById(R.id.premium_logged_no_access);
            if (noAccessView != null) {
               noAccessView.setVisibility(View.GONE);
            }
         }

         if (view != null) {
            TextView loginView = (TextView)view.findViewById(R.id.premium_login);
            if (loginView != null) {
               Context context = view.getContext();
               // This local login text is a default. Further down it is replaced by the remote
               // connect text and label when the account is still null and both are non-empty.
               loginView.setText(Html.fromHtml(context != null ? context.getString(R.string.new_article_premium_login) : null));
            }
         }
      } else {
         if (view != null) {
            TextView loginView = (TextView)view.findViewById(R.id.premium_login);
            if (loginView != null) {
               loginView.setVisibility(View.GONE);
            }
         }

         if (view != null) {
            TextView noAccessView = (TextView)view.findViewById(R.id.premium_logged_no_access);
            if (noAccessView != null) {
               noAccessView.setVisibility(View.VISIBLE);
            }
         }
      }

      if (AppConfig.settings.getPremiumInfo() != null) {
         // With forceloggedview the remote title is used only if it is non-empty; otherwise the
         // layout's current title is kept. Without the flag the local favourites title resource is
         // always set.
         if (forceloggedview) {
            PremiumInfo titleInfo = AppConfig.settings.getPremiumInfo();
            if (titleInfo != null) {
               String title = titleInfo.getTitle();
               if (title != null && title.length() > 0 && view != null) {
                  TextView titleView = (TextView)view.findViewById(R.id.article_premium_bloc_title);
                  if (titleView != null) {
                     PremiumInfo premiumInfo = AppConfig.settings.getPremiumInfo();
                     titleView.setText(premiumInfo != null ? premiumInfo.getTitle() : null);
                  }
               }
            }
         } else if (view != null) {
            TextView titleView = (TextView)view.findViewById(R.id.article_premium_bloc_title);
            if (titleView != null) {
               Context context = view.getContext();
               titleView.setText(context != null ? context.getString(R.string.favourite_premium_title) : null);
            }
         }

         PremiumInfo buttonInfo = AppConfig.settings.getPremiumInfo();
         if (buttonInfo != null) {
            String buttonText = buttonInfo.getButtonText();
            if (buttonText != null && buttonText.length() > 0 && view != null) {
               TextView buttonView = (TextView)view.findViewById(R.id.premium_button_clickable);
               if (buttonView != null) {
                  PremiumInfo premiumInfo = AppConfig.settings.getPremiumInfo();
                  buttonView.setText(premiumInfo != null ? premiumInfo.getButtonText() : null);
               }
            }
         }

         PremiumInfo subtitleInfo = AppConfig.settings.getPremiumInfo();
         if (subtitleInfo != null) {
            String subtitle = subtitleInfo.getSubtitle();
            if (subtitle != null && subtitle.length() > 0) {
               Context context;
               Context applicationContext;
               if (view != null && (context = view.getContext()) != null) {
                  applicationContext = context.getApplicationContext();
               } else {
                  applicationContext = null;
               }

               // The subtitle is filled only when the view's application context is a Jeune
               // instance. Under any other application class it keeps its layout text.
               if (applicationContext instanceof Jeune) {
                  TextView subtitleView = (TextView)view.findViewById(R.id.article_premium_bloc_subtitle);
                  if (subtitleView != null) {
                     PremiumInfo premiumInfo = AppConfig.settings.getPremiumInfo();
                     String template;
                     String text;
                     if (premiumInfo != null && (template = premiumInfo.getSubtitle()) != null) {
                        // price of the first product that is not the yearly subscription
                        Iterator iterator = BillingCatalog.products.iterator();
                        String price;
                        while (true) {
                           if (!iterator.hasNext()) {
                              price = "9,99 €";
                              break;
                           }

                           ProductDetails product = (ProductDetails)iterator.next();
                           if (!StringUtils.isEqual(product.getProductId(), "com.obvizo.jandroid.yearly")) {
                              PriceInfo priceInfo = PriceFormatter.findPriceInfo(product);
                              price = PriceFormatter.formatPrice(priceInfo != null ? priceInfo.priceMicros : 0L, PriceFormatter.currencyCode(product));
                              break;
                           }
                        }

                        // Every "{$price}" placeholder in the remote subtitle template is replaced
                        // with that price text.
                        text = StringsHelper.replace(template, "{$price}", price);
                     } else {
                        text = null;
                     }

                     subtitleView.setText(text);
                  }
               }
            }
         }

         // The connect link is built only for logged-out users, and only when both the remote
         // connect text and label are non-empty. The label is wrapped in a colored, underlined
         // font tag taken from a string resource, so the text is parsed as HTML.
         if (AppConfig.account == null) {
            PremiumInfo connectInfo = AppConfig.settings.getPremiumInfo();
            if (connectInfo != null) {
               String connectText = connectInfo.getConnectText();
               if (connectText != null && connectText.length() > 0) {
                  PremiumInfo labelInfo = AppConfig.settings.getPremiumInfo();
                  if (labelInfo != null) {
                     String connectLabel = labelInfo.getConnectLabel();
                     if (connectLabel != null && connectLabel.length() > 0 && view != null) {
                        TextView loginView = (TextView)view.findViewById(R.id.premium_login);
                        if (loginView != null) {
                           PremiumInfo textInfo = AppConfig.settings.getPremiumInfo();
                           String text = textInfo != null ? textInfo.getConnectText() : null;
                           Context context = view.getContext();
                           String color = context != null
                                   ? context.getString(R.string.new_article_premium_login_connect_color) : null;
                           PremiumInfo linkInfo = AppConfig.settings.getPremiumInfo();
                           loginView.setText(Html.fromHtml(text + " <font color=" + color + "><u>"
                                   + (linkInfo != null ? linkInfo.getConnectLabel() : null) + "</u></font>"));
                        }
                     }
                  }
               }
            }
         }

         PremiumInfo pointsInfo = AppConfig.settings.getPremiumInfo();
         if (pointsInfo != null) {
            Collection points = pointsInfo.getPoints();
            if (points != null && !points.isEmpty()) {
               LayoutInflater inflater = LayoutInflater.from(view != null ? view.getContext() : null);
               if (view != null) {
                  pointsGroup = (ViewGroup)view.findViewById(R.id.article_premium_points);
               }

               if (pointsGroup != null) {
                  // Existing rows are removed first, so binding the same block again does not
                  // stack duplicate bullet points.
                  pointsGroup.removeAllViews();
               }

               PremiumInfo premiumInfo = AppConfig.settings.getPremiumInfo();
               List pointList = premiumInfo.getPoints();
               // One row layout is inflated per point in list order and parsed as HTML. Rows are
               // added only when the points container exists in the layout.
               for (String point : (List<String>)pointList) {
                  View pointView = inflater.inflate(R.layout.view_new_article_premium_bloc_point, pointsGroup, false);
                  ((TextView)pointView.findViewById(R.id.point)).setText(Html.fromHtml(point));
                  if (pointsGroup != null) {
                     pointsGroup.addView(pointView);
                  }
               }
            }
         }
      }

   }

   /**
    * Asks each placed widget's collection to reload by notifying widget_view for every instance id
    * of every widget class. It does nothing for a null context or while the widget service is
    * running. Classes with no placed instances are skipped.
    */
   public static void notifyWidgetsDataChanged(final Context context) {
      if (context != null && !isWidgetServiceRunning(context)) {
         Class[] widgetClasses = ArticleConstants.widgetClasses;
         int classCount = widgetClasses.length;

         for (int classIndex = 0; classIndex < classCount; ++classIndex) {
            Class widgetClass = widgetClasses[classIndex];
            AppWidgetManager instance = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, widgetClass);
            int[] widgetIds = instance.getAppWidgetIds(componentName);
            if (widgetIds.length != 0) {
               ComponentName updatedName = new ComponentName(context, widgetClass);
               // The ids are fetched again for the notify loop. Each id gets its own notify call,
               // so for example three placed instances of one class trigger three reloads.
               int[] updatedIds = AppWidgetManager.getInstance(context).getAppWidgetIds(updatedName);
               int idCount = updatedIds.length;

               for (int idIndex = 0; idIndex < idCount; ++idIndex) {
                  int widgetId = updatedIds[idIndex];
                  AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.widget_view);
               }
            }
         }
      }
   }
}
