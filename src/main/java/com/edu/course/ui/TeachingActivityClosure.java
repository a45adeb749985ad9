package com.edu.course.ui;

import android.view.View;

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
		// The captured state is read, not args. Index 0 is the activity and 1 the clicked view.
		Object[]  state = this.state;
		((TeachingActivity) state[0]).onViewClicked((View) state[1]);
		return null;
	}
}
