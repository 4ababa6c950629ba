package com.velnolix.smartlijiang.bean;

/**
 * 天气（接口一）
 */
public class WeatherEntity {
}
