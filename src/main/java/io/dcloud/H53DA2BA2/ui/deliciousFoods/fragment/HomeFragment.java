/*
 * Runs a shop's home screen: a four-column grid of five fixed entries, plus a header with the shop
 * logo, name and popularity count. initView builds the grid from getHomeItems and fills the header
 * from the shop info held by ShopInfoManage. initListener subscribes to UpdateShopInfo events on
 * RxBus and refills the header from the same store. The subscription is kept in disposables so
 * that onDestroy can release it. On its first resume each instance asks for the permission set
 * through EasyPermissions. A tap on a grid entry either starts a QR scan, whose results go on to
 * QrCodeUtils, or opens another activity.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.teldalia.webpimgloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.HomeMultipleItemQuickAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.bean.HomeItemBean;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CommodityManageActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.MarketingPromotionActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.ShopBusinessDataActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.StoreManagementActivity;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import app.binding.RxBus;

/**
 * Implementing the adapter's click interface lets the grid report each tap to onHomeItemClick with
 * the item's position.
 */
public class HomeFragment extends BaseFragment implements HomeMultipleItemQuickAdapter.OnHomeItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.shop_logo)
    CircleImageView shop_logo;
    @BindView(R.id.shop_text_tv)
    TextView shop_text_tv;
    @BindView(R.id.renqi_tv)
    TextView renqi_tv;
    /**
     * Holds the RxBus subscription made in initListener and stays null until that method runs;
     * onDestroy hands it to RxBus.unsubscribe.
     */
    private CompositeDisposable disposables;
    /**
     * Lives only in this instance and is never saved, so a newly created fragment asks for
     * permissions again.
     */
    private boolean permissionsRequested;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The adapter and the span lookup share this one list, so a position from either one
        // indexes the same item.
        List<HomeItemBean> homeItems = getHomeItems();
        HomeMultipleItemQuickAdapter adapter = new HomeMultipleItemQuickAdapter(homeItems);
        // Four spans per row: span 2 fills half a row and span 4 a whole row. With the spans 2, 2,
        // 2, 2, 4 set in getHomeItems, items 0–1 form row one, items 2–3 row two and item 4 row
        // three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recycler_view.setLayoutManager(gridLayoutManager);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return homeItems.get(position).getSpanSize();
            }
        });
        adapter.setOnHomeItemClickListener(this);
        recycler_view.setAdapter(adapter);
        // When no shop info is stored yet, the header keeps whatever the layout shows.
        ShopInfoResult shopInfo = ShopInfoManage.getInstance().getShopInfo();
        if (shopInfo != null) {
            ImageLoader.getInstance().load(shopInfo.getLogoUrl(), shop_logo);
            shop_text_tv.setText(shopInfo.getShopName());
            // Shows the popularity count after a fixed label prefix.
            renqi_tv.setText(StringUtils.concat("人气 ", shopInfo.getPopNum()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, but permissions are asked at most once per fragment instance,
        // so a user who denied them is not asked again each time the fragment comes back.
        if (!permissionsRequested) {
            permissionsRequested = true;
            checkAndRequestPermissions();
        }
    }

    /**
     * hasPermissions is true only if every entry in MULTI_PERMISSIONS is granted, so one missing
     * permission re-requests the whole set. The request goes through the host activity with
     * request code 666 and the rationale text shown.
     */
    private void checkAndRequestPermissions() {
        // Do you have permission to use it?
        if (!EasyPermissions.hasPermissions(getActivity(), AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            // Ask for the missing permissions, showing the rationale to the user
            EasyPermissions.requestPermissions(getActivity(),
                    "为了使应用正常运行，请同意以下权限",
                    666,
                    AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    /**
     * EasyPermissions calls this after a result for code 666 is forwarded to it and all the
     * requested permissions are granted. It checks once more and asks again if any permission is
     * still missing.
     */
    @AfterPermissionGranted(666)
    private void methodRequiresTwoPermission() {
        if (!EasyPermissions.hasPermissions(getActivity(), AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            // Ask for the missing permissions, showing the rationale to the user
            EasyPermissions.requestPermissions(getActivity(),
                    "为了使应用正常运行，请同意以下权限",
                    666,
                    AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this fragment as the receiver is what lets EasyPermissions find the
        // @AfterPermissionGranted(666) method above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void initListener() {
        // Must exist before subscribing, because onSubscribe adds the Disposable to it right away.
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateShopInfo.class).subscribe(new Observer<UpdateShopInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UpdateShopInfo updateShopInfo) {
                // The event's own fields are not read; the header is refreshed from the stored
                // shop info, in the same way as in initView.
                ShopInfoResult shopInfo = ShopInfoManage.getInstance().getShopInfo();
                if (shopInfo != null) {
                    ImageLoader.getInstance().load(shopInfo.getLogoUrl(), shop_logo);
                    shop_text_tv.setText(shopInfo.getShopName());
                    renqi_tv.setText(StringUtils.concat("人气 ", shopInfo.getPopNum()));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The order of the list fixes the positions that onHomeItemClick switches on, so reordering or
     * inserting entries means updating its cases too. The spans add up to 12, which is three full
     * rows of four.
     */
    public List<HomeItemBean> getHomeItems() {
        List<HomeItemBean> list = new ArrayList<>();
        HomeItemBean homeItemBean1 = new HomeItemBean(1);
        homeItemBean1.setTitle("扫码验证");
        homeItemBean1.setSubtitle("核销券票");
        homeItemBean1.setLogo(R.mipmap.icon_scavenging_verification);
        homeItemBean1.setSpanSize(2);

        HomeItemBean homeItemBean2 = new HomeItemBean(1);
        homeItemBean2.setTitle("营业数据");
        homeItemBean2.setSubtitle("核销记录、数据统计");
        homeItemBean2.setLogo(R.mipmap.icon_business_data);
        homeItemBean2.setSpanSize(2);

        HomeItemBean homeItemBean3 = new HomeItemBean(1);
        homeItemBean3.setTitle("店铺管理");
        homeItemBean3.setSubtitle("更改店铺信息、员工管理");
        homeItemBean3.setLogo(R.mipmap.icon_store_management);
        homeItemBean3.setSpanSize(2);

        HomeItemBean homeItemBean4 = new HomeItemBean(1);
        homeItemBean4.setTitle("商品管理");
        homeItemBean4.setSubtitle("商品上传管理");
        homeItemBean4.setLogo(R.mipmap.shangpi_guanli);
        homeItemBean4.setSpanSize(2);

        HomeItemBean homeItemBean5 = new HomeItemBean(2);
        homeItemBean5.setTitle("营销推广");
        homeItemBean5.setSubtitle("活动新玩法，提高客流量");
        homeItemBean5.setLogo(R.mipmap.icon_activity);
        homeItemBean5.setSpanSize(4);
        list.add(homeItemBean1);
        list.add(homeItemBean2);
        list.add(homeItemBean3);
        list.add(homeItemBean4);
        list.add(homeItemBean5);
        return list;
    }

    @Override
    public void onHomeItemClick(View view, int position) {
        // Positions 0–4 match the order in getHomeItems; any other position does nothing.
        switch (position) {
            case 0:
                // Starts a ZXing scan from the host activity, with ScanActivity as the capture
                // screen, camera 0, a beep on success and the orientation left unlocked.
                new IntentIntegrator(getActivity())
                        .setOrientationLocked(false)
                        .setPrompt("请将二维码放至扫描区域")
                        .setCameraId(0)
                        .setBeepEnabled(true)
                        .setCaptureActivity(ScanActivity.class)
                        .initiateScan();
                break;
            case 1:
                openActivity(ShopBusinessDataActivity.class);
                break;
            case 2:
                openActivity(StoreManagementActivity.class);
                break;
            case 3:
                openActivity(CommodityManageActivity.class);
                break;
            case 4:
                openActivity(MarketingPromotionActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reaching this fragment goes to QrCodeUtils with its request code,
        // and the host activity is passed as the context.
        QrCodeUtils.handleScanResult(requestCode, resultCode, data, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playback held by the shared GSYVideoManager while the fragment is not in
        // front.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Disposing the subscription stops onNext from writing to this fragment's views after it
        // is destroyed.
        RxBus.unsubscribe(disposables);
    }
}
