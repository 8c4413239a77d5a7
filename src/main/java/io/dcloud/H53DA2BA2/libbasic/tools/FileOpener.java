package io.dcloud.H53DA2BA2.libbasic.tools;

import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;

/**
 * FileOpenUtil, as some screens name it.
 */
public class FileOpener extends FileOpenUtil {
}
