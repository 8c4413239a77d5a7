package io.dcloud.H53DA2BA2.libbasic.tools;

import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * The phone check of StringUtils, as some screens name it.
 */
public class RegexUtils extends StringUtils {
}
