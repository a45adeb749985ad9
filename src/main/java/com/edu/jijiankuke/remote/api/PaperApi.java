/*
 * Static entry points for the online exam endpoints, each getting the PaperService proxy from
 * RetrofitClient and returning its Observable unchanged.
 */
package com.edu.jijiankuke.remote.api;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineDto;
import com.edu.jijiankuke.fghomepage.model.http.bean.OnLineVo;

import io.reactivex.Observable;

import java.util.List;

public class PaperApi {

    /**
     * 获取在线考试列表
     */
    public static Observable<KukeResponseModel<List<OnLineVo>>> getPaperPage(OnLineDto onLineDto) {
        // The whole OnLineDto is posted as the JSON body, so any paging conditions must already be
        // set on it.
        return RetrofitClient.getInstance().createService(PaperService.class).getPaperPage(onLineDto);
    }

    /**
     * 检查是否可以考试
     * @param startTime 考试开始时间
     */
    public static Observable<KukeResponseModel<Boolean>> checkStartTime(long startTime) {
        // Posts to the exam check path, which is distinct from CourseApi.checkStartTime.
        return RetrofitClient.getInstance().createService(PaperService.class).checkStartTime(startTime);
    }

}
