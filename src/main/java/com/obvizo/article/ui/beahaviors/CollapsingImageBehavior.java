package com.obvizo.article.ui.beahaviors;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;


import tech.talvodor.core.Checks;
import tech.talvodor.core.CollapsingImageStyleable;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashLog;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.ErrorReporter;

public final class CollapsingImageBehavior extends CoordinatorLayout.Behavior<View> {

    public int collapsedTargetId;
    public int[] startBounds;
    public int[] targetBounds;

    public CollapsingImageBehavior(final @NonNull Context context, final @Nullable AttributeSet attributeSet) {
        if (attributeSet != null) {
            final TypedArray a = context.obtainStyledAttributes(attributeSet, CollapsingImageStyleable.ATTRS);
            this.collapsedTargetId = a.getResourceId(0, 0);
            a.recycle();
        }

        // A zero id means the attribute was missing. Construction never completes in that case.
        if (this.collapsedTargetId == 0) {
            Checks.fail("collapsedTarget attribute not specified on view for behavior");
            throw null;
        }
    }

    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // The cast in onDependentViewChanged relies on this check.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        try {
            final AppBarLayout appBarLayout = (AppBarLayout) dependency;

            // While the app bar is fully expanded, center the child vertically on its bottom edge.
            if (appBarLayout.getY() == 0) {
                // This runs only while the app bar is fully expanded (y == 0), before the bounds
                // are captured.
                child.setY(appBarLayout.getHeight() - (child.getHeight() / 2));
            }

            captureBounds(parent, child);

            // The scroll progress represents how much the appBarLayout has already scrolled.
            final float scrollProgress = -appBarLayout.getY() / appBarLayout.getTotalScrollRange();

            // In this step, we calculate the size of our image in the range [startSize, targetSize].
            // scrollProgress represents a value in [0,1]. 0 will evaluate to startSize and 1 to targetSize.
            final float size = startBounds[3] + (targetBounds[3] - startBounds[3]) * scrollProgress;

            // Scale factor relative to the start size.
            final float scaleFactor = size / startBounds[3];

            // Calculate the new X and Y depending on the start and target bounds.
            // For the translation we use the scrollProgress involving the size shift due to the scaling.
            final int translateX = startBounds[0] + (int) ((targetBounds[0] - startBounds[0]) * scrollProgress - (startBounds[2] * (1 - scaleFactor) / 2));
            // Scaling keeps the view's center fixed, so the top-left corner moves inward by
            // size*(1-scale)/2. Subtracting that shift pins the corner to the interpolated
            // position. Example: height 100 to 40 at progress 0.5 gives size 70, scale 0.7, and a
            // shift of 15.
            final int translateY = startBounds[1] + (int) ((targetBounds[1] - startBounds[1]) * scrollProgress - (startBounds[3] * (1 - scaleFactor) / 2));

            // Applies the new scale and position.
            child.setScaleX(scaleFactor);
            child.setScaleY(scaleFactor);
            child.setX(translateX);
            child.setY(translateY);

            // Returning true tells CoordinatorLayout the child's position changed.
            return true;
        } catch (Exception e) {
            // Exceptions are recorded and still return true. False is returned only when the
            // Crashlytics component is absent.
            final CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics != null) {
                final CrashlyticsCore core = crashlytics.core;
                ErrorReporter.record(core, e, (ErrorHandler) core.workers.handler);
                return true;
            }
            CrashLog.error("FirebaseCrashlytics component is not present.");
            return false;
        }
    }

    public final void captureBounds(final @NonNull CoordinatorLayout parent, final @NonNull View child) {
        // Captures the start and end bounds for scaling and positioning the image but only if the bounds have not been defined yet.
        if (startBounds == null) {
            // Both arrays hold {x, y, width, height} and are filled only on the first call, so
            // later calls reuse the first measured position.
            startBounds = new int[4];
            targetBounds = new int[4];

            startBounds[0] = (int) child.getX();
            startBounds[1] = (int) child.getY();
            startBounds[2] = child.getWidth();
            startBounds[3] = child.getHeight();

            final View target = parent.findViewById(collapsedTargetId);

            if (target == null) {
                Checks.fail("target view not found");
                return;
            }

            // targetBounds starts zeroed, so this stores the target's height. Its width slot stays
            // 0.
            targetBounds[3] = targetBounds[3] + target.getHeight();

            // Calculate the target bounds for X and Y offsets.
            // We need to calculate the actual location of the view relatively to the CoordinatorLayout.
            View tempView = target;

            // Summing getX/getY up the parent chain gives the target's offset inside the
            // CoordinatorLayout.
            while (tempView != parent) {
                targetBounds[0] += (int) tempView.getX();
                targetBounds[1] += (int) tempView.getY();
                tempView = (View) tempView.getParent();
            }
        }
    }
}
