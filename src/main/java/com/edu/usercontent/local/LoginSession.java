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


    public void saveLoginState(String password, RespLogin respLogin, boolean clean, boolean rememberMe) {
        //保存当前登录URL主地址
        UserCache.create5().setLastUrl(BaseCache.create().getIpAddress());
        if (clean){
            //清空本地数据库表和缓存 (the tables of this database; the accessors named here were another version's)
            EduDatabase.getSingleton().clearAllTables();
            // the preset rows (chart of accounts, signs) are the database's own, not the user's: put them back
            new SqlScriptRunner(EduDatabase.getSingleton().getOpenHelper().getWritableDatabase(), "v15_16.sql");
            SignInCache.create4().clearSubject();
            StudyPackageCache.create2().clearAcPermission();
            StudyPackageCache.create2().setStudyPackageTime(0);
            SignInCache.create4().clearNewSubject();
            SignInCache.create4().clearSignIn();
            ReviewCache.create7().clearReview();

        }

        BaseCache.create().setUserId(respLogin.getId());
        UserCache.create5().setLogin(true);
        BaseCache.create().putBoolean("isRemember", rememberMe);
        if (rememberMe) {
            UserCache.create5().setPwd(password);
        } else {
            UserCache.create5().setPwd("");
        }
        BaseCache.create().setUserName(respLogin.getName());
        UserCache.create5().setUserSex(respLogin.getSex());
        UserCache.create5().setSchoolName(respLogin.getSchoolName());
        UserCache.create5().setSchoolId(respLogin.getSchoolId());
        UserCache.create5().setClassName(respLogin.getClassName());
        UserCache.create5().setClassId(respLogin.getClassId());
        UserCache.create5().setStuNo(respLogin.getStudentNo());
        UserCache.create5().setUserHeader(respLogin.getHeadPhoto());
        UserCache.create5().setMobile(respLogin.getMobile());

        if (com.blankj.utilcode.util.StringUtils.isEmpty(BaseCache.create().getIpAddress())) {
            BaseCache.create().setIpAddress("http://app.server.example:80/");
        }

        //修改登录标志
        UserCache.create5().setOnline(true);
        UserCache.create5().setUserName(respLogin.getName());

    }

}
