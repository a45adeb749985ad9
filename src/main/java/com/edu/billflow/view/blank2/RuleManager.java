/*
 * Ties registered BlankEditText views to fill-in rules for one rule type. Call init first, then
 * register each view, then applyRules. Views are only registered for type "0010", and applyRules
 * binds watchers to views already in the map, so a view registered afterwards is not linked.
 */
package com.edu.billflow.view.blank2;

import com.edu.billflow.util.BlankTextFormatter;
import com.edu.billflow.view.blank.BlankEditText;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;

import java.util.HashMap;

/**
 * 管理视图的显示逻辑和填写规则
 */
public class RuleManager {

    /**
     * 控件列表
     * key: 控件唯一标识
     * value: 控件对象
     */
    private static HashMap<String, BlankEditText> viewMap;
    /** 当前要加载的规则类型 */
    private static String ruleType;

    /**
     * Views are keyed by their data flag; a second view with the same flag replaces the first.
     */
    public static void register(BlankEditText blankEditText) {
       if(isRuleTypeSupported()) {
            if (viewMap != null) {
                // 添加控件到viewMap
                viewMap.put(blankEditText.getData().getFlag(), blankEditText);
            } else {
                ToastUtil.showShortToastWithContext(blankEditText.getContext(), "调用RuleManager.add之前确保已经调用init()");
                LogUtils.logError("调用RuleManager.add之前确保已经调用init()");
            }
        }
    }

    private static BlankEditText findView(String blankId) {
        return viewMap.get(blankId);
    }

    /**
     * If no view is registered under blankId, the watcher gets a null view and its bindListener
     * does nothing.
     */
    private static BlankTextWatcher createWatcher(String blankId) {
        BlankEditText target = viewMap.get(blankId);
        return new BlankTextWatcher(target);
    }

    /**
     * Calling init again drops every registered view.
     */
    public static void init(String ruleType) {
        viewMap = new HashMap<>();
        RuleManager.ruleType = ruleType;
    }

    /**
     * 如果当前请求的规则类型不支持，就不需要继续。
     */
    private static boolean isRuleTypeSupported() {
        if(ruleType == null){
            return false;
        }
        if(ruleType.equals("0010")){
            return true;
        }
        return false;
    }

    private static void setTextChecked(String blankId,String text){
        BlankEditText blankEditText = RuleManager.findView(blankId);
        if(blankEditText != null) {
            blankEditText.setTextChecked(text);
        }
    }

    public static void applyRules() {
        //规则类型不支持
        if(!isRuleTypeSupported()){
            return;
        }
        RuleDataCenter.initData(ruleType);

        // The flow id must be non-null, because switching on a null String throws
        // NullPointerException; ids other than "0002" bind nothing.
        String flow_id = FlowCache.getInstance().getTaskTaskFlowId();
        switch (flow_id){
            case "0002":
                bindCalculatedText();
                break;
        }
    }

    //输入框文本变化时，格式化后填入关联控件
    private static void bindCalculatedText(){
        // Each edit of 00100002 is formatted by BlankTextFormatter and written into 00100015
        // through setTextChecked, which skips the write if 00100015 is not registered.
        BlankTextWatcher watcher = RuleManager.createWatcher("00100002");
        watcher.bindListener(blankItem -> setTextChecked("00100015", BlankTextFormatter.format(blankItem.getBlankText())));
    }

}
