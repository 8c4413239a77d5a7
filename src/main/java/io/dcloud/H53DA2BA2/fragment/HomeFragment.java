/*
 * Shows a merchant home screen: a header with the shop logo, name and popularity from
 * ShopInfoManage, and a 2×2 grid of four action tiles for scan verification, business data, store
 * management and product upload. initViews builds the grid and fills the header once; initData
 * subscribes to UpdateShopInfo on RxBus and refills the header from ShopInfoManage on each event.
 * Runtime permissions from AppXQManage.MULTI_PERMISSIONS are requested on the first resume under
 * request code 666, and their results flow through onRequestPermissionsResult to EasyPermissions.
 * Activity results go to QrCodeUtils.parseScanResult.
 */
package io.dcloud.H53DA2BA2.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.c_2;
import com.teldalia.webpimgloader.ImageLoaderManager;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.activity.home.CommodityUploadingActivity;
import io.dcloud.H53DA2BA2.activity.home.ShopBusinessDataActivity;
import io.dcloud.H53DA2BA2.activity.home.StoreManagementActivity;
import io.dcloud.H53DA2BA2.adapter.HomeMultipleItemQuickAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.bean.HomeItemBean;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeMultipleItemQuickAdapter.OnHomeItemClickListener {
    @BindView(R.id.shop_logo)
    CircleImageView shop_logo;
    @BindView(R.id.shop_text_tv)
    TextView shop_text_tv;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.renqi_tv)
    TextView renqi_tv;

    private CompositeDisposable disposables;
    /**
     * Per-instance flag; a recreated fragment starts at false and asks again.
     */
    private boolean permissionsRequested;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {

        final List<HomeItemBean> list = initStateView();
        HomeMultipleItemQuickAdapter adapter = new HomeMultipleItemQuickAdapter(list);
        // Four columns; with every tile spanning 2, two tiles fit per row, so the four tiles form
        // two rows.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recycler_view.setLayoutManager(manager);
        // 每项占用的列数由其 bean 的 spanSize 决定
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // list is the same instance given to the adapter, so positions line up with the
                // adapter's items.
                return list.get(position).getSpanSize();
            }
        });
        adapter.setOnHomeItemClickListener(this);
        recycler_view.setAdapter(adapter);

        ShopInfoResult shopInfo = ShopInfoManage.getInstance().getShopInfo();
        // Without shop info the header keeps whatever its layout shows by default.
        if (shopInfo != null) {
            // 获取图片
            ImageLoaderManager.getInstance().load(shopInfo.getLogoUrl(), shop_logo);
            shop_text_tv.setText(shopInfo.getShopName());
            renqi_tv.setText(StringUtils.concat("人气 ", shopInfo.getPopNum()));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but permissions are asked at most once per fragment instance, so
        // denied permissions are not asked for again each time the fragment comes back.
        if (!permissionsRequested) {
            permissionsRequested = true;
            checkPermissions();
        }
    }

    /**
     * Asks only when some permission is still missing; when all are held, no dialog is shown.
     */
    private void checkPermissions() {
        if (!EasyPermissions.hasPermissions(getActivity(), AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "为了使应用正常运行，请同意以下权限",
                    666, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    /**
     * EasyPermissions calls this once every permission of request 666 is granted; it re-checks and
     * asks again if any is still missing.
     */
    @AfterPermissionGranted(666)
    private void methodRequiresTwoPermission() {
        if (!EasyPermissions.hasPermissions(getActivity(), AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "为了使应用正常运行，请同意以下权限",
                    666, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets EasyPermissions dispatch the @AfterPermissionGranted(666)
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void initData() {
        disposables = new CompositeDisposable();
        // The Disposable from onSubscribe goes into disposables, which onDestroy hands to
        // RxBus.dispose.
        RxBus.getInstance().toObservable(UpdateShopInfo.class)
                .c(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onShopInfoUpdated((UpdateShopInfo) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Ignores the event's contents and re-reads ShopInfoManage, so whoever posts
                    // UpdateShopInfo must update ShopInfoManage first.
                    public void onShopInfoUpdated(UpdateShopInfo updateShopInfo) {
                        ShopInfoResult shopInfo = ShopInfoManage.getInstance().getShopInfo();
                        if (shopInfo != null) {
                            // 获取图片
                            ImageLoaderManager.getInstance().load(shopInfo.getLogoUrl(), shop_logo);
                            shop_text_tv.setText(shopInfo.getShopName());
                            renqi_tv.setText(StringUtils.concat("人气 ", shopInfo.getPopNum()));
                        }
                    }
                });
    }

    /**
     * Tile order here is the position order onItemClick switches on: 0 scan, 1 business data, 2
     * store, 3 upload.
     */
    public List<HomeItemBean> initStateView() {
        List<HomeItemBean> list = new ArrayList<>();
        HomeItemBean scanBean = new HomeItemBean(1);
        scanBean.setTitle("扫码验证");
        scanBean.setSubtitle("核销券票");
        scanBean.setLogo(R.mipmap.icon_scavenging_verification);
        // Span 2 of the 4 grid columns, so the tile takes half the row.
        scanBean.setSpanSize(2);

        HomeItemBean businessBean = new HomeItemBean(1);
        businessBean.setTitle("营业数据");
        businessBean.setSubtitle("核销记录、数据统计");
        businessBean.setLogo(R.mipmap.icon_business_data);
        businessBean.setSpanSize(2);

        HomeItemBean storeBean = new HomeItemBean(1);
        storeBean.setTitle("店铺管理");
        storeBean.setSubtitle("更改店铺信息、员工管理");
        storeBean.setLogo(R.mipmap.icon_store_management);
        storeBean.setSpanSize(2);

        HomeItemBean uploadBean = new HomeItemBean(1);
        uploadBean.setTitle("商品上传");
        uploadBean.setSubtitle("设置优惠推广");
        uploadBean.setLogo(R.mipmap.icon_commodity_uploading);
        uploadBean.setSpanSize(2);
        list.add(scanBean);
        list.add(businessBean);
        list.add(storeBean);
        list.add(uploadBean);
        return list;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            // Positions follow the list order from initStateView; any position beyond 3 does
            // nothing. Position 0 builds an a_2 from the activity with the prompt text and
            // ScanActivity.class, then calls c().
            case 0:
                // 打开扫码界面
                new com.google.zxing.b.a.a_2(getActivity())
                        .a(false)
                        .a("请将二维码放至扫描区域")
                        .a(0)
                        .b(true)
                        .a(ScanActivity.class).c();
                break;
            case 1:
                jumpTo(ShopBusinessDataActivity.class);
                break;
            case 2:
                jumpTo(StoreManagementActivity.class);
                break;
            case 3:
                jumpTo(CommodityUploadingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to parseScanResult along with the
        // activity.
        QrCodeUtils.parseScanResult(requestCode, resultCode, data, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        c_2.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c_2.b();
        // 取消订阅
        RxBus.dispose(disposables);
    }
}
