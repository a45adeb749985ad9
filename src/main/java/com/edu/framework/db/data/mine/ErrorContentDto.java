/*
 * Pairs an error-content entity with read and checked flags for one displayed item.
 */
package com.edu.framework.db.data.mine;

import com.edu.framework.db.entity.mine.ErrorContentEntity;

public class ErrorContentDto {

    // Entity
    public ErrorContentEntity errorContent;

    public boolean read;
    public boolean checked;
}
