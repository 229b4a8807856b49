/*
 * Draws a horizontal bar filled from the left edge to a pixel width (mSaveWidth) that stands for
 * mProgress between mMinProgress and mMaxProgress, with a text label at each end. getProgressValue
 * and getHorizontalValue convert between pixels and progress using the span |min|+|max|. A drag
 * listener is installed or removed according to the status mode, which initView reads from XML and
 * setProgressStatus can change later. Drags move the fill by relative finger deltas and report
 * through SeekBarCallback. Since the width is zero before layout, the starting progress is turned
 * into pixels on the first draw through isDefaultProgressFlag.
 */
package com.library.metis.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.library.metis.ui.R;

/**
 * 수평 방향 View
 */
public class HorizontalSeekBar extends AppCompatImageView {
    int HORIZONTAL_MIN = 0;
    int HORIZONTAL_MAX = 100;
    final float PROGRESS_GAP = (float) 0.09;
    /**
     * Share of the view height used as the label text size: a 40 px tall bar gets 20 px text.
     */
    final float PROGRESS_TEXT_GAP = (float) 0.5;

    final int BASE_COLOR = Color.WHITE;                    // 전체 Base Color
    final int BASE_PROGRESS_COLOR = 0x99FF6500;    // 진행 Color
    final int BASE_BACKGROUND_PROGRESS_COLOR = 0x99FF6500;    // 진행 Color
    final int BASE_TEXT_COLOR = Color.WHITE; // 폰트 Color

    int seq;

    final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);    // Background 부분 설정
    final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  // Progress 부분 설정
    final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  // Text 부분 설정

    int mBackgroundColor = BASE_COLOR;                          // Base Background Color
    int mProgressColor = BASE_PROGRESS_COLOR;                   // Progress Color
    int mTextColor = BASE_TEXT_COLOR;                           // Progress Text Color
    int mBackgroundProgressColor = BASE_BACKGROUND_PROGRESS_COLOR;

    int mMaxProgress = 100000;           // 최대값
    int mMinProgress = 0;          // 최소값
    /**
     * Kept only when no attributes are given; initView reads horizontal_progress with a default of
     * 0.
     */
    int mProgress = 150;           // 초기값

    /**
     * Finger x of the previous touch event; each move adds only the distance travelled since this
     * point.
     */
    int mStartX = 0;
    /**
     * Filled width in pixels drawn by drawProgress; it holds the drag position between events, and
     * setProgress and a touch release re-derive it from mProgress.
     */
    int mSaveWidth = 0;

    /**
     * DEFAULT and LOCK both remove the touch listener; only CONTROL installs one.
     */
    public static final int PROGRESS_DEFAULT_STATUS = 0;    // 터치 컨트롤 불가능
    public static final int PROGRESS_CONTROL_STATUS = 1;    // 터치 컨트롤 가능
    public static final int PROGRESS_LOCK_STATUS = 2;       // 컨트롤 자체 불가능

    int mProgressStatus = PROGRESS_DEFAULT_STATUS;

    /**
     * During a drag the order is onStartTrackingTouch on down, onHorizontalProgressChange with
     * fromUser true on each accepted move, then onStopTrackingTouch on up; setProgress reports
     * with fromUser false.
     */
    public interface SeekBarCallback {
        void onStartTrackingTouch(HorizontalSeekBar v);
        void onStopTrackingTouch(HorizontalSeekBar v);
        void onHorizontalProgressChange(HorizontalSeekBar v, int progress, boolean fromUser);
    }

    /**
     * Set at the end of initView so that the first onDraw, when getWidth() is known, converts
     * mProgress to pixels; a view built with only a Context never runs initView and keeps a zero
     * fill until setProgress.
     */
    boolean isDefaultProgressFlag = false;

    public HorizontalSeekBar(Context context) {
        super(context);
    }

    public HorizontalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    SeekBarCallback mCallback;

    /**
     * 수평 progressBar 속성 지정
     * @param attrs - horizontal_progressMax 의 기본값은 100000 입니다.
     */
    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalSeekBar);
            mProgress = a.getInteger(R.styleable.HorizontalSeekBar_horizontal_progress, 0);
            mMaxProgress = a.getInteger(R.styleable.HorizontalSeekBar_horizontal_progressMax, mMaxProgress);
            mMinProgress = a.getInteger(R.styleable.HorizontalSeekBar_horizontal_progressMin, mMinProgress);
            mProgressStatus = a.getInteger(R.styleable.HorizontalSeekBar_horizontal_progressStatus, mProgressStatus);
            mProgressColor = a.getColor(R.styleable.HorizontalSeekBar_horizontal_progressColor, mProgressColor);
            mBackgroundColor = a.getColor(R.styleable.HorizontalSeekBar_horizontal_baseColor, mBackgroundColor);
            mTextColor = a.getColor(R.styleable.HorizontalSeekBar_horizontal_textColor, mTextColor);
            a.recycle();
        }

        // Any other status value installs nothing, which leaves the view without a touch listener.
        if (mProgressStatus == PROGRESS_DEFAULT_STATUS) {
            setOnTouchSetting(false);
        } else if (mProgressStatus == PROGRESS_CONTROL_STATUS) { // 터치 컨트롤 가능
            setOnTouchSetting(true);
        } else if (mProgressStatus == PROGRESS_LOCK_STATUS) {
            setOnTouchSetting(false);
        }

        isDefaultProgressFlag = true;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int id) {
        this.seq = id;
    }

    public int getmMinProgress() {
        return mMinProgress;
    }

    public void setmMinProgress(int mMinProgress) {
        // Only redraws; mSaveWidth keeps its old pixels until setProgress or a touch release
        // recomputes it.
        this.mMinProgress = mMinProgress;
        invalidate();
    }

    public int getmMaxProgress() {
        return mMaxProgress;
    }

    public void setmMaxProgress(int mMaxProgress) {
        this.mMaxProgress = mMaxProgress;
        invalidate();
    }

    /**
     * true installs a drag listener, except in the layout editor; false removes any listener.
     */
    public void setOnTouchSetting(boolean status) {
        if (status) {
            if (!isInEditMode()) {
                setOnTouchListener(new OnTouchListener() {
                    private int calculation(float value) {
                        // Converts pixels to units of the span without the min offset: width 500
                        // and span 100 give 5 px per unit, so 250 px becomes 50.
                        return Math.round(value / ((float) Math.abs(getWidth()) / (Math.abs(mMinProgress) + Math.abs(mMaxProgress))));
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Only the start point is stored, so the fill does not jump to
                                // where the finger lands.
                                mStartX = (int) event.getX(0);
                                // Keeps a scrolling parent from taking over the horizontal drag
                                // until ACTION_UP releases it.
                                getParent().requestDisallowInterceptTouchEvent(true);
                                if (mCallback != null) {
                                    mCallback.onStartTrackingTouch(HorizontalSeekBar.this);
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int right = (int) event.getX(0);
                                // Moves the fill by the finger's delta: saved 200, last x 300 and
                                // new x 320 give 220.
                                int currentWidth = mSaveWidth + (right - mStartX);
                                // Updated even when the move is rejected below, so a refused delta
                                // is dropped rather than carried over.
                                mStartX = right;

                                boolean isRightSwipe = currentWidth > mSaveWidth;
                                // Both limits are judged on the unclamped width, in span units
                                // from 0 to |min|+|max|.
                                boolean isLimitRightValue = calculation(currentWidth) <= (Math.abs(mMinProgress) + Math.abs(mMaxProgress));
                                boolean isLimitLeftValue = calculation(currentWidth) >= 0;

                                // Rounding in calculation can let a slightly outside width pass:
                                // at 5 px per unit, -2 px rounds to 0, passes the check, and is
                                // clamped to 0 here.
                                if (currentWidth >= getWidth()) {
                                    currentWidth = getWidth();
                                } else if (currentWidth <= 0) {
                                    currentWidth = 0;
                                }

                                if ((isRightSwipe && isLimitRightValue) || (!isRightSwipe && isLimitLeftValue)) {
                                    mSaveWidth = currentWidth;
                                    mProgress = getProgressValue(currentWidth);
                                    sendCallback(true);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // Snaps the fill to the width of the rounded progress, so bar and
                                // value agree after the drag.
                                mSaveWidth = getHorizontalValue(mProgress);
                                getParent().requestDisallowInterceptTouchEvent(false);

                                if (mCallback != null) {
                                    mCallback.onStopTrackingTouch(HorizontalSeekBar.this);
                                }
                                break;
                        }

                        invalidate();
                        // Returning true consumes every event, so this view keeps receiving the
                        // rest of the gesture.
                        return true;
                    }
                });
            }
        } else {
            setOnTouchListener(null);
        }
    }

    /**
     * No range check is made and the value is stored as given; before layout getWidth() is 0, so
     * the width comes out 0.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        mSaveWidth = getHorizontalValue(progress);

        sendCallback(false);
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * percent(progress)를 구한다.
     * 현재 width에서 mimimum과 maximum 의 값있던 어느 부분을 mMinProgress 에서 값과 합하여 사용한다.
     */
    private int getProgressValue(int width) {
        // Pixels to progress: width 500, min -50 and max 50 give a span of 100, so 250 px yields
        // 50 + (-50) = 0.
        return Math.round(((float)width/ (float) Math.abs(getWidth())) * (Math.abs(mMinProgress) + Math.abs(mMaxProgress))) + mMinProgress;
    }

    public void setCallBack(SeekBarCallback callback) {
        mCallback = callback;
    }

    private void sendCallback(boolean isFromUser) {
        if (mCallback != null) {
            mCallback.onHorizontalProgressChange(this, mProgress, isFromUser);
        }
    }

    /**
     * mMinProgress 와 mMaxProgress 를 이용하여 퍼센테이지 값(horizontal)을 구한다.
     * 음수 부분의 값도 존재 가능하기에 abs 절대 값을 이용하여 구한다.
     */
    private int getHorizontalValue(int percent) {
        float maxSize = Math.abs(0) + Math.abs(getWidth());
        float maxData = Math.abs(mMinProgress) + Math.abs(mMaxProgress);
        // Inverse of getProgressValue: with the numbers above, progress 0 maps to (0 + 50) * 5 =
        // 250 px. The span |min|+|max| covers the whole width from min to max when min ≤ 0 ≤ max.
        return Math.round((percent - mMinProgress) * (maxSize / maxData));
    }

    private int getStrokeWidth() {
        return (int) (getWidth() * PROGRESS_GAP);
    }

    public void setProgressStatus(int status) {
        mProgressStatus = status;

        if (mProgressStatus == PROGRESS_DEFAULT_STATUS) {
            // Each branch resets mProgressColor, replacing any horizontal_progressColor given in
            // XML.
            mProgressColor = BASE_PROGRESS_COLOR;
            setOnTouchSetting(false);
        } else if (mProgressStatus == PROGRESS_CONTROL_STATUS) { // 터치 컨트롤 가능
            mProgressColor = BASE_BACKGROUND_PROGRESS_COLOR;
            setOnTouchSetting(true);
        } else if (mProgressStatus == PROGRESS_LOCK_STATUS) {
            mProgressColor = BASE_BACKGROUND_PROGRESS_COLOR;
            setOnTouchSetting(false);
        }

        invalidate();
    }

    public int getProgressStatus() {
        return mProgressStatus;
    }

    void drawBackGround(Canvas canvas) {
        RectF backgroundBar = new RectF(0, 0, getWidth(), getHeight());
        mBackgroundPaint.setColor(mBackgroundColor);
        canvas.drawRect(backgroundBar, mBackgroundPaint);
    }

    void drawProgress(Canvas canvas) {
        if (isDefaultProgressFlag) {
            // By the first draw the width is known; this sets mSaveWidth and also fires
            // onHorizontalProgressChange with fromUser false.
            setProgress(mProgress);
            isDefaultProgressFlag = false;
        }

        mProgressPaint.setColor(mProgressColor);
        canvas.drawRect(0, 0, mSaveWidth, getHeight(), mProgressPaint);
    }

    private int getFontSize() {
        return (int) (getHeight() * PROGRESS_TEXT_GAP);
    }

    /**
     * The label setters do not invalidate, so new text appears on the next redraw.
     */
    String mLeftText = "";
    String mRightText = "";

    public void setLeftTextValue(String value) {
        mLeftText = value;
    }

    public void setRightTextValue(String value) {
        mRightText = value;
    }

    void drawLeftTextValue(Canvas canvas) {
        String text = mLeftText;
        Rect bounds = new Rect();
        // The bold typeface is set only here, but the shared mTextPaint also draws the right label
        // afterwards in onDraw, so both labels are bold.
        mTextPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(getFontSize());
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // A baseline at half the height plus half the text bounds height roughly centers the
        // glyphs vertically; x is a 20 px inset.
        canvas.drawText(text, 20, (getHeight() / 2) + (bounds.height() / 2), mTextPaint);
    }

    void drawRightTextValue(Canvas canvas) {
        String text = mRightText;
        Rect bounds = new Rect();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(getFontSize());
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // Right-aligned, so the text ends 20 px before the right edge.
        canvas.drawText(text, getWidth() - bounds.width() - 20, (getHeight() / 2) + (bounds.height() / 2), mTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: background first, then the fill, then the labels on top.
        drawBackGround(canvas);
        drawProgress(canvas);
        drawLeftTextValue(canvas);
        drawRightTextValue(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
