/*
 * Abstract base giving handlers a default reply that only logs the event at debug level and sends
 * nothing; subclasses still supply handleEvent.
 */
package com.edu.framework.netty.client.handler.impl;

import com.edu.framework.netty.client.handler.IEventHandler;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.util.LogUtils;

public abstract class BaseEventHandler implements IEventHandler {
    private final static String TAG = "BaseEventHandler";
    @Override
    public void replyEvent(NettyEventDto event) {
        LogUtils.getInstance().logDebugWithTag(TAG, "reply event:" + event);
    }
}
