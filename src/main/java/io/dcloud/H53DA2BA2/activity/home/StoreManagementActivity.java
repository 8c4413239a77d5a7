/*
 * Lets a shop manager view and edit the shop profile and manage the shop's verifier staff.
 * loadShopData fills the fields from the cached shop and user info, splitting the combined
 * category string and shop-hours string. It then starts a chain of presenter calls: the
 * administrator record decides isAdmin, and the verifier list is fetched next. Clicks open editor
 * screens through jumpForResult, and onActivityResult copies their returned values into fields,
 * chosen by result code; the two image views upload pictures and keep the returned URLs. Saving
 * rebuilds the combined strings and sends everything in one shop-details request. Adding or
 * deleting a verifier takes two requests, and the second reads ids that the first step stored on
 * the activity.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding.RxBus;
import app.binding.ViewBindings;

import butterknife.BindView;

import cn.jalvador.amap.LocationActivity;
import cn.jalvador.amap.model.LoacationInfo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.d;
import com.teldalia.webpimgloader.ImageLoaderManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.StoreManagementContract;
import io.dcloud.H53DA2BA2.activity.login.BusinessCategoryActivity;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.Administrator;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierInfo;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.mvp.presenter.ShopManagePresenter;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.InputBoxDialog;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 文 件 企业管理（修改功能）
 */

public class StoreManagementActivity extends BaseMvpActivity<StoreManagementContract.ShopManageView, ShopManagePresenter> implements ViewBindings.ClickListener, StoreManagementContract.ShopManageView {

    @BindView(R.id.business_category_et)
    EditText business_category_et;
    @BindView(R.id.environmental_classif_et)
    EditText environmental_classif_et;
    @BindView(R.id.select_detailed_address)
    EditText select_detailed_address;
    @BindView(R.id.shop_introduction_et)
    EditText shop_introduction_et;
    @BindView(R.id.shop_pictures_et)
    EditText shop_pictures_et;
    @BindView(R.id.add_he_xiao)
    TextView add_he_xiao;
    @BindView(R.id.store_phone_et)
    EditText store_phone_et;
    @BindView(R.id.doorhead_photo_iv)
    ImageRenderView doorhead_photo_iv;
    @BindView(R.id.logo_iv)
    ImageRenderView logo_iv;
    @BindView(R.id.other_information_et)
    EditText other_information_et;
    @BindView(R.id.recommend_dishes_et)
    EditText recommend_dishes_et;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Toolbar subtitle view used as the save button; it is looked up in loadShopData rather than
     * bound, so it stays null until that method has run, and initListeners needs it set.
     */
    private TextView saveButton;
    private CommonAdapter verifierAdapter;
    /**
     * Backing list given to verifierAdapter; onVerifierListLoaded clears and refills this same
     * instance, so the adapter keeps seeing the current data.
     */
    private List<VerifierInfo> verifierList = new ArrayList<>();
    /**
     * Set from the looked-up user: true when that user's shop id is empty, which is the only case
     * in which adding goes ahead.
     */
    private boolean hasOtherShop = false;
    /**
     * Phone number typed in the add-verifier dialog, kept so that onVerifierUserFound can send it
     * on after the lookup.
     */
    private String inputMobile = "";
    private String shopId;
    /**
     * One-shot flag set when a verifier is being added, and cleared by scrollToBottomIfNeeded
     * after the next list reload.
     */
    private boolean scrollToBottom = false;
    /**
     * Administrator record from the last successful load; both verifier chains read its cashier
     * id, so they need it to be non-null.
     */
    private Administrator currentAdministrator;
    /**
     * Id and user name of the user found by an add, read later by onCashierAdded.
     */
    private String verifierId;
    private String verifierUserName;
    /**
     * Id and user name of the verifier confirmed for deletion, read later by onVerifierDeleted.
     */
    private String deleteVerifierId;
    private String deleteVerifierUserName;
    private String userName;
    /**
     * Fixed options shown by the environment picker; environmentIndex is a position in this list.
     */
    private List<String> businessCategories = Arrays.asList("商务", "约会", "聚会");//环境分类
    private String locationX;//经度
    private String locationY;//纬度

    private com.bigkoo.pickerview.f.b environmentPicker;//环境分类选择
    /**
     * Picker position to preselect; any value not found in businessCategories falls back to 0.
     */
    private int environmentIndex;
    private String shopIntroduction = "";//店铺简介
    private boolean isAdmin;
    private String mobile;//联系电话；
    private String telephone;//联系电话；
    private ShopInfoResult shopInfo;
    private UserInfoResult userInfo;
    private String city;//城市
    private String indexUrl;//首页图片
    private String logoUrl;//logo
    private ArrayList<String> otherServices = new ArrayList<>();//其他服务
    private String businessDay;//营业时间
    /**
     * 0 when the hours end on the same day (joined with 至), 1 when they end on the next day
     * (joined with 至次日); both parsing and saving use this value.
     */
    private int openDayType;//营业时间
    private String startTime;//开始营业时间
    private String endTime;//结束营业时间
    private LoacationInfo locationInfo;
    /**
     * Selected category names, passed to BusinessCategoryActivity and replaced by its result; it
     * stays null unless the loaded category string also had an environment part.
     */
    private ArrayList<String> businessCategoryList;//商户品类


    @Override
    protected void loadShopData() {
        // Needs both the user and shop managers to hold cached data; a missing object here would
        // fail on the first getter.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        shopInfo = ShopInfoManage.getInstance().getShopInfo();
        userInfo = UserInfoManger.getInstance().getUserInfo();
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        String shopName = ShopInfoManage.getInstance().getShopInfo().getShopName();
        saveButton = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        saveButton.setText("保存");
        setTitleText(shopName);
        String businessCate = shopInfo.getBusinessCate();
        String address = shopInfo.getAddress();
        city = shopInfo.getCity();
        locationX = shopInfo.getLocationX();
        locationY = shopInfo.getLocationY();
        if (!TextUtils.isEmpty(businessCate)) {
            // The stored category is "categories/environment". For example "餐饮,火锅/聚会" puts "餐饮,火锅"
            // in the category field and "聚会" in the environment field, builds the list [餐饮, 火锅],
            // and sets environmentIndex to 2.
            String[] category_classifications = businessCate.split("/");
            String environment = category_classifications.length > 1 ? category_classifications[1] : "";
            business_category_et.setText(category_classifications[0]);
            environmental_classif_et.setText(environment);
            if (!TextUtils.isEmpty(environment)) {
                String[] shopCategories = category_classifications[0].split(",");
                businessCategoryList = new ArrayList<>(Arrays.asList(shopCategories));
            }
            environmentIndex = businessCategories.indexOf(environment) != -1 ? businessCategories.indexOf(environment) : 0;
        }
        if (!TextUtils.isEmpty(address)) {
            select_detailed_address.setText(address);
        }
        shopIntroduction = shopInfo.getShopInfo();
        if (!TextUtils.isEmpty(shopIntroduction)) {
            shop_introduction_et.setText(shopIntroduction);
        }
        mobile = shopInfo.getMobile();
        telephone = shopInfo.getPhone();
        // Shows the landline when one exists, otherwise the mobile; both stay in fields so the
        // contact editor gets both.
        if (!TextUtils.isEmpty(shopInfo.getPhone())) {
            store_phone_et.setText(DataUtil.nullToEmpty(shopInfo.getPhone()));
        } else {
            store_phone_et.setText(DataUtil.nullToEmpty(shopInfo.getMobile()));
        }
        indexUrl = shopInfo.getIndexUrl();//首页
        logoUrl = shopInfo.getLogoUrl();
        if (!TextUtils.isEmpty(shopInfo.getIndexUrl())) {
            doorhead_photo_iv.loadImage(shopInfo.getIndexUrl());
        }
        if (!TextUtils.isEmpty(shopInfo.getLogoUrl())) {
            logo_iv.loadImage(shopInfo.getLogoUrl());
        }
        if (!TextUtils.isEmpty(shopInfo.getOtherService())) {
            String[] other_service = shopInfo.getOtherService().split(",");
            otherServices = new ArrayList<>(Arrays.asList(other_service));
        }
        // Hours are stored as "days,start至end" or "days,start至次日end". For example
        // "每天,09:00至次日02:00" gives businessDay "每天", openDayType 1, start "09:00" and end "02:00".
        // The 次日 check comes first because that text also contains 至.
        if (!TextUtils.isEmpty(shopInfo.getShopHours())) {
            String[] businessHours = shopInfo.getShopHours().split(",");
            businessDay = businessHours[0];
            // With no comma part, or a time part that has neither separator, startTime and endTime
            // keep their earlier values.
            if (businessHours.length > 1) {
                String s = businessHours[1];
                if (s.contains("次日")) {
                    openDayType = 1;
                    String[] s1 = s.split("至次日");
                    startTime = s1[0];
                    endTime = s1[1];
                } else if (s.contains("至")) {
                    openDayType = 0;
                    String[] s1 = s.split("至");
                    startTime = s1[0];
                    endTime = s1[1];
                }
            }
        }
        // The adapter must exist before the administrator load starts, because that load's
        // callback goes on to fill the verifier list.
        initVerifierList();
        initPicker();
        presenter.loadBusinessAdministrator(presenter.buildShopIdBean(userInfo.getShopId()), 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the picture count updates after returning from
        // ShopPicturesManageActivity.
        presenter.loadShopPictures(presenter.buildShopPicturesBean(userInfo.getShopId()), 2);
    }

    private void initPicker() {
        // When a choice is made, writes the chosen option text into the field and remembers its
        // position, so the picker reopens on it.
        environmentPicker = DatePickerBuilder.getInstance().createOptionsPicker(this, new DatePickerBuilder.OnOptionSelectedListener() {
            @Override
            public void onSelected(String time) {
                environmental_classif_et.setText(time);
                environmentIndex = businessCategories.indexOf(time) != -1 ? businessCategories.indexOf(time) : 0;
            }
        }, businessCategories);

        doorhead_photo_iv.setProgressShowText(false);
        logo_iv.setProgressShowText(false);
    }

    private ArrayList<d> logoImages = new ArrayList<>();
    private ArrayList<d> doorheadImages = new ArrayList<>();

    @Override
    protected void initListeners() {
        // Every editable row is wired to onBtnClicks through debounced clicks; the edit texts act
        // as buttons that open editors rather than as typed input.
        ViewBindings.debounceClicksForView(saveButton, this);
        ViewBindings.debounceClicksForView(business_category_et, this);
        ViewBindings.debounceClicksForView(environmental_classif_et, this);
        ViewBindings.debounceClicksForView(select_detailed_address, this);
        ViewBindings.debounceClicksForView(shop_introduction_et, this);
        ViewBindings.debounceClicksForView(other_information_et, this);
        ViewBindings.debounceClicksForView(add_he_xiao, this);
        ViewBindings.debounceClicksForView(recommend_dishes_et, this);
        ViewBindings.debounceClicksForView(shop_pictures_et, this);
        ViewBindings.debounceClicksForView(store_phone_et, this);

        // The tag string given here comes back in onImageUploaded and decides whether indexUrl or
        // logoUrl receives the uploaded URL.
        doorhead_photo_iv.setUploadParams(doorheadImages, "doorheadPhoto", new ImageRenderView.UploadListener() {
            @Override
            public void onCompressed(File file, ArrayList<d> resultImages, String tag) {
                // Replaces the kept list with the one the view returns, so the next selection
                // starts from the current images.
                doorheadImages = resultImages;
                uploadImage(file, tag);
            }
        });
        logo_iv.setUploadParams(logoImages, "logo", new ImageRenderView.UploadListener() {
            @Override
            public void onCompressed(File file, ArrayList<d> resultImages, String tag) {
                logoImages = resultImages;
                uploadImage(file, tag);
            }
        });
    }

    private void uploadImage(File f, String tag) {
        // Returns without a request when the compressed file is not on disk.
        if (!f.exists()) {
            return;
        }
        UploadFile uploadFile = new UploadFile("file", f);
        presenter.uploadShopImage(presenter.buildUploadPictures(userName, uploadFile), tag, 2);
    }

    private void initVerifierList() {
        recyc.setLayoutManager(new LinearLayoutManager(context));
        verifierAdapter = new CommonAdapter<VerifierInfo>(R.layout.item_verifier, verifierList) {
            @Override
            protected void convert(BaseViewHolder holder, VerifierInfo o) {
                bindVerifier(holder, o);
            }

            protected void bindVerifier(BaseViewHolder holder, final VerifierInfo verifier) {
                ImageLoaderManager.getInstance().load(verifier.getIconUrl(), (CircleImageView) holder.getView(R.id.user_img));
                // Shows the nickname when present, falling back to the user name.
                holder.setText(R.id.name_tv, TextUtils.isEmpty(verifier.getNickName()) ? verifier.getUserName() : verifier.getNickName());
                holder.getView(R.id.delete).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                // The delete button is always hidden on the row for the current user; other rows
                // show it only to an administrator.
                if (userInfo.getUserName().equals(verifier.getUserName())) {
                    holder.getView(R.id.delete).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.delete).setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                }
                holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new InputBoxDialog.InputBoxDialogBuilder(mContext)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("删除核销员")
                                .setMessage("是否确认删除该核销员")
                                .setListener(new AbstractHintDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(Object confirmText) {
                                    // The ids are stored before the request because
                                    // onVerifierDeleted needs them for the follow-up request.
                                    deleteVerifierId = verifier.getId();
                                    deleteVerifierUserName = verifier.getUserName();
                                    presenter.submitShopUpdate(presenter.buildMobileShopBean(verifier.getMobile(), userInfo.getShopId()), verifier.getMobile(), 3);
                                    }
                                    @Override
                                    public void onCancel(Object cancelText) {
                                    }
                                }).show();
                    }
                });
            }
        };
        recyc.setAdapter(verifierAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        environmentPicker.f();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_management;
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.add_he_xiao:
                new InputBoxDialog.InputBoxDialogBuilder(context)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("添加核销员")
                        .setMessage("请输入您要添加核销员注册电话")
                        .setListener(new AbstractHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Object confirmText) {
                                // Comparing with the user's own mobile stops a user from adding
                                // themselves before any request is sent.
                                inputMobile = (String) confirmText;
                                if (userInfo.getMobile().equals(inputMobile)) {
                                    showToast("不能添加自己为核销员");
                                } else {
                                // Requests a scroll so the newly added verifier is visible once
                                // the reloaded list arrives.
                                scrollToBottom = true;
                                presenter.loadUserInfo(presenter.buildMobileBean(inputMobile), 3);
                                }
                            }
                            @Override
                            public void onCancel(Object cancelText) {
                            }
                        }).show();
                break;
            case R.id.business_category_et:
                Bundle extras1 = new Bundle();
                // Sends the current selection, which may be null when none was parsed, so the
                // category screen can preselect it.
                extras1.putSerializable("businessCategoryList", businessCategoryList);
                jumpForResult(extras1, 0, BusinessCategoryActivity.class);//公司品类经营
                break;
            case R.id.environmental_classif_et:
                // Preselects the remembered environment before the picker opens.
                environmentPicker.b(environmentIndex);//环境picker
                environmentPicker.d();
                break;
            case R.id.other_information_et:
                Bundle extras = new Bundle();
                // Passes the parsed hours and services under the keys that onActivityResult later
                // reads back from the result.
                extras.putInt("isToday", openDayType);
                extras.putString("businessDay", businessDay);
                extras.putString("startTime", startTime);
                extras.putString("endTime", endTime);
                extras.putSerializable("otherservice", otherServices);
                jumpForResult(extras, 0, OtherInformationActivity.class);//其他信息
                break;
            case R.id.recommend_dishes_et:
                jumpTo(RecomDishesManageActivity.class);//推荐菜
                break;
            case R.id.select_detailed_address:// 获取当前位置
                // The location screen opens only when all permissions are held; otherwise it asks
                // with request code 666, and a later grant is handled by
                // methodRequiresTwoPermission.
                if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
                    jumpForResult(0, LocationActivity.class);//定位
                } else {
                    EasyPermissions.requestPermissions(this, "应用运行需要以上权限", 666, AppXQManage.getInstance().MULTI_PERMISSIONS);
                }
                break;
            case R.id.shop_introduction_et:
                Bundle extras2 = new Bundle();
                extras2.putString("shopinfo", shopIntroduction);
                jumpForResult(extras2, 0, ShopIntroductionActivity.class);//店铺简介
                break;
            case R.id.shop_pictures_et:
                jumpTo(ShopPicturesManageActivity.class);//环境图片
                break;
            case R.id.store_phone_et:
                Bundle extras3 = new Bundle();
                extras3.putString("mobile", mobile);
                extras3.putString("telephone", telephone);
                jumpForResult(extras3, 0, EditContactInformationActivity.class);//联系方式
                break;
            case R.id.tv_toolbar_sub_title:
                new HintDialog.HintDialogBuilder(context)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("更新用户信息")
                        .setMessage("是否更新用户信息")
                        .setListener(new AbstractHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Object confirmText) {
                            // Values are read from the fields at confirm time; only the category
                            // is required, so an empty address or environment is still sent.
                            String businessCate = business_category_et.getText().toString();
                            String catgoryClassification = environmental_classif_et.getText().toString();
                            String address = select_detailed_address.getText().toString();
                            if (TextUtils.isEmpty(businessCate)) {
                                showToast("经营品类必填");
                                return;
                            }
                                // Rebuilds the "categories/environment" form that loadShopData
                                // splits.
                                businessCate = DataUtil.concat(businessCate, "/", catgoryClassification);
                                // Rebuilds the hours string in the order loadShopData parses it.
                                // For example businessDay "每天", start "10:00", end "22:00" and
                                // openDayType 0 give "每天,10:00至22:00".
                                String shopHours = DataUtil.concat(businessDay, ",", startTime, openDayType == 0 ? "至" : "至次日", endTime);
                                String other_service = StringUtils.join(otherServices);
                                presenter.submitShopDetails(presenter.buildShopDetailsBean(shopId, address, mobile, telephone, indexUrl, logoUrl, shopIntroduction, locationX,
                                        locationY, businessCate, city, shopHours, other_service), 3);
                            }

                            @Override
                            public void onCancel(Object cancelText) {

                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * EasyPermissions calls this after code 666 is granted, through the forwarding in
     * onRequestPermissionsResult; it checks again because only some of the permissions may have
     * been granted.
     */
    @AfterPermissionGranted(666)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            jumpForResult(0, LocationActivity.class);//定位
        } else {
            EasyPermissions.requestPermissions(this, "为了使应用正常运行，请同意该权限", 666, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    @Override
    public void onAdministratorLoaded(BusinessAdministrator response, int requestCode) {
        if (response.isSuccess()) {
            currentAdministrator = response.getData();
            if (currentAdministrator == null) {
                return;
            }
            String cashierName = currentAdministrator.getCashierName();
            String isAdmin1 = currentAdministrator.getIsAdmin();
            // Admin only when the record's cashier name is the current user and the flag is empty
            // or anything but "0". For example the flag "0" gives false, while null or "1" gives
            // true.
            isAdmin = userName.equals(cashierName)
                    ? (TextUtils.isEmpty(isAdmin1) || !"0".equals(isAdmin1))
                    : false;
            add_he_xiao.setVisibility((isAdmin) ? View.VISIBLE : View.GONE);
        } else {
            showToast(response.getMessage());
        }
        // Runs after both success and failure, so the verifier list loads even when the
        // administrator lookup fails; only the early return on a null record skips it.
        presenter.loadVerifierList(presenter.buildVerifierListBean(userInfo.getShopId()), 3);
    }

    @Override
    public void onShopPicturesLoaded(ShopPictures response, int requestCode) {
        if (response.isSuccess()) {
            List<ShopPictures.ItemShopPictures> shopPictures = response.getData();
            // An empty or null picture list leaves the field text as it was.
            if (shopPictures != null && shopPictures.size() > 0) {
                shop_pictures_et.setText(DataUtil.concat(shopPictures.size(), "张"));
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onVerifierListLoaded(VerifierListResult response, int requestCode) {
        if (response.isSuccess()) {
            List<VerifierInfo> data = response.getData();
            // Clears before adding, so a null data list shows an empty list instead of the old
            // rows.
            if (verifierList != null) {
                verifierList.clear();
                if (data != null) {
                    verifierList.addAll(data);
                }
                verifierAdapter.notifyDataSetChanged();
                scrollToBottomIfNeeded();
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onVerifierDeleted(BaseResult response, String mobile, int requestCode) {
        if (response.isSuccess()) {
            // Second step of a delete: it uses the id and name stored when the dialog was
            // confirmed, plus the administrator's cashier id.
            presenter.submitShopChange(presenter.buildCashierBean(deleteVerifierId, deleteVerifierUserName, userInfo.getShopId(), currentAdministrator.getCashierId()), 3);
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onVerifierAdded(BaseResult response, int requestCode) {
        if (response.isSuccess()) {
            // Reloads the list after a verifier change succeeds.
            presenter.loadVerifierList(presenter.buildVerifierListBean(userInfo.getShopId()), 3);
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onVerifierUserFound(UserInfoResult response, int requestCode) {
        if (response.isSuccess()) {
            UserInfoResult userInfoResult = response.getData();
            if (userInfoResult!= null) {
                String shopId = userInfoResult.getShopId();
                verifierId = userInfoResult.getId();
                verifierUserName = userInfoResult.getUserName();
                // True means the found user has no shop, so only a user with an empty shop id is
                // sent on to submitVerifierChange.
                hasOtherShop = TextUtils.isEmpty(shopId);
                if (!hasOtherShop) {
                    showToast("该用户已经是其他店铺核销员，请检查手机号");
                    return;
                }
                presenter.submitVerifierChange(presenter.buildAddVerifierBean(inputMobile, userInfo.getShopId()), 3);
            } else {
                showToast("查不到用户信息");
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onCashierAdded(BaseResult response, int requestCode) {
        if (response.isSuccess()) {
            // Second step of an add: it uses the id and name stored by onVerifierUserFound,
            // passing cashier id before shop id, the reverse order from buildCashierBean in the
            // delete chain.
            presenter.submitVerifierRemoval(presenter.buildCashierBeanSwapped(verifierId, verifierUserName, currentAdministrator.getCashierId(), userInfo.getShopId()), 3);
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onVerifierRemoved(BaseResult response, int requestCode) {
        if (response.isSuccess()) {
            // Reloads after removal; with scrollToBottom set by the add dialog, the view then
            // scrolls to the new row.
            presenter.loadVerifierList(presenter.buildVerifierListBean(userInfo.getShopId()), 3);
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onImageUploaded(XQUploadImg response, int requestCode, String tag) {
        if (response.isSuccess()) {
            XQUploadImg data = response.getData();
            // Unknown tags are ignored, and a successful response with null data clears the
            // matching URL, so a later save sends an empty string for that image.
            if ("doorheadPhoto".equals(tag)) {
                if (data == null) {
                    indexUrl = "";
                    showToast("图片上传失败！");
                    return;
                }
                indexUrl = data.getPicUrl();
                doorhead_photo_iv.hideProgressDelayed();
            } else if ("logo".equals(tag)) {
                if (data == null) {
                    logoUrl = "";
                    showToast("图片上传失败！");
                    return;
                }
                logoUrl = data.getPicUrl();
                logo_iv.hideProgressDelayed();
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onUserInfoUpdated(BaseResult response, int requestCode) {
        if (response.isSuccess()) {
            Object result = response.getData();
            // Only a data value equal to the string "1" counts as success; the administrator
            // record is then reloaded, which also reloads the verifier list.
            if ("1".equals(result)) {
                presenter.loadBusinessAdministrator(presenter.identity(shopId), 3);
                showToast("更新信息成功");
            } else {
                showToast("更新信息失败");
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onShopInfoSaved(ShopInfoResult response, int requestCode) {
        if (response.isSuccess()) {
            ShopInfoResult data = response.getData();
            if (data != null) {
                // Stores the saved info in the shared manager and reads back the local copies,
                // then posts UpdateShopInfo on the RxBus for any subscribers.
                ShopInfoManage.getInstance().savaShopInfo(data);
                shopInfo = ShopInfoManage.getInstance().getShopInfo();
                userInfo = UserInfoManger.getInstance().getUserInfo();
                RxBus.getInstance().post(new UpdateShopInfo());
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onResult(int requestCode) {

    }

    private void scrollToBottomIfNeeded() {
        // The scroll is posted so it runs after the message queue has processed the adapter
        // change, when the new rows can be laid out; the flag is cleared so later reloads do not
        // scroll.
        if (scrollToBottom) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            scrollToBottom = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result without data changes nothing.
        if (intent == null) {
            return;
        }
        // Every editor screen is started with request code 0, so the result code, not the request
        // code, decides which values are read.
        switch (resultCode) {
            case 0:
                locationInfo = (LoacationInfo) intent.getSerializableExtra("Location");
                if (locationInfo != null) {
                    locationX = String.valueOf(locationInfo.getLongitude());
                    locationY = String.valueOf(locationInfo.getLatitude());
                    LogUtils.logError(locationInfo.toString());
                    // Slashes become dashes and the second segment becomes the city. For example
                    // "广东省/深圳市/南山区" becomes "广东省-深圳市-南山区" with city "深圳市"; a single segment leaves
                    // the city empty.
                    String address = locationInfo.getAddress().replaceAll("/", "-");
                    if (!TextUtils.isEmpty(address)) {
                        String[] split = address.split("-");
                        city = split.length > 1 ? split[1] : "";
                    }
                    select_detailed_address.setText(StringUtils.concat(address, "-", locationInfo.getDetailed_address()));
                }
                break;
            case 1:
                // Replaces the list with the returned one and shows it joined in the category
                // field.
                businessCategoryList = (ArrayList<String>) intent.getSerializableExtra("list");
                business_category_et.setText(StringUtils.join(businessCategoryList));
                break;
            case 2:
                shopIntroduction = intent.getStringExtra("introduction");
                shop_introduction_et.setText(shopIntroduction);
                break;
            case 3:
                // Only the services list is guarded against null; the hour values are taken as
                // returned and used by the next save.
                openDayType = intent.getIntExtra("isToday", 0);
                businessDay = intent.getStringExtra("businessDay");
                startTime = intent.getStringExtra("startTime");
                endTime = intent.getStringExtra("endTime");
                ArrayList<String> otherservice = (ArrayList<String>) intent.getSerializableExtra("otherservice");
                if (otherservice != null) {
                    otherServices.clear();
                    otherServices.addAll(otherservice);
                }
                break;
            case 4:
                mobile = intent.getStringExtra("mobile");
                telephone = intent.getStringExtra("telephone");
                // Same display rule as loadShopData: the landline first, otherwise the mobile.
                if (!TextUtils.isEmpty(telephone)) {
                    store_phone_et.setText(telephone);
                } else {
                    store_phone_et.setText(mobile);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets it call the @AfterPermissionGranted(666)
        // method once the request is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
