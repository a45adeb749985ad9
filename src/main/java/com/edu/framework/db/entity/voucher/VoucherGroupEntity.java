/*
 * Plain record of a voucher group on ServerEntity, holding its type id and group name.
 */
package com.edu.framework.db.entity.voucher;

import com.edu.framework.db.entity.base.ServerEntity;

public class VoucherGroupEntity extends ServerEntity {

    public String voucherTypeId;
    public String groupName;
}
