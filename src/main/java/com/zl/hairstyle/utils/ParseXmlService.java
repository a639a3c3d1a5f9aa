/*
 * Pulls element text into a flat map from tag name to trimmed value in one pass of the pull
 * parser. It tracks the current tag and whether the section is open. A repeated tag overwrites its
 * earlier value.
 */
package com.zl.hairstyle.utils;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the update description (version, update, updateState, url, name) from the server's XML.
 */
public class ParseXmlService {

    /**
     * Each element that holds text goes into the map under its tag name. With a type, only the
     * elements inside the element named type are read, so one file can describe several builds.
     */
    public HashMap<String, String> parseXml(InputStream inStream, String type) throws Exception {
        HashMap<String, String> hashMap = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inStream, "UTF-8");
        // With no type, typeDepth stays 0 and no end tag has depth 0, so the whole document is
        // read.
        boolean inType = TextUtils.isEmpty(type);
        int typeDepth = 0;
        String name = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
                if (!inType && name.equals(type)) {
                    inType = true;
                    typeDepth = parser.getDepth();
                }
            } else if (event == XmlPullParser.TEXT) {
                if (inType && name != null && !parser.isWhitespace()) {
                    hashMap.put(name, parser.getText().trim());
                }
            } else if (event == XmlPullParser.END_TAG) {
                // Clearing the name keeps text after a closing tag from being stored under that
                // tag.
                name = null;
                // An end tag reports its start tag's depth, so this matches only the section's own
                // closing tag.
                if (parser.getDepth() == typeDepth) {
                    inType = false;
                    typeDepth = 0;
                }
            }
        }
        return hashMap;
    }
}
