package io.dcloud.H53DA2BA2.libbasic.helper;

import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;

/**
 * DensityUtils, as some screens name it.
 */
public class DensityUtil extends DensityUtils {
}
