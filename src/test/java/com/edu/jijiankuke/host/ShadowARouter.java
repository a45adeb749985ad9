package com.edu.jijiankuke.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The host's part of ARouter under Robolectric (registered in robolectric.properties): on a device each start of the
 * app is a new process with ARouter's static set-up empty; here the sandbox outlives a test, so each Application's
 * ARouter.init first empties it, then runs as written.
 */
@Implements(ARouter.class)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) throws ReflectiveOperationException {
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        setStatic(LogisticsCenter.class, "registerByPlugin", false);
        reflector(ARouterReflector.class).init(application);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
