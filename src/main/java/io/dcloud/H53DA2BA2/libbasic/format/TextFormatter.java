package io.dcloud.H53DA2BA2.libbasic.format;

import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * Joining of StringUtils, and a phone shown as 138****5678.
 */
public class TextFormatter extends StringUtils {

    public static String formatPhone(String phone) {
        return DataUtil.maskPhone(DataUtil.nullToEmpty(phone));
    }
}
