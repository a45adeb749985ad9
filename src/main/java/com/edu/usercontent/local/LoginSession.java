/*
 * Saves a successful login response into the app's local caches, so that later screens can read
 * who is signed in and which school and class they belong to. When clean is true, the local
 * database tables and the subject, sign-in, study-package and review caches are emptied before
 * anything is written, so data from an earlier account does not stay behind. Next come the user
 * id, the login flag, the remember-me choice and the profile fields. A default server address is
 * filled in if none is stored, and the online flag is set last.
 */
package com.edu.usercontent.local;

import com.edu.framework.db.database.EduDatabase;
import com.edu.framework.db.database.SqlScriptRunner;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.ReviewCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.user2.StudyPackageCache;
import com.edu.framework.user2.UserCache;
import com.edu.usercontent.model.bean.RespLogin;

public class LoginSession
{

    /**
     * Double-checked locking needs this field to be volatile, so that another thread never sees a
     * reference to a half-built session.
     */
    private static volatile LoginSession instance;
    public static LoginSession getInstance() {
        if (instance == null) {
            synchronized (LoginSession.class) {
                if (instance == null) {
                    instance = new LoginSession();
                }
            }
        }
        return instance;
    }


    /**
     * clean chooses whether earlier local data is wiped. rememberMe chooses whether the plain
     * password is kept in UserCache.
     */
    public void saveLoginState(String password, RespLogin respLogin, boolean clean, boolean rememberMe) {
        //保存当前登录URL主地址
        UserCache.getInstance().setLastUrl(BaseCache.create().getIpAddress());
        if (clean){
            //清空本地数据库表和缓存 (the tables of this database; the accessors named here were another version's)
            EduDatabase.getSingleton().clearAllTables();
            // the preset rows (chart of accounts, signs) are the database's own, not the user's: put them back
            new SqlScriptRunner(EduDatabase.getSingleton().getOpenHelper().getWritableDatabase(), "v15_16.sql");
            SignInCache.getInstance().clearSubject();
            StudyPackageCache.getInstance().clearAcPermission();
            // Zero resets the stored study-package time together with the permission data cleared
            // on the line above.
            StudyPackageCache.getInstance().setStudyPackageTime(0);
            SignInCache.getInstance().clearNewSubject();
            SignInCache.getInstance().clearSignIn();
            ReviewCache.getInstance().clearReview();

        }

        BaseCache.create().setUserId(respLogin.getId());
        UserCache.getInstance().setLogin(true);
        BaseCache.create().putBoolean("isRemember", rememberMe);
        // Only a remembered login keeps the password. Otherwise it is overwritten with an empty
        // string, so a password saved by an earlier remembered login is not left in the cache.
        if (rememberMe) {
            UserCache.getInstance().setPwd(password);
        } else {
            UserCache.getInstance().setPwd("");
        }
        // The name is written both here in BaseCache and again into UserCache at the end, so
        // readers of either cache get the same value.
        BaseCache.create().setUserName(respLogin.getName());
        UserCache.getInstance().setUserSex(respLogin.getSex());
        UserCache.getInstance().setSchoolName(respLogin.getSchoolName());
        UserCache.getInstance().setSchoolId(respLogin.getSchoolId());
        UserCache.getInstance().setClassName(respLogin.getClassName());
        UserCache.getInstance().setClassId(respLogin.getClassId());
        UserCache.getInstance().setStuNo(respLogin.getStudentNo());
        UserCache.getInstance().setUserHeader(respLogin.getHeadPhoto());
        UserCache.getInstance().setMobile(respLogin.getMobile());

        // The check is true for both null and an empty string. It runs after lastUrl was set at
        // the top, so on a first login lastUrl holds the address from before this default was
        // applied.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(BaseCache.create().getIpAddress())) {
            BaseCache.create().setIpAddress("http://app.server.example:80/");
        }

        //修改登录标志
        UserCache.getInstance().setOnline(true);
        UserCache.getInstance().setUserName(respLogin.getName());

    }

}
