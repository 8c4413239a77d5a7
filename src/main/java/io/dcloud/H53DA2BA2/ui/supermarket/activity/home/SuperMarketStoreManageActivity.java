/*
 * Lets a supermarket merchant view and edit the cached shop profile, then save it to the server.
 * initData reads the cached shop info, user name and shop ID, and fills the form from them.
 * initListeners wires the address, time and save clicks and the logo picker; a picked logo is
 * uploaded at once, and the returned URL is kept in logoUrl. Saving reads the form, validates it,
 * and sends a save request. On success it re-fetches the shop info, caches it, posts
 * UpdateShopInfo on RxBus and closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.AlbumFile;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ShopManageContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ShopManagePresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.MerchantRegist3Param;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SelectAddressActivity;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;
import io.dcloud.H53DA2BA2.widget.TimeRangePicker;

import app.binding.RxBus;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 超市管理页面
 */
public class SuperMarketStoreManageActivity extends BaseMvpActivity<ShopManageContract.View, ShopManagePresenter> implements ShopManageContract.View, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.tv_toolbar_sub_title)
    TextView tv_toolbar_sub_title;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    //店铺名称
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;


    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.et_store_phone)
    EditText et_store_phone;
    //经营范围
    @BindView(R.id.tv_business_type)
    TextView tv_business_type;
    //省市区 具体地址
    @BindView(R.id.tv_addres)
    TextView tv_addres;
    @BindView(R.id.ll_selected_addres)
    LinearLayout ll_selected_addres;
    @BindView(R.id.et_shop_introduce)
    EditText et_shop_introduce;
    @BindView(R.id.ll_selcted_time)
    LinearLayout ll_selcted_time;
    @BindView(R.id.tv_business_time)
    TextView tv_business_time;
    @BindView(R.id.irv_logo)
    ImageRenderView irv_logo;


    //经纬度
    private String longitude;
    /**
     * Coordinates and address parts, set from the cache or from the map picker's result, then sent
     * with the save request.
     */
    private String latitude;
    private String province;
    private String detailedAddress;
    private MarketShopInfo shopInfo;//店铺信息
    private String userName;//用户名
    private String shopId;
    /**
     * The licences, door picture and cached name are copied from the cache and sent back
     * unchanged, since this screen has no field for them.
     */
    private String businessLicense;
    private String hygienicLicense;
    private String cachedShopName;
    /**
     * Images currently chosen in the logo picker, handed to bindImagePicker so the picker knows
     * the existing selection.
     */
    private ArrayList<AlbumFile> selectedImages = new ArrayList<>();
    /**
     * The logo URL checked by saveStoreInfo; it starts as the cached logo and is replaced after
     * each successful upload.
     */
    private String logoUrl;
    private String smallLogoUrl;
    /**
     * A fresh parameter object is built on each save, so values from an earlier attempt never
     * carry over.
     */
    private MerchantRegist3Param merchantParam;
    private String contactName;
    private String contactPhone;
    private String shopPhone;
    private String businessType;
    private String shopAddress;
    private String shopRemark;
    private String businessTime;
    private String businessStartTime;
    private String businessEndTime;
    private String shopName;
    private String doorPic;
    private String logoPic;


    /**
     * The cache and user fields must be loaded before fillShopInfo, which reads shopInfo.
     */
    @Override
    protected void initData() {
        //缓存的店铺信息
        shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
        //用户信息
        userName = MarketUserInfoManger.getInstance().getUsername();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        fillShopInfo();
    }

    /**
     * 填充店铺信息
     */
    private void fillShopInfo() {
        // The toolbar subtitle acts as the save button; initListeners attaches the click handler
        // to it.
        tv_toolbar_sub_title.setText("保存");
        tv_toolbar_title.setText("店铺管理");
        // With no cached shop, the views keep their layout defaults and logoUrl stays null, so
        // saving stops at the logo check until a logo is uploaded.
        if (shopInfo != null) {
            //店铺信息回显
            tv_shop_name.setText(shopInfo.getShopName());
            tv_shop_name.setTextColor(getResources().getColor(R.color.app_text_color));
            et_contact_name.setText(shopInfo.getContactMen());
            et_contact_phone.setText(shopInfo.getContactPhone());
            et_store_phone.setText(shopInfo.getShopTel());
            tv_business_type.setText(shopInfo.getBusinessScope());
            tv_addres.setText(shopInfo.getShopAddr());
            tv_addres.setTextColor(getResources().getColor(R.color.app_text_color));
            et_shop_introduce.setText(shopInfo.getRemark());
            // Start and end are joined with "-", the separator submitStore splits on when saving.
            tv_business_time.setText(shopInfo.getBusinessStartTime() + "-" + shopInfo.getBusinessEndTime());
            tv_business_time.setTextColor(getResources().getColor(R.color.app_text_color));
            logoPic = shopInfo.getLogoPic();
            irv_logo.loadImage(logoPic);
            // Seeding logoUrl with the cached logo lets a save pass the logo check without a new
            // upload.
            this.logoUrl = logoPic;
            //店铺LOGO
            irv_logo.setProgressShowText(false);
            irv_logo.completeProgress();

            businessLicense = shopInfo.getBusinessLicense();
            hygienicLicense = shopInfo.getHygienicLicense();
            cachedShopName = shopInfo.getShopName();
            doorPic = shopInfo.getDoorPic();

            //简介
            et_shop_introduce.setText(shopInfo.getRemark());

            longitude = String.valueOf(shopInfo.getLongitude());
            latitude = String.valueOf(shopInfo.getLatitude());


        }
    }

    @Override
    protected void initListeners() {
        // All four clicks go to onBtnClicks, which dispatches on the view ID.
        ViewClickHelper.setOnClickListener(ll_selected_addres, this);
        ViewClickHelper.setOnClickListener(ll_selcted_time, this);
        ViewClickHelper.setOnClickListener(irv_logo, this);
        ViewClickHelper.setOnClickListener(tv_toolbar_sub_title, this);
        // The flag string given here comes back with each upload result, and onUploadImgResult
        // matches on it to know which image finished.
        irv_logo.bindImagePicker(selectedImages, "irv_stroe_logo", new ImageRenderView.OnImageSelectedListener() {
            @Override
            public void onImageSelected(File file, ArrayList<AlbumFile> secletImges, String mPhotoFlag) {
                // The picker's list replaces ours, so the next time the picker opens it starts
                // from this selection.
                selectedImages = secletImges;
                uploadLogo(file, mPhotoFlag);
            }
        });
    }


    /**
     * 显示吐司信息
     */
    public void showToast(String prompt) {
        showShortToast(prompt);

    }


    @Override
    public void onSaveShopResult(BaseResult requestResult, int mRequestCode) {
        if (requestResult.isSuccess()) {
            // A successful save is followed by a fetch of the updated shop info, and
            // onShopInfoResult finishes the flow.
            presenter.sendRequest(presenter.buildShopInfoRequest(), 3);
        } else {
            showToast(requestResult.getMessage());
        }

    }

    /**
     * 上传图片结果
     */
    @Override
    public void onUploadImgResult(XQUploadImg xqUploadImg, int mRequestCode, String mPhotoFlag) {
        if (xqUploadImg.isSuccess()) {
            XQUploadImg data = xqUploadImg.getData();
            // Only results carrying the logo flag update logoUrl; results with other flags are
            // ignored.
            if ("irv_stroe_logo".equals(mPhotoFlag)) {
                logoUrl = data.getPicUrl();
                smallLogoUrl = data.getSmallPicUrl();
                irv_logo.completeProgress();
            }
        } else {
            showShortToast(xqUploadImg.getMessage());
        }
    }

    @Override
    public void onRequestDone(int requestCode) {

    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.ll_selected_addres://营业地址
                // Without the required permissions, the permissions are requested under code 666
                // and the map is not opened; the user must tap again once they are granted.
                if (!EasyPermissions.hasPermissions(context, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
                    EasyPermissions.requestPermissions(this, "应用运行需要以上权限", 666, AppXQManage.getInstance().MULTI_PERMISSIONS);
                } else {
                    // 地图选址
                    String adress = tv_addres.getText().toString();
                    Bundle bundle_2 = new Bundle();
                    bundle_2.putString("adress", adress);
                    bundle_2.putString("loacationX", longitude);
                    bundle_2.putString("loacationY", latitude);
                    // Request code 1002 is what onActivityResult matches, and it reads the
                    // coordinates back under the same extra keys.
                    openActivityForResult(bundle_2, 1002, SelectAddressActivity.class);
                }
                break;
            case R.id.ll_selcted_time://营业时间
                showTimePicker();
                break;
            case R.id.tv_toolbar_sub_title://提交保存按钮
                submitStore();
                break;
        }

    }

    /**
     * 提交
     */
    private void submitStore() {
        merchantParam = new MerchantRegist3Param();
        shopPhone = et_store_phone.getText().toString().trim();
        contactName = et_contact_name.getText().toString().trim();
        contactPhone = et_contact_phone.getText().toString().trim();
        businessType = tv_business_type.getText().toString().trim();
        shopAddress = tv_addres.getText().toString().trim();
        shopRemark = et_shop_introduce.getText().toString().trim();
        businessTime = tv_business_time.getText().toString().trim();
        shopName = tv_shop_name.getText().toString().trim();
        // Splitting with limit -1 keeps empty parts, and a text containing "-" always yields at
        // least two parts, so index 1 exists; for example, "08:00-22:00" gives "08:00" and
        // "22:00". Without a "-", the start and end times keep their earlier values.
        if (businessTime.contains("-")) {
            String[] arrays = businessTime.split("-", -1);
            if (arrays != null && arrays.length > 0) {
                for (int k = 0; k < arrays.length; k++) {
                    businessStartTime = arrays[0];
                    businessEndTime = arrays[1];
                }
            }
        }
        saveStoreInfo(merchantParam);
    }


    private void saveStoreInfo(MerchantRegist3Param param) {
        // The checks run in form order, and the first empty field shows its message and stops the
        // save. For example, if both contact fields are blank, only the contact-name message
        // appears.
        if (TextUtils.isEmpty(shopName)) {
            showShortToast("请填写店铺名称");
            return;
        }
        if (TextUtils.isEmpty(contactName)) {
            showShortToast("请填写联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            showShortToast("请填写联系人电话");
            return;
        }

        if (TextUtils.isEmpty(shopPhone)) {
            showShortToast("请填写门店电话");
            return;
        }

        if (TextUtils.isEmpty(shopAddress)) {
            showShortToast("请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(businessTime)) {
            showShortToast("请填写营业时间");
            return;
        }
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtils.showToast(context, "请您选择店铺LOGO");
            return;
        }


        // The business scope is read again from the view here, without trimming, and this local
        // value is the one sent.
        String businessType = tv_business_type.getText().toString();
        param.setUserName(userName);
        param.setShopTel(shopPhone);
        param.setContactMen(contactName);
        param.setContactPhone(contactPhone);
        param.setBusinessScope(businessType);
        param.setShopAddr(shopAddress);
        param.setShopDesc(shopRemark);
        param.setRemark(shopRemark);
        param.setBusinessStartTime(businessStartTime);
        param.setBusinessEndTime(businessEndTime);
        param.setLogoPic(logoUrl);
        param.setLongitude(longitude);
        param.setLatitude(latitude);
        param.setShopId(shopId);

        //营业执照
        param.setBusinessLicense(businessLicense);
        //卫生许可证
        param.setHygienicLicense(hygienicLicense);
        param.setHygienicLicense(hygienicLicense);
        //店铺名称
        param.setShopName(shopName);
        param.setDoorPic(doorPic);
        // Request code 3 is also used for the follow-up shop-info fetch in onSaveShopResult.
        presenter.sendRequest(presenter.buildSaveShopRequest(param), 3);

    }


    /**
     * 时间段选择
     */
    private void showTimePicker() {
        TimeRangePicker timeRangePicker = new TimeRangePicker(this);
        timeRangePicker.init();
        timeRangePicker.setOnTimeRangeSelectedListener(new TimeRangePicker.OnTimeRangeSelectedListener() {
            @Override
            public void onTimeRangeSelected(String startTime, String endTime) {
                // Both picked times are formatted as HH:mm and joined with "-", which gives the
                // format submitStore expects.
                String start = DateUtils.formatTime(startTime, "HH:mm");
                String end = DateUtils.formatTime(endTime, "HH:mm");
                tv_business_time.setText(StringUtils.concat(new String[]{start, "-", end}));
            }
        });
        timeRangePicker.show(ll_selcted_time);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when the result code is 0 and an Intent is present; anything
        // else leaves the fields unchanged.
        if (resultCode == 0 && data != null) {
            switch (requestCode) {
                case 1002://地图选址
                    longitude = data.getStringExtra("loacationX");
                    latitude = data.getStringExtra("loacationY");
                    province = data.getStringExtra("rovince_city");
                    detailedAddress = data.getStringExtra("detailed_address");
                    // The picked region and the detailed address are joined with no separator.
                    tv_addres.setText(province + detailedAddress);
                    break;
            }
        }
        // The base class gets every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传店铺LOGO
     */
    private void uploadLogo(File file, String mPhotoFlag) {
        // If the picked file does not exist, nothing is uploaded and no message is shown. An
        // existing file is sent with request code 2 and its flag.
        if (file.exists()) {
            UploadFile uploadFile = new UploadFile("file", file);
            presenter.sendUploadRequest(presenter.buildUploadImageRequest(userName, uploadFile), mPhotoFlag, 2);
        }
    }


    @Override
    public void onShopInfoResult(MarketShopInfo marketShopInfo, int mRequestCode) {
        if (marketShopInfo.isSuccess()) {
            MarketShopInfo data = marketShopInfo.getData();
            //保存店铺信息到本地
            MarketShopInfoManger.getInstance().savaShopInfo(data);
            // The data is cached before the null check. Only a non-null result notifies listeners
            // through RxBus and closes the screen.
            if (data != null) {
                RxBus.getInstance().post(new UpdateShopInfo());
                finish();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_store;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
