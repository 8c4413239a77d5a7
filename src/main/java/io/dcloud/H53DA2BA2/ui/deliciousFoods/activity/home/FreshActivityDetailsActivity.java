/*
 * Shows an activity's page, loaded from the XQFreshItem's URL, in a WebView, with one button that
 * joins or leaves the activity. The item's isAdd flag decides the action: "1" asks for
 * confirmation and then sends an exit request, and any other value sends a join request at once. A
 * successful result sets isAdd to the new state, relabels the button and posts a
 * ParticipationActivities event on RxBus carrying that state; a failure only shows the server
 * message. freshItem must be present in the "item" extra, because view setup and the click handler
 * both read it without a check.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.FreshActivityDetailsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.FreshActivityDetailsPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ParticipationActivities;
import io.dcloud.H53DA2BA2.bean.XQFreshItem;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.TipsDialog;
import app.binding.RxBus;

/**
 * 活动详情
 */
public class FreshActivityDetailsActivity extends BaseMvpActivity<FreshActivityDetailsContract.IView, FreshActivityDetailsPresenter> implements FreshActivityDetailsContract.IView {
    @BindView(R.id.huodong_tv)
    Button huodong_tv;   //参与活动
    @BindView(R.id.content_wv)
    WebView content_wv;

    private XQFreshItem freshItem;

    private String shopId;
    private String userName;
    private String userId;
    private String participation;

    @Override
    protected void initBundle(Bundle model) {
        super.initBundle(model);
        freshItem = (XQFreshItem) model.getSerializable("item");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_activity_details;
    }

    @Override
    protected void initView() {
        setToolbarTitle("活动详情");

        // shopId goes into both requests; userId and userName go only into the join request.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        userName = UserInfoManger.getInstance().getUserInfo().getUserName();

        userId = UserInfoManger.getInstance().getUserInfo().getId();

        // Read once with the default "0". Join and exit replace it with the new state before
        // each event is posted from this screen.
        participation = LocalStorage.getInstance().getString("participation", "0");
        // The button label follows freshItem's isAdd, not the stored participation value.
        refreshJoinButton();

        initWebView();
    }

    private void initWebView() {
        //得到WebSettings
        WebSettings webSettings = content_wv.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);  //不支持缩放

        content_wv.getSettings().setBlockNetworkImage(false);  //防止图片加载不出

        // setMixedContentMode exists only from API 21, hence the version check. It lets http
        // resources load inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            content_wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//部分图片防止加载不出
        }

        webSettings.setBuiltInZoomControls(false);
        content_wv.loadUrl(freshItem.getActUrl());
        content_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //打开的网页不调用系统浏览器，而是在本网页进行浏览
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initListener() {
        huodong_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving needs confirmation, joining does not, and choosing cancel in the dialog
                // sends nothing.
                if ("1".equals(freshItem.getIsAdd())) {
                    new TipsDialog.AlertBuilder(context)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("提示")
                            .setMessage("是否确认退出活动？")
                            .setCallback(new ConfirmDialog.DialogCallback() {
                                @Override
                                public void ok(Object cusViewData) {
                                    presenter.postExit(presenter.buildExitRequest(
                                            "1", shopId, freshItem.getId()), 3);
                                }

                                @Override
                                public void cancel(Object cusViewData) {
                                }
                            }).show();
                } else {
                    presenter.postJoin(presenter.buildJoinRequest(
                            "1", shopId, userId, userName, freshItem.getId()), 3);
                }
            }
        });
    }

    /**
     * A failed request changes nothing here: isAdd, the button label and participation stay as
     * they were.
     */
    @Override
    public void onRequestError(int index) {

    }


    @Override
    public void onExitResult(BaseResult result, int type) {
        if (result.isSuccess()) {
            // isAdd must be set before postParticipationEvent runs, because that method reads it
            // for both the label and the posted state.
            freshItem.setIsAdd("0");
            showToast("退出该活动成功");

            postParticipationEvent();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onJoinResult(BaseResult result, int type) {
        if (result.isSuccess()) {
            freshItem.setIsAdd("1");
            showToast("参与该活动成功");

            postParticipationEvent();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Expects freshItem.getIsAdd() to hold the new state already. The label is refreshed first,
     * then the same value is copied into participation and posted.
     */
    private void postParticipationEvent() {
        refreshJoinButton();

        participation = freshItem.getIsAdd();
        ParticipationActivities participationActivities = new ParticipationActivities();
        participationActivities.setIsParticipation(participation);
        RxBus.getInstance().post(participationActivities);
    }

    /**
     * Any value other than "1", including null, shows the join label.
     */
    private void refreshJoinButton() {
        if ("1".equals(freshItem.getIsAdd())) {
            huodong_tv.setText("终止活动");
        } else {
            huodong_tv.setText("参与活动");
        }
    }
}
