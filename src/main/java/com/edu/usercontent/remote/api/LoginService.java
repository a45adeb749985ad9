/*
 * Retrofit declarations for the login, connectivity, registration, SMS and device-report
 * endpoints. Each response is wrapped in KukeResponseModel. Login sends form fields, registration
 * and SMS send query parameters, and the device report sends its object as the request body.
 */
package com.edu.usercontent.remote.api;

import com.edu.framework.net.http.response.KukeResponseModel;
import com.edu.usercontent.model.bean.ReqDeviceInfo;
import com.edu.usercontent.model.bean.RespLogin;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {

    /**
     * FormUrlEncoded makes every Field go out in the POST body as a form field. rememberMe is
     * therefore sent as text rather than as a boolean.
     */
    @FormUrlEncoded
    @POST("/v3xbox/app/login")
    Flowable<KukeResponseModel<RespLogin>> login(@Field("password") String password,
                                                @Field("rememberMe") String rememberMe,
                                                @Field("username") String username,
                                                @Field("mac") String mac,
                                                @Field("deviceName") String deviceName,
                                                @Field("osVersion") String osVersion);


    @GET("/v3xbox/app/connect")
    Observable<KukeResponseModel<String>> connect();

    /**
     * This is the same path as connect. The only difference is that the response data is parsed as
     * a list of strings instead of one string.
     */
    @GET("/v3xbox/app/connect")
    Observable<KukeResponseModel<List<String>>> connect2();

    /**
     * All four values are sent as URL query parameters on this POST, and the body is left empty.
     */
    @POST("/v3xbox/app/register")
    Observable<KukeResponseModel<RespLogin>> register(@Query("userName") String userName,
                                                      @Query("password") String password,
                                                      @Query("phone") String phone,
                                                      @Query("code") String code);


    @GET("/v3xbox/com/sms/send")
    Observable<KukeResponseModel<String>> sendSmsCode(@Query("mobile") String mobile);

    /**
     * The Body annotation makes Retrofit's configured converter serialize the whole ReqDeviceInfo
     * object into the request body.
     */
    @POST("/v3xbox/app/devices")
    Observable<KukeResponseModel<String>> reportDevice(@Body ReqDeviceInfo info);

}
