/*
 * An AspectJ around-closure that holds the arguments of an intercepted ClassRoomActivity call. run
 * ignores its own args and calls startClassInTeachingBody with the stored activity, an int unboxed
 * by Conversions.intValue and the join point.
 */
package com.edu.jijiankuke.fghomepage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StartClassInTeachingClosure extends AroundClosure {
    public StartClassInTeachingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClassRoomActivity.startClassInTeachingBody((ClassRoomActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
