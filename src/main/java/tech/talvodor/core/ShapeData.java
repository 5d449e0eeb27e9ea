package tech.talvodor.core;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw shape data: a start point, whether the shape is closed and its curves.
 */
public final class ShapeData {
  public PointF startPoint;
  public boolean closed;
  public final ArrayList curves;

  /**
   * Create a new ShapeData
   *
   * @param startPoint the starting point on the shape
   * @param closed whether the shape is closed
   * @param pathPoints the points along with any curve data needed to create the path
   */
  public ShapeData(PointF startPoint, boolean closed, List pathPoints) {
    this.startPoint = startPoint;
    this.closed = closed;
    curves = new ArrayList<>(pathPoints);
  }

    public ShapeData() {
        curves = new ArrayList<>();
    }

  @Override public final String toString() {
    return "ShapeData{" + "numCurves=" + curves.size() + "closed=" + closed + '}';
  }
}
