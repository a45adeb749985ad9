/*
 * Static wrappers over PaymentService for browsing purchasable courses, starting a payment,
 * redeeming an activation code and reading study progress and study time. Each call gets the
 * service proxy from RetrofitClient and returns its Observable untouched. The only branching is in
 * getTradeResult, which picks one of four payment endpoints from two flags.
 */
package com.edu.jijiankuke.remote.api;

import com.edu.framework.model.http.bean.RespPageInfo;
import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.framework.net.http.client.RetrofitClient;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseCategoryVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.AppCourseVo;
import com.edu.jijiankuke.fghomepage.model.http.bean.StudentStudyInfoDTO;
import com.edu.jijiankuke.fghomepage.model.http.bean.TradeResultVo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 课程支付 api
 */
public class PaymentApi {

    /**
     * 获取课程类型列表
     */
    public static Observable<KukeResponseModel<List<AppCourseCategoryVo>>> getCourseCategories() {
        return RetrofitClient.getInstance().createService(PaymentService.class).getCourseCategories();
    }

    /**
     * 获取课程分页列表
     */
    public static Observable<KukeResponseModel<RespPageInfo<AppCourseVo>>> getCoursePage(
            Integer pageNum,
            Integer pageSize,
            String typeId,
            String courseName) {
        // Forwards to getCoursePageList in the same argument order; a null typeId or courseName is
        // left out of the query string by Retrofit.
        return RetrofitClient.getInstance().createService(PaymentService.class).getCoursePageList(pageNum, pageSize, typeId, courseName);
    }

    /**
     * 获得支付宝、微信以及二维码支付交易信息
     *
     * @param isWechat 是否微信
     * @param packageId 套餐ID
     * @param isQrcode 是否二维码
     */
    public static Observable<KukeResponseModel<TradeResultVo>> getTradeResult(boolean isWechat, String packageId, boolean isQrcode){
        // The provider is decided first: true means WeChat, and false always falls to Alipay.
        if (isWechat) {
            if (isQrcode) {
                // Both flags true, as in (true, id, true), gives the WeChat QR-code trade.
                return RetrofitClient.getInstance().createService(PaymentService.class).getWxQrcodePayment(packageId);
            } else {
                // WeChat with isQrcode false gives the in-app trade.
                return RetrofitClient.getInstance().createService(PaymentService.class).getWxAppPayment(packageId);
            }
        } else {
            if (isQrcode) {
                // For example, (false, id, true) gives the Alipay QR-code trade.
                return RetrofitClient.getInstance().createService(PaymentService.class).getAlipayQrcodePayment(packageId);
            } else {
                // Both flags false gives the Alipay in-app trade.
                return RetrofitClient.getInstance().createService(PaymentService.class).getAlipayAppPayment(packageId);
            }
        }
    }

    /**
     * 激活码激活
     */
    public static Observable<KukeResponseModel<String>> activateCode(String code, String packageId){
        // The code and package id are both query parameters on a POST.
        return RetrofitClient.getInstance().createService(PaymentService.class).activateCode(code, packageId);
    }

    /**
     * 学生学习进度
     *
     */
    public static Observable<KukeResponseModel<List<StudentStudyInfoDTO>>> getStudyProgress(){
        // Same return type as getStudyTime; the two differ only in the endpoint they call.
        return RetrofitClient.getInstance().createService(PaymentService.class).getStudyProgress();
    }

    /**
     * 学生学习时长
     *
     */
    public static Observable<KukeResponseModel<List<StudentStudyInfoDTO>>> getStudyTime(){
        // Takes no arguments and returns a list, one StudentStudyInfoDTO per entry in the
        // response.
        return RetrofitClient.getInstance().createService(PaymentService.class).getStudyTime();
    }
}
