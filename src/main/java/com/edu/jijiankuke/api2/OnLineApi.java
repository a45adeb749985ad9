/*
 * Singleton for online paper requests. The list request is paged and stamped with the current user
 * id from BaseCache; the status check passes the id straight through.
 */
package com.edu.jijiankuke.api2;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;

import io.reactivex.Observable;

import java.util.List;

public class OnLineApi {
    private static volatile OnLineApi instance;

    private OnLineApi() {}

    public static OnLineApi getInstance() {
        if (instance == null) {
            synchronized (OnLineApi.class) {
                if (instance == null) {
                    instance = new OnLineApi();
                }
            }
        }
        return instance;
    }
    
    /**
     * pageNo is stored as pageNum, and the student id is read from BaseCache at call time, not
     * passed in.
     */
    public Observable<KukeResponseModel<List<OnLineVo>>> fetchOnLineList(int pageNo, int pageSize){
        OnLineDto onLineDto = new OnLineDto();
        onLineDto.setPageSize(pageSize);
        onLineDto.setPageNum(pageNo);
        onLineDto.setStudentId(BaseCache.create().getUserId());
        return com.edu.jijiankuke.remote.api.PaperApi.getPaperPage(onLineDto);
    }

    /**
     * The long id is sent as-is to the paper start-time check.
     */
    public Observable<KukeResponseModel<Boolean>> fetchOnLineStatus(long id){
        return com.edu.jijiankuke.remote.api.PaperApi.checkStartTime(id);
    }

}
