/*
 * Shows a leanback error screen for a ResponseError, with an icon and message chosen from the
 * error and a Dismiss button. Dismissing removes the fragment, pops the back stack and, when
 * requested, finishes the hosting activity. setError must be called before onCreate; with no error
 * set, the fragment closes itself at once.
 */
package com.telvira.app.tv.fragment;

import android.os.Build;
import android.os.Bundle;

import androidx.leanback.app.ErrorSupportFragment;

import com.library.metis.network.ResponseError;
import com.library.metis.ui.util.MessageUtil;

public class ErrorFragment extends ErrorSupportFragment {
    private static final boolean TRANSLUCENT = true;
    boolean finishActivity;

    ResponseError error;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Error");
        setDefaultBackground(TRANSLUCENT);
        if (error != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The two-argument getDrawable exists from Lollipop on; passing null resolves the
                // drawable with no theme.
                setImageDrawable(getResources().getDrawable(MessageUtil.getResponseErrorIcon(error), null));
            } else {
                setImageDrawable(getResources().getDrawable(MessageUtil.getResponseErrorIcon(error)));
            }
            setMessage(MessageUtil.getResponseErrorText(getContext(), error));
            setButtonText("Dismiss");
            setButtonClickListener(view -> close());
        } else {
            close();
        }
    }

    private void close() {
        getFragmentManager().beginTransaction().remove(this).commit();
        getFragmentManager().popBackStack();
        if (finishActivity) {
            getActivity().finish();
        }
    }

    /**
     * The error is read only in onCreate, so it has to be set before the fragment is created;
     * finishActivity is read later, when the screen closes.
     */
    public void setError(ResponseError error, boolean finishActivity) {
        this.finishActivity = finishActivity;
        this.error = error;
    }
}
