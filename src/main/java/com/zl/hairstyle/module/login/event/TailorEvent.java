/*
 * getEventArg casts arg to ShareEventArg, so posting this event with any other non-null argument
 * makes that call throw ClassCastException.
 */
package com.zl.hairstyle.module.login.event;

import com.renrimex.data.EventBus;
import com.zl.hairstyle.module.home.event.ShareEventArg;

/**
 * Posted on the account bus when a login finishes outside the login screens (WeChat); its
 * argument carries the event type, LoginManager.WeChatLogin.
 */
public class TailorEvent extends EventBus.BaseEvent {
    public TailorEvent(Object sender, Object arg) {
        super(sender, arg);
    }

    public ShareEventArg getEventArg() {
        return (ShareEventArg) arg;
    }
}
