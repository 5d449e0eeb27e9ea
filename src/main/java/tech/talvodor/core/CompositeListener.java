/*
 * Fans one object's callbacks out to up to four optional delegates. Each interface method checks
 * the delegate fields it uses and forwards to every one that is non-null, in a fixed order written
 * per method; several callbacks have no delegate and are accepted without effect. The delegate
 * fields are public and can be set or cleared at any time, so a callback reaches only the
 * delegates assigned when it fires. Delegates are called directly on the caller's thread, and an
 * exception from one stops the later ones in that method.
 */
package tech.talvodor.core;

public final class CompositeListener
        implements StringPairCallback,
                PageEventListener,
                NavigationListener,
                ScrollListener,
                EventCallback,
                ActionListener,
                StateListener,
                LoadListener,
                ResultCallback2,
                DismissListener {

    public final DelegateHandler handler = new DelegateHandler(CompositeListener.this, (byte) 10);

    /**
     * Null means this delegate receives nothing; each method reads the field at call time, so
     * reassigning takes effect on the next callback.
     */
    public TertiaryListener tertiaryDelegate;

    public SecondaryListener secondaryDelegate;

    public PrimaryListener primaryDelegate;

    public QuaternaryListener quaternaryDelegate;

    @Override
    public final void onPositionChanged(int position) {
        // Like onBegin, onHide, onNext and onRefresh, this reaches only the tertiary delegate;
        // with it unset the position is dropped.
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onPositionChanged(position);
        }
    }

    /**
     * Callbacks with an empty body, like this one, are consumed without reaching any delegate.
     */
    @Override
    public final void onCancel() {
        // no-op
    }

    @Override
    public final void onPause() {
        if (primaryDelegate != null) {
            primaryDelegate.onPause();
        }
        if (secondaryDelegate != null) {
            secondaryDelegate.onPause();
        }
    }

    @Override
    public final void onStart() {
        // no-op
    }

    @Override
    public final void onStop() {
        // no-op
    }

    @Override
    public final void onDismiss() {
        if (primaryDelegate != null) {
            primaryDelegate.onDismiss();
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onDismiss();
        }
    }

    @Override
    public final void onClose() {
        // The only callback forwarded to all four delegates, in the order primary, secondary,
        // quaternary, tertiary.
        if (primaryDelegate != null) {
            primaryDelegate.onClose();
        }
        if (secondaryDelegate != null) {
            secondaryDelegate.onClose();
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onClose();
        }
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onClose();
        }
    }

    @Override
    public final void onReset() {
        if (primaryDelegate != null) {
            primaryDelegate.onReset();
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onReset();
        }
    }

    @Override
    public final void onSave() {
        if (primaryDelegate != null) {
            primaryDelegate.onSave();
        }
    }

    @Override
    public final void onLoad() {
        if (primaryDelegate != null) {
            primaryDelegate.onLoad();
        }
    }

    @Override
    public final void onSkip() {
        // no-op
    }

    @Override
    public final void onFinish() {
        if (primaryDelegate != null) {
            primaryDelegate.onFinish();
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onFinish();
        }
    }

    @Override
    public final void onRetry() {
        // no-op
    }

    @Override
    public final void onBegin() {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onBegin();
        }
    }

    @Override
    public final void onEnd() {
        // no-op
    }

    @Override
    public final void onShow() {
        // onShow, onSelect, onClear and onEvent reach only the quaternary delegate.
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onShow();
        }
    }

    @Override
    public final void onHide() {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onHide();
        }
    }

    @Override
    public final void onEvent(EventData event, String value1, String value2) {
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onEvent(event, value1, value2);
        }
    }

    @Override
    public final void onResult(ResultData data) {
        // Order is primary, quaternary, tertiary, while the ResultValue overload below runs
        // quaternary first and then primary; keep these orders if delegates depend on each other's
        // effects.
        if (primaryDelegate != null) {
            primaryDelegate.onResult(data);
        }
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onResult(data);
        }
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onResult(data);
        }
    }

    @Override
    public final void onResult(ResultValue value) {
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onResult(value);
        }
        if (primaryDelegate != null) {
            primaryDelegate.onResult(value);
        }
    }

    @Override
    public final void accept(String value1, String value2) {
        if (primaryDelegate != null) {
            primaryDelegate.accept(value1, value2);
        }
    }

    @Override
    public final void onSelect() {
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onSelect();
        }
    }

    @Override
    public final void onTap() {
        // no-op
    }

    @Override
    public final void onClear() {
        if (quaternaryDelegate != null) {
            quaternaryDelegate.onClear();
        }
    }

    @Override
    public final void onNext() {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onNext();
        }
    }

    @Override
    public final void onRefresh() {
        if (tertiaryDelegate != null) {
            tertiaryDelegate.onRefresh();
        }
    }
}
