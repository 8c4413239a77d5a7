/*
 * Declares no fields, so only what RSBase declares comes through.
 */
package io.dcloud.H53DA2BA2.bean;

import io.dcloud.H53DA2BA2.libbasic.bean.RSBase;

public class VerifyRs extends RSBase<VerifyRs> {
}
