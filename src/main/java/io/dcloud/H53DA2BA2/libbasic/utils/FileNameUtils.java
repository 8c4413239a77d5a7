package io.dcloud.H53DA2BA2.libbasic.utils;

/**
 * A file name from its parts, joined as they are.
 */
public class FileNameUtils {

    public static String build(Object... parts) {
        return StringUtils.concat(parts);
    }
}
