/*
 * Fills "{n}" placeholders in template text and sets the result on a TextView, optionally coloring
 * the inserted value with syt_red through RichTextCreator. It also renders amounts with thousands
 * grouping or two decimals and draws the unit suffix smaller. Highlight ranges come from the index
 * of the template's first "{" plus the length of the inserted text, so the placeholder must be the
 * first brace. The get* variants return the string without touching a view.
 */
package com.zl.hairstyle.utils;

import android.widget.TextView;

import com.renrimex.utils.RichTextCreator;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.zl.hairstyle.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SytStringFormatUtil {

    /**
     * 设置数字格式化
     */
    public static void setFormatNumberText(TextView tv, String text,
                                           long number, boolean isContainLink) {
        // For example, "共{0}人" with 12345 becomes "共12,345人": keyIndex 1, keyNameL 6, so
        // characters 1 to 7 are colored. Text without "{" gives -1.
        int keyIndex = text.indexOf("{");
        int keyNameL = 0;
        DecimalFormat df = new DecimalFormat(",###");
        String numbersContent = df.format(number);
        keyNameL = numbersContent.length();
        String newText = text.replace("{0}", numbersContent);
        // DecimalFormat yields at least "0", so keyNameL is always positive and only isContainLink
        // decides.
        if (keyNameL > 0 && isContainLink) {
            RichTextCreator rc = new RichTextCreator(newText);
            rc.color(UIUtil.getColor(R.color.syt_red), keyIndex, keyIndex
                    + keyNameL);
            tv.setText(rc.result());
        } else {
            tv.setText(newText);
        }

    }

    public static void setFormatText(TextView tv, String text, String content,
                                     boolean isExistHighLight) {
        int keyIndex = text.indexOf("{");
        // A null content becomes the text "null", which is inserted and highlighted as four
        // characters.
        int length = String.valueOf(content).length();
        String newText = text.replace("{0}", String.valueOf(content));
        if (isExistHighLight) {
            RichTextCreator rc = new RichTextCreator(newText);
            rc.color(UIUtil.getColor(R.color.syt_red), keyIndex, keyIndex+length);
            tv.setText(rc.result());
        } else {
            tv.setText(newText);
        }
    }

    /**
     * 设置数字格式化
     */
    public static void setFormatNumberText(TextView tv, String text,
                                           double number, boolean isContainLink) {
        // The cast truncates toward zero, so 1234.99 shows as "1,234".
        SytStringFormatUtil.setFormatNumberText(tv, text, (long) number,
                isContainLink);
    }

    /**
     * 设置数字格式化
     */
    public static void setFormatNumberTexts(TextView tv, String text,
                                            double number, boolean isContainLink) {
        // Rounds half-up to two places, for example 3.14159 becomes 3.14. String.valueOf then
        // drops trailing zeros, so 2.5 shows as "2.5", not "2.50".
        BigDecimal decimal = new BigDecimal(number);
        double rounded = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        SytStringFormatUtil.setFormatNumberTexts(tv, text, String.valueOf(rounded),
                isContainLink);
    }

    /**
     * 设置数字格式化
     */
    public static void setFormatNumberTexts(TextView tv, String text,
                                            String number, boolean isContainLink) {
        int keyIndex = text.indexOf("{");
        int keyNameL = 0;
        String numbersContent = number;
        keyNameL = numbersContent.length();
        String newText = text.replace("{0}", numbersContent);
        if (isContainLink) {
            RichTextCreator rc = new RichTextCreator(newText);
            rc.color(UIUtil.getColor(R.color.syt_red), keyIndex, keyIndex + keyNameL);
            tv.setText(rc.result());
        } else {
            tv.setText(newText);
        }

    }

    public static void setTextContent(TextView tv, String text) {
        if (StringUtil.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
    }

    public static void setTextContent(TextView tv, int number) {
        setTextContent(tv, String.valueOf(number));
    }

    public static void setTextContent(TextView tv, long number) {
        setTextContent(tv, String.valueOf(number));
    }

    public static void setTextContent(TextView tv, double number) {
        setTextContent(tv, String.valueOf(number));
    }

    /**
     * 设置为高亮文字 例如 "您在{0}中订购了{1}个商品，总金额为{2}元"，参数 where number money
     */
    public static void setHighlightText(TextView tv, String template,
                                        Object... args) {
        // Each "{i}" is found in the partly replaced string, so start positions account for
        // earlier replacements. For example, "{0}买了{1}件" with "小王" and 3 gives starts 0 and 4 with
        // lengths 2 and 1. Only the first occurrence of each placeholder is colored, and a missing
        // placeholder gives a start of -1.
        String str = template;
        int start[] = new int[args.length];
        int lengths[] = new int[args.length];
        for (int i = 0; i < args.length; i++) {
            String text = args[i].toString();
            String regex = "{" + i + "}";
            int s = str.indexOf(regex);
            int e = text.length();
            str = str.replace(regex, text);
            start[i] = s;
            lengths[i] = e;
        }
        RichTextCreator rc = new RichTextCreator(str);
        int color = UIUtil.getColor(R.color.syt_red);
        for (int i = 0; i < start.length; i++) {
            rc.color(color, start[i], start[i] + lengths[i]);
        }
        tv.setText(rc.result());
    }

    public static void setMoney(TextView money, double moneyValue) {
        // The cast drops the fraction, so 99.9 shows as "99" followed by a smaller "元".
        setText(money, (long) moneyValue, "元");
    }

    public static void setMoneys(TextView money, double moneyValue) {
        setTexts(money, moneyValue, "元");
    }

    public static void setGoodsCount(TextView money, long count) {
    }

    public static void setTextMoney(TextView money, double moneyValue, String unit) {
        // For example, 12.5 with "元" shows "12.50元", formatted in the default locale.
        money.setText(String.format("%1$.2f" + unit, moneyValue));
    }

    private static void setText(TextView tv, long count, String unit) {
        DecimalFormat df = new DecimalFormat(",###");
        String countText = df.format(count);
        int keyNameL = countText.length();
        countText += unit;
        float fontSize = tv.getTextSize();
        // The unit is sized at three quarters of the view's current text size, converted to dp.
        // For example, 48px text gives 36px before conversion.
        int size = (int) UIUtil.px2dp((int) (3f * fontSize / 4f));
        RichTextCreator rc = new RichTextCreator(countText);
        // The range starts at the length of the number alone, so only the appended unit is
        // resized.
        rc.size(size, keyNameL, countText.length());
        tv.setText(rc.result());
    }

    private static void setTexts(TextView tv, double count, String unit) {
        // Always two decimals and no grouping, so 1234.5 becomes "1234.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        String countText = df.format(count);
        int keyNameL = countText.length();
        countText += unit;
        float fontSize = tv.getTextSize();
        int size = (int) UIUtil.px2dp((int) (3f * fontSize / 4f));
        RichTextCreator rc = new RichTextCreator(countText);
        rc.size(size, keyNameL, countText.length());
        tv.setText(rc.result());
    }

    public static String format(long money) {
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(money);
    }

    /**
     * 设置数字格式化
     */
    public static String getFormatNumberText(String text,
                                             long number) {
        // Returns the replaced text only; no highlighting is applied.
        int keyIndex = text.indexOf("{");
        DecimalFormat df = new DecimalFormat(",###");
        String numbersContent = df.format(number);
        int keyNameL = numbersContent.length();
        String newText = text.replace("{0}", numbersContent);
        return newText;
    }
    /**
     * 设置数字格式化
     */
    public static String getFormatNumberTexts(String text,
                                              double number) {
        int keyIndex = text.indexOf("{");
        int keyNameL = 0;
        DecimalFormat df = new DecimalFormat("######0.00");
        String numbersContent = df.format(number);
        keyNameL = numbersContent.length();
        String newText = text.replace("{0}", numbersContent);
        return newText;

    }

    /**
     * 设置数字格式化
     */
    public static String getFormatNumberTextsc(double number) {
        // For example, 0.5 returns "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(number);

    }
}
