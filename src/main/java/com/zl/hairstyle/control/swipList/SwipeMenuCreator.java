/*
 * Single-method callback type; implementers receive a SwipeMenu through create.
 */
package com.zl.hairstyle.control.swipList;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
