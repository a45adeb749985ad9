/*
 * Supplies the event handler to use; each call returns the same shared CookerEventHandler
 * instance.
 */
package com.edu.framework.netty.client.handler;

import com.edu.framework.netty.client.handler.impl.CookerEventHandler;

public class EventHandlerFactory {
    public static IEventHandler createHandler() {
        return CookerEventHandler.getSingleton();
    }
}
