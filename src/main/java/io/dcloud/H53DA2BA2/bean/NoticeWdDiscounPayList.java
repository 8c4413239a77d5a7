package io.dcloud.H53DA2BA2.bean;

/**
 * 微店折扣消息通知
 */

public class NoticeWdDiscounPayList {
}
