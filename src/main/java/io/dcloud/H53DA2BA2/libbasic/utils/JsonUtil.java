package io.dcloud.H53DA2BA2.libbasic.utils;

import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;

/**
 * JsonUtils, as some screens name it.
 */
public class JsonUtil extends JsonUtils {
}
