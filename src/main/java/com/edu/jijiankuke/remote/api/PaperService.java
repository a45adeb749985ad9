/*
 * Retrofit declarations for the exam endpoints: a paged exam list posted as a body, and a
 * start-time check posted as a query parameter.
 */
package com.edu.jijiankuke.remote.api;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations; PaperApi reaches it through
 * RetrofitClient.
 */
public interface PaperService {

    /**
     * 分页获取在线考试
     *
     * @param onLineDto 分页条件
     * @return 在线考试列表
     */
    @POST("/v3xbox/app/v430/paper/paging")
    Observable<KukeResponseModel<List<OnLineVo>>> getPaperPage(@Body OnLineDto onLineDto);

    /**
     * 检查是否可以考试
     *
     * @param startTime 考试开始时间
     */
    @POST("/v3xbox/app/v430/paper/checkStartTime")
    Observable<KukeResponseModel<Boolean>> checkStartTime(@Query("startTime") long startTime);

}
