package com.edu.billflow.data.answer;

import com.edu.framework.netty.pub.entity.flow.BillFlowAnswerData;

/**
 * The user's answer to one bill of a single-bill subject; same shape as a bill-flow answer.
 */
public class BillAnswerData extends BillFlowAnswerData {
}
