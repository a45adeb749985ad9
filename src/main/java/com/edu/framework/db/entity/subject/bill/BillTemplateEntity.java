/*
 * A bill template from the server holding a name and URL.
 */
package com.edu.framework.db.entity.subject.bill;

import com.edu.framework.db.entity.base.ServerEntity;

public class BillTemplateEntity extends ServerEntity {
    public String url;
    public String name;

}
