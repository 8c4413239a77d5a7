package io.dcloud.H53DA2BA2.bean;

/**
 * 下架列表
 */
public class PullOffShelves {
}
