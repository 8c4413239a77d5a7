/*
 * Hosts WDDiscountPayUnderwayFragment and WDDiscountPayInvalidFragment behind a two-button
 * RadioGroup and switches between them by hiding and showing. initTabs builds both fragments and
 * shows the first; the radio listener maps the checked button's position to the fragment at the
 * same index. The add button opens WanDaAddDiscountPayActivity, and a NoticeWdDiscounPayList bus
 * event hides the add area; that subscription lasts until onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.NoticeWdDiscounPayList;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaAddDiscountPayActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WanDaDiscountPayManageFragment extends BaseFragment {
    @BindView(R.id.add_coupon)
    TextView add_coupon;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.add_rl)
    RelativeLayout add_rl;
    /**
     * Fragments in tab order; index i belongs to the i-th radio button.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab is shown yet, so the first switchTab hides nothing.
     */
    private int selectedTab = -1;
    private String[] tabTitles = {"进行中", "已失效",};
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wanda_discountpay;
    }

    @Override
    protected void initView() {
        initTabs();
        // Titles are set by child position, so the group must not have more children than
        // tabTitles has entries or the loop throws.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setText(tabTitles[i]);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is ignored; the loop finds the checked child's position and
                // switches to that index.
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                    if (radioButton.isChecked()) {
                        switchTab(j);
                        break;
                    }
                }
            }
        });


    }

    private void initTabs() {
        WDDiscountPayUnderwayFragment inProgressFragment = new WDDiscountPayUnderwayFragment();                    //进行中
        WDDiscountPayInvalidFragment awardedFragment = new WDDiscountPayInvalidFragment();                            //已失效
        fragments.add(inProgressFragment);
        fragments.add(awardedFragment);
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);                                          //默认在第几个
        switchTab(0);
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setOnClick(add_coupon, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClicked() {
                openActivity(WanDaAddDiscountPayActivity.class);
            }
        });
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(NoticeWdDiscounPayList.class).subscribe(new Observer<NoticeWdDiscounPayList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(NoticeWdDiscounPayList noticeWdDiscounPayList) {
                // Hides the add area when the notice event arrives; nothing here shows it again.
                add_rl.setVisibility(View.GONE);                                            //通知指定优惠 后隐藏
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void switchTab(int index) {
        // Reselecting the current tab does nothing, which also keeps a fragment from being added
        // twice.
        if (selectedTab == index) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (selectedTab != -1) {
            fragmentTransaction.hide(fragments.get(selectedTab));
        }
        // Each fragment is added to the container only once; later switches just hide and show, so
        // the child fragments keep their state.
        if (!fragments.get(index).isAdded()) {
            fragmentTransaction.add(R.id.wd_discount_content_layout, fragments.get(index)).show(fragments.get(index));
        } else {
            fragmentTransaction.show(fragments.get(index));
        }
        fragmentTransaction.commit();
        // Recorded after commit so the next switch knows which fragment to hide.
        selectedTab = index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(disposables);
    }
}
