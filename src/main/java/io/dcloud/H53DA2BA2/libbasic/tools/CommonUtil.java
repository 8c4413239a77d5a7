package io.dcloud.H53DA2BA2.libbasic.tools;

import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * The text and size helpers of StringUtils, as some screens name them.
 */
public class CommonUtil extends StringUtils {
}
