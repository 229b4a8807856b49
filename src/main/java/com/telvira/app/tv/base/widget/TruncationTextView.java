/*
 * Shortens text to fit a line limit by cutting at a word boundary and adding an ellipsis. The
 * untrimmed text is kept so it can be cut again whenever the view's size changes. The limit comes
 * from the max line count, or, when that is zero, from the max height divided by the average line
 * height of a trial StaticLayout. Until the view has a measured width, text is shown unchanged.
 */
package com.telvira.app.tv.base.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;

public class TruncationTextView extends RtlTextView {

    /**
     * Zero means no line limit has been set; in that case the height limit is used instead.
     */
    private int maxLines;
    private int maxHeight;
    private CharSequence originalText;

    public TruncationTextView(Context context) {
        super(context);
        setup(context, null, 0);
    }

    public TruncationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs, 0);
    }

    public TruncationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs, defStyleAttr);
    }

    private void setup(Context context, AttributeSet attrs, int defStyleAttr) {
        int flags = getPaintFlags();
        setPaintFlags(flags | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);

        this.maxLines = maxlines;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
        this.maxHeight = maxHeight;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Kept untrimmed so that a later size change trims from the full text, not from an already
        // shortened copy.
        originalText = text;
        super.setText(trimText(text), type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no line limit, the view's new height becomes the height limit.
        if (maxLines == 0) {
            setMaxHeight(h);
        }
        // Setting the text again runs trimText with the new measured width.
        setText(originalText);
    }

    private CharSequence trimText(CharSequence text) {
        if (text == null) {
            return text;
        }

        // This is 0 before the first measure, so early calls return the text as is and
        // onSizeChanged trims it later.
        int textAreaWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        if (textAreaWidth <= 0) {
            return text;
        }

        if (maxLines <= 0 && maxHeight <= 0) {
            return text;
        }

        CharSequence end = "\u2026"; // Unicode Character 'HORIZONTAL ELLIPSIS'
        CharSequence strTrimmedText = text;

        Layout layout = generateLayout(strTrimmedText, textAreaWidth);

        int trimToLineCount = maxLines;
        if (trimToLineCount == 0) {
            // The average line height sets how many lines fit. For example, a layout 120 tall with
            // 4 lines gives 30 per line, and a maxHeight of 95 allows 3 lines.
            int lineHeight = layout.getHeight() / layout.getLineCount();
            trimToLineCount = maxHeight / lineHeight;
        }

        if (layout.getLineCount() > trimToLineCount) {
            if (trimToLineCount > 0) {
                SpannableStringBuilder sb;
                int lastSpace = getLineEnd(layout, text, trimToLineCount - 1, textAreaWidth);
                // Walks back from the end of the last allowed line to the nearest space. The
                // length check guards against a line end that equals the text length.
                for (; lastSpace > 0; lastSpace--) {
                    if (lastSpace < text.length() && text.charAt(lastSpace) == ' ') {
                        break;
                    }
                }

                // If no space is found, the text is left untrimmed rather than cut in the middle
                // of a word.
                lastSpace = (lastSpace > 0) ? lastSpace : -1;

                if (lastSpace != -1) {
                    sb = new SpannableStringBuilder();
                    sb.append(strTrimmedText.subSequence(0, lastSpace));
                    sb.append(end);
                    strTrimmedText = sb;
                }
            }
        }

        return strTrimmedText;
    }

    /**
     * Returns the end of the given line, moved back three characters when that line plus an
     * ellipsis would be wider than the text area.
     */
    private int getLineEnd(Layout layout, CharSequence text, int lineIndex, int textAreaWidth) {
        int lineEnd = layout.getLineEnd(lineIndex);
        int lineStart = layout.getLineStart(lineIndex);
        SpannableStringBuilder lineText = new SpannableStringBuilder();
        lineText.append(text.subSequence(lineStart, lineEnd));
        lineText.append("\u2026");

        float width = StaticLayout.getDesiredWidth(lineText, getPaint());
        if (width > textAreaWidth) {
            lineEnd -= 3;
        }
        return lineEnd;
    }

    private Layout generateLayout(CharSequence text, int textAreaWidth) {
        // The trial layout uses the view's paint and a width of textAreaWidth with normal
        // alignment, a spacing multiplier of 1, no extra spacing and padding included. Its line
        // breaks and height drive the trimming decisions.
        return new StaticLayout(text, 0, text.length(), getPaint(), textAreaWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    }
}
