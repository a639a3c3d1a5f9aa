package com.zl.hairstyle.control;

/**
 * Declares no fields or methods, so it holds no state or behaviour.
 */
public class LazyScrollView {
}
