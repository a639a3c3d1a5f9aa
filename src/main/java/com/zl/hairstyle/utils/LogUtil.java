/*
 * Logging entry points whose bodies are empty, so every call returns at once with no output.
 */
package com.zl.hairstyle.utils;

public class LogUtil {

  public static void d(String tag, String msg) {
  }

  public static void e(String tag, String msg) {
  }

  public static void v(String tag, String msg) {
  }
}
