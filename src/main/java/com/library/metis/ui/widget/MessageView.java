/*
 * Overlay that shows an icon, a message and an optional button, hidden until one of the
 * showMessage overloads runs. The constructor inflates the layout into this view and binds its
 * children with ButterKnife. A click on the button goes through doRetry to the registered
 * Callback. For a ResponseError, MessageUtil supplies the text and the icon, and the button is
 * shown labelled "reTry".
 */
package com.library.metis.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.metis.network.ResponseError;
import com.library.metis.ui.R;
import com.library.metis.ui.R2;
import com.library.metis.ui.util.MessageUtil;

public class MessageView extends FrameLayout {
    public static final String TAG = "MessageView";
    @BindView(R2.id.textView) TextView messageText;
    @BindView(R2.id.retry_button) Button button;
    @BindView(R2.id.image_icon) ImageView imageIcon;
    Callback callback;

    public interface Callback {
        void onReTry();
    }

    public MessageView(@NonNull Context context) {
        this(context, null);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // In the layout editor nothing is inflated, so the bound fields stay null there.
        if (!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true the layout is added as a child and the returned view is this
            // view itself, so the empty click listener below is set on the overlay.
            View view = inflater.inflate(R.layout.view_message, this, true);

            ButterKnife.bind(this, view);

            //뒤쪽 뷰로 클릭이 전달되지 않게 막음
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The view starts hidden, with no button, until a message is shown.
            button.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.retry_button})
    void doRetry() {
        // Without a callback the click does nothing and the overlay stays visible; hiding first
        // lets the callback show a new message.
        if (callback != null) {
            hide();
            callback.onReTry();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void showMessage(ResponseError error) {
        String message = MessageUtil.getResponseErrorText(getContext(), error);
        int iconId = MessageUtil.getResponseErrorIcon(error);
        // The fixed button text means error messages always show the button.
        showMessage(iconId, message, "reTry");
    }

    public void showMessage(String message, String buttonText) {
        showMessage(R.drawable.ic_alert_circle, message, buttonText);
    }

    public void showMessage(String message) {
        // A null button text hides the button.
        showMessage(R.drawable.ic_alert_circle, message, null);
    }

    public void showMessage(int iconId, String message) {
        showMessage(iconId, message, null);
    }

    /**
     * Same as the String overload but takes the message as a string resource id.
     */
    public void showMessage(int iconId, int messageId, String buttonText) {
        imageIcon.setImageResource(iconId);
        messageText.setText(messageId);

        // A null or empty label hides the button.
        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        setVisibility(View.VISIBLE);
    }

    public void showMessage(int iconId, String message, String buttonText) {
        imageIcon.setImageResource(iconId);
        messageText.setText(message);

        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        setVisibility(View.VISIBLE);
    }
}
