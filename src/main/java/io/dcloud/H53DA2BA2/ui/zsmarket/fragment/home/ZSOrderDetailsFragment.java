/*
 * Holds two child tabs, a monthly view and a custom-range view, shown by `RadioGroupToolbar`
 * inside `zs_content_layout`. Each time this fragment becomes visible, it asks the selected tab to
 * renew its export data, so the export matches the tab on screen.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.widget.RadioGroupToolbar;

import java.util.ArrayList;
import java.util.List;

public class ZSOrderDetailsFragment extends BaseFragment {
    @BindView(R.id.rg_toolbar)
    RadioGroupToolbar rg_toolbar;

    /**
     * The list order must match `tabTitles` and the index casts in `refreshCurrentTab`: index 0 is
     * the monthly tab and index 1 is the custom tab.
     */
    private List<BaseFragment> tabFragments = new ArrayList<>();
    private String[] tabTitles = {"按月", "自定义"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zsmarket_order_details;
    }

    @Override
    protected void initView() {
        addTabFragments();
        rg_toolbar.setContainerViewId(R.id.zs_content_layout);
        rg_toolbar.setupTabs(tabTitles, tabFragments);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        refreshCurrentTab();
    }

    public void refreshCurrentTab() {
        int index = rg_toolbar.getmIndex();
        // An index of -1 skips the refresh entirely; any index other than 0 or 1 does nothing
        // either.
        if (index != -1) {
            if (index == 0) {
                ZsOrderMonthlyDetailsFragment fragment = (ZsOrderMonthlyDetailsFragment) tabFragments.get(0);
                fragment.exportData();
            } else if (index == 1) {
                ZsOrderCustomDetailsFragment fragment = (ZsOrderCustomDetailsFragment) tabFragments.get(1);
                fragment.requestExportData();
            }
        }
    }

    private void addTabFragments() {
        tabFragments.add(new ZsOrderMonthlyDetailsFragment());
        tabFragments.add(new ZsOrderCustomDetailsFragment());
    }

}
