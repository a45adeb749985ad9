package com.edu.framework.dao.sign;

import com.edu.framework.db.entity.subject.sign.SignEntity;

import java.util.List;

/**
 * Room data-access contract for the tb_sign table.
 */
public abstract class SignDao {

    public abstract List<SignEntity> findByTypeName(String typeName);

    /**
     * Each typeName once, in the order first stored.
     */
    public abstract List<String> findAllTypeNames();

    /**
     * Returns the image url of the sign with this serverId, or null.
     */
    public abstract String getSignPath(String serverId);
}
