/*
 * Hosts two child list fragments behind a RadioGroup tab strip, plus a button that opens
 * WanDaVipAddCouponActivity. initView first builds the fragment list and shows index 0, then
 * titles the buttons and registers the checked-change listener. Each later tab change flows from
 * that listener into switchFragment, and currentIndex is the only record of which child is
 * visible. Button position i in the group maps to both fragments.get(i) and tabTitles[i].
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipAddCouponActivity;

import java.util.ArrayList;
import java.util.List;

public class WanDaVipCouponManageFragment extends BaseFragment {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.add_coupon)
    TextView add_coupon;
    /**
     * Ordered to match the radio buttons: index 0 belongs to the first button and index 1 to the
     * second.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * -1 means no child has been shown yet, which tells switchFragment there is nothing to hide.
     */
    private int currentIndex = -1;
    private String[] tabTitles = {"进行中", "已下架"};
    @Override
    protected void initView() {
        initFragments();

        // tabTitles is indexed by button position, so the group must hold no more than two buttons
        // or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ((RadioButton) radioGroup.getChildAt(i)).setText(tabTitles[i]);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is ignored and the position of the checked button picks the fragment;
                // for example, checking the second button calls switchFragment(1).
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (((RadioButton) group.getChildAt(i)).isChecked()) {
                        switchFragment(i);
                        break;
                    }
                }
            }
        });
    }
    private void initFragments() {
        WDVipCouponUnderwayFragment storeUnderwayFragment = new WDVipCouponUnderwayFragment();
        WDVipCouponInvalidFragment storeInvaliFragment = new WDVipCouponInvalidFragment();
        fragments.add(storeUnderwayFragment);
        fragments.add(storeInvaliFragment);

        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        // The first button was checked just above, before any listener was registered, so that
        // change fires nothing and this direct call is what shows the first child.
        switchFragment(0);
    }


    @Override
    protected void initListener() {
        ViewClickHelper.bind(add_coupon, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                launchActivity(WanDaVipAddCouponActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wanda_view;
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int index) {
        // Reselecting the visible tab builds no transaction, which also keeps a fragment from
        // being added twice.
        if (currentIndex == index) {
            return;
        }
        // Children go into the child fragment manager. Each is added once and afterwards only
        // hidden or shown, so its loaded list survives tab changes.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (currentIndex != -1) {
            fragmentTransaction.hide(fragments.get(currentIndex));
        }

        if (!fragments.get(index).isAdded()) {
            fragmentTransaction.add(R.id.content_layout, fragments.get(index))
                    .show(fragments.get(index));
        } else {
            fragmentTransaction.show(fragments.get(index));
        }
        fragmentTransaction.commit();
        currentIndex = index;
    }
}
