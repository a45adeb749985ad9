/*
 * Holds the activity and join point packed by RegisterActivity. When the debounce aspect proceeds,
 * run unpacks them by position and executes the register body, returning null for its void result.
 */
package com.edu.usercontent.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * handleRegister 的环绕通知闭包
 */
public class HandleRegisterClosure extends AroundClosure {
    public HandleRegisterClosure(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterActivity.handleRegisterBody((RegisterActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
