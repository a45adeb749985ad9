package com.edu.framework.db.entity.subject.sign;

import com.edu.framework.db.entity.base.ServerEntity;

/**
 * 签章 (tb_sign): the image of one stamp or signature, grouped by typeName.
 */
public class SignEntity extends ServerEntity {
    public String name;
    public String url;
    public String typeName;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
