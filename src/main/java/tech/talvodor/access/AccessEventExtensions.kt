package tech.talvodor.access

import com.google.gson.Gson
import tech.talvodor.internal.ClickResult

/**
 * Unregisters the listeners of the given event.
 *
 * @param events The [PaywallEvents] event.
 */
fun Access.off(events: PaywallEvents): Access {
    // Removes every listener registered for this event, not a single one.
    paywall.sender.remove(events)
    // Every registration returns the same instance so calls can be chained.
    return this
}

/**
 * On user identity available event listener.
 *
 * @param listener [UserEvent] The listener.
 */
fun Access.onIdentityAvailable(suspended: Boolean = false, listener: (UserEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.IDENTITY_AVAILABLE, suspended, {
        // Serializing the raw payload and parsing it back maps it onto the typed model by key
        // name, so each model property must match a payload key. Gson fills fields reflectively,
        // so a missing key can leave a non-null property null.
        listener(Gson().fromJson(Gson().toJson(it), UserEvent::class.java))
    })
    return this
}

/**
 * On subscribe click event listener.
 *
 * @param listener [ClickEvent] The listener.
 */
fun Access.onSubscribeClick(suspended: Boolean = false, throwable: Boolean = false, listener: (ClickEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.SUBSCRIBE_CLICK, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), ClickEvent::class.java))
        // As the lambda's last expression, this is what the paywall receives after the listener
        // returns. If the listener throws, no result is produced.
        ClickResult(throwable)
    })
    return this
}

/**
 * On paywall seen event listener.
 *
 * @param listener [WidgetEvent] The listener.
 */
fun Access.onPaywallSeen(suspended: Boolean = false, listener: (WidgetEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.PAYWALL_SEEN, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), WidgetEvent::class.java))
    })
    return this
}

/**
 * On release event listener.
 *
 * @param listener [WidgetEvent] The listener.
 */
fun Access.onRelease(suspended: Boolean = false, listener: (WidgetEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.RELEASE, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), WidgetEvent::class.java))
    })
    return this
}

/**
 * On ready event listener.
 *
 * @param listener [WidgetEvent] The listener.
 */
fun Access.onReady(suspended: Boolean = false, listener: (WidgetEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.READY, suspended) {
        listener(Gson().fromJson(Gson().toJson(it), WidgetEvent::class.java))
    }
    return this
}

/**
 * On dismiss bottom sheet event listener.
 *
 * @param listener The listener.
 */
fun Access.onDismissBottomSheet(suspended: Boolean = false, listener: () -> Unit): Access {
    paywall.listen(PaywallEvents.DISMISS_BOTTOM_SHEET, suspended, {
        // The event payload is ignored; the listener takes no arguments.
        listener()
    })
    return this
}

/**
 * On lock event listener.
 *
 * @param listener [LockEvent] The listener.
 */
fun Access.onLock(suspended: Boolean = false, listener: (LockEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.LOCK, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), LockEvent::class.java))
    })
    return this
}

/**
 * On register event listener.
 *
 * @param listener [RegisterEvent] The listener.
 */
fun Access.onRegister(suspended: Boolean = false, listener: suspend (RegisterEvent) -> Any): Access {
    paywall.listen(PaywallEvents.REGISTER, suspended) {
        // Whatever the suspending listener returns becomes the handler's result for the paywall.
        listener(Gson().fromJson(Gson().toJson(it), RegisterEvent::class.java))
    }
    return this
}

/**
 * On login click event listener.
 *
 * @param listener [ClickEvent] The listener.
 */
fun Access.onLoginClick(suspended: Boolean = false, throwable: Boolean = false, listener: (ClickEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.LOGIN_CLICK, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), ClickEvent::class.java))
        ClickResult(throwable)
    })
    return this
}

/**
 * On destroy event listener.
 *
 * @param listener The listener.
 */
fun Access.onDestroy(suspended: Boolean = false, listener: () -> Unit): Access {
    paywall.listen(PaywallEvents.DESTROY, suspended, {
        listener()
    })
    return this
}

/**
 * On custom button click event listener.
 *
 * @param listener [CustomButtonClickEvent] The listener.
 */
fun Access.onCustomButtonClick(suspended: Boolean = false, listener: (CustomButtonClickEvent) -> Unit): Access {
    // Registered under the generic CLICK event; the payload is read as a custom button click.
    paywall.listen(PaywallEvents.CLICK, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), CustomButtonClickEvent::class.java))
    })
    return this
}

/**
 * On external link click event listener.
 *
 * @param listener [ExternalLinkClickEvent] The listener.
 */
fun Access.onExternalLinkClick(suspended: Boolean = false, throwable: Boolean = false, listener: (ExternalLinkClickEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.EXTERNAL_LINK_CLICK, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), ExternalLinkClickEvent::class.java))
        ClickResult(throwable)
    })
    return this
}

/**
 * On answer event listener.
 *
 * @param listener [AnswerEvent] The listener.
 */
fun Access.onAnswer(suspended: Boolean = false, listener: (AnswerEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.ANSWER, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), AnswerEvent::class.java))
    })
    return this
}

/**
 * On data policy link click event listener.
 *
 * @param listener [ClickEvent] The listener.
 */
fun Access.onDataPolicyClick(suspended: Boolean = false, throwable: Boolean = false, listener: (ClickEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.DATA_POLICY_CLICK, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), ClickEvent::class.java))
        ClickResult(throwable)
    })
    return this
}

/**
 * On alternative click event listener.
 *
 * @param listener [AlternativeClickEvent] The listener.
 */
fun Access.onAlternativeClick(suspended: Boolean = false, throwable: Boolean = false, listener: (AlternativeClickEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.ALTERNATIVE_CLICK, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), AlternativeClickEvent::class.java))
        ClickResult(throwable)
    })
    return this
}

/**
 * On error event listener.
 *
 * @param listener [ErrorEvent] The listener, given a function that force-releases the paywall.
 */
fun Access.onError(suspended: Boolean = false, listener: (ErrorEvent, () -> Unit) -> Unit): Access {
    paywall.listen(PaywallEvents.ERROR, suspended, {
        // A missing "error" key becomes the text "null" rather than failing. The bound reference
        // lets the listener release the paywall later, outside this callback.
        listener(ErrorEvent(it["error"].toString()), paywall::forceRelease)
    })
    return this
}

/**
 * On discovery link click event listener.
 *
 * @param listener [ClickEvent] The listener.
 */
fun Access.onDiscoveryLinkClick(suspended: Boolean = false, throwable: Boolean = false, listener: (ClickEvent) -> Unit): Access {
    paywall.listen(PaywallEvents.DISCOVERY_LINK_CLICK, suspended, {
        listener(Gson().fromJson(Gson().toJson(it), ClickEvent::class.java))
        ClickResult(throwable)
    })
    return this
}

/**
 * On form submit event listener.
 *
 * @param listener [FormEvent] The listener.
 */
fun Access.onFormSubmit(suspended: Boolean = false, listener: suspend (FormEvent) -> Any): Access {
    paywall.listen(PaywallEvents.FORM_SUBMIT, suspended) {
        // Whatever the suspending listener returns becomes the handler's result for the paywall.
        listener(Gson().fromJson(Gson().toJson(it), FormEvent::class.java))
    }
    return this
}
