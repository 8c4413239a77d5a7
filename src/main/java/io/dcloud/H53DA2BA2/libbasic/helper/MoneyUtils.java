package io.dcloud.H53DA2BA2.libbasic.helper;

import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * The money helpers of StringUtils, as some screens name them.
 */
public class MoneyUtils extends StringUtils {
}
