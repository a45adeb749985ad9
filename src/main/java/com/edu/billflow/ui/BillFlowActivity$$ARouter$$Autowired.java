/*
 * Copies the strBillFlowEntity string extra from the launching intent into
 * BillFlowActivity.flowJson when ARouter's inject is called on that activity; the field is null if
 * the extra is missing.
 */
package com.edu.billflow.ui;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BillFlowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillFlowActivity substitute = (BillFlowActivity)target;
    substitute.flowJson = substitute.getIntent().getStringExtra("strBillFlowEntity");
  }
}
