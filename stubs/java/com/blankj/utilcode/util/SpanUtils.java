// Stand-in for utilcode 1.x (com.blankj.utilcode.util): SpanUtils.
package com.blankj.utilcode.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text: each append starts a segment, and the setters that follow style it.
 */
public final class SpanUtils {
    private static final int TEXT = 0;
    private static final int IMAGE = 1;
    private static final int SPACE = 2;
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mType = -1;
    private CharSequence mText;
    private int mImageRes;
    private int mSpaceSize;
    private int mForegroundColor;
    private int mFontSize;
    private boolean mFontSizeIsDp;
    private boolean mBold;
    private boolean mStrikethrough;
    private boolean mUnderline;
    private Object[] mSpans;

    public SpanUtils() {
        setDefault();
    }

    private void setDefault() {
        mForegroundColor = COLOR_DEFAULT;
        mFontSize = -1;
        mFontSizeIsDp = false;
        mBold = false;
        mStrikethrough = false;
        mUnderline = false;
        mSpans = null;
    }

    public SpanUtils append(CharSequence text) {
        apply(TEXT);
        mText = text;
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        apply(TEXT);
        mText = text + System.getProperty("line.separator");
        return this;
    }

    /** A blank of the given width in px. */
    public SpanUtils appendSpace(int size) {
        apply(SPACE);
        mSpaceSize = size;
        return this;
    }

    public SpanUtils appendImage(int resourceId) {
        apply(IMAGE);
        mImageRes = resourceId;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        return this;
    }

    /** Size in px. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /** Size in sp when isSp, else px. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        mFontSize = size;
        mFontSizeIsDp = isSp;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    public SpanUtils setStrikethrough() {
        mStrikethrough = true;
        return this;
    }

    public SpanUtils setUnderline() {
        mUnderline = true;
        return this;
    }

    /** Extra span objects for the current segment. */
    public SpanUtils setSpans(Object... spans) {
        if (spans.length > 0) {
            mSpans = spans;
        }
        return this;
    }

    public SpannableStringBuilder create() {
        apply(-1);
        return mBuilder;
    }

    private void apply(int type) {
        int start = mBuilder.length();
        if (mType == TEXT && mText != null && mText.length() > 0) {
            mBuilder.append(mText);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mForegroundColor != COLOR_DEFAULT) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
            }
            if (mFontSize != -1) {
                mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, mFontSizeIsDp), start, end, flag);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, flag);
            }
            if (mStrikethrough) {
                mBuilder.setSpan(new StrikethroughSpan(), start, end, flag);
            }
            if (mUnderline) {
                mBuilder.setSpan(new UnderlineSpan(), start, end, flag);
            }
            if (mSpans != null) {
                for (Object span : mSpans) {
                    mBuilder.setSpan(span, start, end, flag);
                }
            }
        } else if (mType == IMAGE) {
            mBuilder.append("<img>");
            mBuilder.setSpan(new ImageSpan(Utils.getApp(), mImageRes), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (mType == SPACE) {
            mBuilder.append("< >");
            mBuilder.setSpan(new SpaceSpan(mSpaceSize), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setDefault();
        mType = type;
    }

    private static final class SpaceSpan extends ReplacementSpan {
        private final int mWidth;

        SpaceSpan(int width) {
            mWidth = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return mWidth;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }
}
