package tech.talvodor.access

import tech.talvodor.core.EventType

// The paywall's events; an action string names one in upper case.
enum class PaywallEvents : EventType {
    IDENTITY_AVAILABLE,
    SUBSCRIBE_CLICK,
    PAYWALL_SEEN,
    RELEASE,
    READY,
    DISMISS_BOTTOM_SHEET,
    LOCK,
    REGISTER,
    LOGIN_CLICK,
    DESTROY,
    CLICK,
    EXTERNAL_LINK_CLICK,
    ANSWER,
    DATA_POLICY_CLICK,
    ALTERNATIVE_CLICK,
    ERROR,
    DISCOVERY_LINK_CLICK,
    FORM_SUBMIT
}
