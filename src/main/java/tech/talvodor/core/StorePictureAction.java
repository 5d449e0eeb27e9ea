/*
 * Host action named "storePicture" that holds a map of pictures and the host's activity, both
 * captured once when the action is built.
 */
package tech.talvodor.core;

import android.app.Activity;

import java.util.Map;

public final class StorePictureAction extends HostAction {
  public final Map pictures;

  public final Activity activity;

  public StorePictureAction(PluginHost updateStore, Map pictures) {
    super((byte) 0x0f, updateStore, "storePicture", false);
    this.pictures = pictures;
    this.activity = updateStore.getActivity();
  }
}
