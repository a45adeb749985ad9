package com.edu.framework.support.aop.aspect;

import com.edu.framework.support.annotation.ClickDebounce;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * The click aspect: a method marked {@link ClickDebounce} runs only when its last run is longer ago than the
 * annotation's milliseconds.
 */
public class AspectHelper {
    private static final AspectHelper INSTANCE = new AspectHelper();
    private long lastClickTime;

    public static AspectHelper aspectOf() {
        return INSTANCE;
    }

    public Object aroundClickDebounce(ProceedingJoinPoint joinPoint) throws Throwable {
        ClickDebounce debounce = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(ClickDebounce.class);
        long interval = debounce == null ? 500 : debounce.value();
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return null;
        }
        lastClickTime = now;
        return joinPoint.proceed();
    }
}
