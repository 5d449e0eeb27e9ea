// Stand-in for androidx.preference's Preference.SummaryProvider (renamed).
package tech.talvodor.core;

import androidx.preference.Preference;

public interface sc6 {
    CharSequence l(Preference preference);
}
