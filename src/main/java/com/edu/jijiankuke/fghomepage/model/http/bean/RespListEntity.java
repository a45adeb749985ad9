/*
 * Wraps a list of recommended course entries in one serializable object; the list is null until
 * set.
 */
package com.edu.jijiankuke.fghomepage.model.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 精品课程推荐
 */
public class RespListEntity implements Serializable {
    private List<RespBoutiqueDTO> list;

    public List<RespBoutiqueDTO> getList() {
        return list;
    }

    public void setList(List<RespBoutiqueDTO> list) {
        this.list = list;
    }
}
