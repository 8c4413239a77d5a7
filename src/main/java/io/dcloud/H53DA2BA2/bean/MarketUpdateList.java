package io.dcloud.H53DA2BA2.bean;

/**
 * 更新
 */

public class MarketUpdateList {
}
