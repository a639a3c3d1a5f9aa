package com.zl.hairstyle.utils;

/**
 * Declares no members, so it offers nothing to call.
 */
public class ListToString {
}
