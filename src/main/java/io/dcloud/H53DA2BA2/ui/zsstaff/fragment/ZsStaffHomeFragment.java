/*
 * Home tab for a staff account: a header with the logged-in shop's name, the staff member's real
 * name and work number, above a two-tab pager of ZsStaffGoodsFragment order lists. initView reads
 * the shared shop info, fills the header and builds the tab titles and pager. initListener wires
 * the sign-out and search buttons and subscribes to UpdateAppOrder events from RxBus, which
 * rewrite the count shown in one tab title. The title views are kept in titleViews in the order
 * the navigator creates them, and updateTabTitle indexes that list by tab position. The
 * subscription's disposables are collected in compositeDisposable and handed to RxBus.unregister
 * in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ZsStaffInfoManger;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.bean.UpdateAppOrder;
import io.dcloud.H53DA2BA2.bean.ZsStaffShopInfo;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog3;
import io.dcloud.H53DA2BA2.ui.zsstaff.activity.ZsStaffSearchOrderActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ZsStaffHomeFragment extends BaseFragment implements ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    private CircleImageView shopLogo;
    private TextView shopNameTv;
    private TextView userNameTv;
    private TextView empnoTv;
    private ImageView signOutTv;
    private ZsStaffShopInfo shopInfo;
    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;
    @BindView(R.id.search_rl)
    RelativeLayout search_rl;
    private CommonNavigator navigator;
    /**
     * Initial tab labels with a zero count. Their length sets the tab count for both the navigator
     * and the pager adapter, so both always show two pages.
     */
    private String[] titles = {"待收益(0)", "已收益(0)"};
    /**
     * Created in initListener and filled by the RxBus observer's onSubscribe, so it holds the live
     * subscription until onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Filled by getTitleView, one entry per created title, so position 0 is the first tab's view
     * and position 1 the second's.
     */
    private List<ColorTransitionPagerTitleView> titleViews = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zsstaff_home;
    }

    @Override
    protected void initView() {
        // May be null when no staff info is stored; the header TextViews then keep their layout
        // defaults.
        shopInfo = ZsStaffInfoManger.getInstance().getUserInfo();
        shopLogo = (CircleImageView) rootView.findViewById(R.id.shop_logo);
        shopNameTv = (TextView) rootView.findViewById(R.id.shop_name_tv);
        userNameTv = (TextView) rootView.findViewById(R.id.user_name);
        empnoTv = (TextView) rootView.findViewById(R.id.empno_tv);

        signOutTv = (ImageView) rootView.findViewById(R.id.sign_out_tv);
        if (shopInfo != null) {
            //有登录的商户信息以后显示
            updateShopInfo();
        }
        initMagicIndicator();
        // Changes the host activity's head bar, not a view inside this fragment.
        HeadBarUtils.setHeadBarBackground(getActivity(), R.drawable.basic_head_shape_bg);
    }

    /**
     * Precondition: shopInfo must be non-null; initView only calls it after checking.
     */
    public void updateShopInfo() {
        shopNameTv.setText(shopInfo.getShopName());
        userNameTv.setText(shopInfo.getRealName());
        empnoTv.setText(shopInfo.getWorkNumber());
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setClickListener(signOutTv, this);
        ViewClickHelper.setClickListener(search_rl, this);

        // 接收通知
        compositeDisposable = new CompositeDisposable();
        // A raw Observer is used, so each event arrives as Object and onNext casts it back to
        // UpdateAppOrder.
        RxBus.getDefault().toObservable(UpdateAppOrder.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeping the Disposable is what lets onDestroy end this subscription along with
                // the fragment.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(Object o) {
                UpdateAppOrder updateAppOrder = (UpdateAppOrder) o;
                handleOrder(updateAppOrder);
            }

            // Errors are dropped without any UI change; under the Rx contract the stream also
            // ends, so no later tab counts arrive.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            // Pulls the tab position and the count string from the event and passes both to
            // updateTabTitle.
            public void handleOrder(UpdateAppOrder updateAppOrder) {
                String listSize = updateAppOrder.getListSize();
                int pos = updateAppOrder.getPos();
                updateTabTitle(pos, listSize);
            }
        });
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            // The dialog cannot be closed by back or an outside tap, so the user has to pick ok or
            // cancel. On ok the host activity is cast to BaseActivity, so this fragment must sit
            // in a BaseActivity.
            case R.id.sign_out_tv:
                //退出
                new ConfirmDialog3.Builder(getContext())
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确定要退出吗？")
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object data) {
                                AppXQManage.getInstance().onExitLogonApp((BaseActivity) getActivity());
                            }

                            @Override
                            public void cancel(Object data) {
                            }
                        })
                        .show();
                break;

            case R.id.search_rl:
                //跳转到搜索页面
                startActivity(ZsStaffSearchOrderActivity.class);
                break;
        }
    }

    private void initMagicIndicator() {
        navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the indicator width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null titles array, though the field is always initialised.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                // Starts from the static label, e.g. index 0 shows "待收益(0)" until an
                // UpdateAppOrder event replaces it.
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page; swipes reach the titles through the
                        // bind at the end of this method.
                        menu_view_pager.setCurrentItem(index);
                    }
                });
                // Recorded so updateTabTitle can change this tab's text later.
                titleViews.add(colorTransitionPagerTitleView);
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; only the colour change from grey to orange marks the
                // selected title.
                return null;
            }


        });
        menu_magic_indicator.setNavigator(navigator);
        // Pages are nested in this fragment, so the child fragment manager owns them.
        menu_view_pager.setAdapter(new MenuPagerAdapter(getChildFragmentManager()));

        // Links the two views so pager scrolls and page changes move the title colour transition.
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }

    /**
     * Precondition: titleViews must already hold pos + 1 views, or get throws. For example, pos 1
     * with listSize "12" sets the second title to "已收益(12)". Any pos other than 0 or 1 changes
     * nothing.
     */
    public void updateTabTitle(int pos, String listSize) {
        int status = StringUtils.toInt(listSize);
        if (pos == 0) {
            titleViews.get(pos).setText(StringUtils.concat(new String[]{"待收益(", String.valueOf(status), ")"}));
        }
        if (pos == 1) {
            titleViews.get(pos).setText(StringUtils.concat(new String[]{"已收益(", String.valueOf(status), ")"}));
        }
    }

    /**
     * A state pager adapter that asks getFragment for a new page whenever it needs one. The page
     * count follows titles.
     */
    class MenuPagerAdapter extends FragmentStatePagerAdapter {
        public MenuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    /**
     * The last fragment getFragment built; because the pager also creates neighbouring pages, this
     * need not be the page on screen.
     */
    Fragment currentFragment = null;

    /**
     * Builds a new ZsStaffGoodsFragment for each call, passing "1" as status for position 0 and
     * "7" for position 1. Any other position returns the previous currentFragment unchanged, or
     * null if none was built yet.
     */
    public Fragment getFragment(int position) {
        Bundle data = null;
        switch (position) {
            case 0:
                currentFragment = new ZsStaffGoodsFragment();
                data = new Bundle();
                data.putString("status", "1");
                currentFragment.setArguments(data);
                break;
            case 1:
                currentFragment = new ZsStaffGoodsFragment();
                data = new Bundle();
                data.putString("status", "7");
                currentFragment.setArguments(data);
                break;
            default:
                break;
        }
        return currentFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the disposables gathered in initListener to RxBus.unregister so the bus stops
        // calling into this destroyed fragment.
        RxBus.unregister(compositeDisposable);
    }
}
