package io.dcloud.H53DA2BA2.bean;

/**
 * 绑定别名
 */
public class BindAlias {
}
