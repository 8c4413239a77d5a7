package io.dcloud.H53DA2BA2.libbasic.config;

import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * The currency symbol of StringUtils, as some screens name it.
 */
public class AppConfig extends StringUtils {
}
