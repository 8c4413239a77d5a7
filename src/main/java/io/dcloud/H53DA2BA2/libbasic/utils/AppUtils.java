package io.dcloud.H53DA2BA2.libbasic.utils;

/**
 * The version helpers of AppInfo, as some screens name them.
 */
public class AppUtils extends AppInfo {
}
