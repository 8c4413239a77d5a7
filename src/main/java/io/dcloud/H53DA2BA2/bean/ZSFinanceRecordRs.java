package io.dcloud.H53DA2BA2.bean;

/**
 * @Description  财务记录
 */
public class ZSFinanceRecordRs {
}
