/*
 * Hosts the two reconciliation tabs, by month and custom range, in `dm_content_layout` through
 * `RadioGroupToolbar`. On becoming visible, it tells the selected tab to re-post its export
 * request, so the export always reflects the tab now on screen.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.widget.RadioGroupToolbar;

import java.util.ArrayList;
import java.util.List;

public class ZSReconciliationFragment extends BaseFragment {

    @BindView(R.id.rg_toolbar)
    RadioGroupToolbar rg_toolbar;

    /**
     * Order matters: `refreshCurrentTab` casts index 0 to `ZSMonthlyQueryFragment` and index 1 to
     * `ZSCustomQueryFragment`, matching `tabTitles`.
     */
    private List<BaseFragment> tabFragments = new ArrayList<>();
    private String[] tabTitles = {"按月", "自定义"};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_zs_reconciliation;
    }

    @Override
    protected void initView() {
        addTabFragments();
        rg_toolbar.setContainerViewId(R.id.dm_content_layout);
        rg_toolbar.setupTabs(tabTitles, tabFragments);
    }

    private void addTabFragments() {
        tabFragments.add(new ZSMonthlyQueryFragment());
        tabFragments.add(new ZSCustomQueryFragment());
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
        // An index of -1 skips the refresh; other unexpected indexes fall through without action.
        if (index != -1) {
            if (index == 0) {
                ZSMonthlyQueryFragment fragment = (ZSMonthlyQueryFragment) tabFragments.get(0);
                fragment.exportBills();
            } else if (index == 1) {
                ZSCustomQueryFragment fragment = (ZSCustomQueryFragment) tabFragments.get(1);
                fragment.requestExport();
            }
        }
    }
}
