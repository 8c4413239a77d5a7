/*
 * Shows the cosmetics shop home screen: a shop-name header, shortcut buttons and a two-tab pager
 * of order lists. The page at each tab is a CosmeticsGoodsFragment built by createTabFragment with
 * status "1" or "7", and each page reports its order count over RxBus as an UpdateAppOrder, which
 * updateTabTitle writes into that tab's title. An UpdateShopInfo event re-reads the user info and
 * refreshes the shop name. Every shortcut view routes to onBtnClicks, which switches on the
 * clicked view's id.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.UpdateAppOrder;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog3;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.CosmeticsSearchOrderActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.MyAchievementsActivity;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.SkinCareAppointRecordActivity;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import io.reactivex.Observer;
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

import app.binding.RxBus;

public class CosmeticsHomeFragment extends BaseFragment implements ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;

    @BindView(R.id.menu_view_pager)
    ViewPager menu_view_pager;

    private io.reactivex.disposables.CompositeDisposable disposables;
    private CircleImageView shopLogo;
    private TextView shopNameTv;

    @BindView(R.id.search_rl)
    RelativeLayout search_rl;

    private CommonNavigator commonNavigator;
    /**
     * Starting labels with a zero count; their length sets the page count of both the navigator
     * and the pager, keeping tabs and pages in step.
     */
    private String[] tabTitles = {"待提货(0)","已提货(0)"};
    /**
     * Filled as the navigator creates title views; updateTabTitle reads it by tab position.
     */
    private List<ColorTransitionPagerTitleView> tabTitleViews = new ArrayList<>();
    /**
     * Holds the fragment last built by createTabFragment, which is also what that method returns.
     */
    Fragment currentFragment = null;

    private LinearLayout scanLayout,yeJiLayout,hfLayout,enterVoucherLayout;
    private TextView signOutTv;
    private CosmeticsUserInfoRs userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cosmetic_home;
    }

    @Override
    protected void initView() {

        // The user info may be null; the shop name is only written when it is present.
        userInfo = CosmeticsUserInfoManger.getInstance().getUserInfo();

        scanLayout = rootView.findViewById(R.id.scanning_ll);
        yeJiLayout = rootView.findViewById(R.id.ye_ji_ll);
        shopLogo = rootView.findViewById(R.id.shop_logo);
        shopNameTv = rootView.findViewById(R.id.shop_name_tv);
        hfLayout = rootView.findViewById(R.id.hf_ll);
        signOutTv = rootView.findViewById(R.id.sign_out_tv);
        enterVoucherLayout = rootView.findViewById(R.id.enter_voucher_code_ll);

        if(userInfo!=null){refreshShopName();}

        initMagicIndicator();
        HeadBarUtils.setHeadBar(getActivity(), R.drawable.basic_head_shape_bg);
    }

    /**
     * Reads userInfo without a null check; both callers check it first.
     */
    public void refreshShopName(){
        shopNameTv.setText(userInfo.getShopName());
    }

    @Override
    protected void initListener() {

        ViewClickHelper.setOnClick(scanLayout,this);
        ViewClickHelper.setOnClick(yeJiLayout,this);
        ViewClickHelper.setOnClick(signOutTv,this);
        ViewClickHelper.setOnClick(search_rl, this);
        ViewClickHelper.setOnClick(hfLayout, this);
        ViewClickHelper.setOnClick(enterVoucherLayout,this);

        // Created before either subscribe call, since each onSubscribe adds its subscription to
        // this bag at once.
        disposables=new io.reactivex.disposables.CompositeDisposable();
        RxBus.getDefault().toObserverable(UpdateShopInfo.class)
                .subscribe(new Observer<UpdateShopInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {disposables.add(d);}
                    @Override
                    public void onNext(UpdateShopInfo updateShopInfo) {
                        // The shop info is re-read from the manager rather than from the event,
                        // which carries nothing used here.
                        userInfo = CosmeticsUserInfoManger.getInstance().getUserInfo();
                        if(userInfo!=null){ refreshShopName(); }
                    }
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                });

        RxBus.getDefault().toObserverable(UpdateAppOrder.class)
                .subscribe(new Observer<UpdateAppOrder>() {
                    @Override
                    public void onSubscribe(Disposable d) {disposables.add(d);}
                    @Override
                    public void onNext(UpdateAppOrder appOrderList) {

                        // The count arrives as a string, and pos selects which tab title to
                        // rewrite.
                        String listSize = appOrderList.getListSize();
                        int pos = appOrderList.getPos();
                        updateTabTitle(pos,listSize);
                    }
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()){
            case R.id.scanning_ll:
                // Starts a QR scan through the embedded zxing integrator in ScanActivity on camera
                // 0, with beep on and orientation unlocked; built on the activity, so the scan
                // result goes to the hosting activity.
                new com.google.zxing.integration.android.IntentIntegrator(getActivity())
                        .setOrientationLocked(false)
                        .setPrompt("请将二维码放至扫描区域")
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setCaptureActivity(ScanActivity.class)
                        .initiateScan();
                break;
            case R.id.search_rl:
                openActivity(CosmeticsSearchOrderActivity.class);    //搜索
                break;
            case R.id.hf_ll:
                openActivity(SkinCareAppointRecordActivity.class);
                break;
            case R.id.ye_ji_ll:
                openActivity(MyAchievementsActivity.class);
                break;
            case R.id.enter_voucher_code_ll:
                openActivity(CosmeticWriteOffActivity.class);
                break;
            case R.id.sign_out_tv:
                // The confirmation dialog cannot be dismissed by back or an outside tap; only ok
                // leaves through AppXQManage, while cancel does nothing.
                String message = "确定要退出吗？";
                new ConfirmDialog3.Builder(getContext())
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage(message)
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object obj) {
                                AppXQManage.getInstance().onExitLogonApp((BaseActivity) getActivity());
                            }

                            @Override
                            public void cancel(Object obj) {
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    private void initMagicIndicator() {

        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true); //自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn, so the selected tab is shown only by
                // its title color.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FC5E2D"));
                simplePagerTitleView.setText(tabTitles[position]);
                simplePagerTitleView.setTextSize(15);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap switches the pager page; ViewPagerHelper.bind below carries
                        // page swipes back to the titles.
                        menu_view_pager.setCurrentItem(position);
                    }
                });

                // Each title view the navigator creates is appended here, and updateTabTitle later
                // looks it up by position.
                tabTitleViews.add(simplePagerTitleView);

                return simplePagerTitleView;
            }
        });
        menu_magic_indicator.setNavigator(commonNavigator);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        menu_view_pager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        ViewPagerHelper.bind(menu_magic_indicator, menu_view_pager);
    }

    public void updateTabTitle(int pos,String listSize){

        // Example: pos 0 with listSize "3" rewrites the first title to its label followed by
        // "(3)"; positions other than 0 and 1 change nothing.
        int size = StringUtils.parseInt(listSize);
        if(pos==0) tabTitleViews.get(pos).setText(StringUtils.concat("待提货(",String.valueOf(size),")"));
        if(pos==1) tabTitleViews.get(pos).setText(StringUtils.concat("已提货(",String.valueOf(size),")"));
    }

    /**
     * FragmentStatePagerAdapter calls getItem only when a page has to be created, and this adapter
     * hands that to createTabFragment.
     */
    class HomePagerAdapter extends FragmentStatePagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return createTabFragment(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    /**
     * Builds a fresh fragment on each call, status "1" for position 0 and "7" for position 1;
     * CosmeticsGoodsFragment reads that status in initArguments and maps "1" back to position 0
     * when it posts counts, so both mappings have to match.
     */
    public Fragment createTabFragment(int position) {

        switch (position) {
            case 0:
                currentFragment = new CosmeticsGoodsFragment();
                Bundle bundle1 = new Bundle();
                //查询状态   1为待提货7为已提货
                bundle1.putString("status", "1");
                currentFragment.setArguments(bundle1);
                break;
            case 1:
                currentFragment = new CosmeticsGoodsFragment();
                Bundle bundle2 = new Bundle();
                //查询状态   1为待提货7为已提货
                bundle2.putString("status", "7");
                currentFragment.setArguments(bundle2);
                break;
            default:
                break;
        }
        return currentFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both bus subscriptions so later events no longer reach this fragment.
        RxBus.unSubscribe(disposables);
    }
}
