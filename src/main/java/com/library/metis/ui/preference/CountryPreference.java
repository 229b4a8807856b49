/*
 * A settings row that stores a lowercase country code and shows that country's flag, loaded from
 * assets, as its icon. When the initial value is restored and nothing is stored yet, the default
 * locale's country is persisted first. loadIcon then reads the stored code and builds the asset
 * path from it. Clicking opens CountrySelectDialog with the current code, and a chosen code is
 * persisted and the icon reloaded.
 */
package com.library.metis.ui.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.library.metis.log.LogHelper;
import com.library.metis.ui.dialog.CountrySelectDialog;
import com.library.metis.utils.AssetsUtil;

import java.util.Locale;

public class CountryPreference extends Preference{
    public static final String TAG = "CountryPreference";

    public CountryPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryPreference(Context context) {
        this(context, null);
    }

    void loadIcon() {
        String countryCode = getPersistedString(null);
        LogHelper.d(TAG, "loadIcon  countryCode :%s ", countryCode);
        // The asset path comes from the code. For example, "fr" becomes flag/fr_flag.png, and with
        // nothing persisted the default locale's country is used instead.
        if (countryCode == null) countryCode = Locale.getDefault().getCountry().toLowerCase();
        setIcon(AssetsUtil.getDrawableFromAssets(getContext(), String.format("flag/%s_flag.png", countryCode)));
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        LogHelper.d(TAG, "onSetInitialValue  restorePersistedValue :%s,    defaultValue:%s", restorePersistedValue,
                defaultValue);
        if (restorePersistedValue) {
            if (getPersistedString(null) == null) {
                persistString(Locale.getDefault().getCountry().toLowerCase());
            }
        }

        loadIcon();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        ImageView imageView = (ImageView) holder.findViewById(android.R.id.icon);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The icon view is set to 130 by 130 pixels before the superclass binds it, so every flag
        // is drawn at the same size.
        params.width = 130;
        params.height = 130;
        super.onBindViewHolder(holder);
    }

    @Override
    protected void onClick() {

        CountrySelectDialog dialog;
        String countryCode = getPersistedString(null);
        dialog = new CountrySelectDialog(getContext(), new CountrySelectDialog.CountryCallback() {
            @Override
            public void onSelectCountryCode(String countryCode) {
                // The icon is reloaded only when the write succeeds, so the flag on screen keeps
                // matching the stored code.
                if (persistString(countryCode)) {
                    loadIcon();
                }
            }
        }, countryCode);

        dialog.show();
    }
}
