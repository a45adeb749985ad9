/*
 * Wraps one page of items of type T in a list field; the list is null until set.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of course evaluations.
 */
public class RespEvaluate<T> implements Serializable {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
