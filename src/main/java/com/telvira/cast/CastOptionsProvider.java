/*
 * Supplies the cast application id to the base cast options provider from the cast_application_id
 * string resource.
 */
package com.telvira.cast;

import android.content.Context;

import com.library.metis.media.service.cast.BaseCastOptionsProvider;
import com.telvira.app.R;

public class CastOptionsProvider extends BaseCastOptionsProvider {

    @Override
    public String getApplicationId(Context context) {
        return context.getString(R.string.cast_application_id);
    }
}
