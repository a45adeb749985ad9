/*
 * Builds lookup tables that say how form blanks are filled: candidate lists for drop-down blanks,
 * data for input blanks, and the other blanks that each choice or input should also set. initData
 * first replaces the static rule list with built-in sample rules, then rebuilds the three maps
 * from the rules whose id starts with the requested type. All state is static and shared, so each
 * initData call discards the maps built by the previous one.
 */
package com.edu.billflow.view.blank2;

import com.edu.billflow.data.rule.BlankItemData;
import com.edu.billflow.data.rule.BlankRuleData;
import com.edu.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分析规则数据
 */
public class RuleDataCenter {

    /**
     * Replaced by every loadSampleRules call; buildRuleMaps leaves all maps empty when it is null.
     */
    private static List<BlankRuleData> rules;

    // K: 原始选择框的flag( eg. 00110000 )
    // V: 选择框控件要展示的数据列表
    private static Map<String, List<BlankItemData>> selectItemMap;

    // K: 输入框的Flag( eg. 00110000 )
    // V: 输入框控件的数据
    private static Map<String, BlankItemData> fillInBlankMap;

    // K: 输入框关联的所有blanks-Flag( eg. 00110000 )
    // V: 查看关联赋值，显示该选择框选中时，输入框包含的关联关系：要赋值的所有blanks
    private static Map<String, List<BlankItemData>> relativeBlankMap;

    static void initData(String ruleType) {
        loadSampleRules(ruleType);
        buildRuleMaps(ruleType);
    }

    private static void buildRuleMaps(String ruleType) {

        try {
            // The maps are recreated before the null check, so after any call they are non-null,
            // though they may be empty or only partly filled.
            selectItemMap = new HashMap<>(1);
            fillInBlankMap = new HashMap<>(1);
            relativeBlankMap = new HashMap<>(1);

            if (rules == null) {
                return;
            }

            for (BlankRuleData rule : rules) {

                // Only rules whose id has ruleType as its prefix are used; for example type "0011"
                // keeps "00110001" but type "0010" drops it.
                if(!rule.getBlankId().startsWith(ruleType)){
                    continue;
                }

                // More than one candidate list marks a drop-down blank and exactly one marks an
                // input blank; null or empty lists are skipped.
                List<List<BlankItemData>> blanks = rule.getBlanks();

                // 原始选择框
                if (blanks != null && blanks.size() > 1) {

                    // 控件数据的赋值情况(选择框的多条候选项)
                    List<BlankItemData> items = new ArrayList<>();
                    // The list is stored before it is filled, so the map sees every item added
                    // below; a rule whose lists never contain its own id still gets an empty
                    // entry.
                    selectItemMap.put(rule.getBlankId(), items);

                    for (List<BlankItemData> blankList : blanks) {
                        for (BlankItemData blank : blankList) {
                            // 将对应的候选对象blank(item)存入列表
                            if (blank.getBlankId().equals(rule.getBlankId())) {
                                // For sample rule 00110001 this runs once per company list, so
                                // selectItemMap maps "00110001" to three items.
                                items.add(blank);

                                // 包含所有的要赋值的关联输入框
                                if (blankList.size() > 1) {
                                    // Keyed by id plus the chosen text, such as "00110001-"
                                    // followed by the company name, and mapped to the whole list
                                    // so that picking the option can also fill 00110002 and
                                    // 00110003; single-entry lists, like those of 00110010, add
                                    // nothing.
                                    relativeBlankMap.put(blank.getBlankId() + "-" + blank.getBlankText(), blankList);
                                }
                                // Only the first entry in each list that matches the rule id is
                                // taken.
                                break;
                            }
                        }
                    }
                }
                // 输入框
                else if (blanks != null && blanks.size() == 1) {
                    List<BlankItemData> blankList = blanks.get(0);
                    for (BlankItemData blank : blankList) {

                        if (blank.getBlankId().equals(rule.getBlankId())) {
                            // For sample rule 00110004 this stores its "111" entry, and the next
                            // line maps the bare key "00110004" to both 00110004 and 00110005.
                            fillInBlankMap.put(blank.getBlankId(), blank);

                            relativeBlankMap.put(blank.getBlankId(), blankList);

                            break;
                        }
                    }
                }

            }

            LogUtils.logDebugWithTag("RuleDataCenter", "selectItemMap:" + selectItemMap.toString());
            LogUtils.logDebugWithTag("RuleDataCenter", "fillInBlankMap:" + fillInBlankMap.toString());
            LogUtils.logDebugWithTag("RuleDataCenter", "relativeBlankMap:" + relativeBlankMap.toString());

        } catch (Exception exception) {
            // Any exception ends the loop, leaving the maps with whatever was added so far; it is
            // logged, not rethrown.
            exception.printStackTrace();
            LogUtils.logErrorWithTag("RuleDataCenter", exception.getMessage());
        }
    }

    /**
     * Builds four sample rules: two input blanks with one related blank each, a company drop-down
     * whose three options each carry an account and an address, and a vehicle drop-down with three
     * options and no related blanks.
     */
    private static void loadSampleRules(String ruleType) {

        rules = new ArrayList<>();


        // 00110004 模拟关联输入框
        List<BlankItemData> blankList = new ArrayList<>();
        blankList.add(new BlankItemData("00110004", "111"));
        blankList.add(new BlankItemData("00110005", "222"));
        List<List<BlankItemData>> blanks = new ArrayList<>();
        blanks.add(blankList);
        BlankRuleData rule = new BlankRuleData();
        rule.setBlankId("00110004");
        rule.setBlanks(blanks);
        rules.add(rule);

        // 00110007 模拟关联输入框
        List<BlankItemData> blankList2 = new ArrayList<>();
        blankList2.add(new BlankItemData("00110007", "111"));
        blankList2.add(new BlankItemData("00110008", "222"));
        List<List<BlankItemData>> blanks2 = new ArrayList<>();
        blanks2.add(blankList2);
        BlankRuleData rule2 = new BlankRuleData();
        rule2.setBlankId("00110007");
        rule2.setBlanks(blanks2);
        rules.add(rule2);

        // 00110001 下拉联动(公司字段)
        List<BlankItemData> blankList3 = new ArrayList<>();
        blankList3.add(new BlankItemData("00110001", "下拉联动空A公司"));
        blankList3.add(new BlankItemData("00110002", "账号A"));
        blankList3.add(new BlankItemData("00110003", "地址A"));

        List<BlankItemData> blankList4 = new ArrayList<>();
        blankList4.add(new BlankItemData("00110001", "下拉联动空B公司"));
        blankList4.add(new BlankItemData("00110002", "账号B"));
        blankList4.add(new BlankItemData("00110003", "地址B"));

        List<BlankItemData> blankList5 = new ArrayList<>();
        blankList5.add(new BlankItemData("00110001", "下拉联动空C公司"));
        blankList5.add(new BlankItemData("00110002", "账号C"));
        blankList5.add(new BlankItemData("00110003", "地址C"));

        List<List<BlankItemData>> blanks3 = new ArrayList<>();
        blanks3.add(blankList3);
        blanks3.add(blankList4);
        blanks3.add(blankList5);

        BlankRuleData rule3 = new BlankRuleData();
        rule3.setBlankId("00110001");
        rule3.setBlanks(blanks3);

        rules.add(rule3);

        // 00110010 交通工具 模拟下拉候选项
        List<BlankItemData> blankList6 = new ArrayList<>();
        blankList6.add(new BlankItemData("00110010", "交通工具A"));
        List<BlankItemData> blankList7 = new ArrayList<>();
        blankList7.add(new BlankItemData("00110010", "交通工具B"));
        List<BlankItemData> blankList8 = new ArrayList<>();
        blankList8.add(new BlankItemData("00110010", "交通工具C"));
        List<List<BlankItemData>> blanks4 = new ArrayList<>();
        blanks4.add(blankList6);
        blanks4.add(blankList7);
        blanks4.add(blankList8);
        BlankRuleData rule4 = new BlankRuleData();
        rule4.setBlankId("00110010");
        rule4.setBlanks(blanks4);
        rules.add(rule4);
    }

}
