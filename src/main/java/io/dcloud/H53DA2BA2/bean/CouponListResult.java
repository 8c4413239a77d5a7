package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSList;

/**
 * Declares no members; it only fixes RSList's type argument to CouponInfo.
 */
public class CouponListResult extends RSList<CouponInfo> {
}
