/*
 * Collects the shop details for the third step of merchant sign-up, or edits an existing shop when
 * the "modify" argument is "ModifyShopInfo". Text fields, a category from MarketClassifyActivity,
 * an address with coordinates from SelectAddressActivity and an opening-hours range from
 * TimeRangePicker are gathered on screen. Three images are chosen, uploaded at once through the
 * presenter, and kept as the returned URLs. Pressing next copies the screen into fields,
 * submitRegist validates them and fills a MerchantRegist3Param, and the presenter then registers
 * or modifies the shop. Either success callback opens MerchantRegistFourthActivity and closes this
 * screen; a failure shows the server message as a toast.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MerchantRegist3Param;
import io.dcloud.H53DA2BA2.mvp.contract.MerchantRegistThirdContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MerchantRegistThirdPresenter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.UserProtocolHintDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SelectAddressActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.MarketClassifyActivity;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;
import io.dcloud.H53DA2BA2.widget.TimeRangePicker;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商家注册第三步：填写店铺信息
 */
public class MerchantRegistThirdActivity extends BaseMvpActivity<MerchantRegistThirdContract.IView, MerchantRegistThirdPresenter> implements MerchantRegistThirdContract.IView, ViewClickHelper.OnBtnClickListener {



    /**
     * Step indicator: initData marks the third step as current by restyling these two views.
     */
    @BindView(R.id.bg_three_step)
    TextView bg_three_step;
    @BindView(R.id.tvcolor_three_step)
    TextView tvcolor_three_step;
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.et_shop_phone)
    EditText et_shop_phone;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;

    @BindView(R.id.ll_goods_type)
    LinearLayout ll_goods_type;
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @BindView(R.id.ll_addres)
    LinearLayout ll_addres;
    @BindView(R.id.tv_addres)
    TextView tv_addres;
    @BindView(R.id.et_shop_introduce)
    EditText et_shop_introduce;
    @BindView(R.id.ll_business_time)
    LinearLayout ll_business_time;
    @BindView(R.id.tv_business_time)
    TextView tv_business_time;

    /**
     * The three image groups work the same way: the btn_ view opens the picker, rl_ wraps the
     * preview and is shown once an image is chosen or preloaded, irv_ renders and uploads it, and
     * the iv_ view removes it.
     */
    @BindView(R.id.btn_license)
    TextView btn_license;
    @BindView(R.id.rl_license)
    RelativeLayout rl_license;
    @BindView(R.id.irv_license)
    ImageRenderView irv_license;
    @BindView(R.id.iv_license)
    ImageView iv_license;

    @BindView(R.id.btn_food_license)
    TextView btn_food_license;
    @BindView(R.id.rl_food_license)
    RelativeLayout rl_food_license;
    @BindView(R.id.irv_food_license)
    ImageRenderView irv_food_license;
    @BindView(R.id.iv_food_license)
    ImageView iv_food_license;

    @BindView(R.id.btn_logo)
    TextView btn_logo;
    @BindView(R.id.rl_logo)
    RelativeLayout rl_logo;
    @BindView(R.id.irv_logo)
    ImageRenderView irv_logo;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    /**
     * Must be checked before submitRegist sends anything; tv_user_agreement only shows the
     * agreement text.
     */
    @BindView(R.id.cb_user_agreement)
    CheckBox cb_user_agreement;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;

    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.tv_service)
    TextView tv_service;




    /**
     * userName comes from the launch arguments and falls back to the logged-in user in initData;
     * it is sent with every image upload and with the registration.
     */
    private String userName, smallLogoUrl;
    /**
     * The three picture fields hold server URLs, not local paths. They are set from upload results
     * or, when modifying, from the saved shop. Removing an image sets its field to an empty
     * string, which makes submitRegist refuse to send.
     */
    private String businessLicensePic ;//营业执照pic
    private String foodLicensePic;//食品经营许可证pic
    private String logoPic;//店铺LOGO
    private String  shopName;//店铺名称
    private String shopTel;//店铺电话
    private String contactName;//联系人名
    private String contactPhone;//联系人电话
    private String goodsType;//经营品类
    private String shopAddress;//店铺地址
    private String shopDesc;//店铺简介
    private String businessTime;//营业时间
    /**
     * Filled only in collectInput by splitting the opening-hours text; if that text has no dash
     * they keep their previous values, which are null on first use.
     */
    private String businessStartTime;
    private String businessEndTime;

    /**
     * Holds the optional "modify" argument; only the value "ModifyShopInfo" switches the screen
     * into edit mode.
     */
    private String modifyAction;//修改
    private MarketShopInfo shopInfo;
    private String shopId;
    private String businessLicense;//营业执照
    private String hygienicLicense;//食品经营证

    /**
     * Set from the category picker result or the saved shop. submitRegist validates this field,
     * while the business scope it sends is read from tv_goods_type's text.
     */
    private String selectedClassify;//选中的经营品类
    /**
     * Coordinates are kept as strings: they go to SelectAddressActivity as the starting point and
     * into the request unchanged.
     */
    private String latitude;//纬度
    private String longitude;//经度
    /**
     * Returned by the address picker and joined without a separator to form the displayed address.
     */
    private String provinceCity, detailedAddress;//省市、详细地址
    private String shopNameSnapshot;
    private String logoPicUrl;


    @Override
    protected void readArguments(Bundle arguments) {
        // The base class reads its arguments first; the modify key is optional, so modifyAction
        // stays null for a fresh registration.
        super.readArguments(arguments);
        userName = arguments.getString("userName");
        if(arguments.containsKey("modify")){
            modifyAction = arguments.getString("modify");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_regist3;
    }


    @Override
    protected void initData() {
        setTitleText("示例商家注册");
        tv_goods_type.setText("请选择");//选品类

        // An empty or missing userName argument falls back to the stored login name, so uploads
        // and submission use that name.
        userName = TextUtils.isEmpty(userName) ? MarketUserInfoManger.getInstance().getUsername() : userName;

        shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        // Order matters: shopInfo and shopId must be loaded before fillModifiedShopInfo reads
        // them.
        setThirdStepStyle();
        fillModifiedShopInfo();
    }

    private boolean isModify = false;

    private void fillModifiedShopInfo() {
        // Edit mode needs both the matching argument and a stored shop; otherwise every field
        // starts empty and only the progress-text switch below runs.
        isModify = modifyAction != null && modifyAction.equals("ModifyShopInfo");
        if (isModify && shopInfo != null) {
            et_shop_name.setText(shopInfo.getShopName());
            et_contact_name.setText(shopInfo.getContactMen());
            et_contact_phone.setText(shopInfo.getContactPhone());
            et_shop_phone.setText(shopInfo.getShopTel());
            tv_goods_type.setText(shopInfo.getBusinessScope());
            selectedClassify = shopInfo.getBusinessScope();
            tv_addres.setText(shopInfo.getShopAddr());
            tv_addres.setTextColor(getResources().getColor(R.color.app_text_color));
            et_shop_introduce.setText(shopInfo.getRemark());
            tv_business_time.setTextColor(getResources().getColor(R.color.app_text_color));
            // Written as start, dash, end, e.g. 09:00-21:00, the same shape collectInput later
            // splits back into start and end.
            tv_business_time.setText(shopInfo.getBusinessStartTime() + "-" + shopInfo.getBusinessEndTime());

            businessLicense = shopInfo.getBusinessLicense();
            hygienicLicense = shopInfo.getHygienicLicense();
            latitude = "" + shopInfo.getLatitude();
            longitude = "" + shopInfo.getLongitude();
            logoPicUrl = shopInfo.getLogoPic();

            // Seeding the picture fields with the saved URLs lets an unchanged shop pass the image
            // checks in submitRegist without uploading again.
            businessLicensePic = businessLicense;
            foodLicensePic = hygienicLicense;
            logoPic = logoPicUrl;
            shopNameSnapshot = shopInfo.getShopName();

            // Previews are shown up front because the saved images are loaded straight into them.
            rl_license.setVisibility(View.VISIBLE);
            rl_food_license.setVisibility(View.VISIBLE);
            rl_logo.setVisibility(View.VISIBLE);


            irv_logo.loadImage(shopInfo.getLogoPic());
            irv_license.loadImage(businessLicense);
            irv_food_license.loadImage(hygienicLicense);

        }
        // Runs in both modes and turns off the progress text on all three image views.
        irv_food_license.setProgressShowText(false);
        irv_license.setProgressShowText(false);
        irv_logo.setProgressShowText(false);
    }

    private void setThirdStepStyle() {
        bg_three_step.setBackgroundResource(R.drawable.circle_text_selected_shape);
        tvcolor_three_step.setTextColor(getResources().getColor(R.color.app_text_color));
    }


    @Override
    protected void initListeners() {
        // Image buttons, remove icons, the agreement views and the service link all route to
        // onBtnClicks, which branches on the view id.
        ViewClickHelper.setOnBtnClick(btn_license, this);
        ViewClickHelper.setOnBtnClick(btn_food_license, this);
        ViewClickHelper.setOnBtnClick(btn_logo, this);

        ViewClickHelper.setOnBtnClick(iv_license, this);
        ViewClickHelper.setOnBtnClick(iv_food_license, this);
        ViewClickHelper.setOnBtnClick(iv_logo, this);

        ViewClickHelper.setOnBtnClick(tv_user_agreement, this);
        ViewClickHelper.setOnBtnClick(cb_user_agreement, this);

        ViewClickHelper.setOnBtnClick(tv_service, this);

        // Back leaves the flow for LoginActivity, tagging the origin in the "where" extra, and
        // finishes this screen.
        ViewClickHelper.setOnClick(backView, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putString("where", "MerchantRegistThirdActivity");
                openActivity(bundle, LoginActivity.class);
                finish();
            }
        });
        ViewClickHelper.setOnClick(ll_goods_type, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                // Passes the current choice so the picker can preselect it; the answer comes back
                // in onActivityResult under select_classify.
                bundle.putString("selectClassify", selectedClassify);
                openActivityForResult(bundle, 66, MarketClassifyActivity.class);
            }
        });
        ViewClickHelper.setOnClick(ll_addres, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // The address picker opens only when every permission in MULTI_PERMISSIONS is
                // granted; otherwise they are requested with code 666, and the picker is not
                // opened on this tap.
                if (EasyPermissions.hasPermissions(context, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
                    String adress = tv_addres.getText().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("adress", adress);
                    // Longitude and latitude travel under loacationX and loacationY;
                    // onActivityResult reads the same keys back.
                    bundle.putString("loacationX", longitude);
                    bundle.putString("loacationY", latitude);
                    openActivityForResult(bundle, 1001, SelectAddressActivity.class);
                } else {
                    EasyPermissions.requestPermissions(MerchantRegistThirdActivity.this, "应用运行需要以上权限", 666, AppXQManage.getInstance().MULTI_PERMISSIONS);
                }
            }
        });

        ViewClickHelper.setOnClick(ll_business_time, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                showBusinessTimePicker();
            }
        });


        ViewClickHelper.setOnClick(btn_next, new ViewClickHelper.ClickCallback() {
            // A new param is built on each tap, so nothing from an earlier attempt stays in the
            // object itself, though the activity fields keep their values.
            private MerchantRegist3Param param;

            @Override
            public void onClick() {
                collectInput();
            }

            private void collectInput() {
                param = new MerchantRegist3Param();
                // Every input is read into activity fields first; submitRegist validates those
                // fields, not the views.
                shopName = et_shop_name.getText().toString().trim();//店铺名称
                shopTel = et_shop_phone.getText().toString().trim();//联系电话
                contactName = et_contact_name.getText().toString().trim();//联系人
                contactPhone = et_contact_phone.getText().toString().trim();//联系人电话
                goodsType = tv_goods_type.getText().toString().trim();
                shopAddress = tv_addres.getText().toString().trim();
                shopDesc = et_shop_introduce.getText().toString().trim();
                businessTime = tv_business_time.getText().toString().trim();
                // Splitting with limit -1 keeps empty parts, so text with a dash always gives at
                // least two entries and index 1 exists. For example "09:00-21:00" gives start
                // "09:00" and end "21:00".
                if (businessTime.contains("-")) {
                    String[] business = businessTime.split("-", -1);
                    if (business != null && business.length > 0) {
                        for (int i = 0; i < business.length; i++) {
                            businessStartTime = business[0];
                            businessEndTime = business[1];
                        }

                    }
                }

                submitRegist(param);
            }
        });

    }


    /**
     * 提交注册申请
     */
    private void submitRegist(MerchantRegist3Param param) {

        // Checks run in screen order and stop at the first missing value with a toast, so the user
        // fixes one field per attempt. Null and empty strings both count as missing.
        if (TextUtils.isEmpty(shopName)) {
            showToast("请填写门店名称");
            return;
        }
        if (TextUtils.isEmpty(shopTel)) {
            showToast("请填写门店电话");
            return;
        }

        if (TextUtils.isEmpty(contactName)) {
            showToast("请填写联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            showToast("请填写联系人电话");
            return;
        }
        // The category check uses selectedClassify, which stays empty until a category is picked
        // or loaded, rather than the label, which starts with placeholder text.
        if (TextUtils.isEmpty(selectedClassify)) {
            showToast("请选择经营品类");
            return;
        }
        if (TextUtils.isEmpty(shopAddress)) {
            showToast("请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(businessTime)) {
            showToast("请填写营业时间");
            return;
        }


        // Image checks look at the URLs set by onUploadImgResult or by edit mode, not at the
        // previews, so on a new registration a picked image counts only after its upload succeeds.
        if (TextUtils.isEmpty(businessLicensePic)) {//营业执照pic
            ToastUtils.show(context, "请您选择营业执照");
            return;
        }

        if (TextUtils.isEmpty(foodLicensePic)) {
            //食品经营许可证pic
            ToastUtils.show(context, "请您选择食品经营许可证");
            return;
        }

        if (TextUtils.isEmpty(logoPic)) {//店铺LOGO
            ToastUtils.show(context, "请您选择店铺LOGO");
            return;
        }
        if (!cb_user_agreement.isChecked()) {
            ToastUtils.show(context, "亲，您还没有同意《示例商家用户协议》呢!");
            return;
        }

        param.setUserName(userName);
        param.setShopName(shopName);
        param.setShopTel(shopTel);
        param.setContactMen(contactName);
        param.setContactPhone(contactPhone);
        // Business scope is sent from the label text, which the category result and edit mode both
        // set to the same value as selectedClassify.
        param.setBusinessScope(goodsType);
        param.setShopAddr(shopAddress);
        param.setShopDesc(shopDesc);

        param.setBusinessStartTime(businessStartTime);
        param.setBusinessEndTime(businessEndTime);

        param.setBusinessLicense(businessLicensePic);
        param.setHygienicLicense(foodLicensePic);
        param.setLogoPic(logoPic);

        param.setLongitude(longitude);
        param.setLatitude(latitude);
        // The logo URL is also sent as the door picture, and the description is also sent as the
        // remark.
        param.setDoorPic(logoPic);
        param.setRemark(shopDesc);

        // Edit mode adds shopId and calls modifyShopInfo, which reports to onModifyResult. A new
        // registration calls registShop, which reports to onRegistResult. Both pass key 3.
        if (isModify) {
            param.setShopId(shopId);
            //修改店铺信息
            presenter.modifyShopInfo(presenter.buildModifyParams(param), 3);
        } else {
            presenter.registShop(presenter.buildRegistParams(param), 3);
        }
    }

    private void showBusinessTimePicker() {
        TimeRangePicker timeRangePicker = new TimeRangePicker(this);
        timeRangePicker.initPicker();
        timeRangePicker.setOnTimeRangeSelectedListener(new TimeRangePicker.OnTimeRangeSelectedListener() {
            @Override
            public void onTimeRangeSelected(String startTime, String endTime) {
                // Both ends are formatted as HH:mm and joined with a dash, e.g. 09:00 and 21:00
                // become "09:00-21:00", the format collectInput splits.
                String startTimes = DateUtils.formatTime(startTime, "HH:mm");
                String endTimes = DateUtils.formatTime(endTime, "HH:mm");

                tv_business_time.setText(StringUtils.concat(new String[]{startTimes, "-", endTimes}));
                tv_business_time.setTextColor(getResources().getColor(R.color.app_text_color));
            }
        });
        timeRangePicker.show(tv_business_time);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to EasyPermissions so the address permission request made in
        // initListeners is handled.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onRegistResult(BaseResult baseInfoResult, int key) {
        // Success moves to step four and closes this screen; otherwise the server's message is
        // shown and the form keeps its input for another try.
        if (baseInfoResult.isSuccess()) {
            //进入下一步
            openActivity(MerchantRegistFourthActivity.class);
            finish();
        } else {
            showMessage(baseInfoResult.getMessage());
        }

    }

    public void showMessage(String msg) {
        showToast(msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, such as a picker closed without returning data, changes nothing and goes
        // straight to the base class.
        if (data != null) {
            // Request 1001 is the address picker. The method returns here, so the base class does
            // not receive this result.
            if (requestCode == 1001) {
                longitude = data.getStringExtra("loacationX");
                latitude = data.getStringExtra("loacationY");
                provinceCity = data.getStringExtra("rovince_city");
                detailedAddress = data.getStringExtra("detailed_address");
                tv_addres.setTextColor(getResources().getColor(R.color.app_text_color));
                tv_addres.setText(provinceCity + detailedAddress);
                return;
            } else {
                // Any other request with result code 0 is read as the category picker's answer,
                // which was started with request code 66.
                if (resultCode == 0) {
                    //经营品类选择结果
                    selectedClassify = data.getStringExtra("select_classify");
                    tv_goods_type.setText(selectedClassify);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onUploadImgResult(XQUploadImg info, int flag, String picView) {
        // picView carries the tag given to uploadImage, so each result lands in its own field; a
        // tag that matches none of the three is ignored.
        if(info.isSuccess()){//上传图片成功返回
            XQUploadImg img = info.getData();
            if ("irv_license".equals(picView)) {
                businessLicensePic = img.getPicUrl();
                irv_license.showUploadSuccess();
            } else if ("irv_food_license".equals(picView)) {
                foodLicensePic = img.getPicUrl();
                irv_food_license.showUploadSuccess();

            } else if ("irv_logo".equals(picView)) {
                logoPic = img.getPicUrl();
                // The logo also keeps the small-image URL from the same response.
                smallLogoUrl = img.getSmallPicUrl();
                irv_logo.showUploadSuccess();

            }

        }else{
            // On failure the picture field keeps its earlier value and only the message is shown.
            showToast(info.getMessage());
        }
    }

    /**
     * The current selection for each image is handed back to the picker so it can show what is
     * already chosen. It is cleared when the image is removed.
     */
    private ArrayList<AlbumFile> licenseImages = new ArrayList<>();
    private ArrayList<AlbumFile> foodLicenseImages = new ArrayList<>();
    private ArrayList<AlbumFile> logoImages = new ArrayList<>();

    @Override
    public void onBtnClicks(View view) {

        switch (view.getId()) {

            case R.id.btn_license:
                // The tag string passes through selection, uploadImage and the presenter to
                // onUploadImgResult, where it picks the field to fill, so the strings must match
                // exactly.
                irv_license.selectImage(licenseImages, "irv_license",
                        this, new ImageRenderView.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(File file, ArrayList<AlbumFile> albumFiles, String tag) {
                                // Replaces the stored selection with the picker's list, shows the
                                // preview and starts the upload at once.
                                licenseImages = albumFiles;
                                rl_license.setVisibility(View.VISIBLE);
                                uploadImage(file, tag);
                            }
                        });
                break;
            case R.id.btn_food_license:
                irv_food_license.selectImage(foodLicenseImages, "irv_food_license",
                        this, new ImageRenderView.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(File file, ArrayList<AlbumFile> albumFiles, String tag) {
                                foodLicenseImages = albumFiles;
                                rl_food_license.setVisibility(View.VISIBLE);
                                uploadImage(file, tag);
                            }
                        });
                break;
            case R.id.btn_logo:
                irv_logo.selectImage(logoImages, "irv_logo",
                        this, new ImageRenderView.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(File file, ArrayList<AlbumFile> albumFiles, String tag) {
                                logoImages = albumFiles;
                                rl_logo.setVisibility(View.VISIBLE);

                                uploadImage(file, tag);

                            }
                        });
                break;

            case R.id.iv_license:
                // Removing an image resets the preview to the default background, hides it,
                // empties the URL so submission is blocked, and clears the selection list.
                irv_license.resetImage(getResources().getDrawable(R.drawable.image_render_bg));
                rl_license.setVisibility(View.GONE);
                businessLicensePic = "";
                licenseImages.clear();
                break;
            case R.id.iv_food_license:
                irv_food_license.resetImage(getResources().getDrawable(R.drawable.image_render_bg));
                rl_food_license.setVisibility(View.GONE);
                foodLicensePic = "";
                foodLicenseImages.clear();
                break;
            case R.id.iv_logo:
                irv_logo.resetImage(getResources().getDrawable(R.drawable.image_render_bg));
                rl_logo.setVisibility(View.GONE);
                logoPic = "";
                logoImages.clear();
                break;
            case R.id.tv_user_agreement:
                // Shows the agreement text, converted from HTML to plain text; the empty callbacks
                // leave the checkbox as it is.
                new UserProtocolHintDialog.Builder(context)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setContent(Html.fromHtml(AppXQManage.XQ_XIEYI).toString())
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override public void ok(Object obj) {
                            }

                            @Override public void cancel(Object obj) {
                            }
                        }).show();
                break;

            case R.id.tv_service:
                // 请求拨打电话权限
                new RxPermissions(this)
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                onPermissionResult(aBoolean);
                            }

                            public void onPermissionResult(Boolean granted) throws Exception {
                                if (granted) {
                                    // 拨打客服电话
                                    Intent intent = new Intent();
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer, which is why the CALL_PHONE permission is requested
                                    // first.
                                    intent.setAction(Intent.ACTION_CALL);  //action是系统的，固定的
                                    Uri data = Uri.parse("tel:000-00000000");
                                    intent.setData(data);
                                    startActivity(intent);
                                } else {
                                    // 未授权时提示手动开启
                                    ToastUtils.show(context, "请手动开启拨打电话权限");
                                }
                            }
                        });


                break;
        }

    }

    /**
     * 上传图片
     */
    private void uploadImage(File file, String tag){
        // If the file does not exist nothing is sent, so that image's URL field keeps its previous
        // value.
        if (file.exists()) {
            UploadFile uploadFile = new UploadFile("file", file);
            // The file goes under the name "file" together with userName, with flag 2; the tag is
            // passed along so the result reaches the right field.
            presenter.uploadImg(presenter.buildUploadParams(userName, uploadFile), tag, 2);
        }
    }


    @Override
    public void onModifyResult(BaseResult baseInfoResult, int key) {
        // Same outcome as registration: success moves to step four and closes this screen.
        if(baseInfoResult.isSuccess()){
            //进入下一步
            openActivity(MerchantRegistFourthActivity.class);
            finish();
        }else{
            showMessage(baseInfoResult.getMessage());
        }


    }

    @Override
    public void onRequestError(int key) {

    }
}
