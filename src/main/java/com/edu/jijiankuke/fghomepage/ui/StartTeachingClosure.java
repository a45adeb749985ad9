/*
 * An AspectJ around-closure for an intercepted ClassRoomActivity call. run ignores its own args
 * and passes the stored activity, TaskClassEntity, int (unboxed by Conversions.intValue) and join
 * point, in state order 0 to 3, to startTeachingBody, then returns null.
 */
package com.edu.jijiankuke.fghomepage.ui;

import com.edu.framework.db.entity.task.TaskClassEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StartTeachingClosure extends AroundClosure {
    public StartTeachingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClassRoomActivity.startTeachingBody((ClassRoomActivity) state[0], (TaskClassEntity) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
