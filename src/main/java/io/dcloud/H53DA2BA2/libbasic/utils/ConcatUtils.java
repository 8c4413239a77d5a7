package io.dcloud.H53DA2BA2.libbasic.utils;

import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * The joining helpers of StringUtils, as some screens name them.
 */
public class ConcatUtils extends StringUtils {
}
