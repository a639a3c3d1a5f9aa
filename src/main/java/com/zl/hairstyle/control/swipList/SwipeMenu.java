package com.zl.hairstyle.control.swipList;

/**
 * The menu a SwipeMenuCreator fills for a swiped list row. Nothing in the app builds one yet, so
 * it holds nothing.
 */
public class SwipeMenu {
}
