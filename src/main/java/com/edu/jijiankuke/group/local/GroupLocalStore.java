/*
 * Writes group data locally: class member lists go to EduDatabase's group member DAO, and server
 * address parts go into BaseCache. A single instance is created lazily. Both methods fetch
 * EduDatabase.getSingleton() or BaseCache.create() on each call instead of keeping a reference.
 */
package com.edu.jijiankuke.group.local;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.entity.group.GroupMemberEntity;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.main.model.bean.RespServerPath;

import java.util.List;

public class GroupLocalStore {
    private static volatile GroupLocalStore instance;

    GroupLocalStore(EduDatabase eduDatabase) {

    }

    public static GroupLocalStore getInstance() {
        if (instance == null) {
            synchronized (GroupLocalStore.class) {
                if (instance == null) {
                    instance = new GroupLocalStore(EduDatabase.getSingleton());
                }
            }
        }
        return instance;
    }

    public void saveStudents(List<GroupMemberEntity> list) {
        // The stored members are cleared before the insert, so the new list replaces the old one
        // entirely, and an empty list leaves none stored.
        EduDatabase.getSingleton().groupMemberDao().clearAll();
        EduDatabase.getSingleton().groupMemberDao().insertAll(list);
    }

    public void saveServerPath(RespServerPath body) {
        // The four address values are copied one by one from the response into BaseCache.
        BaseCache.create().setNettyIpPort(body.getNettyIpPort());
        BaseCache.create().setFileServerIpPort(body.getFileServerIpPort());
        BaseCache.create().setServerIp(body.getServerIp());
        BaseCache.create().setNettyPort(body.getNettyPort());
    }
}
