/*
 * Holds the state of an alert dialog: title, message, icon, view, list and up to three buttons,
 * each with its text and an optional click Message. The constructor reads layout resource ids and
 * the showTitle flag from the alertDialogStyle theme attributes. It also creates a
 * DialogMessageHolder that holds the dialog only weakly. setButton asks that holder for click
 * messages and files them by button slot. The two static helpers walk or pick views.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.obvizo.jandroid.R;

import java.lang.ref.WeakReference;

public final class DialogController {
    public final boolean showTitle;
    public CharSequence message;
    public TextView messageView;
    public TextView titleView;
    public CharSequence title;
    public View view;
    public boolean viewSpacingSpecified = false;
    public Button button;
    public CharSequence buttonText;

    public Message serviceMsg;

    public Button button2;
    public CharSequence buttonText2;

    public Message appInBack;

    public Button button3;
    public CharSequence buttonText3;

    public Message systemDrawable;

    public Drawable icon;

    public ImageView iconView;

    public final DialogHost dialog;
    public final Window window;

    public ListAdapter adapter;
    public AlertController$RecycleListView listView;
    public View hintView;
    public NestedScrollView scrollView;
    public final int idleConfig;
    public final int listLayout;
    public final int itemLayout;
    public int checkedItem = -1;
    public final int screenType;

    public final Context context;

    public final DialogMessageHolder dialogHandler;

    /** Returns true if the view, or any view below it, accepts text input. */
    public static boolean hasTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        } else if (!(v instanceof ViewGroup)) {
            return false;
        } else {
            ViewGroup vg = (ViewGroup)v;
            // This is a depth-first search that visits children from last to first and stops at
            // the first text editor it finds.
            for(int i = vg.getChildCount() - 1; i >= 0; --i) {
                if (hasTextEditor(vg.getChildAt(i))) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Field initializers such as buttonHandler run before this body, so they see this with
     * context, dialog and window still unset.
     */
    public DialogController(Context context, DialogHost dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        DialogMessageHolder holder = new DialogMessageHolder();
        // A WeakReference means the message holder does not by itself keep the dialog reachable.
        holder.dialogRef = new WeakReference<>(dialog);
        this.dialogHandler = holder;
        // The AttributeSet is null and the default style resource is 0, so values come only from
        // the theme's alertDialogStyle. Missing resource ids read as 0 and showTitle defaults to
        // true.
        TypedArray a = context.obtainStyledAttributes(null, StyleableAttrs.alertDialog, R.attr.alertDialogStyle, 0);
        this.idleConfig = a.getResourceId(0, 0);
        // Indices 2, 5 and 1 are read but their values are discarded.
        a.getResourceId(2, 0);
        this.screenType = a.getResourceId(4, 0);
        a.getResourceId(5, 0);
        this.listLayout = a.getResourceId(7, 0);
        this.itemLayout = a.getResourceId(3, 0);
        this.showTitle = a.getBoolean(6, true);
        a.getDimensionPixelSize(1, 0);
        // The TypedArray must not be read after recycle, so every needed value is copied into a
        // field first.
        a.recycle();
        dialog.getDelegate().requestWindowFeature(1);
    }

    public final ButtonHandler buttonHandler = new ButtonHandler(this, (byte) 1);

    /**
     * Picks {@code v} if present (detaching {@code fallback} from its parent), otherwise {@code fallback};
     * a {@link ViewStub} is inflated first.
     */
    public static ViewGroup resolveContainer(View v, View fallback) {
        if (v == null) {
            // If both views are null, the cast of null returns null. A non-null view that is
            // neither a ViewStub nor a ViewGroup fails the cast with ClassCastException.
            return (ViewGroup)(fallback instanceof ViewStub ? ((ViewStub)fallback).inflate() : fallback);
        } else {
            // The fallback is detached so that only the chosen view stays in the hierarchy. A
            // parent that is not a ViewGroup is left untouched.
            if (fallback != null) {
                ViewParent p = fallback.getParent();
                if (p instanceof ViewGroup) {
                    ((ViewGroup)p).removeView(fallback);
                }
            }

            return (ViewGroup)(v instanceof ViewStub ? ((ViewStub)v).inflate() : v);
        }
    }

    public final void setButton(int which, CharSequence text,DialogInterface.OnClickListener listener) {
        Message msg;
        // A null listener still stores the text but leaves the slot's Message null.
        if (listener != null) {
            msg = dialogHandler.obtainMessage(which, listener);
        } else {
            msg = null;
        }

        // -1, -2 and -3 fill the first, second and third slots, and a repeat call overwrites that
        // slot. Any other value goes to Logger2.fail and stores nothing.
        if (which == -1) {
            this.buttonText = text;
            this.serviceMsg = msg;
        } else if (which == -2) {
            this.buttonText2 = text;
            this.appInBack = msg;
        } else if (which == -3) {
            this.buttonText3 = text;
            this.systemDrawable = msg;
        } else {
            Logger2.fail("Button does not exist");
        }
    }
}
