// Stand-in for androidx.leanback:leanback-preference, which is not served (see the class comment).
package androidx.leanback.preference;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Stand-in for androidx.leanback:leanback-preference's LeanbackSettingsFragmentCompat, which no
 * registry here serves. It hosts the preference fragments as children and opens list and text
 * preferences in platform dialogs, which work under the leanback themes; the chosen value is
 * saved through the preference, as its change listener allows.
 */
public abstract class LeanbackSettingsFragmentCompat extends Fragment implements
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
        PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {

    private static final String PREFERENCE_FRAGMENT_TAG = "androidx.leanback.preference.PREFERENCE_FRAGMENT";
    // Any id works: child fragments are looked up inside this fragment's own view.
    private static final int CONTAINER_ID = android.R.id.widget_frame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(CONTAINER_ID);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    public abstract void onPreferenceStartInitialScreen();

    public void startPreferenceFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(CONTAINER_ID, fragment, PREFERENCE_FRAGMENT_TAG)
                .commit();
    }

    @Override
    public boolean onPreferenceDisplayDialog(PreferenceFragmentCompat caller, Preference pref) {
        if (pref instanceof ListPreference) {
            ListPreference list = (ListPreference) pref;
            new AlertDialog.Builder(getActivity())
                    .setTitle(list.getDialogTitle() != null ? list.getDialogTitle() : list.getTitle())
                    .setSingleChoiceItems(list.getEntries(), list.findIndexOfValue(list.getValue()), (dialog, which) -> {
                        String value = list.getEntryValues()[which].toString();
                        if (list.callChangeListener(value)) {
                            list.setValue(value);
                        }
                        dialog.dismiss();
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return true;
        }
        if (pref instanceof EditTextPreference) {
            EditTextPreference text = (EditTextPreference) pref;
            EditText edit = new EditText(getActivity());
            edit.setText(text.getText());
            new AlertDialog.Builder(getActivity())
                    .setTitle(TextUtils.isEmpty(text.getDialogTitle()) ? text.getTitle() : text.getDialogTitle())
                    .setView(edit)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String value = edit.getText().toString();
                        if (text.callChangeListener(value)) {
                            text.setText(value);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return true;
        }
        return false;
    }
}
