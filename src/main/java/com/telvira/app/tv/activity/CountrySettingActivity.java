/*
 * A TV guided-step screen that lists the service countries as checkable rows, each with a flag
 * image from assets and the country's display name. The activity adds the fragment only on first
 * creation, so after a configuration change the restored fragment is reused rather than added a
 * second time. The fragment loads the country code array while building its actions, and a click
 * maps a country row's id back to an index in that array. Cancel closes the activity.
 */
package com.telvira.app.tv.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.library.metis.log.LogHelper;
import com.library.metis.utils.AssetsUtil;
import com.telvira.app.R;

import java.util.List;
import java.util.Locale;

public class CountrySettingActivity extends FragmentActivity {
    public static final String TAG = "CountrySettingActivity";
    private final int ACTION_BACK = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.add(getSupportFragmentManager(), new CountrySettingFragment());
        }
    }

    public static class CountrySettingFragment extends GuidedStepSupportFragment {
        /**
         * Filled in onCreateActions and read in onGuidedActionClicked, so click handling depends
         * on the actions having been built first.
         */
        String[] codes;

        @Override
        public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_earth, null);
            return new GuidanceStylist.Guidance(
                    "Title",
                    "Description",
                    "Breadcrumb",
                    drawable);
        }

        @Override
        public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
            codes = getResources().getStringArray(R.array.service_country_code);
            // The info row goes in first and is not clickable. Because it is first, the country
            // ids computed in addCheckedAction start at zero.
            actions.add(new GuidedAction.Builder(getContext())
                    .title("infoOnly action")
                    .description("infoOnly indicates whether this action is for information purposes only and cannot be clicked.\n"
                            + "The description can be long, by set multilineDescription to true")
                    .multilineDescription(true)
                    .infoOnly(true)
                    .enabled(false)
                    .build());
            for (String code : codes) {
                // A Locale with only a country makes getDisplayName return the country name in the
                // default locale, e.g. code US shows United States in English.
                Locale locale = new Locale("", code);
                // The asset path is built from the code, e.g. flag/US_flag.png for US. The code
                // also serves as the row description.
                addCheckedAction(getContext(), actions, AssetsUtil.getDrawableFromAssets(getContext(), AssetsUtil.getAssetsPath(String.format("flag/%s_flag.png", code))),
                        locale.getDisplayName(), code, false);
            }
            addAction(getContext(), actions, GuidedAction.ACTION_ID_CANCEL, "Cancel", "Go back");
        }

        @Override
        public GuidanceStylist onCreateGuidanceStylist() {
            return super.onCreateGuidanceStylist();
        }

        @Override
        public void onGuidedActionClicked(GuidedAction action) {
            long actionId = action.getId();
            // Cancel closes the whole activity, not just this step.
            if (actionId == GuidedAction.ACTION_ID_CANCEL) {
                getActivity().finish();
            } else {
                // Country ids start at 0 and equal the index into codes, so only a non-negative id
                // is used as an index.
                if (actionId >= 0L) {
                    String name = codes[(int) actionId];
                } else {
                    LogHelper.d(TAG, "Action is not defined");
                }
            }
        }

        private static void addAction(Context ctx, List actions, long id, String title, String s) {
            actions.add(new GuidedAction.Builder(ctx).id(id).title(title).description(s).build());
        }

        private static void addCheckedAction(Context ctx, List<GuidedAction> actions, Drawable icon, String title, String s, boolean checked) {
            // The id is the list size minus one, taken before the add. With only the info row
            // present, the first country gets 1 - 1 = 0 and the second gets 1, so each id matches
            // its code's position.
            GuidedAction action = new GuidedAction.Builder(ctx)
                    .id(actions.size() - 1)
                    .title(title)
                    .description(s)
                    .checkSetId(10)
                    .icon(icon)
                    .build();
            action.setChecked(checked);
            actions.add(action);
        }
    }
}
