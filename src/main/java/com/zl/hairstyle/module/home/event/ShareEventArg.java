/*
 * Pairs an integer event type with an untyped payload for a ShareEvent.
 */
package com.zl.hairstyle.module.home.event;

public class ShareEventArg {
    public int eventType;
    public Object data;
    public ShareEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
