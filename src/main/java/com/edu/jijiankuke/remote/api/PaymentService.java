/*
 * Retrofit declarations for course purchase endpoints: catalogue listing, four payment variants,
 * activation codes and student study statistics. PaymentApi chooses among the payment variants.
 */
package com.edu.jijiankuke.remote.api;

import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseCategoryVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.TradeResultVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 课程 支付 retrofit
 */
public interface PaymentService {

    /**
     * 获取课程类型列表
     */
    @GET("/v3xbox/app/v430/payment/course/category")
    Observable<KukeResponseModel<List<AppCourseCategoryVo>>> getCourseCategories();

    /**
     * 获取课程分页列表
     */
    @GET("/v3xbox/app/v430/payment/course/")
    Observable<KukeResponseModel<RespPageInfo<AppCourseVo>>> getCoursePageList(
            @Query("pageNum") Integer pageNum,
            @Query("pageSize") Integer pageSize,
            @Query("typeId") String typeId,
            @Query("courseName") String courseName);

    /**
     * Alipay in-app variant; the package id goes out under the query name coursePackageId.
     */
    @POST("/v3xbox/app/v430/payment/course/alipay/app")
    Observable<KukeResponseModel<TradeResultVo>> getAlipayAppPayment(@Query("coursePackageId") String packageId);

    /**
     * Alipay QR-code variant, with the same coursePackageId query parameter.
     */
    @POST("/v3xbox/app/v430/payment/course/alipay/qrcode")
    Observable<KukeResponseModel<TradeResultVo>> getAlipayQrcodePayment(@Query("coursePackageId") String packageId);

    /**
     * WeChat in-app variant, with the same parameter name.
     */
    @POST("/v3xbox/app/v430/payment/course/wx/app")
    Observable<KukeResponseModel<TradeResultVo>> getWxAppPayment(@Query("coursePackageId") String packageId);

    /**
     * WeChat QR-code variant, with the same parameter name.
     */
    @POST("/v3xbox/app/v430/payment/course/wx/qrcode")
    Observable<KukeResponseModel<TradeResultVo>> getWxQrcodePayment(@Query("coursePackageId") String packageId);

    /**
     * This path sits outside the v430 payment prefix, and its package parameter is named
     * packageId, not coursePackageId.
     */
    @POST("/v3xbox/app/activationCode")
    Observable<KukeResponseModel<String>> activateCode(@Query("code") String code, @Query("packageId") String packageId);

    /**
     * 学生学习进度
     */
    @GET("/v3xbox/app/student/getStudyProgress")
    Observable<KukeResponseModel<List<StudentStudyInfoDTO>>> getStudyProgress();

    /**
     * 学生学习时长
     */
    @GET("/v3xbox/app/student/getStudyTime")
    Observable<KukeResponseModel<List<StudentStudyInfoDTO>>> getStudyTime();
}
