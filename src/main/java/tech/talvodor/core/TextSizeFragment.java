/*
 * Bottom-sheet dialog that lets the user either follow the device text size or choose a custom
 * size on a slider. On creating its view it reads both settings from shared preferences, with size
 * 2 and "follow system" off as defaults when there is no activity, and shows them on a switch and
 * a slider. On stop it reads the current switch and slider values back. Only if either value
 * differs from what was read at creation does it log an analytics event, save both values to the
 * same preferences and notify observers of two article content URIs. The fields textSize and
 * useSystemSetting hold the values as loaded, and onStop compares against them.
 */
package tech.talvodor.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.widget.CompoundButton;

import com.obvizo.base.data.database.ArticleDatabaseContract;
import com.obvizo.jandroid.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;


public final class TextSizeFragment extends BaseDialogFragment {
   public int textSize;
   public boolean useSystemSetting;

   public TextSizeFragment() {
      // 2 is also the stored default used in onCreateView and the fallback used in onStop.
      this.textSize = 2;
   }

   @Override
   public final void restoreState(Bundle bundle) {
   }

   @Override
   public final void saveState(Bundle bundle) {
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      boolean defaultSystemSetting = false;
      View view = inflater.inflate(R.layout.fragment_bottom_text_size, container, false);
      View mainView = view.findViewById(R.id.text_size_main_view);
      InsetsListener insetsListener = new InsetsListener(view, (byte) 13);
      ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
      Context activity = this.getActivity();
      SharedPreferences preferences;
      if (activity != null) {
         preferences = activity.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
      } else {
         preferences = null;
      }

      // With no activity, preferences stay null and both settings fall back to their defaults:
      // size 2 and "follow system" off.
      this.textSize = preferences != null ? preferences.getInt("com.obvizo.jandroid.settings.text_size", 2) : 2;
      this.useSystemSetting = preferences != null
            ? preferences.getBoolean("com.obvizo.jandroid.settings.text_size_system_settings", false) : defaultSystemSetting;
      ((SwitchMaterial) view.findViewById(R.id.text_size_switch)).setChecked(this.useSystemSetting);
      ((SwitchMaterial) view.findViewById(R.id.text_size_switch)).setOnCheckedChangeListener(new CheckedChangeHandler(view, (byte) 2));
      Slider slider = (Slider) view.findViewById(R.id.text_size_custom_seekbar);
      // Only the upper end and the step are set, so the slider snaps to whole numbers up to 4 and
      // its stored value is always a whole number.
      slider.setValueTo(4.0F);
      slider.setStepSize(1.0F);
      slider.setValue((float) this.textSize);
      if (this.useSystemSetting) {
         // The custom size controls are hidden while the system setting is on.
         view.findViewById(R.id.text_size_custom_layout).setVisibility(View.GONE);
      }

      TextSizeApplier.applyTextSize(view);
      return view;
   }

   @Override
   public final void onStop() {
      super.onStop();
      View view = this.getView();
      boolean useSystem;
      if (view != null) {
         // The switch is looked up again, and a missing view or switch counts as unchecked.
         CompoundButton button = (SwitchMaterial) view.findViewById(R.id.text_size_switch);
         if (button != null && button.isChecked()) {
            useSystem = true;
         } else {
            useSystem = false;
         }
      } else {
         useSystem = false;
      }

      View currentView = this.getView();
      Slider slider;
      int size;
      if (currentView != null && (slider = (Slider) currentView.findViewById(R.id.text_size_custom_seekbar)) != null) {
         // The float value is cut to an int, and when the view or slider is missing the loaded
         // size is kept.
         size = (int) slider.getValue();
      } else {
         size = this.textSize;
      }

      // The event is sent and the preferences written only on a change; for example, loaded size 2
      // with the slider moved to 3 logs device_setting_used "false" and txt_size "3", then stores
      // size 3.
      if (useSystem != this.useSystemSetting || size != this.textSize) {
         Bundle params = new Bundle();
         params.putString("device_setting_used", String.valueOf(useSystem));
         params.putString("txt_size", String.valueOf(size));
         AnalyticsLogger.logEvent("article_text_size_changed", params);
         Context activity = this.getActivity();
         if (activity != null) {
            SharedPreferences preferences = activity.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
            if (preferences != null) {
               SharedPreferences.Editor editor = preferences.edit();
               if (editor != null) {
                  // Both keys are written in one editor and saved together by a single apply call.
                  editor = editor.putBoolean("com.obvizo.jandroid.settings.text_size_system_settings", useSystem);
                  if (editor != null) {
                     editor = editor.putInt("com.obvizo.jandroid.settings.text_size", size);
                     if (editor != null) {
                        editor.apply();
                     }
                  }
               }
            }
         }

         Context context = this.getContext();
         if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
               // Notifying both article URIs lets observers of either one reload with the new text
               // size.
               resolver.notifyChange(ArticleUris.CONTENT_URI, (android.database.ContentObserver) null);
            }
         }

         Context otherContext = this.getContext();
         if (otherContext != null) {
            ContentResolver resolver = otherContext.getContentResolver();
            if (resolver != null) {
               resolver.notifyChange(ArticleDatabaseContract.HpItemEntry.INSTANCE.getCONTENT_URI(), (android.database.ContentObserver) null);
            }
         }
      }
   }
}
