/*
 * Base for leanback card presenters that bind typed data to a typed card view. Subclasses supply
 * the view in onCreateView and the binding in the typed onBindViewHolder, and this class adapts
 * the untyped Presenter calls to them. It also loads card images, falling back to a large white
 * first-letter glyph when there is no image URL or the download fails.
 */
package com.telvira.app.tv.presenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.library.metis.network.glide.GlideDownloader;

public abstract class BaseCardPresenter<T extends BaseCardView, Data> extends Presenter {

    private final Context mContext;

    public BaseCardPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(onCreateView());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Unchecked casts: an item or view of another type fails here with ClassCastException, so
        // the selector must route each item type to its matching presenter.
        onBindViewHolder((T) viewHolder.view, (Data) item);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    protected abstract T onCreateView();

    public abstract void onBindViewHolder(T cardView, Data data);

    protected void setCardImage(ImageView imageView, String imageUrl, String defaultCardText) {
        // A null or empty URL goes straight to the letter fallback. Otherwise the letter is drawn
        // only if the download callback reports failure.
        if (TextUtils.isEmpty(imageUrl)) {
            setCardText(imageView, defaultCardText);
        } else {
            GlideDownloader.download(imageView, imageUrl, (success, bitmap) -> {
                if (!success) {
                    setCardText(imageView, defaultCardText);
                }
            });
        }
    }

    protected void setCardText(ImageView imageView, String cardText) {
        imageView.setImageDrawable(new CapTextDrawable(cardText));
    }


    /**
     * Draws one character centered in its bounds: the first character of the given text, or "?"
     * for null or empty text.
     */
    public static class CapTextDrawable extends Drawable {

        private final Paint paint;
        private final String capText;

        public CapTextDrawable(String text) {

            if (text != null && text.length() > 0) {
                capText = String.valueOf(text.charAt(0));
            } else {
                capText = "?";
            }

            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(280f);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();

            // The save count lets restoreToCount undo the translation, so later drawing on the
            // same canvas is unaffected.
            int count = canvas.save();
            canvas.translate(r.left, r.top);

            // Draw our text, centered vertically
            float x = r.width() / 2;
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centers the glyph. Example: height 300, ascent -260 and descent 60 give y =
            // 150 + 100 = 250. The width is halved with integer division before it becomes a
            // float.
            float y = r.height() / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(capText, x, y, paint);

            canvas.restoreToCount(count);
        }

        @Override
        public int getOpacity() {
            // Only the glyph pixels are painted, and the rest of the bounds stays transparent.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
