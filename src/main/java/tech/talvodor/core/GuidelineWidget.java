/*
 * Models a guideline that acts as a layout constraint: a single anchor, top when orientation is 0
 * and left when it is 1, placed by one of three settings. guideBegin sets an offset from the
 * parent's near anchor, guideEnd an offset from its far anchor, and guidePercent a fraction of the
 * far anchor, in that order of precedence, with -1 meaning unset. setFinalValue pins the anchor
 * and marks the widget resolved, and the next addToSolver fixes that value in the solver and
 * clears the mark. updateFromSolver then turns the solved anchor into a zero-thickness line
 * spanning the parent.
 */
package tech.talvodor.core;

public final class GuidelineWidget extends ConstraintWidgetBase {
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    public WidgetAnchor anchor = this.top;
    public int orientation = 0;
    /**
     * Set by setFinalValue and cleared by the next addToSolver; it also serves as both resolved
     * flags.
     */
    public boolean needsUpdate;

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return needsUpdate;
    }

    @Override
    public final boolean isResolvedVertically() {
        return needsUpdate;
    }

    public GuidelineWidget() {
        // The base anchor list is replaced so that the guideline exposes only its own anchor, and
        // every slot of listAnchors points to it.
        this.anchors.clear();
        this.anchors.add(anchor);
        int length = this.listAnchors.length;
        for (int i = 0; i < length; i++) {
            this.listAnchors[i] = anchor;
        }
    }

    @Override
    public final WidgetAnchor getAnchor(int anchorType) {
        switch (ErrorReporter.typeIndex(anchorType)) {
            case 2:
            case 4:
                // Orientation 0 answers only for the index groups 2 and 4, orientation 1 only for
                // 1 and 3, and all other indices give null.
                if (orientation == 0) {
                    return anchor;
                }
                return null;
            case 1:
            case 3:
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                return null;
        }
    }

    @Override
    public final void updateFromSolver(ConstraintSolver system, boolean flip) {
        if (this.parent == null) {
            return;
        }
        WidgetAnchor constraintAnchor = anchor;
        int dx = system.getObjectValue(constraintAnchor);
        // Orientation 1 takes the solved value as x with a zero width and the parent's height;
        // otherwise it is y with a zero height and the parent's width.
        if (orientation == 1) {
            this.x = dx;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.x = 0;
        this.y = dx;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    public final void setFinalValue(int cacheValue) {
        anchor.setFinalValue(cacheValue);
        needsUpdate = true;
    }

    public final void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        this.anchors.clear();
        if (this.orientation == 1) {
            // Changing orientation swaps the anchor and rebuilds both anchor collections, as in
            // the constructor, and an unchanged orientation returns early.
            this.anchor = this.left;
        } else {
            this.anchor = this.top;
        }
        this.anchors.add(this.anchor);
        int length = this.listAnchors.length;
        for (int i = 0; i < length; i++) {
            this.listAnchors[i] = this.anchor;
        }
    }

    @Override
    public final void addToSolver(ConstraintSolver system, boolean value) {
        ConstraintWidgetBase constraintWidgetBase = this.parent;
        if (constraintWidgetBase == null) {
            return;
        }
        WidgetAnchor left = constraintWidgetBase.getAnchor(2);
        WidgetAnchor right = constraintWidgetBase.getAnchor(4);

        ConstraintWidgetBase parent = this.parent;

        // These defaults serve orientation 1, using parent anchors 2 and 4 and behaviour slot 0;
        // orientation 0 switches to anchors 3 and 5 and slot 1.
        boolean inChain = parent != null && parent.dimensionBehaviors[0] == 2;
        if (orientation == 0) {
            left = constraintWidgetBase.getAnchor(3);
            right = constraintWidgetBase.getAnchor(5);
            parent = this.parent;
            inChain = parent != null && parent.dimensionBehaviors[1] == 2;
        }
        // A pinned value takes the place of the begin, end and percent settings, and only the
        // inChain bounds are still added.
        if (needsUpdate && this.anchor.hasFinalValue) {
            EquationVariable v0 = system.createVariable(this.anchor);
            system.addFixedValue(v0, this.anchor.getFinalValue());
            if (guideBegin != -1) {
                if (inChain) {
                    system.addGreaterThan(system.createVariable(right), v0, 0, 5);
                }
            } else if (guideEnd != -1 && inChain) {
                EquationVariable v1 = system.createVariable(right);
                system.addGreaterThan(v0, system.createVariable(left), 0, 5);
                system.addGreaterThan(v1, v0, 0, 5);
            }
            needsUpdate = false;
            return;
        }

        if (guideBegin != -1) {
            EquationVariable v0 = system.createVariable(this.anchor);
            system.addEquality(v0, system.createVariable(left), guideBegin, 8);
            if (inChain) {
                system.addGreaterThan(system.createVariable(right), v0, 0, 5);
            }
        } else if (guideEnd != -1) {
            EquationVariable v0 = system.createVariable(this.anchor);
            EquationVariable v1 = system.createVariable(right);
            // The end offset is negated, so guideEnd 40 passes -40 relative to the far parent
            // anchor.
            system.addEquality(v0, v1, -guideEnd, 8);
            if (inChain) {
                system.addGreaterThan(v0, system.createVariable(left), 0, 5);
                system.addGreaterThan(v1, v0, 0, 5);
            }
        } else if (this.guidePercent != -1.0f) {
            EquationVariable v0 = system.createVariable(this.anchor);
            EquationVariable v1 = system.createVariable(right);
            float percent = this.guidePercent;
            SolverRow2 row = system.createRow();
            // The row weights the anchor by -1 and the far parent anchor by the percent, so 0.25
            // gives {anchor: -1, far: 0.25}.
            row.entries.put(v0, -1.0f);
            row.entries.put(v1, percent);
            system.addConstraint(row);
        }
    }
}
