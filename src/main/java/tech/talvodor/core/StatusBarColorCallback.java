/*
 * Keeps the status bar readable while a bottom sheet moves under it. The constructor decides once,
 * from the sheet's background colour, whether light status bars suit the sheet, and leaves null
 * when no colour is found. setWindow stores the window and records the window's current setting as
 * the default. Each sheet callback then runs applyStatusBarStyle. Above the top inset it applies
 * the sheet's setting and pads the sheet top. Lower down it restores the default and zero top
 * padding.
 */
package tech.talvodor.core;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class StatusBarColorCallback extends SheetCallback {
    public final InsetsCompat insets;

    /**
     * Null means no background colour was found; applyStatusBarStyle then uses
     * defaultLightStatusBars.
     */
    public final Boolean lightStatusBars;
    public Window window;
    /**
     * The window's own setting, read in setWindow; it is restored once the sheet leaves the inset
     * area.
     */
    public boolean defaultLightStatusBars;

    public StatusBarColorCallback(View bottomSheet, InsetsCompat insets) {
        this.insets = insets;
        // Light status bars are used when the sheet's background colour is bright.
        SheetBackgroundDrawable background = BottomSheetBehavior.C(bottomSheet).j;
        ColorStateList backgroundTint;
        // The drawable's fill colour takes precedence over the view's background tint list.
        if (background != null) {
            backgroundTint = background.drawableState.fillColor;
        } else {
            backgroundTint = bottomSheet.getBackgroundTintList();
        }
        if (backgroundTint != null) {
            int defaultColor = backgroundTint.getDefaultColor();
            // Colour 0 never counts as light. Otherwise luminance above 0.5 means light: 0.7 gives
            // true, 0.3 false.
            lightStatusBars = defaultColor != 0 && ColorMath.luminance(defaultColor) > 0.5;
            return;
        }
        // With no tint at all, the colour is taken from the background drawable itself.
        ColorStateList backgroundColors = DrawableColors.colorStateListOf(bottomSheet.getBackground());
        Integer backgroundColor;
        if (backgroundColors != null) {
            backgroundColor = backgroundColors.getDefaultColor();
        } else {
            backgroundColor = null;
        }
        if (backgroundColor != null) {
            int color = backgroundColor;
            lightStatusBars = color != 0 && ColorMath.luminance(color) > 0.5;
            return;
        }
        lightStatusBars = null;
    }

    /**
     * Layout, draw and state changes all reapply the style, so padding and status bar follow the
     * sheet's position.
     */
    @Override
    public final void onSheetLaidOut(View sheetView) {
        applyStatusBarStyle(sheetView);
    }

    @Override
    public final void onSheetDrawn(View sheetView) {
        applyStatusBarStyle(sheetView);
    }

    @Override
    public final void onSheetStateChanged(View sheetView, int newState) {
        applyStatusBarStyle(sheetView);
    }

    public final void applyStatusBarStyle(View sheetView) {
        // A top above the top inset means the sheet overlaps the status bar area.
        if (sheetView.getTop() < insets.getTopInset()) {
            if (window != null) {
                // A null sheet setting falls back to the window's default.
                boolean isLightStatusBars = lightStatusBars == null ? defaultLightStatusBars : lightStatusBars;
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                // The insets controller implementation depends on the platform version.
                (sdk >= 35 ? new InsetsControllerApi35(window) : sdk >= 30 ? new InsetsControllerApi30(window) : sdk >= 26 ? new InsetsControllerApi26(window) : new InsetsControllerBase(window)).setLightStatusBars(isLightStatusBars);
            }

            // Top padding grows as the sheet rises: inset 80 and top 30 give padding 50, which
            // keeps content below the status bar.
            sheetView.setPadding(sheetView.getPaddingLeft(), insets.getTopInset() - sheetView.getTop(), sheetView.getPaddingRight(), sheetView.getPaddingBottom());
        } else if (sheetView.getTop() != 0) {
            if (window != null) {
                // Below the inset, the window's own setting is restored whatever the sheet colour.
                boolean isLightStatusBars = defaultLightStatusBars;
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new InsetsControllerApi35(window) : sdk >= 30 ? new InsetsControllerApi30(window) : sdk >= 26 ? new InsetsControllerApi26(window) : new InsetsControllerBase(window)).setLightStatusBars(isLightStatusBars);
            }

            // Reached only for a nonzero top at or below the inset. A top of exactly 0 that is not
            // above the inset leaves padding and style unchanged.
            sheetView.setPadding(sheetView.getPaddingLeft(), 0, sheetView.getPaddingRight(), sheetView.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // Passing the same window again changes nothing. Re-reading could capture a style applied
        // by applyStatusBarStyle instead of the window's own.
        if (this.window != window) {
            this.window = window;
            // A null window is stored but keeps the earlier default; applyStatusBarStyle then
            // skips styling and only adjusts padding.
            if (this.window != null) {
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                defaultLightStatusBars = (sdk >= 35 ? new InsetsControllerApi35(window) : sdk >= 30 ? new InsetsControllerApi30(window) : sdk >= 26 ? new InsetsControllerApi26(window) : new InsetsControllerBase(window)).isLightStatusBars();
            }
        }
    }
}
