/*
 * Shows a shop's profile for editing and manages the shop's verifier list; initViews seeds working
 * fields from the cached shop and user records. Each row opens a child screen (passing current
 * values in a Bundle) or a dialog, and the child screen's answer comes back through
 * onActivityResult, where the resultCode picks the fields to overwrite. Save rebuilds the category
 * and business-hours strings and sends every working field in one update; on success the shop is
 * reloaded into the cache and an UpdateShopInfo event is posted. Verifier changes run as chains of
 * presenter calls, each started from the previous callback. Image uploads carry a token string
 * that routes the returned URL to the doorhead or logo field.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.RxBus;

import cn.jalvador.amap.LocationActivity;
import cn.jalvador.amap.model.LoacationInfo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.Administrator;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.BusinessAdministrator;
import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.bean.UserInfoResult;
import io.dcloud.H53DA2BA2.bean.VerifierInfo;
import io.dcloud.H53DA2BA2.bean.VerifierListResult;
import io.dcloud.H53DA2BA2.mvp.contract.StoreManagementContract;
import io.dcloud.H53DA2BA2.mvp.presenter.StoreManagementPresenter;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.format.TextFormatter;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.InputBoxDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login.BusinessCategoryActivity;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 店铺管理
 *
 */

public class StoreManagementActivity extends BaseMvpActivity<StoreManagementContract.View, StoreManagementPresenter> implements StoreManagementContract.View, ViewClickHelper.OnBtnClickListener {


    /**
     * ButterKnife-bound views; the EditText rows are bound as click targets in bindListeners and
     * act as buttons that open editors.
     */
    @BindView(R.id.shop_name_et)
    EditText shop_name_et;
    @BindView(R.id.shop_pictures_et)
    EditText shop_pictures_et;
    @BindView(R.id.business_category_et)
    EditText business_category_et;
    @BindView(R.id.business_circle_et)
    EditText business_circle_et;
    @BindView(R.id.select_detailed_address)
    EditText select_detailed_address;
    @BindView(R.id.shop_introduction_et)
    EditText shop_introduction_et;
    @BindView(R.id.store_phone_et)
    EditText store_phone_et;
    @BindView(R.id.other_information_et)
    EditText other_information_et;
    @BindView(R.id.doorhead_photo_iv)
    ImageRenderView doorhead_photo_iv;
    @BindView(R.id.logo_iv)
    ImageRenderView logo_iv;
    @BindView(R.id.recommend_dishes_et)
    EditText recommend_dishes_et;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.add_he_xiao)
    TextView add_he_xiao;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Cached user record, re-read from UserInfoManger in onShopInfoLoaded after a save.
     */
    private UserInfoResult userInfo;
    /**
     * Shop id from the user record; sent as the shop key in the update and the reload that follows
     * it.
     */
    private String shopId;
    private TextView subTitleView;
    private ShopInfoResult shopInfo;
    /**
     * Adapter over the verifiers list instance, which is cleared and refilled in place so the
     * adapter keeps seeing the same list.
     */
    private CommonAdapter verifierAdapter;
    private List<VerifierInfo> verifiers = new ArrayList<>();
    /**
     * Set by onUserSearched: an empty shop id on the searched user means the user may be added as
     * a verifier.
     */
    private boolean userHasNoShop = false;
    /**
     * Phone number typed in the add-verifier dialog, kept so onUserSearched can pass it to
     * checkVerifier.
     */
    private String inputMobile = "";
    /**
     * One-shot flag set by the add dialog and cleared in startScrollToBottom once the reloaded
     * list has been scrolled to.
     */
    private boolean scrollToBottom = false;
    private String shopIntroduction = "";

    /**
     * Working copies of the shop fields. Child screens write into these, and Save sends them
     * rather than the cached ShopInfoResult.
     */
    private String shopName;
    private String city;
    private String locationX;
    private String locationY;
    /**
     * Set to the uploaded URL, or to "" when an upload returns no data, so Save then sends an
     * empty doorhead URL.
     */
    private String doorheadPhotoUrl;
    private String logoUrl;
    /**
     * Parent category id, written before each child id in the "parent-child" pairs that
     * buildCategoryIdString produces.
     */
    private String selectCate;
    private String shopZoneName;
    /**
     * Zone item id; Save refuses to proceed while it is empty.
     */
    private String shopZoneItemId;
    private String smallLogoUrl;

    /**
     * 判断当前登录的用户是否项目的管理员
     */
    private boolean isAdministrator;
    /**
     * Compared with the administrator record's cashierName to decide isAdministrator.
     */
    private String userName;
    /**
     * Loaded by onAdministratorLoaded; its cashierId is needed when binding and adding verifiers,
     * so it must be loaded before those callbacks run.
     */
    private Administrator administrator;
    private String searchedUserId;
    private String searchedUserName;
    private String verifierId;
    private String verifierUserName;
    /**
     * Child category ids. It stays null when the shop has no category string, and Save rejects an
     * empty but non-null list.
     */
    private ArrayList<String> businessCategoryList;
    private String businessDay;
    private String startTime;
    private String endTime;
    /**
     * 0 means the hours end the same day (joined with "至"); 1 means they end the next day (joined
     * with "至次日").
     */
    private int isToday;

    private String businessCircle;
    private String mobile;
    private String telephone;
    /**
     * Other services, split from and joined back into a comma-separated string.
     */
    private ArrayList<String> otherServices = new ArrayList<>();
    /**
     * Current picker selections; each is handed to its image view and replaced with the new
     * selection after every pick.
     */
    private ArrayList<AlbumFile> logoFiles = new ArrayList<>();
    private ArrayList<AlbumFile> doorheadFiles = new ArrayList<>();
    private String selectCateName = "";
    /**
     * Child category names shown after the parent name in the category row.
     */
    private ArrayList<String> cateNameValues = new ArrayList<>();


    @Override
    protected void initViews() {
        // Both singletons must already hold user and shop records, since their getters are used
        // without null checks.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        shopInfo = ShopInfoManage.getInstance().getShopInfo();
        userInfo = UserInfoManger.getInstance().getUserInfo();
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopName = ShopInfoManage.getInstance().getShopInfo().getShopName();

        subTitleView = findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("保存");

        setToolbarTitle(shopName);

        String shopCate = shopInfo.getShopCate();
        List<BusinessCategoryListResult> shopCategories = shopInfo.getShopCategories();
        String categoryIdString = "";
        String address = shopInfo.getAddress();
        city = shopInfo.getCity();
        locationX = shopInfo.getLocationX();
        locationY = shopInfo.getLocationY();
        smallLogoUrl = shopInfo.getSmallLogoUrl();

        // shopCate has the form "parent-child|parent-child", and the literal text "null" is
        // treated as empty. For "12-3|12-7": pass 0 adds "3,", pass 1 adds "7", so
        // categoryIdString is "3,7", businessCategoryList is [3, 7] and selectCate is 12, the
        // parent of the last pair. Every pair must contain a dash or split[1] fails.
        if (!TextUtils.isEmpty(shopCate)&&!"null".equals(shopCate)) {
            String catesStrings[] = shopCate.split("\\|");
            String cateId = "";
            for (int i = 0; i < catesStrings.length; i++) {
                String[] split = catesStrings[i].split("-");
                cateId = split[0];
                String arrStr = TextFormatter.concat(split[1], i == catesStrings.length - 1 ? "" : ",");
                categoryIdString += arrStr;
            }
            selectCate = cateId;
            businessCategoryList = new ArrayList<>(Arrays.asList(categoryIdString.split(",")));
        }
        // selectCateName ends up as the last entry's parent name. The row shows it, a slash, and
        // the joined child names.
        if (shopCategories != null && shopCategories.size() > 0) {
            for (int i = 0; i < shopCategories.size(); i++) {
                selectCateName = shopCategories.get(i).getParentName();
                String categoryName = shopCategories.get(i).getCategoryName();
                cateNameValues.add(categoryName);
            }
            business_category_et.setText(TextFormatter.concat(selectCateName, "/", StringUtils.join(cateNameValues)));
        }
        if (!TextUtils.isEmpty(address)) {
            select_detailed_address.setText(address);
        }
        shopIntroduction = shopInfo.getShopInfo();
        if (!TextUtils.isEmpty(shopIntroduction)) {
            shop_introduction_et.setText(shopIntroduction);
        }
        // Both numbers are kept for Save. The row shows the telephone when there is one and falls
        // back to the mobile, formatted either way.
        mobile = shopInfo.getMobile();
        telephone = shopInfo.getPhone();
        if (!TextUtils.isEmpty(shopInfo.getPhone())) {
            store_phone_et.setText(TextFormatter.formatPhone(shopInfo.getPhone()));
        } else {
            store_phone_et.setText(TextFormatter.formatPhone(shopInfo.getMobile()));
        }
        // The URLs are kept even when empty, so Save resends the existing images when no new
        // upload happens.
        doorheadPhotoUrl = shopInfo.getIndexUrl();
        logoUrl = shopInfo.getLogoUrl();
        if (!TextUtils.isEmpty(shopInfo.getIndexUrl())) {
            doorhead_photo_iv.setImageUrl(shopInfo.getIndexUrl());
        }
        if (!TextUtils.isEmpty(shopInfo.getLogoUrl())) {
            logo_iv.setImageUrl(shopInfo.getLogoUrl());
        }
        // For example, "wifi,parking" becomes the list [wifi, parking].
        if (!TextUtils.isEmpty(shopInfo.getOtherService())) {
            String otherservices[] = shopInfo.getOtherService().split(",");
            otherServices = new ArrayList<>(Arrays.asList(otherservices));
        }
        // shopHours is "days,start至end" or "days,start至次日end". For "Mon-Sun,09:00至次日02:00":
        // businessDay is "Mon-Sun", isToday is 1, start is "09:00" and end is "02:00". The
        // next-day form is checked first because it also contains "至"; splitting it on "至" alone
        // would leave "次日" at the front of the end time. If neither marker is present, the times
        // stay unset.
        if (!TextUtils.isEmpty(shopInfo.getShopHours())) {
            String shopHours[] = shopInfo.getShopHours().split(",");
            businessDay = shopHours[0];
            if (shopHours.length > 1) {
                String s = shopHours[1];
                if (s.contains("次日")) {
                    isToday = 1;
                    String datess[] = s.split("至次日");
                    startTime = datess[0];
                    endTime = datess[1];
                } else if (s.contains("至")) {
                    isToday = 0;
                    String dates[] = s.split("至");
                    startTime = dates[0];
                    endTime = dates[1];
                }
            }
        }
        shop_name_et.setText(shopName);
        // The adapter is attached before the administrator record arrives, so isAdministrator is
        // still false while the first rows are bound.
        initVerifierList();
        hideProgressText();
        // The answer decides isAdministrator, which gates the add button, renaming and the delete
        // icons.
        presenter.loadAdministrator(presenter.administratorParams(userInfo.getShopId()), 3);
        // An embedded zone item gives both the id and the name. Otherwise only the id is known,
        // and an id of "0" is shown as "无". Any other id leaves shopZoneName unset for the row
        // text.
        if (shopInfo.getShopZoneItem() != null) {
            String shopZoneItemId = shopInfo.getShopZoneItem().getId();
            String name = shopInfo.getShopZoneItem().getName();
            this.shopZoneItemId = shopZoneItemId;
            this.shopZoneName = name;
            business_circle_et.setText(name);
        } else {
            String shopZoneItemId = shopInfo.getShopZoneItemId();
            this.shopZoneItemId=shopZoneItemId;
            if ("0".equals(shopZoneItemId)) {
                shopZoneName = "无";
            }
            business_circle_et.setText(shopZoneName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the child editors.
        presenter.keepSession(presenter.sessionParams(userInfo.getShopId()), 2);
    }

    /**
     * Hides the progress text on both image views.
     */
    private void hideProgressText() {
        doorhead_photo_iv.setProgressShowText(false);
        logo_iv.setProgressShowText(false);
    }

    @Override
    protected void bindListeners() {
        // ViewClickHelper routes every bound view to onBtnClicks, which switches on the view id.
        ViewClickHelper.bind(subTitleView, this);
        ViewClickHelper.bind(shop_name_et, this);
        ViewClickHelper.bind(business_category_et, this);
        ViewClickHelper.bind(business_circle_et, this);
        ViewClickHelper.bind(select_detailed_address, this);
        ViewClickHelper.bind(shop_introduction_et, this);
        ViewClickHelper.bind(other_information_et, this);
        ViewClickHelper.bind(add_he_xiao, this);
        ViewClickHelper.bind(recommend_dishes_et, this);
        ViewClickHelper.bind(shop_pictures_et, this);
        ViewClickHelper.bind(store_phone_et, this);
        /* 门头照片 */
        doorhead_photo_iv.selectImages(doorheadFiles, "doorheadPhoto", new ImageRenderView.OnImageSelectedListener() {
            @Override
            public void onImageSelected(File file, ArrayList<AlbumFile> selectedFiles, String token) {
                // The token passed to selectImages comes back here and again in onImageUploaded,
                // where it picks which URL field the upload fills.
                doorheadFiles = selectedFiles;
                uploadImage(file, token);
            }
        });

        /* LOGO */
        logo_iv.selectImages(logoFiles, "logo", new ImageRenderView.OnImageSelectedListener() {
            @Override
            public void onImageSelected(File file, ArrayList<AlbumFile> selectedFiles, String token) {
                logoFiles = selectedFiles;
                uploadImage(file, token);
            }
        });
    }

    private void uploadImage(File file, String token) {
        // A missing file is skipped with no message. "file" is the form field name the upload is
        // sent under.
        if (file.exists()) {
            UploadFile uploadFile = new UploadFile("file", file);
            presenter.uploadImage(presenter.uploadParams(userName, uploadFile), token, 2);
        }
    }

    private void initVerifierList() {
        // Builds the verifier list and its adapter once; onVerifierListLoaded later fills the
        // shared list.
        recyc.setLayoutManager(new LinearLayoutManager(mContext));
        //设置Adapter
        verifierAdapter = new CommonAdapter(R.layout.item_verifier, verifiers) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindVerifier(holder, (VerifierInfo) item);
            }

            protected void bindVerifier(BaseViewHolder holder, final VerifierInfo verifierInfo) {
                ImageLoader.getInstance().load(
                        verifierInfo.getIconUrl(),
                        (CircleImageView) holder.getView(R.id.user_img)
                );
                // Shows the nickname, or the user name when no nickname is set.
                holder.setText(R.id.name_tv,
                        TextUtils.isEmpty(verifierInfo.getNickName()) ? verifierInfo.getUserName() : verifierInfo.getNickName());
                holder.getView(R.id.delete).setVisibility(isAdministrator ? View.VISIBLE : View.GONE);
                // The delete icon is hidden on the signed-in user's own entry, so no one can
                // remove themselves. Every other entry shows it only to administrators.
                if (userInfo.getUserName().equals(verifierInfo.getUserName())) {
                    holder.getView(R.id.delete).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.delete).setVisibility(isAdministrator ? View.VISIBLE : View.GONE);
                }
                holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion happens only after the user confirms in this dialog.
                        new ConfirmDialog2.AlertBuilder(mContext)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("删除核销员")
                                .setMessage("是否确认删除该核销员")
                                .setCallback(new ConfirmDialog.DialogCallback() {
                                    @Override
                                    public void ok(Object object) {
                                        // These fields carry the removed verifier into
                                        // onVerifierRemoved, which binds with them. The removal
                                        // request itself is keyed by the verifier's mobile.
                                        verifierId = verifierInfo.getId();
                                        verifierUserName = verifierInfo.getUserName();
                                        presenter.removeVerifier(presenter.removeVerifierParams(verifierInfo.getMobile(), userInfo.getShopId()),
                                                verifierInfo.getMobile(), 3);
                                    }

                                    @Override
                                    public void cancel(Object object) {

                                    }
                                }).show();
                    }
                });
            }
        };
        recyc.setAdapter(verifierAdapter);
    }

    @Override
    public void onBtnClicks(View v) {
        Bundle bundle;
        // Every editor is opened with request code 0, so onActivityResult tells results apart by
        // resultCode.
        switch (v.getId()) {
            case R.id.shop_name_et:
                // Non-administrators are stopped here with a toast before the rename screen opens.
                if (isAdministrator == false) {
                    showToast("只有是管理员才可以修改店铺名称");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("shop_name", shopName);
                openActivity(bundle, 0, ShopRenamedActivity.class);
                break;
            case R.id.business_category_et://经营品类
                bundle = new Bundle();
                // Current ids and names go to the category picker; the id list may be null when
                // the shop has no categories.
                bundle.putSerializable("businessCategoryList", businessCategoryList);
                bundle.putSerializable("cateNameList", cateNameValues);
                bundle.putString("selectCate", selectCate);
                bundle.putString("selectCateName", selectCateName);
                openActivity(bundle, 0, BusinessCategoryActivity.class);
                break;
            case R.id.business_circle_et: //所属商圈
                bundle = new Bundle();
                bundle.putString("shopZoomName", shopZoneName);
                bundle.putString("shopZoomItemId", shopZoneItemId);
                openActivity(bundle, 0, SelectShopZoomActivity.class);
                break;
            case R.id.select_detailed_address: //详细地址选择
                // The address picker opens only when all of MULTI_PERMISSIONS are held. Otherwise
                // they are requested with code 666, and once granted EasyPermissions runs the
                // method annotated with 666, which opens LocationActivity.
                if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
                    String s = select_detailed_address.getText().toString();
                    Bundle b = new Bundle();
                    b.putString("adress", s);
                    b.putString("loacationX", locationX);
                    b.putString("loacationY", locationY);
                    b.putString("city", city);
                    openActivity(b, 0, SelectAddressActivity.class);
                } else {
                    EasyPermissions.requestPermissions(this, "应用运行需要以上权限", 666,
                            AppXQManage.getInstance().MULTI_PERMISSIONS);
                }

                break;

            case R.id.shop_introduction_et: //店铺介绍
                bundle = new Bundle();
                bundle.putString("shopinfo", shopIntroduction);
                openActivity(bundle, 0, ShopIntroductionActivity.class);
                break;
            case R.id.other_information_et: //其他信息
                bundle = new Bundle();
                // The hours go out as separate pieces and come back the same way under resultCode
                // 3.
                bundle.putInt("isToday", isToday);
                bundle.putString("businessDay", businessDay);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putSerializable("otherservice", otherServices);
                openActivity(bundle, 0, OtherInformationActivity.class);
                break;
            case R.id.add_he_xiao: //添加核销
                // The dialog hands back the typed number as a String. The user's own number is
                // rejected, and the flag is set so the list scrolls to show the new verifier after
                // it reloads.
                new InputBoxDialog.Builder(mContext)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("添加核销员")
                        .setMessage("请输入您要添加核销员注册电话")
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object object) {
                                inputMobile = (String) object;
                                if (userInfo.getMobile().equals(inputMobile)) {
                                    showToast("不能添加自己为核销员");
                                    return;
                                }
                                scrollToBottom = true;
                                presenter.searchUser(presenter.searchUserParams(inputMobile), 3);
                            }

                            @Override
                            public void cancel(Object object) {

                            }
                        }).show();
                break;
            case R.id.tv_toolbar_sub_title:
                // Save checks in this order. A present but empty id list gives the second-level
                // category message. A null list makes buildCategoryIdString return "", which gives
                // the required-field message. A missing zone id comes last.
                if (businessCategoryList != null && businessCategoryList.size() <= 0) {
                    showToast("经营品类的二级分类您还没有选择");
                    return;
                }
                String ss = buildCategoryIdString();
                if (TextUtils.isEmpty(ss)) {
                    showToast("经营品类必填");
                    return;
                }
                if (TextUtils.isEmpty(shopZoneItemId)) {
                    showToast("请选择商圈");
                    return;
                }
                new ConfirmDialog2.AlertBuilder(mContext)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("更新用户信息")
                        .setMessage("是否更新用户信息")
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object object) {
                                // The address is read from the row text, not from a field, because
                                // onActivityResult writes only the text.
                                String address = select_detailed_address.getText().toString();
                                String categoryIdString = buildCategoryIdString();
                                // Rebuilds the format that initViews parses. For example,
                                // "Mon-Fri", "09:00", isToday 1 and "02:00" give
                                // "Mon-Fri,09:00至次日02:00".
                                String businessHours = TextFormatter.concat(businessDay, ",", startTime, isToday==0 ? "至" : "至次日", endTime);
                                String o = StringUtils.join(otherServices);
                                // All values come from the working fields; on success
                                // onShopInfoUpdated reloads the shop.
                                presenter.updateShop(presenter.updateShopParams(
                                        shopName,
                                        shopId,
                                        address,
                                        mobile,
                                        telephone,
                                        doorheadPhotoUrl,
                                        logoUrl,
                                        shopIntroduction,
                                        locationX,
                                        locationY,
                                        categoryIdString,
                                        city,
                                        businessHours,
                                        o,
                                        shopZoneItemId,
                                        smallLogoUrl
                                ), 3);
                            }

                            @Override
                            public void cancel(Object object) {

                            }
                        }).show();
                break;
            case R.id.store_phone_et: //手机号
                bundle = new Bundle();
                bundle.putString("mobile", mobile);
                bundle.putString("telephone", telephone);
                openActivity(bundle, 0, EditContactInformationActivity.class);
                break;
            case R.id.shop_pictures_et: //店铺图片管理
                // These two screens are opened with no Bundle and return nothing handled here.
                openActivity(ShopPicturesManageActivity.class);
                break;
            case R.id.recommend_dishes_et: //推荐菜品管理
                openActivity(RecomDishesManageActivity.class);
                break;
        }
    }

    /**
     * 拼装经营品类二级id
     */
    private String buildCategoryIdString() {
        // Does the reverse of the parse in initViews, writing each child id after selectCate and a
        // dash, with a pipe between pairs. For selectCate 12 and [3, 7], pass 0 gives "12-3|" and
        // pass 1 gives "12-3|12-7". An empty list yields "", which Save rejects.
        if (businessCategoryList == null) {
            return "";
        }
        String categoryIdString = "";
        for (int i = 0; i < businessCategoryList.size(); i++) {
            String s = businessCategoryList.get(i);
            String arrStr = StringUtils.join(categoryIdString, selectCate, "-", s, (i == businessCategoryList.size() - 1 ? "" : "|"));
            categoryIdString = arrStr;
        }
        return categoryIdString;
    }


    /**
     * EasyPermissions calls this after request 666 is granted. It checks again, then either opens
     * LocationActivity with request code 0 or asks once more.
     */
    @AfterPermissionGranted(666)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this,
                AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            openActivity(0, LocationActivity.class);
        } else {
            EasyPermissions.requestPermissions(this,
                    "为了使应用正常运行，请同意该权限",
                    666,
                    AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    /* 加载Administrator */
    @Override
    public void onAdministratorLoaded(BusinessAdministrator result, int requestCode) {
        // A successful result with no data returns early, which leaves isAdministrator at its
        // default of false.
        if (result.isSuccess()) {
            this.administrator = result.getData();
            if (administrator == null) {
                return;
            }
            String cashierName = administrator.getCashierName();
            String isAdmin = administrator.getIsAdmin();
            // The user is an administrator only when they are this record's cashier and isAdmin is
            // empty or anything other than "0". So "1" grants and "0" denies.
            if (userName.equals(cashierName)) {
                isAdministrator = TextUtils.isEmpty(isAdmin) || !"0".equals(isAdmin);
            } else {
                isAdministrator = false;
            }
            // Only the add button is updated here; rows bound earlier keep their delete-icon
            // visibility until the list reloads.
            add_he_xiao.setVisibility(isAdministrator ? View.VISIBLE : View.GONE);
        } else {
            showToast(result.getMessage());
        }
    }

    /* 店铺图片 */
    @Override
    public void onShopPicturesLoaded(ShopPictures result, int requestCode) {
        if (result.isSuccess()) {
            List<ShopPictures.ItemShopPictures> data = result.getData();
            // For three pictures the row reads "3张". When there are no pictures the row is left as
            // it was.
            if (data != null && data.size() > 0) {
                shop_pictures_et.setText(TextFormatter.concat(data.size(), "张"));
            }
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * 核销员列表数据
     */
    @Override
    public void onVerifierListLoaded(VerifierListResult result, int requestCode) {
        if (result.isSuccess()) {
            List<VerifierInfo> data = result.getData();
            // Refills the same list instance the adapter holds. A null data list empties the
            // display.
            if (verifiers != null) {
                verifiers.clear();
                if (data != null) {
                    verifiers.addAll(data);
                }
                verifierAdapter.notifyDataSetChanged();
                scrollToBottomIfNeeded();
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifierRemoved(BaseResult result, String verifierMobile, int requestCode) {
        if (result.isSuccess()) {
            // After a removal succeeds, this binds using the id and name saved in the delete
            // dialog plus the administrator's cashierId. administrator must be non-null by now.
            presenter.bindVerifier(presenter.bindVerifierParams(
                    verifierId,
                    verifierUserName,
                    userInfo.getShopId(),
                    administrator.getCashierId()
            ), 3);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifierAdded(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            // Reloads the list after an add; onVerifierListLoaded then does the pending scroll.
            presenter.loadVerifiers(presenter.verifierListParams(userInfo.getShopId()), 3);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onUserSearched(UserInfoResult result, int requestCode) {
        if (result.isSuccess()) {
            UserInfoResult userInfoResult = result.getData();
            // The searched user's id and name are kept for addVerifier in onVerifierBound. Only a
            // user without a shop id moves on to checkVerifier, which uses the number from the
            // dialog.
            if (userInfoResult != null) {
                String shopId = userInfoResult.getShopId();
                searchedUserId = userInfoResult.getId();
                searchedUserName = userInfoResult.getUserName();
                userHasNoShop = TextUtils.isEmpty(shopId);
                if (userHasNoShop) {
                    presenter.checkVerifier(presenter.checkVerifierParams(
                            inputMobile, userInfo.getShopId()
                    ), 3);
                } else {
                    showToast("该用户已经是其他店铺核销员，请检查手机号");
                }
            } else {
                showToast("查不到用户信息");
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifierBound(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            // Adds the user found in onUserSearched under this shop, with the administrator's
            // cashierId.
            presenter.addVerifier(presenter.addVerifierParams(
                    searchedUserId,
                    searchedUserName,
                    administrator.getCashierId(),
                    userInfo.getShopId()
            ), 3);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onVerifierRefreshed(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            // Reloads the list, just as after an add.
            presenter.loadVerifiers(presenter.verifierListParams(userInfo.getShopId()), 3);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onImageUploaded(XQUploadImg result, int requestCode, String token) {
        if (result.isSuccess()) {
            XQUploadImg data = result.getData();
            // The tokens here must match the strings passed to selectImages in bindListeners. A
            // result with any other token is ignored.
            if ("doorheadPhoto".equals(token)) {
                if (data == null) {
                    doorheadPhotoUrl = "";
                    showToast("图片上传失败！");
                } else {
                    doorheadPhotoUrl = data.getPicUrl();
                    doorhead_photo_iv.finishUpload();
                }
            } else if ("logo".equals(token)) {
                if (data == null) {
                    logoUrl = "";
                    showToast("图片上传失败！");
                } else {
                    // The logo upload also returns a small-image URL, which Save sends as
                    // smallLogoUrl.
                    logoUrl = data.getPicUrl();
                    smallLogoUrl = data.getSmallPicUrl();
                    logo_iv.finishUpload();
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }


    /**
     * 更新商户信息
     */
    @Override
    public void onShopInfoUpdated(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            // Success needs both isSuccess and data equal to "1". Only then is the shop reloaded
            // so the cache matches the server.
            if ("1".equals(result.getData())) {//更新成功会返回1
                presenter.loadShopInfo(presenter.shopInfoParams(shopId), 3);
                showToast("更新信息成功");
            } else {
                showToast("更新信息失败");
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onShopInfoLoaded(ShopInfoResult result, int requestCode) {
        if (result.isSuccess()) {
            if (result.getData() != null) {
                // Stores the fresh shop in the cache and posts UpdateShopInfo for RxBus
                // subscribers. The on-screen fields and working copies are not re-read.
                ShopInfoManage.getInstance().savaShopInfo(result.getData());
                shopInfo = ShopInfoManage.getInstance().getShopInfo();
                userInfo = UserInfoManger.getInstance().getUserInfo();
                RxBus.getInstance().post(new UpdateShopInfo());
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onLoading(int requestCode) {

    }


    /**
     * 滚动到底部
     */

    private void scrollToBottomIfNeeded() {
        // Scrolls only when the add dialog set the flag, so ordinary list reloads keep the scroll
        // position.
        if (scrollToBottom) {
            startScrollToBottom();
        }
    }

    private void startScrollToBottom() {
        // Posting waits for the pending layout pass, so the scroll reaches rows the adapter has
        // just added. The flag is cleared right away so the scroll happens once.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        scrollToBottom = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent, for example from backing out of an editor, changes nothing.
        if (data == null) {
            return;
        }
        // The child screen's resultCode, not the request code (0 for these editors), picks which
        // fields are updated.
        switch (resultCode) {
            case 0://地址
                // The map picker (LocationActivity) hands back its place as "Location".
                LoacationInfo picked = (LoacationInfo) data.getSerializableExtra("Location");
                // A map pick is turned into the same extras the address screen returns: x is
                // longitude, y is latitude, and the slash-separated address feeds both the region
                // text and the city. For "P/C/D", city is "C" and the region becomes "P C D". The
                // address must contain at least one slash.
                if (picked != null) {
                    data.putExtra("loacationX", String.valueOf(picked.getLongitude())).putExtra("loacationY", String.valueOf(picked.getLatitude()))
                            .putExtra("rovince_city", picked.getAddress().replace("/", " ")).putExtra("detailed_address", picked.getDetailed_address())
                            .putExtra("city", picked.getAddress().split("/")[1]);
                }
                locationX = data.getStringExtra("loacationX");
                locationY = data.getStringExtra("loacationY");
                Log.i("LoacationInfo", "loacationX=" + locationX + "--loacationY=" + locationY);

                String cityName = data.getStringExtra("rovince_city");
                String detailAddres = data.getStringExtra("detailed_address");
                cityName = TextUtils.isEmpty(cityName) ? "" : cityName;
                // Spaces become dashes, so "P C D" with detail "No.5" is shown as "P-C-D-No.5".
                cityName = cityName.replace(" ", "-");

                String city = data.getStringExtra("city");
                this.city = city;
                select_detailed_address.setText(TextFormatter.concat(cityName, "-", detailAddres));
                break;
            case 1://商品品类
                // Ids, names, parent id and parent name are all replaced by the returned values,
                // which may be null. An empty parent name clears the row.
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("list");
                ArrayList<String> cateNameList = (ArrayList<String>) data.getSerializableExtra("cateNameList");
                this.cateNameValues = cateNameList;
                selectCate = data.getStringExtra("selectCate");
                selectCateName = data.getStringExtra("selectCateName");
                businessCategoryList = list;
                StringUtils.join(list);

                if (TextUtils.isEmpty(selectCateName)) {
                    business_category_et.setText("");
                } else {
                    business_category_et.setText(TextFormatter.concat(selectCateName,
                            "/",
                            StringUtils.join(cateNameList)));
                }
                break;
            case 2://店铺介绍
                // The same text is kept for Save and passed back to the editor on its next open.
                String introduction = data.getStringExtra("introduction");
                shopIntroduction = introduction;
                shop_introduction_et.setText(introduction);
                break;
            case 3://其他信息
                // isToday defaults to 0 when the extra is absent. The services list is refilled in
                // place only when one is returned; otherwise the old list stays.
                isToday = data.getIntExtra("isToday", 0);
                String businessDay = data.getStringExtra("businessDay");
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("endTime");
                this.businessDay = businessDay;
                this.startTime = startTime;
                this.endTime = endTime;
                ArrayList<String> serviceList = (ArrayList<String>) data.getSerializableExtra("otherservice");
                if (serviceList != null) {
                    otherServices.clear();
                    otherServices.addAll(serviceList);
                }

                break;
            case 4://手机号
                // Both numbers are stored for Save. The row shows the telephone when there is one,
                // otherwise the mobile.
                String mobile = data.getStringExtra("mobile");
                String telephone = data.getStringExtra("telephone");
                this.mobile = mobile;
                this.telephone = telephone;
                if (!TextUtils.isEmpty(telephone)) {
                    store_phone_et.setText(telephone);
                } else {
                    store_phone_et.setText(mobile);
                }
                break;
            case 5://所属商圈
                // Only the shown text and businessCircle change here; shopZoneItemId, which Save
                // sends, keeps its earlier value.
                String business_circle = data.getStringExtra("business_circle");
                this.businessCircle = business_circle;
                business_circle_et.setText(businessCircle);
                break;
            case 6://所属商圈
                // Updates both the zone name and the zone id that Save checks and sends.
                String shopZomeName = data.getStringExtra("shopZoomName");
                String shopZoomItemId = data.getStringExtra("shopZoomItemId");
                this.shopZoneName = shopZomeName;
                this.shopZoneItemId = shopZoomItemId;
                business_circle_et.setText(shopZomeName);
                break;
            case 7://店铺名称
                // Keeps the working name, the row and the toolbar title in step.
                String shop_name = data.getStringExtra("shop_name");
                shopName = shop_name;
                shop_name_et.setText(shop_name);
                setToolbarTitle(shop_name);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to EasyPermissions so that it can call the method annotated with 666.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; it holds the views bound by ButterKnife.
        return R.layout.activity_store_management;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
