/*
 * Base for managers that publish events through the EventBus each subclass supplies.
 */
package com.zl.hairstyle.common;

import com.renrimex.data.EventBus;

public abstract class BaseModuleManager
{
    public abstract EventBus getEventBus();
    
    protected void postEvent(EventBus.BaseEvent event)
    {
        getEventBus().post(event);
    }
}
