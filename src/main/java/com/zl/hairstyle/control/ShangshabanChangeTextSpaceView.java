package com.zl.hairstyle.control;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 改变文字间的空格
 */
public class ShangshabanChangeTextSpaceView extends TextView {
    public class Spacing {
        public static final float NORMAL = 0f;
    }

    private float spacing = Spacing.NORMAL;
    // No initializer: it would run after TextView's constructor has set the text, and blank it.
    private CharSequence originalText;

    /**
     * Puts a no-break space between each pair of characters, then scales each inserted space by
     * (spacing + 1) / 10. Example: "ab" becomes "a", space, "b" with the span on index 1. Spacing
     * 0 gives a tenth of a space; spacing 9 gives a full one.
     */
    private void applySpacing() {
        // With null text, the displayed text is left unchanged.
        if (this.originalText == null) return;
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < originalText.length(); i++) {
            // Characters are copied one by one, so spans on the original text are not kept.
            builder.append(originalText.charAt(i));
            if(i+1 < originalText.length()) {
                builder.append("\u00A0");

            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Odd indices are exactly the inserted spaces.
            for (int i = 1; i < builder.toString().length(); i+=2) {
                finalText.setSpan(new ScaleXSpan((spacing+1)/10), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calls super so the override does not replace originalText with the spaced text.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    public float getSpacing() {
        return this.spacing;
    }

    /**
     * @param spacing Spacing between letters. Use the Spacing class of this TextView
     * for pre-defined values
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public CharSequence getText(){
        // Returns the text without the inserted spaces.
        return originalText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        applySpacing();
    }

    /**
     * XML Constructor
     */
    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     */
    public ShangshabanChangeTextSpaceView(Context context) {
        super(context);
    }

    /**
     * XML Constructor
     */
    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
