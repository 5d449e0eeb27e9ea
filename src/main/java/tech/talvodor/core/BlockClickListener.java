/*
 * Turns a tap on a home-page block into navigation, and for some taps into an analytics event
 * first. The byte type fixed at construction picks one of four actions. Type 0 opens the block's
 * deep link, and type 1 logs a header tap and then opens the title link. Type 2 opens the inner
 * category screen for the block's category id. Any other type logs a see-more tap and opens an
 * inner category with the CTA link and title. Each navigating branch needs the fragment's activity
 * to implement the matching host interface.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

public final class BlockClickListener implements View.OnClickListener {
    public final byte type;
    public final HomeItemsFragment fragment;
    public final HpItem block;

    public BlockClickListener(HomeItemsFragment fragment, HpItem block, byte type) {

        this.type = type;
        this.fragment = fragment;
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        final Fragment fragment = this.fragment;
        final HpItem block = this.block;
        // The switch reads the type fixed at construction, so one listener instance always
        // performs the same action.
        switch(this.type) {
            case 0: {
                // Does nothing unless the activity implements LinkNavigationHost.
                if (fragment.getActivity() != null && fragment.getActivity() instanceof LinkNavigationHost) {
                    FragmentActivity activity = fragment.getActivity();
                    LinkNavigationHost navigationHost = (LinkNavigationHost)activity;
                    HpItemOptions options = block.getOptions();
                    // The link stays null when the block has no options or no link item, and
                    // openDeepLink is still called with that null link and false.
                    String link = null;
                    if (options != null) {
                        DeepLinkItem deepLink = options.getLinkItem();
                        if (deepLink != null) {
                            link = deepLink.getDeepLink();
                        }
                    }

                    navigationHost.openDeepLink(link, false);
                }
                break;
            }
            case 1: {
                Bundle eventBundle = new Bundle();
                String blockType = block.getOptions().getBlockType();
                // block_type is added only when it is non-empty, while title and title link are
                // put as they are, null included.
                if (blockType != null && blockType.length() > 0) {
                    eventBundle.putString("block_type", block.getOptions().getBlockType());
                }

                eventBundle.putString("block_title", block.getOptions().getTitle());
                eventBundle.putString("block_title_link", block.getOptions().getTitleLink());
                // The event is logged before navigation, even when no LinkNavigationHost activity is
                // present.
                AnalyticsLogger.logEvent("block_header_tap", eventBundle);
                if (fragment.getActivity() != null && fragment.getActivity() instanceof LinkNavigationHost) {
                    FragmentActivity activity = fragment.getActivity();
                    LinkNavigationHost navigationHost = (LinkNavigationHost)activity;
                    // Navigation uses the same title link that was just logged as
                    // block_title_link.
                    navigationHost.openDeepLink(block.getOptions().getTitleLink(), false);
                }
                break;
            }
            case 2: {
                // instanceof is false for a null activity, so the click is then ignored. The
                // activity must also be a NavigationHost, as MainActivity is.
                if (fragment.getActivity() instanceof NavigationHost) {
                    FragmentActivity activity = fragment.getActivity();
                    NavigationHost navigationHost = (NavigationHost)activity;
                    // The id stays null when options or category are missing, and openDestination
                    // still receives that null id.
                    Long id = null;
                    HpItemOptions options = block.getOptions();
                    if (options != null) {
                        MyCategory category = options.getCategory();
                        if (category != null) {
                            id = category.getId();
                        }
                    }

                    navigationHost.openDestination(Screen.INNER_CATEGORY, id);
                }
                break;
            }
            default: {
                // This branch handles every type value other than 0, 1 and 2.
                final Bundle eventBundleList = new Bundle();
                eventBundleList.putString("block_type", "order_list");
                HpItemOptions options = block.getOptions();
                if (options != null) {
                    CtaButton cta = options.getCta();
                    if (cta != null) {
                        String title = cta.getTitle();
                        // The title is added only when it is non-empty, so an empty CTA title
                        // leaves only block_type "order_list" in the bundle.
                        if (title != null && title.length() > 0) {
                            eventBundleList.putString("block_title", block.getOptions().getCta().getTitle());
                        }
                    }
                }

                // The event is logged before the activity check, so it is sent even when no
                // navigation follows.
                AnalyticsLogger.logEvent("see_more_tap", eventBundleList);
                FragmentActivity activity = fragment.getActivity();
                // A missing activity passes the check and is caught by the null check below.
                if (activity == null ? true : activity instanceof LinkNavigationHost) {
                    LinkNavigationHost navigationHost = (LinkNavigationHost)fragment.getActivity();
                    // openInnerCategory receives the CTA link first and the CTA title second. Either one is
                    // null when the options or the CTA are missing.
                    String type = null;
                    String url = null;
                    // navigationHost is null only when the activity was null, and in that case
                    // nothing is opened.
                    if (navigationHost != null) {
                        HpItemOptions linkOptions = block.getOptions();
                        CtaButton linkCta;
                        if (linkOptions != null && (linkCta = linkOptions.getCta()) != null) {
                            type = linkCta.getLink();
                        }

                        HpItemOptions titleOptions = block.getOptions();
                        if (titleOptions != null) {
                            CtaButton titleCta = titleOptions.getCta();
                            if (titleCta != null) {
                                url = titleCta.getTitle();
                            }
                        }

                        navigationHost.openInnerCategory(type, url);
                    }
                }
            }
        }

    }
}
