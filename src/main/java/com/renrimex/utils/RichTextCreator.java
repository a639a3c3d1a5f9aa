/*
 * Wraps one SpannableString built from the text and layers foreground colour and size spans over
 * character ranges, each call returning the builder so calls chain before result() hands back the
 * span.
 */
package com.renrimex.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class RichTextCreator
{
    private String mText;
    private SpannableString mSpan;

    public RichTextCreator(String text)
    {
        mText = text;
        mSpan = new SpannableString(mText);
    }

    public RichTextCreator color(int color, int start, int end)
    {
        mSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString result()
    {
        return mSpan;
    }

    public RichTextCreator size(int size, int start, int end)
    {
        // The true flag makes size a dip value; start and end must lie within the text.
        mSpan.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
