/*
 * Shows the web page of an activity passed in as "item" and lets the shop join or leave it with
 * one button. initViews reads the logged-in user and the stored participation flag, labels the
 * button from the item's isAdd value and loads the page. A tap when isAdd is "1" asks for
 * confirmation and then sends the leave request; any other value sends the join request at once.
 * Each success callback sets isAdd, relabels the button and posts a ParticipationActivities event
 * on RxBus.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ParticipationActivities;
import io.dcloud.H53DA2BA2.bean.XQFreshItem;
import io.dcloud.H53DA2BA2.mvp.contract.FreshActivityContract;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.dcloud.H53DA2BA2.mvp.presenter.ActivityPresenter;

public class FreshActivityDetailsActivity extends BaseMvpActivity<FreshActivityContract.Callback, ActivityPresenter>
        implements FreshActivityContract.Callback {
    @BindView(R.id.content_wv)
    WebView content_wv;
    @BindView(R.id.huodong_tv)
    Button huodong_tv;

    /**
     * Required: initViews and the click handler use it without a null check.
     */
    private XQFreshItem activityItem;
    /**
     * shopId goes with both requests; userId and userName only with the join request.
     */
    private String shopId;
    private String userName;
    private String userId;
    /**
     * 参与活动的标识
     */
    private String participationFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_activity_details;
    }

    @Override
    protected void parseExtras(Bundle bundle) {
        super.parseExtras(bundle);
        activityItem = (XQFreshItem) bundle.getSerializable("item");
    }

    @Override
    protected void initViews() {
        setTitleText("活动详情");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userId = UserInfoManger.getInstance().getUserInfo().getId();

        // Defaults to "0" when nothing is stored, and is overwritten with the item's isAdd after
        // each successful join or leave.
        participationFlag = PrefStore.getInstance().getOrDefault("participation", "0");

        updateJoinButton();
        initWebView();
    }

    /**
     * 初始化 WebView
     */
    private void initWebView() {
        WebSettings mSettings = content_wv.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setAllowFileAccess(false);
        mSettings.setSupportZoom(false);
        content_wv.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            content_wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置操作控制，true允许操作,false不允许操作
        mSettings.setBuiltInZoomControls(false);
        content_wv.loadUrl(activityItem.getActUrl());
        // Every link opens inside this WebView; returning true marks the URL as handled after
        // loading it here.
        content_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        huodong_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1".equals is false for null, so an item with no isAdd value is treated as not
                // joined.
                if ("1".equals(activityItem.getIsAdd())) {
                    new HintDialog.HintDialogBuilder(context)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("提示")
                            .setContent("是否确认退出活动？")
                            .setOnConfirmListener(new AbstractHintDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Object data) {
                                    presenter.loadActivity(presenter.buildActivityBean("1", shopId, activityItem.getId()), 3);
                                }

                                @Override
                                public void onCancel(Object data) {

                                }
                            }).show();
                } else {
                    presenter.updateActivity(presenter.buildOperatorActivityBean(
                            "1", shopId, userId, userName, activityItem.getId()), 3);
                }
            }
        });
    }

    @Override
    public void onQuitActivityResult(BaseResult result, int requestCode) {
        // Sets isAdd to "0" before saveParticipation, which reads it to relabel the button and to
        // build the event.
        if (result.isSuccess()) {
            activityItem.setIsAdd("0");
            showToast("退出该活动成功");

            saveParticipation();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onJoinActivityResult(BaseResult result, int requestCode) {
        // Sets isAdd to "1" before saveParticipation, which reads it to relabel the button and to
        // build the event.
        if (result.isSuccess()) {
            activityItem.setIsAdd("1");
            showToast("参与该活动成功");

            saveParticipation();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestError(int requestCode) {

    }

    /**
     * Callers must update isAdd first; the button label, participationFlag and the posted event
     * all follow that value.
     */
    private void saveParticipation () {
        updateJoinButton();

        participationFlag = activityItem.getIsAdd();
        ParticipationActivities activities = new ParticipationActivities();
        activities.setIsParticipation(participationFlag);
        RxBus.getInstance().post(activities);
    }

    private void updateJoinButton () {
        if ("1".equals(activityItem.getIsAdd())) {
            huodong_tv.setText("终止活动");
        } else {
            huodong_tv.setText("参与活动");
        }
    }
}
