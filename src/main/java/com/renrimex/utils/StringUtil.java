package com.renrimex.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Counts per UTF-16 char, so "ab中" gives 4, and a character outside the Basic Multilingual
     * Plane counts 2 from its two halves.
     */
    public static int getLength(String s) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }


    /**
     * 获取 String 中的第一个数字
     */
    public static Integer getNumber(String content) {
        if (content == null)
            return null;
        Integer ret = null;
        Pattern p = Pattern.compile("(\\d+)");// 此处为捕获组
        Matcher m = p.matcher(content);
        if (m.find()) {
            // Only the first digit run is read: "a12b34" gives 12, no digits gives null, and a run
            // too large for an int makes parseInt throw NumberFormatException.
            ret = Integer.parseInt(m.group(1));// 捕获组从1开始，得到捕获组内相应字符串
        }
        return ret;
    }

    //这种方法中文认为占1，英文占0.5
    public static int getStrLength(String s) {
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为1，否则为0.5
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // Halves are rounded up at the end: "a中" totals 1.5 and returns 2.
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength++;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }
        //进位取整
        return (int) Math.ceil(valueLength);
    }


    public static boolean isBankAccount(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // Spaces are removed first so grouped numbers pass; what remains must be exactly 15, 16 or
        // 19 digits.
        str = str.replace(" ", "");
        return str.matches("^(\\d{15,16}|\\d{19})$");
    }


    public static boolean isEmpty(String val) {
        // Whitespace-only strings count as empty.
        return val == null || TextUtils.isEmpty(val.trim());
    }

    public static boolean isNumber(String value) {
        if (value == null)
            return false;
        // "12" and "3.5" pass, while "12.", ".5" and "-1" fail.
        return value.matches("^\\d+?(\\.\\d+)?$");

    }

    public static boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        // Needs exactly eleven characters: a three-character prefix matching one of the groups,
        // then eight digits.
        String rule = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean isSpecial(String userName) {
        String regEx = "[`~!@$%^&*()+=|{}':;',\\[\\].<>/?~！@①￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        // A null userName throws here; a single surrogate half from getIsEmoji is enough to return
        // true.
        Matcher m = p.matcher(userName);
        char[] arrChar = userName.toCharArray();
        boolean hasEmoji = false;
        for (int i = 0; i < userName.length(); i++) {
            if (getIsEmoji(arrChar[i])) {
                hasEmoji = true;
            }
        }
        return m.find() || hasEmoji;
    }

    public static String padLeft(String value, int totalLength, char c) {
        // padLeft("3", 2, '0') gives "03"; a value already that long is returned unchanged.
        while (value.length() < totalLength) {
            value = c + value;
        }
        return value;
    }

    public static String padRight(String value, int totalLength, char c) {
        while (value.length() < totalLength) {
            value = value + c;
        }
        return value;
    }

    // Base64解密
    public static String decodeBase64(String encodedStr) {
        String emcodingFormat = "utf-8";
        String DecryptStr = "";
        try {
            if (encodedStr != null) {
                // A null argument leaves the empty string, which is still logged.
                DecryptStr = new String(Base64.decode(encodedStr, Base64.NO_WRAP), emcodingFormat);
            }
            Log.i("Tag", "decode wrods = " + DecryptStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return DecryptStr;
    }

    // Base64加密
    public static String encodeBase64(String str) {
        String emcodingFormat = "utf-8";
        String encryptStr = "";
        try {
            // Encodes the UTF-8 bytes with no line breaks; a null str throws NullPointerException.
            encryptStr = Base64.encodeToString(str.getBytes(emcodingFormat), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encryptStr;
    }

    public static String subStringByChAndEn(String text, float len) {
        //len为要截取的长度，中文算1，其他字符算0.5，可以是整数或x.5
        String retStr;
        // count is the remaining budget; halves are exact in float, so the equality checks work
        // for whole and x.5 values, while any other len skips past 0 and 0.5 and the whole text is
        // returned.
        float count = len;
        int i = 0;
        String chinese = "[\u4e00-\u9fa5]";
        int tempi = 0;
        while (i < text.length()) {
            String temp = text.substring(i, i + 1);
            if (temp.matches(chinese)) {
                count -= 1;
                tempi++;
            } else {
                count -= 0.5;
                tempi++;
            }
            // Trace with len 2 and "ab中文": a and b leave count 1, 中 reaches 0 at tempi 3, one more
            // char gives "ab中文" with getLength 6 above len * 2 = 4, so "ab中" is returned.
            if (count == 0 || count == 0.5) {
                //这里判断如果count==0了就说明长度够了，直接截取
                if (tempi >= text.length()) {
                    //已经截到了最后一个字，相当于没截
                    retStr = text.substring(0, tempi);
                } else {
                    //不然正常截
                    retStr = text.substring(0, tempi + 1);
                    if (getLength(retStr) > len * 2) {
                        retStr = text.substring(0, tempi);
                    }
                }
                return retStr;
            } else {
                //如果count！=0循环判断
                if (i == text.length() - 1) {
                    //如果到了最后一个字，就把整个text返回
                    retStr = text.substring(0, text.length());
                    return retStr;
                }
            }
            i++;
        }

        return text;
    }


    public static boolean getIsEmoji(char codePoint) {
        // Judges one UTF-16 char: true for surrogate halves (0xD800 to 0xDFFF), control chars
        // other than tab, LF and CR, and 0xFFFE and 0xFFFF, which is how emoji stored as surrogate
        // pairs are caught.
        return !(codePoint == 0x0
                || codePoint == 0x9
                || codePoint == 0xA
                || codePoint == 0xD
                || (codePoint >= 0x20
                && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000
                && codePoint <= 0xFFFD)
                || (codePoint >= 0x10000
                && codePoint <= 0x10FFFF));
    }
}
