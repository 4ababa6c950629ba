package com.velnolix.smartlijiang.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求参数标注：标明各接口的数量参数所属的类别，调用方直接传入数量
 */
public class Filter {

    /**
     * 轮播图数量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BannerFilter {
    }

    /**
     * 资讯轮播、栏目精选数量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InfoCarouselFilter {
    }

    /**
     * 景点数量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpotFilter {
    }

    /**
     * 资讯列表
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InfoFilter {
    }

    /**
     * 精选资讯数量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InfoSelectedFilter {
    }

    /**
     * 热门攻略数量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpotHotFilter {
    }

    /**
     * 攻略列表
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TravelguideFilter {
    }

    /**
     * 热点话题数量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopicFilter {
    }
}
