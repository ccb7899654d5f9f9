/*
 * Declares HTTP endpoints for Retrofit, which builds an implementation whose methods return RxJava
 * 1 Observables that send the request when subscribed. Most calls take the Authorization header
 * value as an argument, so the caller supplies the token on each request. Endpoints typed as
 * ResponseBean fit ApiSubscriber, which unwraps status and content. Those returning a bare bean or
 * ResponseBody fit ApiInstanceSubscriber, which passes the value on unchanged. Form endpoints send
 * @Field values url-encoded in the body, while @Query values go in the URL.
 */
package com.valrovio.fetalHealth.consumer.api;

import com.valrovio.fetalHealth.consumer.bean.AppUpdateInfoBean;
import com.valrovio.fetalHealth.consumer.bean.DoctorMessageBean;
import com.valrovio.fetalHealth.consumer.bean.FileListBean;
import com.valrovio.fetalHealth.consumer.bean.FirmwareUpdateInfoBean;
import com.valrovio.fetalHealth.consumer.bean.GetSmsBean;
import com.valrovio.fetalHealth.consumer.bean.ImageUploadBean;
import com.valrovio.fetalHealth.consumer.bean.InforBean;
import com.valrovio.fetalHealth.consumer.bean.LoginSuccessBean;
import com.valrovio.fetalHealth.consumer.bean.MainRoleBean;
import com.valrovio.fetalHealth.consumer.bean.RegisterBean;
import com.valrovio.fetalHealth.consumer.bean.ReportBean;
import com.valrovio.fetalHealth.consumer.bean.ResponseBean;
import com.valrovio.fetalHealth.consumer.bean.SystemMessageBean;
import com.valrovio.fetalHealth.consumer.bean.TokenBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * @description Api接口。
 */
public interface ApiService {
    /**
     * A POST with no body parameters; only the Authorization header is sent with it.
     */
    @POST("embryo/getEmbryoInformationList")
    Observable<ResponseBean<List<InforBean>>> getEmbryoInformationList(@Header("Authorization") String token);

    /**
     * Two overloads share this path; the one below differs only by an extra date query parameter.
     */
    @GET("report/embryo/findAllReportByUserInfoId")
    Observable<ResponseBean<List<ReportBean>>> findAllReport(@Header("Authorization") String token,
                                                             @Query(value = "userInfoId") String userInfoId
    );

    /**
     * 根据时间查询
     *
     *
     * @param token
     * @param userInfoId
     * @param date
     * @return
     */
    @GET("report/embryo/findAllReportByUserInfoId")
    Observable<ResponseBean<List<ReportBean>>> findAllReport(@Header("Authorization") String token,
                                                             @Query(value = "userInfoId") String userInfoId,
                                                             @Query(value = "date") String date
    );

    /**
     * 获取最新的胎心报告信息
     * @param token
     * @param userInfoId
     * @return
     */
    @GET("report/embryo/findLatestEmbryoReport")
    Observable<ResponseBean<ReportBean>> findLatestEmbryoReport(@Header("Authorization") String token,
                                                                @Query(value = "userInfoId") String userInfoId
    );

    /**
     * SMS-code login returns a bare LoginSuccessBean rather than a ResponseBean, so it cannot be
     * consumed by ApiSubscriber.
     */
    @FormUrlEncoded
    @POST("authentication/mobile")
    Observable<LoginSuccessBean> loginByCode(@Header("Authorization") String token, @Field(value = "mobile") String mobile,
                                             @Field(value = "smsCode") String smsCode, @Field(value = "globalRoaming") String globalRoaming);

    /**
     * Mobile registration; unlike email registration below, it also requires smsCode and
     * globalRoaming, the same pair the mobile login calls send.
     */
    @FormUrlEncoded
    @POST("users")
    Observable<ResponseBean<RegisterBean>> onSubmit(@Header("Authorization") String token,@Field(value = "mobile") String mobile
    , @Field(value = "password") String password, @Field(value = "smsCode") String smsCode
    , @Field(value = "globalRoaming") String globalRoaming, @Field(value = "sourceFrom") String sourceFrom);


    /**
     * 注册-邮箱
     * @param token
     * @param email
     * @param password
     * @param sourceFrom
     * @return
     */
    @FormUrlEncoded
    @POST("users/registerByEmail")
    Observable<ResponseBean<RegisterBean>> onEmailSubmit(@Header("Authorization") String token,
                                                         @Field(value = "email") String email,
                                                         @Field(value = "password") String password,
                                                         @Field(value = "sourceFrom") String sourceFrom);

    /**
     * The part name embeds a filename clause, so the Content-Disposition header reads
     * name="avatar"; filename="avatar.png". The RequestBody is therefore sent as a file named
     * avatar.png whatever its source.
     */
    @Multipart
    @POST("file/avatar")
    Observable<ImageUploadBean> uploadImg(@Header("Authorization") String token, @Part("avatar\"; filename=\"avatar.png\"") RequestBody imgs);

    /**
     * Sends no Authorization header; the mobile number, globalRoaming and the SMS code are the
     * only identifying values in the form.
     */
    @FormUrlEncoded
    @POST("users/me/resetpassword")
    Observable<ResponseBean> resetPassword(@Field(value = "smsCode") String smsCode, @Field(value = "password") String password, @Field(value = "mobile") String mobile,
                                           @Field(value = "globalRoaming") String globalRoaming);
    /**
     * @desc 邮箱重置密码
     * @param token
     * @param email
     * @return
     */
    @GET("users/resetPasswordByEmail")
    Observable<ResponseBean> resetPasswordByEmail(@Header("Authorization") String token,
                                                  @Query(value = "email") String email);

    /**
     * Exchanges a refresh token for a bare TokenBean; both the Authorization header value and
     * grant_type are supplied by the caller rather than fixed here.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<TokenBean> getToken(@Header("Authorization") String token, @Field(value = "refresh_token") String refresh_token,
                                   @Field(value = "grant_type") String grant_type);

    /**
     * isRegister is an int flag, and no Authorization header is sent, so a code can be requested
     * without any token.
     */
    @GET("code/sms")
    Observable<GetSmsBean> getSMS(@Query(value = "mobile") String mobile, @Query(value = "isRegister") int isRegister,
                                  @Query(value = "globalRoaming") String globalRoaming);

    /**
     * Password login; like loginByCode it returns a bare LoginSuccessBean, but it sends username
     * where the SMS login sends mobile.
     */
    @FormUrlEncoded
    @POST("authentication/form")
    Observable<LoginSuccessBean> loginByPassword(@Header("Authorization") String token,
                                                 @Field(value = "username") String username,
                                                 @Field(value = "password") String password,
                                                 @Field(value = "globalRoaming") String globalRoaming);

    /**
     * The token is the only input; the content is a list of MainRoleBean, while modifyRole returns
     * a single one.
     */
    @GET("users/me/infos")
    Observable<ResponseBean<List<MainRoleBean>>> getRoleInfomation(@Header("Authorization") String token
    );
    @FormUrlEncoded
    @PUT
    Observable<ResponseBean<MainRoleBean>> modifyRole(@Url String url, @Header("Authorization") String token,
                                                      @Field(value = "nickname") String nickname, @Field(value = "avatar") String avatar,
                                                      @Field(value = "birth") Long birth, @Field(value = "height") String height,
                                                      @Field(value = "weight") String weight, @Field(value = "expectedDate") String expectedDate);
    /**
     * Same profile fields as the overload above, without expectedDate.
     */
    @FormUrlEncoded
    @PUT
    Observable<ResponseBean<MainRoleBean>> modifyRole(@Url String url, @Header("Authorization") String token,
                                                      @Field(value = "nickname") String nickname, @Field(value = "avatar") String avatar,
                                                      @Field(value = "birth") Long birth, @Field(value = "height") String height,
                                                      @Field(value = "weight") String weight);
    /**
     * Sends expectedDate alone, leaving every profile field out of the form.
     */
    @FormUrlEncoded
    @PUT
    Observable<ResponseBean<MainRoleBean>> modifyRole(@Url String url, @Header("Authorization") String token,
                                                      @Field(value = "expectedDate") String expectedDate);

    //-----------------------------系统消息接口--------------------------------------------------------

    /**
     * 获取系统消息
     * @param lastId
     * @return
     */
    @GET("findAllSysMessage")
    Observable<ResponseBean<List<SystemMessageBean>>> findAllSysMessage(@Query(value = "id") int lastId,@Query(value = "flag") boolean flag);

    //-----------------------------医生信息接口
    /**
     * 获取医生留言信息
     * @param lastId
     * @return
     */
    @GET("findUserDoctorMessageInfo")
    Observable<ResponseBean<List<DoctorMessageBean>>> findUserDoctorMessageInfo(@Query(value = "id") int lastId, @Query(value = "userInfoId") String userInfoId);


    //-----------------------------系统消息接口---end--------------------------------------------------------

    /**
     * 分享报告方法
     * @param reportCode
     * @param readme
     * @param phone
     * @return
     */
    @GET("parseOriginalFile")
    public Observable<ResponseBean> parseOriginalFile(@Query(value = "reportCode") String reportCode
            , @Query(value = "readme") String readme, @Query(value = "phone") String phone);

    /**
     * 根据报告编号查询报告内容
     * @param token
     * @param userinforId
     * @param reportCode
     * @return
     */
    @GET("getReportInfo")
    public Observable<ResponseBean<ReportBean>> findReportByCode(@Header("Authorization") String token,
                                                                 @Query(value = "userInfoId") String userinforId,
                                                                 @Query(value = "reportCode") String reportCode
    );

    /**
     * 保存用户反馈信息
     * @param userInfoId
     * @param feedbackFrom 反馈来源
      * @param feedbackType  反馈类型
     * @param feedbackDetail  反馈内容
     * @return
     */
    @FormUrlEncoded
    @POST("feedback/saveFeedback")
    Observable<ResponseBean<Object>> saveFeedback(@Header("Authorization") String token,
                                                  @Field(value = "userInfoId") String userInfoId,
                                                  @Field(value = "feedbackFrom") int feedbackFrom,
                                                  @Field(value = "feedbackType") int feedbackType,
                                                  @Field(value = "feedbackDetail") String feedbackDetail);


    /**
     * 查询所有上传的图片信息
     * @param token
     * @param reportCode
     * @param fileType
     * @return
     */
    @GET("file/embryo/getFileByReportCode")
    Observable<ResponseBean<List<FileListBean>>> getFileByReportCode(@Header("Authorization") String token,
                     @Query(value = "reportCode") String reportCode,
                     @Query(value = "fileType") int fileType);

    /**
     * No Authorization header; device type, app name and current version go as query parameters,
     * and the reply is a bare AppUpdateInfoBean outside the ResponseBean wrapper.
     */
    @GET("api/appupdate/latestversion")
    Observable<AppUpdateInfoBean> getAppLatestVersion(@Query(value = "deviceType") String deviceType,
                                                      @Query(value = "appName") String appName,
                                                      @Query(value = "appVersion") String appVersion);

    /**
     * The current firmware version goes as a query parameter, and, unlike the app check above, the
     * result is wrapped in ResponseBean.
     */
    @GET("device/embryoHardwareCheck")
    Observable<ResponseBean<FirmwareUpdateInfoBean>> getFirmwareLatestVersion(@Header("Authorization") String token,
                                                      @Query(value = "version") String version);


    /**
     * Needs the token and the old password as well as the new one, whereas resetPassword relies on
     * an SMS code instead.
     */
    @FormUrlEncoded
    @POST("users/me/updatepassword")
    Observable<ResponseBean> updatePassword (@Header("Authorization") String token,
                                             @Field(value = "oldPassword") String oldPassword, @Field(value = "password") String password);

    /**
     * 下载固件
     * @param filename
     * @return
     */
    @GET("device/downloadDevice")
    Observable<ResponseBody> downloadFileUrl(@Header("Authorization") String token, @Query(value = "filename") String filename);

}
