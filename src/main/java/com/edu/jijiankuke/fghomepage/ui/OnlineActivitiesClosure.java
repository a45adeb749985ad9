/*
 * An AspectJ around closure: run takes the activity, an int and a JoinPoint from the saved state
 * array and passes them to OnlineActivitiesActivity.handleItemClick.
 */
package com.edu.jijiankuke.fghomepage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnlineActivitiesClosure extends AroundClosure {

    public OnlineActivitiesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is fixed: activity, then the int (read with Conversions.intValue), then
        // the JoinPoint.
        OnlineActivitiesActivity.handleItemClick((OnlineActivitiesActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
