/*
 * Applies flow-specific handling to fill-in blanks, keyed by the task flow id held in FlowCache.
 * saveSpecialBlank copies the answers of some blanks into FlowCache under their flag.
 * handleSpecialBlank later reads the value under "00010075" from FlowCache to choose a bill and
 * fill its answers. isSpecialBlankFlag and shouldShowSpecialBlankBg classify blank flags for the
 * UI. Flow ids that match no case fall through without effect, except in shouldShowSpecialBlankBg,
 * which then returns true. All methods are static.
 */
package com.edu.billflow.helper;

import android.text.TextUtils;

import com.edu.billflow.bill.manager.BillManager;
import com.edu.billflow.bill.manager.BillManager2;
import com.edu.billflow.view.element.info.FlowBlankInfo;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;

/**
 * 用于处理一些空白的情况
 */
public class BlankHandler {

    public static void handleSpecialBlank(String billId){
        LogUtils.logDebugWithTag("BlankHandler","handleSpecialBlank");

        String taskFlowId = FlowCache.getInstance().getTaskTaskFlowId();
        int curRoleId = FlowCache.getInstance().getCurrentRoleId();

        // A switch on a String throws NullPointerException if the flow id is null; the same holds
        // in the other methods below.
        switch (taskFlowId) {
            case "0001":
                // Only role 3 on bill "0001" is handled. A non-empty "00010075" value selects bill
                // "0004" and fills it. Otherwise a non-empty "00010076" value from BaseCache
                // selects bill "0003". If both values are empty, nothing changes.
                if (billId.equals("0001") && curRoleId == 3) {
                    String contactName = FlowCache.getInstance().getString("00010075");
                    if (!TextUtils.isEmpty(contactName)) {
                        FlowCache.getInstance().setShowChooseBill("0004");
                        BillManager2.fillAllAnswers("0004", contactName);
                    } else {
                        contactName = BaseCache.create().getString("00010076");
                        if (!TextUtils.isEmpty(contactName)) {
                            FlowCache.getInstance().setShowChooseBill("0003");
                            BillManager2.fillAllAnswers("0003", contactName);
                        }
                    }
                }
                break;
            case "0002":
                if (billId.equals("0010") && curRoleId == 3) {
                    BillManager.autoFillAnswer("0014");
                }
                break;
        }
    }

    /**
     * 空白内容如何保存
     * */
    public static void saveSpecialBlank(FlowBlankInfo blankInfo){
        // The flag must be non-null because equals is called on it.
        String blankFlag = blankInfo.getFlag();
        String taskFlowId = FlowCache.getInstance().getTaskTaskFlowId();
        switch (taskFlowId) {
            case "0001":
                if (blankFlag.equals("00010075") || blankFlag.equals("00010076")) {
                    LogUtils.logDebugWithTag("BlankHandler","saveSpecialBlank:"+blankFlag+","+blankInfo.getuAnswer());
                    // Editable blanks save the user's answer from getuAnswer, and fixed ones save
                    // getAnswer. The log line always prints getuAnswer, even for fixed blanks.
                    if (blankInfo.isEditable()) {
                        FlowCache.getInstance().putString(blankFlag, blankInfo.getuAnswer());
                    } else {
                        FlowCache.getInstance().putString(blankFlag, blankInfo.getAnswer());
                    }
                }
                break;
            case "0002":
                if (blankFlag.equals("00100002") || blankFlag.equals("00100005")
                        || blankFlag.equals("00100007") || blankFlag.equals("00100011")) {
                    LogUtils.logDebugWithTag("BlankHandler","saveSpecialBlank:"+blankFlag+","+blankInfo.getuAnswer());
                    if (blankInfo.isEditable()) {
                        FlowCache.getInstance().putString(blankFlag, blankInfo.getuAnswer());
                    } else {
                        FlowCache.getInstance().putString(blankFlag, blankInfo.getAnswer());
                    }
                }
                break;
        }
    }

    /**
     * Returns true only in flow "0002", and only for the five listed flags. Every other flow
     * returns false.
     */
    public static boolean isSpecialBlankFlag(String flag) {
        String taskFlowId = FlowCache.getInstance().getTaskTaskFlowId();
        switch (taskFlowId) {
            case "0002":
                    if (flag.equals("00140006") || flag.equals("00140007") || flag.equals("00140009")
                            || flag.equals("00140008") || flag.equals("00140010")) {
                        return true;
                    }
                break;
        }
        return false;
    }


    /**
     * Example: flag "00140006" returns false in flow "0001" and in flow "0002". Flag "00030001"
     * returns false only in "0001". Any flag in another flow returns true.
     */
    public static boolean shouldShowSpecialBlankBg(FlowBlankInfo blank){
        String flag = blank.getFlag();
        String taskFlowId = FlowCache.getInstance().getTaskTaskFlowId();
        switch (taskFlowId) {
            case "0001":
                if (flag.startsWith("0004") || flag.startsWith("0003")) {
                    LogUtils.logDebugWithTag("BlankHandler","specialBlankShowBg:"+flag+" false");
                    return false;
                }
                // "0001" also applies the "0002" check below
            case "0002":
                if (flag.startsWith("0014")) {
                    LogUtils.logDebugWithTag("BlankHandler","specialBlankShowBg:"+flag+" false");
                    return false;
                }
                break;
        }
        LogUtils.logDebugWithTag("BlankHandler","specialBlankShowBg:"+flag+" true");
        return true;
    }

}
