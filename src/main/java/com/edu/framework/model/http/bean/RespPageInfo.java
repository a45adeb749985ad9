package com.edu.framework.model.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list answered by the server.
 */
public class RespPageInfo<T> implements Serializable {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
