/*
 * Hosts the three performance tabs for orders, recharges and opened cards over a custom date
 * range. A tab tap on the MagicIndicator calls switchFragment, which also writes the chosen start
 * and end dates into the hosting MyAchievementsActivity as its secondary and tertiary titles,
 * where the child fragments read them. The date pickers update the same fields and activity
 * titles, and the query button asks the visible child to validate and refresh. The children live
 * in the child fragment manager and are hidden and shown rather than replaced, so each one keeps
 * its list across switches.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.MyAchievementsActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyYJCustomRecordFragment extends BaseFragment implements ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.start_time_rl)
    RelativeLayout start_time_rl;
    @BindView(R.id.end_time_rl)
    RelativeLayout end_time_rl;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.query_tv)
    TextView query_tv;

    /**
     * Tab order must match the fragment order in initFragments and the index checks in
     * onBtnClicks.
     */
    private String[] tabTitles = {"订单业绩", "充值业绩", "开卡业绩"};
    /**
     * Keeps the indicator's selected tab in step with tab clicks.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the child being shown; query_tv uses it to pick that fragment and cast it.
     */
    private int currentIndex=0;
    private com.bigkoo.pickerview.view.TimePickerView startTimePicker;
    private com.bigkoo.pickerview.view.TimePickerView endTimePicker;
    /**
     * Both dates are kept in the same "yyyy年MM月dd日" form that is written to the activity.
     */
    private String startTime;
    private String endTime;
    private MyAchievementsActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yjcustom_record;
    }

    /**
     * Selects the first tab without animation and shows its fragment, which also seeds the default
     * dates.
     */
    @Override
    protected void initViews() {
        activity = (MyAchievementsActivity) getActivity();
        initFragments();
        initTabs();
        indicatorHelper.handlePageSelected(0,false);
        switchFragment(0);
    }

    /**
     * An empty start date defaults to today and an empty end date to the start date, so on first
     * open both are today; later picks survive tab switches. Every other child that is already
     * added is hidden, and the target is shown or added before the transaction commits and
     * currentIndex is updated.
     */
    private void switchFragment(int position) {
        startTime = TextUtils.isEmpty(startTime)?DateUtils.getCurrentTime("yyyy年MM月dd日"):startTime;
        endTime = TextUtils.isEmpty(endTime)?startTime:endTime;
        start_time_tv.setText(startTime);
        end_time_tv.setText(endTime);
        activity.setSecondaryTitle(startTime);
        activity.setTertiaryTitle(endTime);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        int length = fragments.size();
        for (int i = 0; i < length; i++) {
            if (i != position) {
                Fragment f = fragments.get(i);
                if (f.isAdded()) {
                    ft.hide(f);
                }
            }
        }

        Fragment f = fragments.get(position);
        // isAdded decides between show and add, so each child is added at most once.
        if (f.isAdded()) {
            ft.show(f);
        } else {
            ft.add(R.id.fragment_custom, f);
        }
        ft.commit();
        currentIndex = position;
    }

    @Override
    protected void bindListeners() {
        // The pickers are built here so they exist before any click on a time row tries to show
        // them.
        initPickers();
        ViewClickHelper.setOnClick(start_time_rl, this);
        ViewClickHelper.setOnClick(end_time_rl, this);
        ViewClickHelper.setOnClick(query_tv, this);
    }
    private void initPickers() {
        // Each picker is built with the first three of its six field flags set. Its callback
        // reformats the picked date and updates the label and the activity title, but does not
        // reload; the user has to press query.
        startTimePicker = DatePickerBuilder.getInstance().buildDatePicker((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                startTime = DateUtils.formatPickedDate(date,"yyyy年MM月dd日");
                start_time_tv.setText(startTime);
                activity.setSecondaryTitle(startTime);
            }
        });
        endTimePicker = DatePickerBuilder.getInstance().buildDatePicker((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                endTime = DateUtils.formatPickedDate(date,"yyyy年MM月dd日");
                end_time_tv.setText(endTime);
                activity.setTertiaryTitle(endTime);
            }
        });
    }
    /**
     * Each child gets a "page" argument of "1", "2" or "3" in list order, which picks its header
     * block.
     */
    private void initFragments() {
        MyOrderYJFragment orderFragment = new MyOrderYJFragment();
        Bundle b1 = new Bundle();
        b1.putString("page", "1");
        orderFragment.setArguments(b1);
        MyRechargeYJFragment rechargeFragment = new MyRechargeYJFragment();
        Bundle b2 = new Bundle();
        b2.putString("page", "2");
        rechargeFragment.setArguments(b2);
        MyOpenCardYJFragment openCardFragment = new MyOpenCardYJFragment();
        Bundle b3 = new Bundle();
        b3.putString("page", "3");
        openCardFragment.setArguments(b3);
        fragments.add(orderFragment);
        fragments.add(rechargeFragment);
        fragments.add(openCardFragment);
    }
    private void initTabs() {
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, the tabs keep their own width instead of being stretched across
        // the indicator.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(Color.parseColor("#666666"));
                title.setSelectedColor(Color.parseColor("#FC5E2D"));
                title.setText(tabTitles[index]);
                title.setTextSize(14);
                // A click updates the indicator and then switches to the fragment at the captured
                // index.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        indicatorHelper.handlePageSelected(index);
                        switchFragment(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the selected tab; only the title colors change.
                return null;
            }

        });
        menu_magic_indicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(menu_magic_indicator);
    }
    /**
     * For query, the child at currentIndex is cast to the class created at that index in
     * initFragments and asked to refresh if its input is valid. The two time rows open their
     * pickers.
     */
    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.query_tv:
                if(currentIndex==0){
                    MyOrderYJFragment fragment = (MyOrderYJFragment) fragments.get(currentIndex);
                    fragment.refreshIfValid();
                }else if(currentIndex==1){
                    MyRechargeYJFragment fragment = (MyRechargeYJFragment) fragments.get(currentIndex);
                    fragment.refreshIfValid();
                }else if(currentIndex==2){
                    MyOpenCardYJFragment fragment = (MyOpenCardYJFragment) fragments.get(currentIndex);
                    fragment.refreshIfValid();
                }
                break;
            case R.id.start_time_rl:
                startTimePicker.show();
                break;
            case R.id.end_time_rl:
                endTimePicker.show();
                break;
        }
    }
}
