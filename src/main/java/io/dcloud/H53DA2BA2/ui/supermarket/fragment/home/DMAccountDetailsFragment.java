/*
 * Holds the two account-detail tabs, by month and by custom range, in a RadioGroupToolbar that
 * swaps the tab fragments inside dm_account_content_layout. The owner can ask it to re-push the
 * visible tab's query settings.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketReconciliationActivity;
import io.dcloud.H53DA2BA2.widget.RadioGroupToolbar;

import java.util.ArrayList;
import java.util.List;

public class DMAccountDetailsFragment extends BaseFragment {
    private SupermarketReconciliationActivity activity;
    @BindView(R.id.rg_toolbar) RadioGroupToolbar rg_toolbar;

    private String[] tabTitles = new String[] {"按月", "自定义"};
    private List<BaseFragment> fragments = new ArrayList<>();
    @Override protected int getLayoutId() {
        return R.layout.fragment_dm_account_details;
    }
    @Override protected void initView() {
        activity = (SupermarketReconciliationActivity)getActivity();
        initTabs();
    }

    /**
     * reloadCurrentTab depends on this order: it casts index 0 to the monthly fragment and index 1
     * to the custom one.
     */
    private void initTabs() {
        fragments.add(new AccountDetailsMonthlyQueryFragment());
        fragments.add(new AccountDetailsCustomQueryFragment());
        rg_toolbar.setContainerViewId(R.id.dm_account_content_layout);
        rg_toolbar.setupTabs(tabTitles, fragments);
    }

    /**
     * Dispatches on the toolbar's current index. For the monthly tab, reloadData only rewrites the
     * host's export params and sends no request.
     */
    public void reloadCurrentTab() {
        if (rg_toolbar.getmIndex() == 0) {
            ((AccountDetailsMonthlyQueryFragment)fragments.get(0)).reloadData();
        } else {
            ((AccountDetailsCustomQueryFragment)fragments.get(1)).refreshQueryParams();
        }
    }

    @Override protected void initListener() {

    }
}
