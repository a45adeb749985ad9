package com.edu.libsubject.core.impl.common.sortable;

import java.io.Serializable;

/**
 * Base of data whose groups may be answered in any order (entry groups are matched regardless of
 * their position).
 */
public class SortableData implements Serializable {
}
