/*
 * Static helper that sets an Android Outline's shape to the given Path.
 */
package tech.talvodor.core;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineUtils {
  public static void setOutlinePath(Outline paramOutline, Path paramPath) {
    paramOutline.setPath(paramPath);
  }
}
