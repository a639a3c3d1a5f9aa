/*
 * EventBus event whose argument getEventArg casts back to ShareEventArg, so senders must construct
 * it with one.
 */
package com.zl.hairstyle.module.home.event;

import com.renrimex.data.EventBus;

public class ShareEvent extends EventBus.BaseEvent {
    public ShareEvent(Object sender, Object arg) {
        super(sender, arg);
    }

    public ShareEventArg getEventArg() {
        return (ShareEventArg)arg;
    }
}
