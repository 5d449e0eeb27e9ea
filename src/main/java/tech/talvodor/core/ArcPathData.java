/*
 * Converts an SVG-style elliptical arc into cubic Bezier segments on an Android Path. It also
 * holds one path command with its parameters. The endpoints are mapped into a space where the
 * ellipse is a unit circle, and the center and angles are solved there. The points are then mapped
 * back, and the arc is emitted in pieces of at most a quarter-pi.
 */
package tech.talvodor.core;

import android.graphics.Path;
import android.util.Log;

import java.util.Arrays;

public final class ArcPathData {
    public char command;
    public final float[] params;

    // Approximates an elliptical arc from (x0, y0) to (x1, y1) with cubic Bezier segments appended to the path.
    public static void arcToBezier(Path path, float x0, float y0, float x1, float y1, float radiusX, float radiusY, float rotation, boolean largeArc, boolean sweep) {
        double radians = Math.toRadians(rotation);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double startY = y0;
        double rx = radiusX;
        // The endpoints are rotated by minus the rotation and divided by the radii, which turns
        // the ellipse into a unit circle.
        double x0p = ((startY * sin) + (cos * x0)) / rx;
        double startX = x0;
        double ry = radiusY;
        double y0p = ((sin * (-x0)) + (startY * cos)) / ry;
        double endY = y1;
        double x1p = ((endY * sin) + (cos * x1)) / rx;
        double y1p = ((endY * cos) + (sin * (-x1))) / ry;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double centerX = (x0p + x1p) / 2.0d;
        double centerY = (y0p + y1p) / 2.0d;
        double distanceSquared = (dx * dx) + (dy * dy);
        // Coincident endpoints define no arc, so nothing is appended.
        if (distanceSquared == 0.0d) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // A unit circle through both points exists only if their squared distance d is at most 4.
        // For example, d = 4 gives 0, and the center is the chord's midpoint.
        double discriminant = (1.0d / distanceSquared) - 0.25d;
        if (discriminant < 0.0d) {
            Log.w("PathParser", "Points are too far apart " + distanceSquared);
            // When the radii are too small, both are scaled by sqrt(d)/1.99999 and the call is
            // retried. For d = 16 the scale is about 2.00001, which leaves the discriminant
            // slightly positive. The retry therefore succeeds.
            float scale = (float) (Math.sqrt(distanceSquared) / 1.99999d);
            arcToBezier(path, x0, y0, x1, y1, radiusX * scale, radiusY * scale, rotation, largeArc, sweep);
            return;
        }
        double factor = Math.sqrt(discriminant);
        double scaledDx = factor * dx;
        double scaledDy = factor * dy;
        // Of the two possible centers, this picks one side of the chord when largeArc equals sweep
        // and the opposite side otherwise.
        if (largeArc == sweep) {
            centerX -= scaledDy;
            centerY += scaledDx;
        } else {
            centerX += scaledDy;
            centerY -= scaledDx;
        }
        double startAngle = Math.atan2(y0p - centerY, x0p - centerX);
        double sweepAngle = Math.atan2(y1p - centerY, x1p - centerX) - startAngle;
        // The sweep's sign is forced to match the sweep flag by adding or subtracting 2π, which
        // picks the arc going the other way round.
        if (sweep != (sweepAngle >= 0.0d)) {
            if (sweepAngle > 0.0d) {
                sweepAngle -= 6.283185307179586d;
            } else {
                sweepAngle += 6.283185307179586d;
            }
        }
        double scaledCenterY = ry * centerY;
        double scaledCenterX = rx * centerX;
        // The center is mapped back to path space by scaling with the radii and rotating by the
        // rotation.
        double cx = (scaledCenterX * cos) - (scaledCenterY * sin);
        double cy = (scaledCenterY * cos) + (scaledCenterX * sin);
        // Each segment spans at most π/4. A half-turn sweep of π gives 4 segments, and 0.1 rad
        // gives 1.
        int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0d) / 3.141592653589793d);
        double cosTheta = Math.cos(radians);
        double sinTheta = Math.sin(radians);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        double negRx = -rx;
        // This is the derivative of the ellipse point with respect to the angle. It gives the
        // tangent direction for the first control point.
        double startDerivX = (negRx * cosTheta * sinStart) - (ry * sinTheta * cosStart);
        double negRxSin = negRx * sinTheta;
        double ryCos = ry * cosTheta;
        double anglePerSegment = sweepAngle / segments;
        double startDerivY = (negRxSin * sinStart) + (ryCos * cosStart);
        double derivX = startDerivX;
        double derivY = startDerivY;
        double currentX = startX;
        double currentY = startY;
        int i = 0;
        double angle = startAngle;
        while (i < segments) {
            double nextAngle = angle + anglePerSegment;
            double sinNext = Math.sin(nextAngle);
            double cosNext = Math.cos(nextAngle);
            double nextX = (cx + (rx * cosTheta * cosNext)) - (ry * sinTheta * sinNext);
            double nextY = cy + (rx * sinTheta * cosNext) + (ryCos * sinNext);
            double nextDerivX = (negRx * cosTheta * sinNext) - (ry * sinTheta * cosNext);
            double nextDerivY = (negRxSin * sinNext) + (ryCos * cosNext);
            double delta = nextAngle - angle;
            double tan = Math.tan(delta / 2.0d);
            // This is the standard control-point length factor for a Bezier that approximates an
            // elliptical arc spanning delta radians.
            double alpha = ((Math.sqrt((tan * 3.0d * tan) + 4.0d) - 1.0d) * Math.sin(delta)) / 3.0d;
            path.rLineTo(0.0f, 0.0f);
            // The control points lie along the tangents at each end, scaled by alpha: forward from
            // the start and backward from the end.
            path.cubicTo((float) (currentX + (derivX * alpha)), (float) (currentY + (derivY * alpha)), (float) (nextX - (alpha * nextDerivX)), (float) (nextY - (alpha * nextDerivY)), (float) nextX, (float) nextY);
            currentY = nextY;
            i++;
            currentX = nextX;
            derivX = nextDerivX;
            derivY = nextDerivY;
            angle = nextAngle;
        }
    }

    public ArcPathData(ArcPathData arcPathData) {
        this.command = arcPathData.command;
        // The parameter array is copied, so edits to the copy do not reach the source.
        this.params = Arrays.copyOf(arcPathData.params, arcPathData.params.length);
    }

    public ArcPathData(char command, float[] params) {
        this.command = command;
        // The caller's array is kept as is, so later changes to it show through.
        this.params = params;
    }
}
