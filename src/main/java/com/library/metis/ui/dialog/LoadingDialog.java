/*
 * Shows a translucent loading dialog with an optional message, given either as a string resource
 * id or as text. With no message, only the layout's own content shows.
 */
package com.library.metis.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.metis.ui.R;

public class LoadingDialog extends Dialog{

    public LoadingDialog(Context context) {
        this(context, -1);
    }

    public LoadingDialog(Context context, int message_res_id) {
        super(context, R.style.TranslucentDialog);
        initView(message_res_id);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.TranslucentDialog);
        initView(message);
    }

    void initView(int message_res_id) {
        // The -1 passed by the one-argument constructor means no message; any id above -1 is
        // resolved to its string.
        String message = message_res_id > -1 ?  getContext().getString(message_res_id) : null;
        initView(message);
    }

    void initView(String message) {
        super.setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);

        TextView messageView = (TextView) findViewById(R.id.text_loading);

        // Null or empty text leaves the message view as the layout sets it.
        if(!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }
}
