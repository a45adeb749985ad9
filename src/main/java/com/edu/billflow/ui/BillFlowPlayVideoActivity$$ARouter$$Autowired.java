/*
 * Copies the sendId, isTeaching and homeContentId extras from the target activity's launch intent
 * into its fields when ARouter injects it. When the isTeaching extra is absent, the field keeps
 * its current value.
 */
package com.edu.billflow.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BillFlowPlayVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillFlowPlayVideoActivity substitute = (BillFlowPlayVideoActivity)target;
    substitute.sendId = substitute.getIntent().getStringExtra("sendId");
    substitute.isTeaching = substitute.getIntent().getBooleanExtra("isTeaching", substitute.isTeaching);
    substitute.homeContentId = substitute.getIntent().getStringExtra("homeContentId");
  }
}
