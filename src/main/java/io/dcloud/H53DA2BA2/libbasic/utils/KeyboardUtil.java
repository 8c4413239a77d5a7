package io.dcloud.H53DA2BA2.libbasic.utils;

import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;

/**
 * KeyboardUtils, as some screens name it.
 */
public class KeyboardUtil extends KeyboardUtils {
}
