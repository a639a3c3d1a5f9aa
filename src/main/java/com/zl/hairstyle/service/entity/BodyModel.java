/*
 * Builds a JSON object body as a string: each addParameter appends a "key":value pair followed by
 * a comma, and getBodyJosn trims the last comma and wraps the rest in braces.
 */
package com.zl.hairstyle.service.entity;

import com.zl.hairstyle.common.CanCopyModel;

/**
 * 描述 : 用来封装请求时参数的模板
 */

public class BodyModel extends CanCopyModel {

    private String bodyJosn = "";

    public void addParameter(String key, String value) {
        bodyJosn += "\"" + key + "\":\"" + escape(value) + "\",";
    }

    public void addParameter(String key, int value) {
        bodyJosn += "\"" + key + "\":" + value + ",";
    }

    /**
     * Rewrites the field itself, so call it once, after at least one parameter; e.g. "a":1,
     * becomes {"a":1}.
     */
    public String getBodyJosn() {
        bodyJosn = bodyJosn.substring(0, bodyJosn.length() - 1);
        bodyJosn = "{" + bodyJosn + "}";
        return bodyJosn;
    }

    public void setBodyJosn(String bodyJosn) {
        this.bodyJosn = bodyJosn;
    }

    // 转义字符串值中的反斜杠和引号，避免破坏 JSON 结构
    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
