// Stand-in for androidx.leanback:leanback-preference, which is not served (see the class comment).
package androidx.leanback.preference;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for androidx.leanback:leanback-preference's LeanbackPreferenceFragmentCompat, which no
 * registry here serves. A PreferenceFragmentCompat shown inside a LeanbackSettingsFragmentCompat:
 * its parent takes the fragment, screen and dialog callbacks, so list and text preferences open
 * there instead of in AppCompat dialogs, which a leanback theme can't show.
 */
public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
