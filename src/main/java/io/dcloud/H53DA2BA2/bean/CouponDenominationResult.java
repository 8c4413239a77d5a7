package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.List;

/**
 * Holds the CouponDenominationInfo list; getList returns the stored reference, or null if it was
 * never assigned.
 */
public class CouponDenominationResult extends RSBase<CouponDenominationResult> {

    private List<CouponDenominationInfo> list;

    public List<CouponDenominationInfo> getList() {
        return list;
    }
}
