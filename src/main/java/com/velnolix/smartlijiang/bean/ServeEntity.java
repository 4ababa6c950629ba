package com.velnolix.smartlijiang.bean;

/**
 * 服务菜单项
 */
public class ServeEntity {
}
