/*
 * Abstract base for answer data, adding nothing to the framework's BaseData.
 */
package com.edu.billflow.data.base;

import com.edu.framework.data.BaseData;

public abstract class BaseAnswerData extends BaseData {
}
