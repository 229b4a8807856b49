/*
 * When the default locale lays out right to left, each line gets its own alignment span chosen by
 * its first character. Lines starting in the 0x5D0–0x6FF range get normal alignment, and all other
 * lines get opposite alignment. In left-to-right locales the text is set without spans.
 */
package com.telvira.app.tv.base.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public class RtlTextView extends TextView {

    public RtlTextView(Context context) {
        super(context);
    }

    public RtlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed on without being wrapped in a builder.
        if (text == null || text.toString().isEmpty()) {
            super.setText(text, type);
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int position = 0;

        int layoutDir = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDir == View.LAYOUT_DIRECTION_RTL) {
            // The position advances by each line's length plus one for the newline. For example,
            // "ab\n\ncd" gives spans over [0,2) and [4,6); the empty middle line gets no span but
            // still counts toward the offset.
            String[] lines = ssb.toString().split("\n");
            for (String line : lines) {
                if (!line.isEmpty()) {
                    if (checkRtl(line)) {
                        ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), position, position + line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), position, position + line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                position += line.length() + 1;
            }
        }
        super.setText(ssb, type);
   }

    /**
     * Only the first character is examined. The caller has already skipped empty lines, so
     * charAt(0) is always in range.
     */
    private boolean checkRtl(String line) {
        char firstChar = line.charAt(0);
        return (firstChar >= 0x5D0 && firstChar <= 0x6FF);
    }

}
