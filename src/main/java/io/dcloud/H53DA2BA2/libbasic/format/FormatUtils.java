package io.dcloud.H53DA2BA2.libbasic.format;

import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * The number and money formatting of StringUtils, as some screens name it.
 */
public class FormatUtils extends StringUtils {
}
