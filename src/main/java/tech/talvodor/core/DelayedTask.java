package tech.talvodor.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Tasks run a moment after a screen shows; the kind says which. 16: the sign-in form opens the
 * keyboard on its mail field.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final byte kind;
    // When the work was scheduled; 0 once it ran (TaskRunnable kind 15 runs it once).
    public long scheduledAt;

    public DelayedTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void execute() {
        run();
    }

    @Override
    public final void run() {
        if (kind == 16) {
            LoginFragment fragment = (LoginFragment) target;
            ShapeBuilder binding = fragment.binding;
            if (binding != null && fragment.getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.loginMail, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
