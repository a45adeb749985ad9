package com.edu.course.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeachingActivityClosure extends AroundClosure
{
	public TeachingActivityClosure(Object[] args)
	{
		super(args);
	}

	@Override
	public Object run(Object[] args)
	{
		// The captured state is read, not args. Index 0 is the activity, 1 the clicked view and 2
		// the join point.
		Object[]  state = this.state;
		TeachingActivity.handleViewClick((TeachingActivity)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
