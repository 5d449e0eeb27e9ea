/*
 * Receives Didomi consent-notice events, always calls the base handler first, and then reports
 * some of them according to kind. Kind 0 logs cookie_permission_* event names and, when the notice
 * hides, calls onHidden on the target as a NoticeHost. Kind 1 logs cmp_* names for notice and
 * preference events, and sets user properties from the target as a Context on ready and
 * consentChanged. Several events log only under one kind and are just passed to the base class
 * under the other, so each handler's switch has to be read on its own.
 */
package tech.talvodor.core;

import android.content.ComponentCallbacks;

import android.content.Context;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickDisagreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowNoticeEvent;

public final class ConsentEventListener extends EventListener {
    /**
     * Chooses the reporting scheme: 0 uses cookie_permission_* names, 1 uses cmp_* names plus user
     * properties, and any other value takes each switch's default branch.
     */
    public final byte kind;
    /**
     * Cast to NoticeHost in hideNotice for kind 0 and to Context in consentChanged and ready for
     * kind 1, so it must be of the matching type for the kind chosen, or a ClassCastException
     * follows.
     */
    public final ComponentCallbacks target;

    public ConsentEventListener(ComponentCallbacks target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void consentChanged(ConsentChangedEvent e) {
        // Only kind 1 acts here. e.getClass() throws a NullPointerException on a null event before
        // the base handler runs, and the same idiom appears in the other handlers.
        switch (kind) {
            default: {
                super.consentChanged(e);
                break;
            }
            case 1: {
                e.getClass();
                super.consentChanged(e);
                AnalyticsLogger.setUserProperties((Context) target);
                break;
            }
        }
    }

    @Override
    public final void hideNotice(HideNoticeEvent e) {
        // Kind 0 reports the hide to the target after the base handler, instead of logging it.
        // Every other kind logs cmp_hide_notice.
        switch (kind) {
            case 0: {
                super.hideNotice(e);
                ((NoticeHost) target).onHidden();
                break;
            }
            default: {
                e.getClass();
                super.hideNotice(e);
                AnalyticsLogger.logEvent("cmp_hide_notice", null);
                break;
            }
        }
    }

    @Override
    public final void noticeClickAgree(NoticeClickAgreeEvent e) {
        // Kind 0 logs cookie_permission_accepted, the same name used by both agree-to-all
        // preference events, so analytics cannot tell these three apart.
        switch (kind) {
            case 0: {
                e.getClass();
                super.noticeClickAgree(e);
                AnalyticsLogger.logEvent("cookie_permission_accepted", null);
                break;
            }
            default: {
                e.getClass();
                super.noticeClickAgree(e);
                AnalyticsLogger.logEvent("cmp_on_notice_click_agree", null);
                break;
            }
        }
    }

    @Override
    public void noticeClickDisagree(NoticeClickDisagreeEvent e) {
        // Only kind 0 logs a decline here; other kinds just call the base handler.
        switch (kind) {
            case 0: {
                e.getClass();
                super.noticeClickDisagree(e);
                AnalyticsLogger.logEvent("cookie_permission_declined", null);
                break;
            }
            default: {
                super.noticeClickDisagree(e);
                break;
            }
        }
    }

    @Override
    public void noticeClickMoreInfo(NoticeClickMoreInfoEvent e) {
        // Only kind 1 logs here. Kind 0 falls into default, which only calls the base handler.
        switch (kind) {
            default: {
                super.noticeClickMoreInfo(e);
                break;
            }
            case 1: {
                e.getClass();
                super.noticeClickMoreInfo(e);
                AnalyticsLogger.logEvent("cmp_on_notice_click_more_info", null);
                break;
            }
        }
    }

    @Override
    public final void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent e) {
        // Both branches log, under the kind-specific acceptance names.
        switch (kind) {
            case 0: {
                e.getClass();
                super.preferencesClickAgreeToAll(e);
                AnalyticsLogger.logEvent("cookie_permission_accepted", null);
                break;
            }
            default: {
                e.getClass();
                super.preferencesClickAgreeToAll(e);
                AnalyticsLogger.logEvent("cmp_on_preferences_click_agree_to_all", null);
                break;
            }
        }
    }

    @Override
    public void preferencesClickAgreeToAllPurposes(PreferencesClickAgreeToAllPurposesEvent e) {
        // Only kind 0 logs; agreeing to all purposes counts as the same acceptance as the other
        // agree events.
        switch (kind) {
            case 0: {
                e.getClass();
                super.preferencesClickAgreeToAllPurposes(e);
                AnalyticsLogger.logEvent("cookie_permission_accepted", null);
                break;
            }
            default: {
                super.preferencesClickAgreeToAllPurposes(e);
                break;
            }
        }
    }

    @Override
    public final void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent e) {
        // Both branches log. Kind 0 shares cookie_permission_declined with the other decline
        // events.
        switch (kind) {
            case 0: {
                super.preferencesClickDisagreeToAll(e);
                AnalyticsLogger.logEvent("cookie_permission_declined", null);
                break;
            }
            default: {
                e.getClass();
                super.preferencesClickDisagreeToAll(e);
                AnalyticsLogger.logEvent("cmp_on_preferences_click_disagree_to_all", null);
                break;
            }
        }
    }

    @Override
    public void preferencesClickDisagreeToAllPurposes(PreferencesClickDisagreeToAllPurposesEvent e) {
        // Only kind 0 logs a decline here; other kinds just call the base handler.
        switch (kind) {
            case 0: {
                e.getClass();
                super.preferencesClickDisagreeToAllPurposes(e);
                AnalyticsLogger.logEvent("cookie_permission_declined", null);
                break;
            }
            default: {
                super.preferencesClickDisagreeToAllPurposes(e);
                break;
            }
        }
    }

    @Override
    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent e) {
        // Only kind 1 logs that choices were saved.
        switch (kind) {
            default: {
                super.preferencesClickSaveChoices(e);
                break;
            }
            case 1: {
                e.getClass();
                super.preferencesClickSaveChoices(e);
                AnalyticsLogger.logEvent("cmp_on_preferences_click_save_choices", null);
                break;
            }
        }
    }

    @Override
    public void ready(ReadyEvent e) {
        // Kind 1 makes the same setUserProperties call as in consentChanged, so properties are set
        // both when the SDK is ready and on every consent change.
        switch (kind) {
            default: {
                super.ready(e);
                break;
            }
            case 1: {
                e.getClass();
                super.ready(e);
                AnalyticsLogger.setUserProperties((Context) target);
                break;
            }
        }
    }

    @Override
    public final void showNotice(ShowNoticeEvent e) {
        // Both kinds log that the notice was shown, under different event names.
        switch (kind) {
            case 0: {
                e.getClass();
                super.showNotice(e);
                AnalyticsLogger.logEvent("cookie_permission_prompt_shown", null);
                break;
            }
            default: {
                e.getClass();
                super.showNotice(e);
                AnalyticsLogger.logEvent("cmp_show_notice", null);
                break;
            }
        }
    }

}
