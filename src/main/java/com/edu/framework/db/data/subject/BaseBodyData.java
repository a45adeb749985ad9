/*
 * Empty serializable base type, so any subclass can fill the body field of a subject.
 */
package com.edu.framework.db.data.subject;

import java.io.Serializable;

public class BaseBodyData implements Serializable {

	public BaseBodyData() {
	}
}
