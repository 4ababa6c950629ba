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
    public static Observable<BannerEntity> getBanner(Context context, @Filter.BannerFilter int type) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .getBanner(type).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 最近精选、发现游丽江/同城活动/旅游资讯
     *
     * @param context
     * @param type
     * @return
     */
    public static Observable<InformationEntity> infoCarousel(Context context, @Filter.InfoCarouselFilter int type) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .infoCarousel(type).take(1)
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
        return RestAdapterUtils.getTestLocalAPI(context)
                .menuMajor().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 所有栏目精选
     *
     * @param context
     * @param type
     * @return
     */
    public static Observable<MenuCommendEntity> menuCommend(Context context, @Filter.InfoCarouselFilter int type) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .menuCommend(type).take(1)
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
    public static Observable<WeatherEntity> getWeather(Context context, String lat, String lon, String cityId) {
        return RestAdapterUtils.getTestWeatherAPI(context)
                .getWeather(lat, lon, cityId)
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
        return RestAdapterUtils.getTestLocalAPI(context)
                .userPassword(map, token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 搜索
     *
     * @param context
     * @param content 关键字
     * @return
     */
    public static Observable<Search> search(Context context, String content, String token) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .search(content, token).take(1)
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
        return RestAdapterUtils.getTestLocalAPI(context)
                .searchPopular().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 系统设置
     *
     * @param context
     * @param token
     * @return
     */
    public static Observable<SysSettingsEntity> sysSettings(Context context, String token) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .sysSettings(token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 隐私政策
     *
     * @param context
     * @param token
     * @return
     */
    public static Observable<SysPrivacypolicy> sysPrivacypolicy(Context context, String token) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .sysPrivacypolicy(token).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 版本说明
     *
     * @param context
     * @param subject
     * @param type
     * @return
     */
    public static Observable<SysPrivacypolicy> sysVersiondesc(Context context, String subject, String type) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .sysVersiondesc(subject, type).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 热门景点tips
     *
     * @param context
     * @return
     */
    public static Observable<CommonList> spotHot(Context context, @Filter.SpotFilter int num) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .spotHot(num).take(1)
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
        return RestAdapterUtils.getTestLocalAPI(context)
                .sendSms(mobile).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 最近精选
     *
     * @param context
     * @param filter
     * @param pageSize
     * @return
     */
    public static Observable<InfoList> infoList(Context context, @Filter.InfoFilter int filter, int pageSize) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .infoList(filter, pageSize).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 最近精选-更换一批
     *
     * @param context
     * @return
     */
    public static Observable<InfoSelected> infoSelected(Context context, @Filter.InfoSelectedFilter int filter) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .infoSelected(filter).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 景点tips更换一批
     *
     * @param context
     * @param filter
     * @return
     */
    public static Observable<InfoSelected> travelguideHot(Context context, @Filter.SpotHotFilter int filter) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .travelguideHot(filter).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 景点介绍（框景影）
     *
     * @param context
     * @param filter
     * @param pageSize
     * @return
     */
    public static Observable<InfoList> spotList(Context context, @Filter.SpotFilter int filter, int pageSize) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .spotList(filter, pageSize).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 旅游攻略/优秀线路
     *
     * @param context
     * @param filter
     * @param pageSize
     * @return
     */
    public static Observable<InfoList> travelguideList(Context context, @Filter.TravelguideFilter int filter, int pageSize) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .travelguideList(filter, pageSize).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 话题Tips列表
     *
     * @param context
     * @param filter
     * @return
     */
    public static Observable<CommonList> topicHot(Context context, @Filter.TopicFilter int filter) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .topicHot(filter).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同城活动/旅游资讯
     *
     * @param context
     * @param filter
     * @param pageSize
     * @return
     */
    public static Observable<InfoList> infoCitizen(Context context, int filter, int pageSize) {
        return RestAdapterUtils.getTestLocalAPI(context)
                .infoCitizen(filter, pageSize).take(1)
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
        return RestAdapterUtils.getTestLocalAPI(context)
                .weatherAll(lat, lon).take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
