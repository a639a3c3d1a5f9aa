/*
 * Gives the layout a solid background with rounded corners when setRoundColor is called. Until
 * then it keeps whatever background it was inflated with.
 */
package com.zl.hairstyle.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renrimex.utils.UIUtil;

/**
 * LinearLayout on a plain rounded-corner background.
 */
public class CornersLinearLayout extends LinearLayout {

    public CornersLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * round is the corner radius in dp, color an ARGB colour.
     */
    public void setRoundColor(float round, int color) {
        GradientDrawable background = new GradientDrawable();
        // The radius goes through dp2px, so 8f at density 3 becomes 24 px. Each call creates a new
        // drawable that replaces any earlier background.
        background.setCornerRadius(UIUtil.dp2px(round));
        background.setColor(color);
        setBackground(background);
    }
}
