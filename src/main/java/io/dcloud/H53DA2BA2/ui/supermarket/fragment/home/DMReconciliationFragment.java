/*
 * Holds the two reconciliation tabs, by month and by custom range, in a RadioGroupToolbar over
 * dm_content_layout. initTabs only fills the fragment list, and initView then sets up the toolbar
 * with it. reloadCurrentTab asks the visible tab to update its query parameters.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketReconciliationActivity;
import io.dcloud.H53DA2BA2.widget.RadioGroupToolbar;

import java.util.ArrayList;
import java.util.List;

public class DMReconciliationFragment extends BaseFragment {
    private SupermarketReconciliationActivity activity;
    @BindView(R.id.rg_toolbar) RadioGroupToolbar rg_toolbar;
    private String[] tabTitles = new String[] {"按月", "自定义"};
    private List<BaseFragment> fragments = new ArrayList<>();
    @Override protected int getLayoutId() {
        return R.layout.fragment_dm_reconciliation;
    }

    @Override protected void initView() {
        activity = (SupermarketReconciliationActivity)getActivity();
        // Must run before setupTabs, which receives the fragments list that this call fills.
        initTabs();

        rg_toolbar.setContainerViewId(R.id.dm_content_layout);
        rg_toolbar.setupTabs(tabTitles, fragments);
    }

    /**
     * Casts index 0 to the monthly fragment and index 1 to the custom one, matching the order in
     * initTabs. Either way, updateQueryParams is called on the visible tab.
     */
    public void reloadCurrentTab() {
        if (rg_toolbar.getmIndex() == 0) {
            ((ReconciliationMonthlyQueryFragment)fragments.get(0)).updateQueryParams();
        } else {
            ((ReconciliationCustomQueryFragment)fragments.get(1)).updateQueryParams();
        }
    }

    private void initTabs() {
        fragments.add(new ReconciliationMonthlyQueryFragment());
        fragments.add(new ReconciliationCustomQueryFragment());
    }

    @Override protected void initListener() {

    }

}
