/*
 * Payment amounts keyed by string, declared as an RSBase of a map from String to
 * ItemPaymentAmount; the class adds no members.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;
import java.util.Map;

public class PaymentAmountResult extends RSBase<Map<String, ItemPaymentAmount>> {
}
