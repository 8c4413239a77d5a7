/*
 * Hosts three set-meal child fragments behind a RadioGroup tab strip, plus a button that opens
 * WanDaVipAddSetMealActivity. initView builds and shows the first child, then titles the buttons
 * and starts listening. Each tab change passes the checked button's position to switchFragment.
 * That method hides the current child, adds or shows the chosen one in
 * setmeal_manage_content_layout, and records its index in currentIndex. Position i in the group,
 * in tabTitles and in fragments must stay aligned.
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
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipAddSetMealActivity;

import java.util.ArrayList;
import java.util.List;

public class WanDaVipSetMealManageFragment extends BaseFragment {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * This field is bound to the add_coupon id, although its click opens the add-set-meal screen.
     */
    @BindView(R.id.add_coupon)
    TextView add_packages;
    private List<BaseFragment> fragments = new ArrayList<>();
    private int currentIndex = -1;
    /**
     * Three titles for three buttons; a fourth button in the layout would run past this array in
     * initView.
     */
    private String[] tabTitles = {"进行中", "审核中", "已下架"};

    @Override
    protected void initView() {
        initFragments();

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ((RadioButton) radioGroup.getChildAt(i)).setText(tabTitles[i]);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is ignored and the group is scanned by position; for example, checking
                // the third button calls switchFragment(2).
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
        WDVipSetMealUnderwayFragment setMealUnderwayFragment = new WDVipSetMealUnderwayFragment();
        WanDaVipSetMealInvaliFragment setMealInvaliFragment = new WanDaVipSetMealInvaliFragment();
        WDVipSetMealLowerShelfFragment lowerShelfFragment = new WDVipSetMealLowerShelfFragment();
        fragments.add(setMealUnderwayFragment);
        fragments.add(setMealInvaliFragment);
        fragments.add(lowerShelfFragment);

        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        // The first button was checked before any listener was set, so this direct call is what
        // shows the first child.
        switchFragment(0);
    }


    @Override
    protected void initListener() {
        ViewClickHelper.bind(add_packages, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                launchActivity(WanDaVipAddSetMealActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wanda_setmeal_view;
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int index) {
        // Picking the current tab again sends no transaction, so a child that is already added is
        // never added a second time.
        if (currentIndex == index) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // On the first call currentIndex is -1, so nothing is hidden.
        if (currentIndex != -1) {
            fragmentTransaction.hide(fragments.get(currentIndex));
        }

        // Each child is added to the container once and from then on only shown or hidden, so its
        // state survives tab switches.
        if (!fragments.get(index).isAdded()) {
            fragmentTransaction.add(R.id.setmeal_manage_content_layout, fragments.get(index))
                    .show(fragments.get(index));
        } else {
            fragmentTransaction.show(fragments.get(index));
        }
        fragmentTransaction.commit();
        currentIndex = index;
    }
}
