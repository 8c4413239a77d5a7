/*
 * Registration result that adds no members to Base.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class ShopAppRegisterResult extends Base {
}
