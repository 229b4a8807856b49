/*
 * A settings row that, when clicked, starts an email compose chooser built from the intent
 * attached to the preference. makeMailIntent turns that intent's extras (to, title, bodyHeader,
 * body, bodyFooter) into an ACTION_SEND message. It wraps the message in a chooser titled with the
 * preference title and returns it only if some activity can resolve it, and onPreferenceClick then
 * starts it. An attached intent that carries a data Uri is used as it is.
 */
package com.library.metis.ui.preference;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.library.metis.log.LogHelper;
import com.library.metis.utils.PackageUtil;

public class SendMailPreference extends Preference implements Preference.OnPreferenceClickListener{
    public static final String TAG = "SendMailPreference";

    public SendMailPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnPreferenceClickListener(this);
    }

    public SendMailPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreferenceClickListener(this);
    }

    public SendMailPreference(Context context) {
        this(context, null);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        Intent makeMailIntent;
        // The click is always reported as handled, whether or not an intent could be built or
        // started; launch failures are dropped.
        makeMailIntent = makeMailIntent(getContext(), getIntent(), true);

        if (makeMailIntent == null) return true;

        try {
            getContext().startActivity(makeMailIntent);
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    /**
     * Returns null when intent is null, when no activity resolves the result, or when building it
     * throws. canChoicePackage controls whether PackageUtil's package info text is inserted into
     * the body.
     */
    Intent makeMailIntent(Context context, Intent intent, boolean canChoicePackage) {
        try {
            if (intent != null) {
                Uri uri = intent.getData();
                Bundle bundle = intent.getExtras();
                if (uri == null && bundle != null) {
                    String toMail = bundle.getString("to");
                    String subject = bundle.getString("title");
                    String bodyHeader = bundle.getString("bodyHeader");
                    String body = bundle.getString("body");
                    String bodyFooter = bundle.getString("bodyFooter");
                    // The body order is header, package info, body, footer. For example, header
                    // "Hi", package info text P and body "Bug" give "Hi\nP\nBug\n".
                    StringBuilder sb = new StringBuilder("");
                    if (!TextUtils.isEmpty(bodyHeader))
                        sb.append(bodyHeader).append("\n");

                    if (canChoicePackage) {
                        sb.append(PackageUtil.getAppPackageInfoText(context));
                    }

                    if (!TextUtils.isEmpty(body))
                        sb.append("\n").append(body).append("\n");

                    if (!TextUtils.isEmpty(bodyFooter))
                        sb.append("\n").append(bodyFooter).append("\n");

                    String text = sb.length()> 0 ?  sb.toString(): "";
                    LogHelper.d(TAG, text);

                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type narrows the chooser toward mail apps. EXTRA_EMAIL
                    // expects an array, so the single address is wrapped in one.
                    intent1.setType("message/rfc822");
                    intent1.putExtra(Intent.EXTRA_EMAIL, new String[] {toMail
                    });
                    intent1.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent1.putExtra(Intent.EXTRA_TEXT, text);
                    intent = Intent.createChooser(intent1, getTitle());
                }

                ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                if (componentName != null) {
                    return intent;
                }
            }
        }catch (ActivityNotFoundException ae){
            ae.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
