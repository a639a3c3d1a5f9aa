/*
 * Holds a FileProvider authority string as a shared constant.
 */
package com.zl.hairstyle.utils;

public class Configs {
    public final static String FILE_PROVIDER = "com.example.h5demo.fileprovider";

}
