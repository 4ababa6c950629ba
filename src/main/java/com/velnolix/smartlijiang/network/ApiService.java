/*
 * Declares the backend's HTTP endpoints for Retrofit; each method maps to a GET or POST path with
 * query, JSON body, form field or multipart arguments. All but one return an RxJava Observable, so
 * no request is sent until it is subscribed; the upload method returns a Call instead. Endpoints
 * for a signed-in user take the token as the Authorization header. sendSms and loginInfo take no
 * token, and the login body carries the phone and code. Paths without a leading slash resolve
 * against the base URL the Retrofit instance is built with.
 */
package com.velnolix.smartlijiang.network;

import com.velnolix.smartlijiang.bean.BannerEntity;
import com.velnolix.smartlijiang.bean.CommonList;
import com.velnolix.smartlijiang.bean.InfoList;
import com.velnolix.smartlijiang.bean.InfoSelected;
import com.velnolix.smartlijiang.bean.InformationEntity;
import com.velnolix.smartlijiang.bean.LoginInfoEntity;
import com.velnolix.smartlijiang.bean.LogoutEntity;
import com.velnolix.smartlijiang.bean.MenuCommendEntity;
import com.velnolix.smartlijiang.bean.MenuGroup;
import com.velnolix.smartlijiang.bean.MenuList;
import com.velnolix.smartlijiang.bean.MenuMajorEntity;
import com.velnolix.smartlijiang.bean.RiZhiEntity;
import com.velnolix.smartlijiang.bean.Search;
import com.velnolix.smartlijiang.bean.SearchPopularEntity;
import com.velnolix.smartlijiang.bean.SmsEntity;
import com.velnolix.smartlijiang.bean.SysPrivacypolicy;
import com.velnolix.smartlijiang.bean.SysSettingsEntity;
import com.velnolix.smartlijiang.bean.UserAvatarEntity;
import com.velnolix.smartlijiang.bean.UserInfoEntity;
import com.velnolix.smartlijiang.bean.WeatherEntity;
import com.velnolix.smartlijiang.bean.Wether2Entity;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit API，使用接口定义
 */
public interface ApiService {

    /**
     * 发送验证码
     */
    @GET("api/v1/sendSms")
    Observable<SmsEntity> sendSms(@Query("mobile") String mobile);

    /**
     * 手机验证登录
     */

    @POST("api/v1/sms/login")
    Observable<LoginInfoEntity> loginInfo(@Body HashMap<String, String> map);

    /**
     * 统计接口 菜单操作
     */
    @POST("api/v1/oper/menu")
    Observable<RiZhiEntity> operMenu(@Body HashMap<String, Object> map);

    /**
     * 统计接口 再次搜索
     */
    @POST("api/v1/oper/SearchAgain")
    Observable<RiZhiEntity> operSearchAgain(@Body HashMap<String, Object> map);

    /**
     * 统计接口 推荐搜索
     */
    @POST("api/v1/oper/RecommendSearch")
    Observable<RiZhiEntity> operRecommendSearch(@Body HashMap<String, Object> map);

    /**
     * Form-encoded POST of lat and lon with the Authorization header. The leading slash makes
     * Retrofit resolve this path from the host root and drop any path part of the base URL, unlike
     * the api/v1 endpoints. weatherAll is a separate GET that also takes lat and lon.
     */
    @FormUrlEncoded
    @POST("/whapi/json/aliweather/forecast15days")
    Observable<WeatherEntity> getWeather(@Field("lat") String lat, @Field("lon") String lon, @Header("Authorization") String token);

    /**
     * 退出登录
     */
    @POST("api/v1/logout")
    Observable<LogoutEntity> logout(@Body HashMap<String, String> map, @Header("Authorization") String token);


    //首页接口

    //系统参数设置
    @GET("api/v1/sys/settings")
    Observable<SysSettingsEntity> sysSettings(@Query("ver") String ver);

    /**
     * Fetches privacy-policy data for the given app version. It shares the SysPrivacypolicy
     * response type with sysVersiondesc, so both replies are parsed into the same structure.
     */
    @GET("api/v1/sys/privacypolicy")
    Observable<SysPrivacypolicy> sysPrivacypolicy(@Query("ver") String ver);

    //获取当前版本之后到条件版本描述
    @GET("api/v1/sys/versiondesc")
    Observable<SysPrivacypolicy> sysVersiondesc(@Query("ver") String ver, @Query("pack") String pack);


    /**
     * 首页 文旅导览 栏目推荐
     */
    @GET("api/v1/travelguide/hot")
    Observable<InfoSelected> travelguideHot(@Query("size") int size);

    /**
     * 首页 文旅导览 导览列表
     */
    @GET("api/v1/travelguide/list")
    Observable<InfoList> travelguideList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 首页 热门话题
     */
    @GET("api/v1/topic/hot")
    Observable<CommonList> topicHot(@Query("size") int size);

    /**
     * 首页 主题景区 旅游导览
     */
    @GET("api/v1/spot/list")
    Observable<InfoList> spotList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 首页 资讯热点 发布信息列表
     */
    @GET("api/v1/info/list")
    Observable<InfoList> infoList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 首页 发布栏目推荐
     */
    @GET("api/v1/info/selected")
    Observable<InfoSelected> infoSelected(@Query("size") int size);

    /**
     * 首页 资讯热点 显示轮播列表
     */
    @GET("api/v1/info/carousel")
    Observable<InformationEntity> infoCarousel(@Query("size") int size);

    /**
     * 首页 资讯热点 市民互动
     */
    @GET("api/v1/info/citizen")
    Observable<InfoList> infoCitizen(@Query("page") int page, @Query("limit") int limit);


    /**
     * 首页 主题景区 旅游导览
     */
    @GET("api/v1/spot/hot")
    Observable<CommonList> spotHot(@Query("size") int size);

    /**
     * 首页 主题菜单 列表
     */
    @GET("api/v1/menu/list")
    Observable<MenuList> menuList();

    /**
     * 首页 主题菜单 热门推荐
     */
    @GET("api/v1/menu/commend")
    Observable<MenuCommendEntity> menuCommend(@Query("size") int size);

    /**
     * 首页 轮播
     */
    @GET("api/v1/top/carousel")
    Observable<BannerEntity> getBanner(@Query("size") int size);

    /**
     * 首页 主题菜单 热门分组
     */
    @GET("api/v1/menu/group")
    Observable<MenuGroup> menuGroup();

    /**
     * 首页 主题菜单 主要功能
     */
    @GET("api/v1/menu/major")
    Observable<MenuMajorEntity> menuMajor();


    /**
     * 首页搜索栏 获取热搜榜
     */
    @GET("api/v1/search/popular")
    Observable<SearchPopularEntity> searchPopular();

    /**
     * 首页 搜索
     */
    @GET("api/v1/search")
    Observable<Search> search(@Query("keyword") String keyword,@Query("uuid") String uuid);

    /**
     * 获取用户头像
     */
    @GET("api/v1/user/avatar")
    Observable<UserAvatarEntity> getUserAvatar(@Header("Authorization") String token);

    //用户

    /**
     * 获取用户信息
     */
    @GET("api/v1/user/info")
    Observable<UserInfoEntity> getUserInfo(@Header("Authorization") String token);

    /**
     * 请求天气
     */
    @GET("api/v1/weather/all")
    Observable<Wether2Entity> weatherAll(@Query("lat") String lat, @Query("lon") String lon);

    /**
     * 修改用户信息
     */
    @POST("api/v1/user/update")
    Observable<UserInfoEntity> userUpdate(@Body HashMap<String, String> map, @Header("Authorization") String token);

    /**
     * 修改用户密码
     */
    @POST("api/v1/user/password")
    Observable<UserInfoEntity> userPassword(@Body HashMap<String, String> map, @Header("Authorization") String token);


    /**
     * Multipart POST of a list of prebuilt parts together with the token header. It returns a
     * Retrofit Call rather than an Observable, so the caller must execute or enqueue it and
     * inspect the response itself. Each part carries the name and content headers the caller built
     * into it.
     */
    @Multipart
    @POST("api/v1/user/avatar/save")
    Call<UserAvatarEntity> uploadFilesWithParts(
                                                @Part List<MultipartBody.Part> files,
                                                @Header("Authorization") String token);

    /**
     * 刷新token
     */
    @GET("api/v1/user/refreshToken")
    Observable<UserAvatarEntity> refreshToken(@Header("Authorization") String token);


}
