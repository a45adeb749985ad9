/*
 * One sub-question of a bill answer, holding its id, index, a float uScore and the list of
 * BillItemAnswer for its bills.
 */
package com.edu.libsubject.core.answer.data.bill;

import java.io.Serializable;
import java.util.List;

public class BillSubAnswer implements Serializable {
    private List<BillItemAnswer> billAnswerList;
    private String id;
    private int index;
    /**
     * The primitive fields start at 0 and 0.0, so an unset index or uScore cannot be told apart
     * from a real zero.
     */
    private float uScore;

    public List<BillItemAnswer> getBillAnswerList() {
        return billAnswerList;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public float getuScore() {
        return uScore;
    }

    public void setBillAnswerList(List<BillItemAnswer> billAnswerList) {
        this.billAnswerList = billAnswerList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setuScore(float uScore) {
        this.uScore = uScore;
    }
}
