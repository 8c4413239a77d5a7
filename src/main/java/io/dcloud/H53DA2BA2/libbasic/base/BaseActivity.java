package io.dcloud.H53DA2BA2.libbasic.base;

/**
 * Title and page name are empty unless a subclass overrides them.
 */
public abstract class BaseActivity extends IBaseActivity {

    public String getPageTitle() {
        return "";
    }

    public String getPageName() {
        return "";
    }

}
