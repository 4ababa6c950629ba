/*
 * Wraps each server endpoint in a static method that returns an Observable ready to subscribe to.
 * Every method gets a fresh ApiService from RestAdapterUtils and calls the matching endpoint with
 * its arguments unchanged. It then keeps only the first emission with take(1), runs the request on
 * the io scheduler and delivers the result on the Android main thread. All endpoints go to the
 * local server except getWeather, which uses the weather base URL. No request is sent until the
 * caller subscribes, typically with the project's Subscriber, whose onCompleted then receives the
 * single value.
 */
package com.velnolix.smartlijiang.network;

import android.content.Context;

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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服务请求工具类
 */
public class ApiServiceUtil {

    /**
     * 用户登录
     *
     * @param context
     * @param map
     * @return
     */
    public static Observable<LoginInfoEntity> getLoginInfo(Context context, HashMap<String, String> map) {
        // Login form fields travel in map exactly as the caller built it. Because take(1) ends the
        // stream after the first result, onCompleted follows the single LoginInfoEntity.
        return RestAdapterUtils.getTestLocalAPI(context)
                .loginInfo(map).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户注销
     *
     * @param context
     * @param map
     * @param token
     * @return
     */
    public static Observable<LogoutEntity> logout(Context context, HashMap<String, String> map, String token) {
        // The token is passed next to the form map as its own argument, so the caller must keep
        // the token obtained at login and hand it in here.
        return RestAdapterUtils.getTestLocalAPI(context)
                .logout(map, token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 系统首页heard畅游图(轮播图)
     *
     * @param context
     * @return
     */
    public static Observable<BannerEntity> getBanner(Context context, @Filter.BannerFilter int size) {
        // size is forwarded untouched, and its accepted values are the ones Filter.BannerFilter
        // declares. subscribeOn(io) keeps the network work off the main thread, while observeOn
        // hands the BannerEntity back on it.
        return RestAdapterUtils.getTestLocalAPI(context)
                .getBanner(size).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 最近精选、发现游丽江/同城活动/旅游资讯
     *
     * @param context
     * @param size
     * @return
     */
    public static Observable<InformationEntity> infoCarousel(Context context, @Filter.InfoCarouselFilter int size) {
        // Same pipeline as the banner call but typed as InformationEntity, with size limited by
        // Filter.InfoCarouselFilter.
        return RestAdapterUtils.getTestLocalAPI(context)
                .infoCarousel(size).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 顶部栏目（功能入口）
     *
     * @param context
     * @return
     */
    public static Observable<MenuMajorEntity> menuMajor(Context context) {
        // Takes no arguments, so repeated calls hit the same endpoint. Each call still builds a
        // new client and Retrofit service through getTestLocalAPI.
        return RestAdapterUtils.getTestLocalAPI(context)
                .menuMajor().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 所有栏目精选
     *
     * @param context
     * @param size
     * @return
     */
    public static Observable<MenuCommendEntity> menuCommend(Context context, @Filter.InfoCarouselFilter int size) {
        // Uses the same Filter.InfoCarouselFilter annotation on size as infoCarousel, so both
        // calls accept the same set of values.
        return RestAdapterUtils.getTestLocalAPI(context)
                .menuCommend(size).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 天气
     *
     * @param context
     * @param lat     纬度
     * @param lon     经度
     * @return
     */
    public static Observable<WeatherEntity> getWeather(Context context, String lat, String lon, String token) {
        // The only method here that goes through getTestWeatherAPI, so the request goes to
        // WEATHER_SERVER_URL instead of the local server. Latitude, longitude and token are
        // forwarded as strings with no parsing or range check.
        return RestAdapterUtils.getTestWeatherAPI(context)
                .getWeather(lat, lon, token)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通过token查询昵称、头像
     *
     * @param context
     * @param token
     * @return
     */
    public static Observable<UserAvatarEntity> getUserAvatar(Context context, String token) {
        // Only the token identifies the user. If the server answers with an error status, Retrofit
        // emits an HttpException, which the project's Subscriber turns into onError with that
        // status as errorCode.
        return RestAdapterUtils.getTestLocalAPI(context)
                .getUserAvatar(token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 通过token查询个人信息
     *
     * @param context
     * @param token
     * @return
     */
    public static Observable<UserInfoEntity> getUserInfo(Context context, String token) {
        // Emits UserInfoEntity, the same type that userUpdate and userPassword emit, so one result
        // handler can serve all three.
        return RestAdapterUtils.getTestLocalAPI(context)
                .getUserInfo(token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 刷新token
     *
     * @param context
     * @param token
     * @return
     */
    public static Observable<UserAvatarEntity> refreshToken(Context context, String token) {
        // Typed as UserAvatarEntity like getUserAvatar, so the refreshed token is read from that
        // entity and not from a type of its own.
        return RestAdapterUtils.getTestLocalAPI(context)
                .refreshToken(token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 个人信息修改
     *
     * @param context
     * @param map
     * @param token
     * @return
     */
    public static Observable<UserInfoEntity> userUpdate(Context context, HashMap<String, String> map, String token) {
        // The fields to change go in map, and the token has to be passed separately so the request
        // identifies the user.
        return RestAdapterUtils.getTestLocalAPI(context)
                .userUpdate(map, token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 密码修改
     *
     * @param context
     * @param map
     * @param token
     * @return
     */
    public static Observable<UserInfoEntity> userPassword(Context context, HashMap<String, String> map, String token) {
        // Takes the same map-plus-token shape as userUpdate. Which keys the map needs is set by
        // the ApiService declaration, not here.
        return RestAdapterUtils.getTestLocalAPI(context)
                .userPassword(map, token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 搜索
     *
     * @param context
     * @param keyword 关键字
     * @return
     */
    public static Observable<Search> search(Context context, String keyword, String uuid) {
        // keyword and uuid reach the server as given; an empty keyword is not filtered out at this
        // level.
        return RestAdapterUtils.getTestLocalAPI(context)
                .search(keyword, uuid).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 热门搜索Top10
     *
     * @param context
     * @return
     */
    public static Observable<SearchPopularEntity> searchPopular(Context context) {
        // Takes no arguments, and the list comes back at whatever length the server returns, since
        // this method does not trim it.
        return RestAdapterUtils.getTestLocalAPI(context)
                .searchPopular().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 系统设置
     *
     * @param context
     * @param ver
     * @return
     */
    public static Observable<SysSettingsEntity> sysSettings(Context context, String ver) {
        // ver is passed as a plain string, so any version comparison is left to the server.
        return RestAdapterUtils.getTestLocalAPI(context)
                .sysSettings(ver).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 隐私政策
     *
     * @param context
     * @param ver
     * @return
     */
    public static Observable<SysPrivacypolicy> sysPrivacypolicy(Context context, String ver) {
        // Shares the ver argument with sysSettings but emits SysPrivacypolicy.
        return RestAdapterUtils.getTestLocalAPI(context)
                .sysPrivacypolicy(ver).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 版本说明
     *
     * @param context
     * @param ver
     * @param pack
     * @return
     */
    public static Observable<SysPrivacypolicy> sysVersiondesc(Context context, String ver, String pack) {
        // Emits SysPrivacypolicy, the same type as the privacy policy call, so one entity parses
        // both. pack is sent together with ver.
        return RestAdapterUtils.getTestLocalAPI(context)
                .sysVersiondesc(ver, pack).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 热门景点tips
     *
     * @param context
     * @return
     */
    public static Observable<CommonList> spotHot(Context context, @Filter.SpotFilter int size) {
        // Emits CommonList, the same type as topicHot, with size limited by Filter.SpotFilter.
        return RestAdapterUtils.getTestLocalAPI(context)
                .spotHot(size).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 5个顶部栏目（功能入口）
     *
     * @param context
     * @return
     */
    public static Observable<MenuGroup> menuGroup(Context context) {
        // Takes no arguments like menuMajor, but emits MenuGroup.
        return RestAdapterUtils.getTestLocalAPI(context)
                .menuGroup().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 栏目导航
     *
     * @param context
     * @return
     */
    public static Observable<MenuList> menuList(Context context) {
        // Takes no arguments and emits MenuList, with the same threading and single-result
        // behaviour as the other calls.
        return RestAdapterUtils.getTestLocalAPI(context)
                .menuList().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送验证码sms
     *
     * @param context
     * @param mobile  手机号
     * @return
     */
    public static Observable<SmsEntity> sendSms(Context context, String mobile) {
        // mobile is sent without any format check here, so validation has to happen before this
        // call.
        return RestAdapterUtils.getTestLocalAPI(context)
                .sendSms(mobile).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 最近精选
     *
     * @param context
     * @param page
     * @param limit
     * @return
     */
    public static Observable<InfoList> infoList(Context context, @Filter.InfoFilter int page, int limit) {
        // page and limit are forwarded as-is. Only page carries Filter.InfoFilter, so limit is
        // unconstrained at this level. InfoList is shared with spotList, travelguideList and
        // infoCitizen.
        return RestAdapterUtils.getTestLocalAPI(context)
                .infoList(page, limit).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 最近精选-更换一批
     *
     * @param context
     * @return
     */
    public static Observable<InfoSelected> infoSelected(Context context, @Filter.InfoSelectedFilter int size) {
        // Emits InfoSelected, the same type travelguideHot uses, so both "change a batch" calls
        // share one parser.
        return RestAdapterUtils.getTestLocalAPI(context)
                .infoSelected(size).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 景点tips更换一批
     *
     * @param context
     * @param size
     * @return
     */
    public static Observable<InfoSelected> travelguideHot(Context context, @Filter.SpotHotFilter int size) {
        // size is annotated with Filter.SpotHotFilter, which is a different annotation from the
        // Filter.SpotFilter on spotHot.
        return RestAdapterUtils.getTestLocalAPI(context)
                .travelguideHot(size).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 景点介绍（框景影）
     *
     * @param context
     * @param page
     * @param limit
     * @return
     */
    public static Observable<InfoList> spotList(Context context, @Filter.SpotFilter int page, int limit) {
        // page carries Filter.SpotFilter, the same annotation spotHot puts on its size argument.
        return RestAdapterUtils.getTestLocalAPI(context)
                .spotList(page, limit).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 旅游攻略/优秀线路
     *
     * @param context
     * @param page
     * @param limit
     * @return
     */
    public static Observable<InfoList> travelguideList(Context context, @Filter.TravelguideFilter int page, int limit) {
        // Another paged call emitting InfoList, with page constrained by Filter.TravelguideFilter.
        return RestAdapterUtils.getTestLocalAPI(context)
                .travelguideList(page, limit).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 话题Tips列表
     *
     * @param context
     * @param size
     * @return
     */
    public static Observable<CommonList> topicHot(Context context, @Filter.TopicFilter int size) {
        // Emits CommonList like spotHot, with size limited by Filter.TopicFilter.
        return RestAdapterUtils.getTestLocalAPI(context)
                .topicHot(size).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同城活动/旅游资讯
     *
     * @param context
     * @param page
     * @param limit
     * @return
     */
    public static Observable<InfoList> infoCitizen(Context context, int page, int limit) {
        // Unlike the other paged calls, neither page nor limit is annotated, so any int reaches
        // the server.
        return RestAdapterUtils.getTestLocalAPI(context)
                .infoCitizen(page, limit).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点击菜单日志
     *
     * @param context
     * @param params
     * @return
     */
    public static Observable<RiZhiEntity> operMenu(Context context, HashMap<String, Object> params) {
        // params is a HashMap<String, Object> rather than the String-valued maps of the login and
        // profile calls, so values of mixed types can be sent. RiZhiEntity is shared by all three
        // operation-log calls.
        return RestAdapterUtils.getTestLocalAPI(context)
                .operMenu(params).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点击推荐搜索日志
     *
     * @param context
     * @param params
     * @return
     */
    public static Observable<RiZhiEntity> operRecommendSearch(Context context, HashMap<String, Object> params) {
        // Same map and result type as operMenu; only the endpoint differs.
        return RestAdapterUtils.getTestLocalAPI(context)
                .operRecommendSearch(params).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点击搜索框又搜索日志
     *
     * @param context
     * @param params
     * @return
     */
    public static Observable<RiZhiEntity> operSearchAgain(Context context, HashMap<String, Object> params) {
        // Same map and result type as operMenu; only the endpoint differs.
        return RestAdapterUtils.getTestLocalAPI(context)
                .operSearchAgain(params).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 天气接口二
     *
     * @param context
     * @param lat     纬度
     * @param lon     经度
     * @return
     */
    public static Observable<Wether2Entity> weatherAll(Context context, String lat, String lon) {
        // Although it returns weather data, this goes through getTestLocalAPI to the local server,
        // not to the weather base URL, and it sends no token.
        return RestAdapterUtils.getTestLocalAPI(context)
                .weatherAll(lat, lon).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
