package io.dcloud.H53DA2BA2.libbasic.listener;

import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;

/**
 * The click and text bindings of ViewClickHelper, as some screens name them.
 */
public class ClickUtil extends ViewClickHelper {
}
