/*
 * Lists the shop's verifiers and, for the shop's admin, lets them add or delete a verifier through
 * chained presenter calls. Start-up requests the administrator. onAdministrator then decides
 * isAdmin, which shows the "添加" button and the row delete buttons, and it queues the verifier-list
 * request. Adding runs from the phone dialog through requestUserInfo, onUserInfo, requestAddCheck,
 * onAddCheck and requestAddVerifier, and finally onVerifierAdded reloads the list. Deleting runs
 * from the row dialog through requestDeleteCheck, onDeleteCheck and requestDeleteVerifier, and
 * then onVerifierDeleted reloads. Fields carry values between these steps, and both chains send
 * administrator's cashier id.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ShopAssistantContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ShopAssistantPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.Administrator;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierInfo;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.InputBoxDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺助理管理
 */
public class ShopAssistantManageActvity extends BaseMvpActivity<ShopAssistantContract.View2, ShopAssistantPresenter>
        implements ShopAssistantContract.View2, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.recyc)      RecyclerView recyc;
    private CommonAdapter<VerifierInfo> adapter;
    /**
     * Handed to the adapter and refilled in place by onVerifierList.
     */
    private List<VerifierInfo> verifiers = new ArrayList<>();
    /**
     * Set true when the looked-up user has an empty shop id, which is the only case in which
     * onUserInfo goes on to add.
     */
    private boolean hasOtherShop = false;
    /**
     * Set by the add dialog and reused by onUserInfo for the add-check request.
     */
    private String mobile = "";                                    // 手机号
    /**
     * The logged-in user. onUserInfo declares a local of the same name, so there this one is
     * reached as this.userInfo.
     */
    private UserInfoResult userInfo;                               // 当前用户信息
    /**
     * verifierId and verifierName are stored when a delete is confirmed and read in onDeleteCheck.
     * cashierName decides which row is labelled as admin.
     */
    private String verifierId, verifierName, cashierName;          // 删除核销员信息、店铺收银员姓名
    /**
     * True only when the current user's name equals cashierName and the flag is empty or not "0".
     */
    private boolean isAdmin;                                       // 当前用户是管理员
    private String currentUserName;                                // 当前用户
    private TextView subTitleView;                                 // 添加
    /**
     * Null until onAdministrator succeeds with data. Its cashier id is sent with both the add and
     * the delete requests.
     */
    private Administrator administrator;                           // 收银员信息
    /**
     * Filled by onUserInfo and read by onAddCheck.
     */
    private String userId, userName;                               // 被添加核销员id、名字

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_assistant_manage;
    }

    @Override
    protected void initView() {
        initAdapter();
        setToolbarTitle("店员管理");
        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("添加");
        currentUserName = UserInfoManger.getInstance().getUserInfo().getUserName();
        userInfo = UserInfoManger.getInstance().getUserInfo();
        // Kept hidden until onAdministrator confirms that the current user is the admin.
        subTitleView.setVisibility(View.GONE);
        // Starts the start-up chain with request code 3.
        mPresenter.requestAdministrator(mPresenter.administratorParams(userInfo.getShopId()), 3);
    }

    private void initAdapter() {
        recyc.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<VerifierInfo>(R.layout.item_verifier, verifiers) {
            @Override
            protected void convert(BaseViewHolder holder, VerifierInfo info) {
                ImageLoader.getInstance().displayImage(info.getIconUrl(), (CircleImageView) holder.getView(R.id.user_img));
                // Shows the nickname, falling back to the user name when the nickname is empty.
                String name = TextUtils.isEmpty(info.getNickName()) ? info.getUserName() : info.getNickName();
                // The row whose user name equals cashierName gets the "（管理员）" suffix and never a
                // delete button. Other rows show delete only when isAdmin is true.
                if (TextUtils.isEmpty(cashierName) == false && cashierName.equals(info.getUserName()) == true) {
                    holder.setText(R.id.name_tv, StringUtils.concat(name, "（管理员）"));
                    holder.getView(R.id.delete).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.name_tv, name);
                    holder.getView(R.id.delete).setVisibility(isAdmin == true ? View.VISIBLE : View.GONE);
                }
                // Set on every bind, because holders are reused, so the listener always captures
                // the VerifierInfo of the row now shown.
                holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog2.AlertBuilder(mContext)
                                .setCancelable(false).setCanceledOnTouchOutside(false).setTitle("删除核销员").setMessage("是否确认删除该核销员")
                                .setCallback(new ConfirmDialog.DialogCallback() {
                                    @Override
                                    public void ok(Object o) {
                                        // Saved before the request, because onDeleteCheck sends
                                        // them on to the delete call.
                                        verifierId = info.getId();
                                        verifierName = info.getUserName();
                                        // The mobile is also passed separately and comes back as a
                                        // parameter of onDeleteCheck.
                                        mPresenter.requestDeleteCheck(mPresenter.deleteCheckParams(info.getMobile(), userInfo.getShopId()), info.getMobile(), 3);
                                    }
                                    @Override
                                    public void cancel(Object o) {}
                                }).show();
                    }
                });
            }
        };
        recyc.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Clicks on "添加" arrive at onBtnClicks.
        ViewClickHelper.setClickListener(subTitleView, this);
    }

    @Override
    public void onVerifierList(VerifierListResult result, int requestCode) {
        Log.i("BusinessAdministrator", "VerifierListResult");
        if (result.isSuccess()) {
            List<VerifierInfo> verifierAddresses = result.getData();
            if (verifiers != null) {
                // Replaces the whole list with the server's data on every successful reload.
                verifiers.clear();
                verifiers.addAll(verifierAddresses);
                adapter.notifyDataSetChanged();
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onAdministrator(BusinessAdministrator administrator, int requestCode) {
        // The runnable runs after this method returns, so cashierName and isAdmin are already set
        // when the list rows bind. The list is requested even when this call fails or carries no
        // data.
        subTitleView.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.requestVerifierList(mPresenter.verifierListParams(userInfo.getShopId()), 3);
            }
        });

        if (administrator.isSuccess()) {
            this.administrator = administrator.getData();
            if (this.administrator == null) {
                return;
            }

            cashierName = this.administrator.getCashierName();

            String isAdmin = this.administrator.getIsAdmin();             // 是否是管理员
            boolean isSame = currentUserName.equals(cashierName);
            // Worked cases with current user "A": cashier "A" with flag "1" gives true; cashier
            // "A" with flag "0" gives false; cashier "A" with a null or "" flag gives true;
            // cashier "B" gives false.
            this.isAdmin = isSame == true ? (TextUtils.isEmpty(isAdmin) == true || ("0".equals(isAdmin) == false)) : false;
            subTitleView.setVisibility(this.isAdmin == true ? View.VISIBLE : View.GONE);
        } else {
            showToast(administrator.getMessage());
        }
        Log.i("BusinessAdministrator", "BusinessAdministrator");
    }

    @Override
    public void onDeleteCheck(BaseResult result, String mobile, int requestCode) {
        if (result.isSuccess()) {
            // Sends the verifierId and verifierName saved at confirm time together with the
            // administrator's cashier id.
            mPresenter.requestDeleteVerifier(mPresenter.deleteVerifierParams(verifierId, verifierName, userInfo.getShopId(), administrator.getCashierId()), 3);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifierDeleted(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            mPresenter.requestVerifierList(mPresenter.verifierListParams(userInfo.getShopId()), 3);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onUserInfo(UserInfoResult userInfoResult, int requestCode) {
        if (userInfoResult.isSuccess()) {
            UserInfoResult userInfo = userInfoResult.getData();
            if (userInfo != null) {
                String shopId = userInfo.getShopId();
                userId = userInfo.getId();
                userName = userInfo.getUserName();
                // An empty shop id means the user is free to be added. Any shop id stops here with
                // a toast.
                hasOtherShop = TextUtils.isEmpty(shopId);
                if (hasOtherShop == false) {
                    showToast("该用户已经是其他店铺核销员，请检查手机号");
                } else {
                    // Uses the mobile from the dialog and the logged-in user's shop id, not the
                    // looked-up user's shop id.
                    mPresenter.requestAddCheck(mPresenter.addCheckParams(mobile, this.userInfo.getShopId()), 3);
                }
            } else {
                showToast("查不到用户信息");
            }
        } else {
            showToast(userInfoResult.getMessage());
        }
    }

    @Override
    public void onAddCheck(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            // userId and userName come from the earlier onUserInfo step.
            mPresenter.requestAddVerifier(mPresenter.addVerifierParams(userId, userName, administrator.getCashierId(), userInfo.getShopId()), 3);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifierAdded(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            mPresenter.requestVerifierList(mPresenter.verifierListParams(userInfo.getShopId()), 3);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onBtnClicks(View v) {
        if (v.getId() == R.id.tv_toolbar_sub_title) {
            new InputBoxDialog.Builder(context)
                    .setCancelable(false).setCanceledOnTouchOutside(false).setTitle("添加核销员").setMessage("请输入您要添加核销员注册电话")
                    .setCallback(new ConfirmDialog.DialogCallback() {
                        @Override
                        public void ok(Object o) {
                            // The dialog's value is taken as the typed phone number.
                            mobile = (String) o;
                            if (TextUtils.isEmpty(mobile)) {
                                showToast("请填写核销员手机号");
                                return;
                            }
                            // Stops the user from adding their own number.
                            if (userInfo.getMobile().equals(mobile)) {
                                showToast("不能添加自己为核销员");
                                return;
                            }
                            // First step of the add chain. The reply comes to onUserInfo.
                            mPresenter.requestUserInfo(mPresenter.userInfoParams(mobile), 3);
                        }
                        @Override
                        public void cancel(Object o) {}
            }).show();
        }
    }

    @Override
    public void onStatus(int s) {}
}
