/*
 * Lets the user pick one trade-area item from a two-pane list and hands it back through setResult
 * with code 6 and the extras shopZoomName and shopZoomItemId. initView asks the presenter for
 * every district of the shop's city, and the answer arrives in onShopZones, which refills the left
 * pane and may fill the right pane. Picking a district on the left rebuilds the right pane with
 * that district's items plus a trailing "无" row. zoneItems is handed to both adapters, and only
 * its first entry is returned when the user saves. The back key is held by a dialog only when no
 * item id came in.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ShopZoomContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ShopZonePresenter;
import io.dcloud.H53DA2BA2.adapter.LeftShopZoomAdapter;
import io.dcloud.H53DA2BA2.adapter.RightShopZoomAdapter;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.bean.ShopZoneItem;
import io.dcloud.H53DA2BA2.bean.ShopZoomResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商圈
 * 传入：shopZoomName 商圈名字、shopZoomItemId 商圈id
 * 回传：resultCode 6
 * shopZoomName、shopZoomItemId
 */
public class SelectShopZoomActivity extends BaseMvpActivity<ShopZoomContract.View2, ShopZonePresenter> implements View.OnClickListener, ShopZoomContract.View2, LeftShopZoomAdapter.OnZoneSelectedListener {

    @BindView(R.id.right_recycler_view)    RecyclerView recycler_view;         // 右侧商圈列表
    @BindView(R.id.left_recycler_view)     RecyclerView left_recycler_view;    // 左侧区域商圈列表
    /**
     * selectedZoneId is the district id that holds the incoming item. It stays empty unless
     * updateSelectedZoneId finds a match, and onShopZones uses that emptiness to decide whether to
     * fill the right pane itself.
     */
    private String shopZoomName, selectedZoneId = "", shopZoomItemId = "";     // 商圈名字、已选商圈id、商圈id
    /**
     * Passed to setResult as the result code on every successful save.
     */
    private int resultCode = 6;                                                 // 返回条件
    /**
     * Only index 0 is read, by confirmSelection. onZoneReset clears it.
     */
    private List<ShopZoneItem> zoneItems = new ArrayList<>();                   // 已选择商圈
    /**
     * The same list instance is given to leftAdapter, so onShopZones refills it in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<ShopZoomResult> zoomResults = new ArrayList<>();               // 可供选择商圈卡片
    private LeftShopZoomAdapter leftAdapter;                                    // 左侧分区适配器
    /**
     * Built once in initView and shown only from onKeyDown.
     */
    private ConfirmDialog2.AlertBuilder dialog;                                 // 提示对话框

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_category;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // getString returns null when a key is absent, which replaces the "" defaults. Later
        // checks use TextUtils.isEmpty, which treats null and "" alike.
        shopZoomName = bundle.getString("shopZoomName");
        shopZoomItemId = bundle.getString("shopZoomItemId");
    }

    @Override
    protected void initView() {
        setToolbarTitle("选择商圈");
        TextView title = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        title.setText("保存");
        title.setOnClickListener(this);

        // 左侧分区列表
        left_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Created over the still-empty zoomResults, so the left pane shows nothing until
        // onShopZones fills the list.
        leftAdapter = new LeftShopZoomAdapter(zoomResults, zoneItems);
        leftAdapter.setOnZoneSelectedListener(this);
        left_recycler_view.setAdapter(leftAdapter);

        // 右侧商圈列表
        LinearLayoutManager layout = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layout);

        // 获取店铺所在城市，然后获取城市所有商圈，并初始化到列表
        String city = ShopInfoManage.getInstance().getShopInfo().getCity();
        // Request code 3. The reply comes back through onShopZones.
        mPresenter.requestShopZones(mPresenter.shopZonesParams(city), 3);

        // 创建未选择商圈时的提示对话框
        showNoZoneDialog();
    }

    /** 提示 */
    private void showNoZoneDialog() {
        // OK tries confirmSelection again, which still only toasts if nothing is chosen. Cancel
        // finishes without setResult, so the caller gets Android's default canceled result and no
        // extras.
        dialog = new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示").setMessage("您还没有选择商圈，请继续选择")
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object o) {
                        confirmSelection();
                    }
                    @Override
                    public void cancel(Object o) {
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (zoneItems.size() < 0) {
            showToast("请选择商圈");
            return;
        }
        // confirmSelection does the real emptiness check, using size() > 0.
        confirmSelection();
    }

    /**
     * 确认选择
     */
    private void confirmSelection() {
        // Only the first chosen item is returned. For example, if zoneItems is [A with id "12",
        // B], the result carries A's name and "12".
        if (zoneItems.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("shopZoomName", zoneItems.get(0).getName());
            intent.putExtra("shopZoomItemId", zoneItems.get(0).getId());
            setResult(resultCode, intent);
            finish();
        } else {
            showToast("请选择商圈");
        }
    }

    @Override
    public void onZoneSelected(final ShopZoomResult result) {
        // Defers rebuilding the right adapter to a later message on the calling thread's looper,
        // so the rebuild does not run inside the left adapter's callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showRightZones(result);
            }
        });
    }

    @Override
    public void onZoneReset() {
        zoneItems.clear();
    }

    /** 显示右侧商圈列表 */
    private void showRightZones(ShopZoomResult result) {
        // A null district or a null item list leaves whatever right adapter was already set.
        if (result != null && result.getShopZoneItem() != null) {
            // Copies the list so that appending "无" does not change the district's own item list.
            // A district with 3 items gives 4 rows.
            List<ShopZoneItem> items = new ArrayList<>(result.getShopZoneItem());
            // 末尾加上“无”
            ShopZoneItem zone = new ShopZoneItem();
            // The sentinel row has id "0". Choosing it and saving returns "0" as shopZoomItemId.
            zone.setId(String.valueOf(0));
            zone.setName("无");
            items.add(zone);
            // A fresh adapter is made on every selection. shopZoomItemId is passed along with the
            // shared zoneItems.
            RightShopZoomAdapter adapter = new RightShopZoomAdapter(items, zoneItems, shopZoomItemId);
            recycler_view.setAdapter(adapter);
        }
    }

    @Override
    public void onShopZones(ShopZoomResult result, int requestCode) {
        // On failure, the server message is shown. On success with null or empty data, both lists
        // stay as they were.
        if (result.isSuccess()) {
            List<ShopZoomResult> ShopZoomResults = result.getData();
            if (ShopZoomResults != null && ShopZoomResults.size() > 0) {
                zoomResults.clear();
                zoomResults.addAll(ShopZoomResults);
                // Must run before setSelectedId, because it is what sets selectedZoneId.
                updateSelectedZoneId(ShopZoomResults);
                leftAdapter.setSelectedId(selectedZoneId);
                leftAdapter.notifyDataSetChanged();

                // 选中一行
                if (TextUtils.isEmpty(selectedZoneId)) {
                    showRightZones(zoomResults.get(0));
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Maps the incoming item id to its district id by scanning every district's items. The break
     * ends only the inner loop, so if the id appears in several districts, the last one wins. For
     * example, item "12" found in district "3" sets selectedZoneId to "3", while no match keeps
     * its earlier value.
     */
    private void updateSelectedZoneId(List<ShopZoomResult> ShopZoomResults) {
        if (TextUtils.isEmpty(shopZoomItemId)) {
            return;
        }
        for (int i = 0; i < ShopZoomResults.size(); i++) {
            List<ShopZoneItem> ShopZoneItems = ShopZoomResults.get(i).getShopZoneItem();
            if (ShopZoneItems != null) {
                for (int j = 0; j < ShopZoneItems.size(); j++) {
                    if (!TextUtils.isEmpty(shopZoomItemId) && shopZoomItemId.equals(ShopZoneItems.get(j).getId())) {
                        selectedZoneId = ShopZoneItems.get(j).getShopZoneId();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onStatus(int s) {}

    @Override
    protected void initListener() {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 未选择商圈时拦截返回键
            if (TextUtils.isEmpty(shopZoomItemId)) {
                dialog.show();
                return true;
            }
        }
        // Other keys, and back when an id came in, go to the default handling, which closes
        // without calling setResult.
        return super.onKeyDown(keyCode, event);
    }
}
