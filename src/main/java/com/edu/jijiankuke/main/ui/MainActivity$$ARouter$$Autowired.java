/*
 * ARouter injector for MainActivity. When MainActivity calls ARouter inject, inject copies the
 * Serializable "data" extra from the activity's launching Intent into its studentInfo field.
 */
package com.edu.jijiankuke.main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.usercontent.model.bean.RespLogin;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MainActivity substitute = (MainActivity)target;
        // The value is null when the Intent has no "data" extra. The cast fails if the extra holds
        // some other Serializable type.
        substitute.studentInfo = (RespLogin)substitute.getIntent().getSerializableExtra("data");
    }
}
