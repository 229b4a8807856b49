/*
 * Presents a guided settings step for picking the service country. The guidance shows the current
 * country's name and flag. The actions list every configured code, with the current code moved to
 * the top. Choosing a country stores its code in preferences, and both choosing and cancelling pop
 * the fragment off the back stack. codes is filled while actions are created and read back when
 * one is clicked, so clicks rely on onCreateActions having run first.
 */
package com.telvira.app.tv.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.library.metis.log.LogHelper;
import com.library.metis.utils.AssetsUtil;
import com.telvira.app.R;
import com.telvira.cast.PreferenceConst;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySettingFragment extends GuidedStepSupportFragment{
    public static final String TAG = "CountrySettingActivity";
    String currentCountryCode;

    public CountrySettingFragment()
    {
        // The code is read once at construction, so later preference changes do not update an
        // instance that already exists.
        currentCountryCode = PreferenceConst.getCountryCode();
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // A locale with an empty language and only a country code makes getDisplayName return just
        // the country name, in the device's default language.
        Locale  locale = new Locale("", currentCountryCode);

        String  title = getString(R.string.title_country);
        String  desc = "Current Select Country : "  + locale.getDisplayName();

        // The flag image is looked up by code under the flag asset folder; the code is inserted
        // into the file name.
        Drawable icon = AssetsUtil.getDrawableFromAssets(getContext(), AssetsUtil.getAssetsPath(String.format("flag/%s_flag.png", currentCountryCode)));
        return new GuidanceStylist.Guidance(title, desc, "", icon);
    }

    /**
     * Codes from the resource array, indexed by each action's id.
     */
    String[] codes;
    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        codes = getResources().getStringArray(R.array.service_country_code);

        List<GuidedAction.Builder> item = new ArrayList<>();
        // Each action id is the index in codes, not the position in the list. With codes A, B, C
        // and current C, the list is C (id 2), A (0), B (1). Clicking C stores codes[2], which is
        // C.
        for(int i = 0; i < codes.length; i++) {
            String code = codes[i];
            Locale locale = new Locale("", code);
            if(TextUtils.equals(code, currentCountryCode)) {
                item.add(0, buildAction(getContext(), i, locale.getDisplayName(), code, AssetsUtil.getDrawableFromAssets(getContext(), AssetsUtil.getAssetsPath(String.format("flag/%s_flag.png", code)))));
            }else {
                item.add(buildAction(getContext(), i, locale.getDisplayName(), code, AssetsUtil.getDrawableFromAssets(getContext(), AssetsUtil.getAssetsPath(String.format("flag/%s_flag.png", code)))));
            }
        }

        //add action
        for(GuidedAction.Builder builder : item) {
            // Actions are added in builder order, so the current country appears first.
            actions.add(builder.build());
        }
    }

    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return super.onCreateGuidanceStylist();

    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        long actionId = action.getId();
        // A cancel does not change the stored country but still closes the step.
        if(actionId != GuidedAction.ACTION_ID_CANCEL) {
            if(actionId >= 0) {
                PreferenceConst.setCountryCode(codes[(int)actionId]);
            }else
            {
                LogHelper.d(TAG, "Action is not defined");
            }
        }

        finish();
    }

    @Override
    public void onGuidedActionFocused(GuidedAction action) {

    }

    /**
     * Popping the back stack removes this step; without a fragment manager nothing happens.
     */
    void                finish() {
        FragmentManager manager = getFragmentManager();
        if(manager != null) {
            manager.popBackStack();
        }

    }

    private static GuidedAction.Builder buildAction(Context context, long id, String title, String description, Drawable icon) {
        GuidedAction.Builder builder = new GuidedAction.Builder(context)
                .id(id)
                .title(title)
                .description(description);

        // A flag that failed to load leaves the action without an icon rather than setting a null
        // one.
        if(icon != null) {
            builder.icon(icon);
        }
        return builder;
    }

}
