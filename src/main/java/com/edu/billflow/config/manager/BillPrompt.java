/*
 * Chooses the bill-selection prompt from the cached bill id: "0003" asks for a payment bill, and
 * any other id asks for a receipt bill.
 */
package com.edu.billflow.config.manager;

import com.edu.framework.user2.FlowCache;

public class BillPrompt {
        /**
         * 提示选择单据
         */
        public static String getSelectPrompt() {
            String billId = FlowCache.getInstance().getShowChooseBill();
            if(billId.equals("0003")){// 付款
               return "请选择付款单据";
            } else {
               return "请选择收款单据";
            }
        }
}
