/*
 * Runs the merchant sign-up form: the user enters shop details, picks business hours, a category,
 * an address and photos, then submits an entry application. The type name read from the launch
 * bundle ("美食" or "汽车") decides which rows are shown and which checks submitApplication applies.
 * Each picked photo is uploaded at once through the presenter, and onImageUploaded stores the
 * returned URL under its identify code. Category and address come back through onActivityResult. A
 * successful submission triggers an audit-status query, and onAuditResult routes to a home screen
 * or the audit page, while leaving by back clears saved login data and returns to login.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import cn.jalvador.amap.LocationActivity;

import com.yanzhenjie.album.AlbumFile;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.AppUserInfo;
import io.dcloud.H53DA2BA2.bean.MerchantEntryParam;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.text.TextJoiner;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.UserProtocolHintDialog;
import io.dcloud.H53DA2BA2.mvp.contract.MerchantEntryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MerchantEntryPresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.MainActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SelectAddressActivity;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.CarMainActivity;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;
import io.dcloud.H53DA2BA2.widget.TimePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts both as the MVP view that receives presenter callbacks (onEntryResult, onImageUploaded,
 * onAuditResult) and as the single click handler for every form view bound in initListeners.
 */
public class MerchantEntryActivity extends BaseMvpActivity<MerchantEntryContract.EntryView, MerchantEntryPresenter> implements MerchantEntryContract.EntryView, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.rl_business_day)
    RelativeLayout rl_business_day;
    @BindView(R.id.business_day_et)
    EditText business_day_et;
    @BindView(R.id.business_hours_start_time)
    EditText business_hours_start_time;
    @BindView(R.id.business_hours_end_time)
    EditText business_hours_end_time;
    @BindView(R.id.business_category_et)
    EditText business_category_et;
    @BindView(R.id.select_detailed_address)
    EditText select_detailed_address;
    @BindView(R.id.contact_customer_service_ll)
    LinearLayout contact_customer_service_ll;
    @BindView(R.id.add_business_license)
    ImageRenderView add_business_license;
    @BindView(R.id.fygiene_license_iv)
    ImageRenderView fygiene_license_iv;
    @BindView(R.id.doorhead_photo_iv)
    ImageRenderView doorhead_photo_iv;
    @BindView(R.id.logo_iv)
    ImageRenderView logo_iv;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.store_name_et)
    EditText store_name_et;
    @BindView(R.id.contact_name_tv)
    EditText contact_name_tv;
    @BindView(R.id.store_phone_et)
    EditText store_phone_et;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.business_agreement_tv)
    TextView business_agreement_tv;
    @BindView(R.id.submit_applications)
    Button submit_applications;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.rl_fygiene_license_text)
    RelativeLayout rl_fygiene_license_text;
    @BindView(R.id.rl_mentouzhao)
    RelativeLayout rl_mentouzhao;
    @BindView(R.id.et_settime)
    EditText et_settime;
    @BindView(R.id.call_phone)
    TextView call_phone;
    /**
     * Tags shown in the flow layout; otherServices maps selected indexes back to these labels, so
     * the order here fixes which index means which service.
     */
    private List<String> tagList = new ArrayList<>(Arrays.asList("Wifi", "停车位", "包间"));

    /**
     * Index 0 is 今日 and index 1 is 次日; updateTimeTab looks positions up here, so any position
     * outside 0..1 throws IndexOutOfBoundsException.
     */
    private List<String> dayOptions = Arrays.asList("今日", "次日");

    private com.bigkoo.pickerview.view.OptionsPickerView dayPicker;
    private com.bigkoo.pickerview.view.TimePickerView startTimePicker;
    private com.bigkoo.pickerview.view.TimePickerView endTimePicker;


    /**
     * Album selections per image slot; each picker callback in initListeners replaces the field
     * with the list it receives.
     */
    private ArrayList<AlbumFile> businessLicenseList = new ArrayList<>(); // 营业执照

    private ArrayList<AlbumFile> hygieneLicenseList = new ArrayList<>(); // 卫生许可证

    private ArrayList<AlbumFile> doorheadPhotoList = new ArrayList<>(); // 门头照

    private ArrayList<AlbumFile> logoList = new ArrayList<>(); // 商家logo

    private MerchantEntryParam merchantEntryParam; // 商家申请参数

    private String userName; // 用户名

    private String typeName; // 分类名字

    private String userId;

    //上传的图片url
    private String businessLicensePic = ""; // 营业执照路径

    /**
     * These picture URLs start empty and are filled only by a successful upload in
     * onImageUploaded; submitApplication treats an empty value as not yet chosen.
     */
    private String hygieneLicensePic = ""; // 卫生许可证路径

    private String doorheadPic = ""; // 门头照路径

    private String logoPic = ""; // 商家logo路径

    private String detailedAddress; // 详细地址


    /**
     * Starts as 今日 to match updateTimeTab(0) in initViews; the start and end pickers compare the
     * two times only while this is 今日.
     */
    private String selectedDay = "今日"; // 选择的营业日

    /**
     * Sent as the hours only for non-美食 types; it is set by the range dialog in showTimePicker.
     */
    private String shopHours;//营业时间

    private TimePickerDialog timePickerDialog;

    /**
     * All four start at 0, so the range dialog is first built showing 0:00 to 0:00.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    private com.bigkoo.pickerview.view.OptionsPickerView dayTypePicker;

    private boolean dayPicked = false;

    /**
     * Filled from the address result, handed back to the address screen on the next visit, and
     * sent with the application.
     */
    private String locationX; // 经度

    private String locationY; // 纬度


    @Override
    protected void readTypeName(Bundle bundle) {
        super.readTypeName(bundle);
        typeName=bundle.getString("typename");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 将结果转发给EasyPermissions
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called by EasyPermissions after request 666 succeeds, the same code chooseAddress uses. With
     * the permissions held it opens LocationActivity with request code 0; otherwise it asks again
     * with 666, so a later grant comes back here.
     */
    @AfterPermissionGranted(666)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            jumpForResult(0,LocationActivity.class);
        } else {
            EasyPermissions.requestPermissions(this, "为了使应用正常运行，请同意该权限", 666, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }


    /**
     * Reads user name and id from the user singleton (the name goes into upload params, the id
     * into the entry and audit calls), then builds the pickers once; onDestroy dismisses them, so
     * they must exist by then.
     */
    @Override
    protected void initViews() {
        setToolbarTitle(R.string.merchant_entry);
        userName = AppUserInfo.getInstance().getUserInfoResult().getUserName();
        userId = AppUserInfo.getInstance().getUserInfoResult().getId();

        initTagFlowLayout();

        // Same exit as the hardware back key: clears the saved token and user info, restarts the
        // login screen with clear-top so activities above it close, then finishes.
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoManger.getInstance().savaTokenAndUserInfo(null, "");
                Intent intent = new Intent(MerchantEntryActivity.this.mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        //开始时间
        startTimePicker = DatePickerBuilder.getInstance().createTimePicker(this, new boolean[]{false, false, false, true, true, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String dateText) {
                business_hours_start_time.setText(dateText);
                String endTime = business_hours_end_time.getText().toString().trim();
                // For 今日, an existing end time that is not after the new start is cleared; for 次日
                // any pair passes, so overnight hours such as 22:00 to 02:00 are kept.
                if ("今日".equals(selectedDay) && !TextUtils.isEmpty(endTime) && !DateUtils.isTimeAfter(endTime, dateText)) {
                    business_hours_end_time.setText("");
                    showToast("结束时间必须大于开始时间");
                }
            }
        });

        //结束时间
        endTimePicker = DatePickerBuilder.getInstance().createTimePicker(this, new boolean[]{false, false, false, true, true, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String dateText) {
                business_hours_end_time.setText(dateText);

                // Only same-day hours are checked; under 次日 an end earlier than the start is a
                // valid overnight range.
                if ("今日".equals(selectedDay)) {
                    String startTime = business_hours_start_time.getText().toString().trim();
                    boolean isEndTime = DateUtils.isTimeAfter(dateText,startTime);
                    if (!isEndTime){
                        business_hours_end_time.setText("");
                        showToast("结束时间必须大于开始时间");
                    }
                }
            }
        });

        // Switching day type clears the end time, since an end valid under one day type can break
        // the rule of the other.
        dayTypePicker = DatePickerBuilder.getInstance().createDayTypePicker(this, new DatePickerBuilder.OnIndexSelectListener() {
            @Override
            public void onIndexSelected(int position) {
                updateTimeTab(position);
                business_hours_end_time.setText("");
            }
        });

        // 选择营业日picker
        dayPicker = DatePickerBuilder.getInstance().createBusinessDayPicker(this, new DatePickerBuilder.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(String content) {
                business_day_et.setText(content);
            }
        });

        // 触摸ScrollView时隐藏软键盘
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard on the first touch; returning false lets the ScrollView still
                // handle the gesture and scroll.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(scroll_view.getWindowToken(), MerchantEntryActivity.this);
                }
                return false;
            }
        });

        // Applies the 今日 highlight at start so the tab colours agree with selectedDay.
        updateTimeTab(0);
    }

    /**
     * Colours the chosen tab red and the other in the hint colour, then records the day; it
     * assumes the first two children of time_ll are TextViews, or the cast throws
     * ClassCastException.
     */
    private void updateTimeTab(int position) {
        if (position == 0) {
            ((TextView) time_ll.getChildAt(0)).setTextColor(Color.RED);
            ((TextView) time_ll.getChildAt(1)).setTextColor(getResources().getColor(R.color.edittext_hint));
        } else {
            ((TextView) time_ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.edittext_hint));
            ((TextView) time_ll.getChildAt(1)).setTextColor(Color.RED);
        }

        selectedDay = dayOptions.get(position);
    }

    /**
     * TagFlowLayout 选中的其他服务
     */
    private List<String> otherServices = new ArrayList<>();

    @Override
    protected void initListeners() {
        // Runs before anything else here because it switches on typeName to hide the rows the
        // current type does not use.
        updateFieldVisibility();
        // 营业日
        ViewClickHelper.bindClick(business_day_et, this);
        // 营业开始时间
        ViewClickHelper.bindClick(business_hours_start_time, this);
        // 营业结束时间
        ViewClickHelper.bindClick(business_hours_end_time, this);
        //营业日tab（今日和次日）
        ViewClickHelper.bindClick(time_ll, this);
        // 经营品类
        ViewClickHelper.bindClick(business_category_et, this);
        // 选择详细地址
        ViewClickHelper.bindClick(select_detailed_address, this);
        // 提交申请
        ViewClickHelper.bindClick(submit_applications, this);
        // 商户协议
        ViewClickHelper.bindClick(business_agreement_tv, this);
        // 联系客服图标
        ViewClickHelper.bindClick(contact_customer_service_ll, this);
        // 选择营业时间
        ViewClickHelper.bindClick(et_settime, this);

        // 商家logo
        logo_iv.bindPicker(logoList, "logo", new ImageRenderView.ImageSelectListener() {
            @Override
            public void onImageSelected(File file, ArrayList<AlbumFile> albumFiles, String code) {
                // Each slot passes its own code ("logo", "doorhead_photo", "fygiene_license",
                // "business_license"); the string must match a check in onImageUploaded or the
                // uploaded URL is dropped.
                logoList = albumFiles;
                uploadImage(file, code);
            }
        });

        // 门头照
        doorhead_photo_iv.bindPicker(doorheadPhotoList, "doorhead_photo", new ImageRenderView.ImageSelectListener() {
            @Override
            public void onImageSelected(File file, ArrayList<AlbumFile> albumFiles, String code) {
                doorheadPhotoList = albumFiles;
                uploadImage(file, code);
            }
        });

        // 卫生许可证
        fygiene_license_iv.bindPicker(hygieneLicenseList, "fygiene_license", new ImageRenderView.ImageSelectListener() {
            @Override
            public void onImageSelected(File file, ArrayList<AlbumFile> albumFiles, String code) {
                hygieneLicenseList = albumFiles;
                uploadImage(file, code);
            }
        });

        // 营业执照
        add_business_license.bindPicker(businessLicenseList, "business_license", new ImageRenderView.ImageSelectListener() {
            @Override
            public void onImageSelected(File file, ArrayList<AlbumFile> albumFiles, String code) {
                businessLicenseList = albumFiles;
                uploadImage(file, code);
            }
        });
    }

    /**
     * 汽车 hides the hygiene licence, door photo, day tab and start/end fields and shows the single
     * et_settime range; 美食 shows them and hides et_settime. Any other type name leaves the layout
     * as inflated.
     */
    private void updateFieldVisibility() {
        switch (typeName) {
            case "汽车":
                rl_fygiene_license_text.setVisibility(View.GONE); // 卫生许可证
                rl_mentouzhao.setVisibility(View.GONE);  // 门头照
                rl_business_day.setVisibility(View.GONE);
                business_hours_start_time.setVisibility(View.GONE);
                tv_tag.setVisibility(View.GONE);
                time_ll.setVisibility(View.GONE);
                business_hours_end_time.setVisibility(View.GONE);
                et_settime.setVisibility(View.VISIBLE);
                break;
            case "美食":
                rl_fygiene_license_text.setVisibility(View.VISIBLE); // 卫生许可证
                rl_mentouzhao.setVisibility(View.VISIBLE);  // 门头照
                rl_business_day.setVisibility(View.VISIBLE);
                business_hours_start_time.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.VISIBLE);
                time_ll.setVisibility(View.VISIBLE);
                business_hours_end_time.setVisibility(View.VISIBLE);
                et_settime.setVisibility(View.GONE);
                break;
        }
    }


    private void uploadImage(File file, String businessLicense) {
        // A missing file is skipped without a message, leaving that slot's URL as it was (empty if
        // never uploaded), so submission will flag it; request code 2, and the identify string
        // comes back in onImageUploaded.
        if (file.exists()) {
            UploadFile uploadFile = new UploadFile("file", file);
            mPresenter.uploadPicture(mPresenter.buildUploadParams(userName, uploadFile), businessLicense, 2);
        }
    }

    private void initTagFlowLayout() {
        // Each tag is inflated from flowlayout_tv as its own TextView.
        id_flowlayout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_tv, parent, false);
                tv.setText(tag);
                return tv;
            }
        });

        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectSet) {
                // Rebuilt from scratch on each change, because selectSet holds the whole current
                // selection as indexes; selecting 0 and 2 gives Wifi and 包间, in the set's
                // iteration order.
                otherServices.clear();
                for (int index : selectSet) {
                    otherServices.add(tagList.get(index));
                }
            }
        });
    }

    public void onPageChanged(int position) {
        
    }

    private ArrayList<String> businessCategoryList; // 经营品类列表

    private String selectCate; // 经营品类id

    private String selectCateName; // 经营品类名字

    private int TYPE_ONE = 1;

    private int TYPE_TWO = 2;

    private int TYPE_THREE = 3;

    private String city = ""; // 市

    private String provinceCity;  // 省市区


    @Override
    public void onBtnClicks(View v) {
        // Routes every view bound in initListeners by id; any other id is ignored.
        switch (v.getId()) {
            case R.id.business_day_et://选择营业日
                dayPicker.show();
                break;
            case R.id.business_hours_start_time://开始时间
                startTimePicker.show();
                break;
            case R.id.business_hours_end_time://结束时间
                endTimePicker.show();
                break;
            case R.id.time_ll://今日、次日tab
                dayTypePicker.show();
                break;
            case R.id.business_category_et: {//经营品类
                // Passes the current selection so the category screen can start from it;
                // onActivityResult reads the returned values when resultCode is 1, not by request
                // code TYPE_TWO.
                Bundle bundle = new Bundle();
                bundle.putSerializable("businessCategoryList", businessCategoryList);
                bundle.putString("selectCate", selectCate);
                bundle.putString("selectCateName", selectCateName);
                bundle.putSerializable("cateNameList", cateNameList);
                jumpWithBundleForResult(bundle, TYPE_TWO, BusinessCategoryActivity.class);
                break;
            }
            case R.id.select_detailed_address: {//详细地址
                chooseAddress();
                break;
            }
            case R.id.submit_applications:
                // 提交申请
                submitApplication();
                break;
            case R.id.business_agreement_tv: {
                // Html.fromHtml(...).toString() turns the agreement HTML into plain text; both
                // callbacks do nothing, so the dialog only shows the text.
                new UserProtocolHintDialog.Builder(mContext)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setContent(Html.fromHtml(AppXQManage.XQ_XIEYI).toString())
                        .setDialogCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object data) {

                            }

                            @Override
                            public void cancel(Object data) {

                            }
                        }).show();
                break;
            }
            case R.id.contact_customer_service_ll: {//联系客服
                // Uses whatever number the call_phone view displays.
                String phone = call_phone.getText().toString();
                callPhone(phone);
                break;
            }
            case R.id.et_settime: {
                showTimePicker();
                break;
            }
        }
    }

    private void showTimePicker() {

        // Built once and reused, so later openings keep the dialog's own state rather than
        // rereading the four fields.
        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog(mContext, R.style.myDialog,
                    new TimePickerDialog.TimeRangeListener() {
                        @Override
                        public void onTimeRangeSelected(TimePicker view1, int startHour, int startMinute,
                                                        TimePicker view2, int endHour, int endMinute) {

                            // The fields are updated before the check below, so a rejected range
                            // is stored too.
                            MerchantEntryActivity.this.startHour = startHour;
                            MerchantEntryActivity.this.startMinute = startMinute;
                            MerchantEntryActivity.this.endHour = endHour;
                            MerchantEntryActivity.this.endMinute = endMinute;

                            // Rejects an end equal to or before the start, e.g. 18:30 to 18:30 or
                            // 20:00 to 08:00, leaving shopHours and et_settime unchanged; this
                            // dialog cannot express overnight hours.
                            if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
                                cn.jalvador.amap.util.ToastUtils.showToast(MerchantEntryActivity.this.mContext, "结束时间早于开始时间，请重新选择");
                            } else {
                                // Minutes are zero-padded but hours are not: 9, 5, 18, 30 gives
                                // "9:05至18:30", which has no "至今日" and so passes the 汽车 check.
                                String timeStr = String.format("%d:%02d至%d:%02d", startHour, startMinute, endHour, endMinute);
                                et_settime.setText(timeStr);
                                shopHours = timeStr;
                            }
                        }
                    }, startHour, startMinute, endHour, endMinute);
        }

        if (timePickerDialog != null && !timePickerDialog.isShowing()) {
            // Built from the stored fields before the first open, without padding: 9, 5, 18, 30
            // gives "9:5至今日18:30", until a valid pick sets the range it shows. The "汽车" check in
            // submitApplication rejects any value that contains "至今日".
            if (shopHours == null) {
                shopHours = startHour + ":" + startMinute + "至今日" + endHour + ":" + endMinute;
            }
            timePickerDialog.show();
        }
    }

    private void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void submitApplication() {
        // A fresh param object per attempt, so values from an attempt that failed validation do
        // not carry over.
        merchantEntryParam = new MerchantEntryParam();

        String linkman = contact_name_tv.getText().toString().trim(); // 联系人
        String shopName = store_name_et.getText().toString().trim(); // 门店名称
        String mobile = store_phone_et.getText().toString().trim(); // 联系电话
        String addressDetail = select_detailed_address.getText().toString().trim(); // 详细地址
        String businessDay = business_day_et.getText().toString().trim(); // 营业日
        String startTime = business_hours_start_time.getText().toString().trim(); // 营业开始时段
        String endTime = business_hours_end_time.getText().toString().trim(); // 营业结束时段

        //判断数据是否为空
        // 联系人
        if (TextUtils.isEmpty(linkman)) {
            ToastUtils.show(mContext, "请您检查联系人姓名是否填写");
            return;
        }
        // 门店名称
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.show(mContext, "请您检查门店名字是否填写");
            return;
        }
        // 联系电话
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(mContext, "请您检查门店电话是否填写");
            return;
        }
        // 经营品类
        if (TextUtils.isEmpty(buildShopCategory())) {
            ToastUtils.show(mContext, "请选择经营品类");
            return;
        }
        // 省市区详细地址
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.show(mContext, "请您选择地址");
            return;
        }
        // 营业执照临时路径
        if (TextUtils.isEmpty(businessLicensePic)) {
            ToastUtils.show(mContext, "请您选择营业执照");
            return;
        }
        // Hygiene licence and door photo are required only for 美食; for other types their URLs may
        // still be empty and are sent as they are.
        if ("美食".equals(typeName)){
            // 卫生许可证临时路径
            if (TextUtils.isEmpty(hygieneLicensePic)) {
                ToastUtils.show(mContext, "请您选择卫生许可证");
                return;
            }

            // 门头照临时路径
            if (TextUtils.isEmpty(doorheadPic)) {
                ToastUtils.show(mContext, "请您选择门头照");
                return;
            }
        }
        // 商家logo路径
        if (TextUtils.isEmpty(logoPic)) {
            ToastUtils.show(mContext, "请您选择logo");
            return;
        }

        // 营业日
        if ("美食".equals(typeName)) {
            if (TextUtils.isEmpty(businessDay)) {
                ToastUtils.show(mContext, "请您选择营业日");
                return;
            }
        }

        // 营业开始时段
        if ("美食".equals(typeName)) {
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.show(mContext, "请您选择营业开始时段");
                return;
            }
        }

        // 营业结束时段
        if ("美食".equals(typeName)) {
            if (TextUtils.isEmpty(endTime)) {
                ToastUtils.show(mContext, "请您选择营业结束时段");
                return;
            }
        }

        // 营业结束时段是今日还是次日
        if ("美食".equals(typeName)) {
            if (TextUtils.isEmpty(selectedDay)) {
                ToastUtils.show(mContext, "请您选择营业结束时段是今日还是次日");
                return;
            }
        }

        // 营业时段
        if ("汽车".equals(typeName)) {
            // For 汽车 the range must come from a valid dialog pick: null means the dialog was never
            // opened, and the "至今日" placeholder means it was opened without a valid selection.
            if (shopHours == null || shopHours.contains("至今日")) {
                ToastUtils.show(mContext, "请您选择营业时段");
                return;
            }
        }

        // 省市区
        if (TextUtils.isEmpty(provinceCity)) {
            // provinceCity and detailedAddress are set only by the address result, so text typed
            // into the address field alone does not get past these two checks.
            ToastUtils.show(mContext, "请您选择省市区");
            return;
        }

        // 详细地址
        if (TextUtils.isEmpty(detailedAddress)) {
            ToastUtils.show(mContext, "请您填写详细地址");
            return;
        }

        //商家小logo
        merchantEntryParam.setSmallLogoPic(smallLogoPic);
        // 商家用户userId
        merchantEntryParam.setUserId(userId);
        // 联系人
        merchantEntryParam.setUserName(linkman);
        // 门店名字
        merchantEntryParam.setShopName(shopName);
        // 门店电话
        merchantEntryParam.setMobile(mobile);
        // 地址
        merchantEntryParam.setAddress(addressDetail);
        // 经营品类
        merchantEntryParam.setBusinessCate(buildShopCategory());
        // 营业执照图片
        merchantEntryParam.setLicensePic(businessLicensePic);
        // 卫生许可证图片
        merchantEntryParam.setHealthPic(hygieneLicensePic);
        // 门头图片
        merchantEntryParam.setDoorPic(doorheadPic);
        // 商家logo
        merchantEntryParam.setLogoPic(logoPic);
        // 所在城市
        merchantEntryParam.setCity(city);
        // 其他服务
        merchantEntryParam.setOtherService(StringUtils.listToString(otherServices));
        // 经度
        merchantEntryParam.setLocationX(locationX);
        // 纬度
        merchantEntryParam.setLocationY(locationY);

        // For 今日 the end-day marker is dropped, so only overnight hours carry 次日 in front of the
        // end time.
        String endDay = selectedDay;
        if (selectedDay.equals("今日")) {
            endDay = "";
        }

        // For 美食 the parts passed, in order, are business day, a comma, start, 至, the end-day
        // marker and end; with start 22:00, 次日 and end 02:00 the marker sits right before 02:00.
        // Other types send shopHours as picked.
        if ("美食".equals(typeName)) {
            // 营业时段
            merchantEntryParam.setShopHours(StringUtils.concatAll(businessDay, ",", startTime, "至", endDay, endTime));
        } else {
            // 非美食类型
            merchantEntryParam.setShopHours(shopHours);
        }

        // Logs the full param via toString before sending; the submit uses request code 3.
        LogUtils.debug(merchantEntryParam.toString());
        mPresenter.submitEntry(mPresenter.buildEntryParams(merchantEntryParam), 3);
    }

    // 选择详细地址

    private void chooseAddress() {
        // Same permission set as methodRequiresTwoPermission; without it the request uses code
        // 666, whose grant callback opens LocationActivity rather than the address screen below.
        if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            String detailed_address = select_detailed_address.getText().toString(); // 详细地址
            Bundle bundle = new Bundle();
            // Keys are spelled as the address screen reads them; the same "loacationX" and
            // "loacationY" spellings are read back in onActivityResult.
            bundle.putString("adress", detailed_address);
            bundle.putString("loacationX", locationX);
            bundle.putString("loacationY", locationY);
            bundle.putString("city", city);
            jumpWithBundleForResult(bundle, 0, SelectAddressActivity.class);
        } else {
            EasyPermissions.requestPermissions(this, "应用运行需要以上权限", 666, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    private ArrayList<String> cateNameList = new ArrayList<>();

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A screen closed without data is ignored, keeping earlier selections.
        if (data == null) {
            return;
        }

        // Branches on resultCode, not requestCode: 0 carries address extras and 1 carries category
        // extras, so each screen must return with its own result code.
        switch (resultCode) {
            case 0:
                locationX = data.getStringExtra("loacationX");
                locationY = data.getStringExtra("loacationY");
                provinceCity = data.getStringExtra("rovince_city");
                detailedAddress = data.getStringExtra("detailed_address");
                city = data.getStringExtra("city");

                // Null becomes empty before replace, then spaces become dashes, so "A B C" turns
                // into "A-B-C"; the field then shows that text, a dash and the detailed address.
                provinceCity = !TextUtils.isEmpty(provinceCity) ? provinceCity : "";
                provinceCity = provinceCity.replace(" ", "-");

                select_detailed_address.setText(TextJoiner.join(new String[]{provinceCity, "-", detailedAddress}));
                break;
            case 1:
                // These lists feed buildShopCategory and the category label, and are handed back
                // to the category screen on the next visit.
                businessCategoryList = (ArrayList<String>) data.getSerializableExtra("list");
                cateNameList = (ArrayList<String>) data.getSerializableExtra("cateNameList");
                selectCate = data.getStringExtra("selectCate");
                selectCateName = data.getStringExtra("selectCateName");
                // With no category name the field is cleared rather than showing a partial
                // selection.
                if (TextUtils.isEmpty(selectCateName)) {
                    business_category_et.setText("");
                } else {
                    business_category_et.setText(TextJoiner.join(new Object[]{selectCateName, "/", StringUtils.listToString(cateNameList)}));
                }
                break;
        }
    }


    @Override
    public void onEntryResult(Base resultBase, int code) {
        // Success here does not end the flow; the audit query decides where the user goes next,
        // with request code 3.
        if (resultBase.isSuccess()) {
            // 申请入驻成功，查询审核状态
            mPresenter.queryAuditStatus(mPresenter.buildAuditParams(userId), 3);
        } else {
            showToast(resultBase.getMessage());
        }
    }

    private String smallLogoPic;

    @Override
    public void onImageUploaded(XQUploadImg result, int code, String identify) {
        // Stores the returned URL by the identify code given to uploadImage; an unknown code is
        // ignored. Only the logo also keeps a small picture URL, later sent as smallLogoPic.
        if (result.isSuccess()) {
            XQUploadImg data = result.getData();
            if ("business_license".equals(identify)) {
                businessLicensePic = data.getPicUrl();
                add_business_license.onUploadSuccess();
            } else if ("fygiene_license".equals(identify)) {
                hygieneLicensePic = data.getPicUrl();
                fygiene_license_iv.onUploadSuccess();
            } else if ("logo".equals(identify)) {
                logoPic = data.getPicUrl();
                //商家logo小图片路径
                smallLogoPic = data.getSmallPicUrl();
                logo_iv.onUploadSuccess();
            } else if ("doorhead_photo".equals(identify)) {
                doorheadPic = data.getPicUrl();
                doorhead_photo_iv.onUploadSuccess();
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onAuditResult(AdmissionAuditResult result, int code) {
        if (result.isSuccess()) {
            // With no data or an empty status nothing happens and the form stays open.
            if (result.getData() != null && !TextUtils.isEmpty(result.getData().getStatus())) {
                // Status "1" saves the current user info and 300 ms later opens MainActivity for
                // 美食 or CarMainActivity for any other type; finish() below runs at once, before
                // that delayed jump.
                if ("1".equals(result.getData().getStatus())) {
                    // 审核通过
                    UserInfoManger.getInstance().savaUserInfo(AppUserInfo.getInstance().getUserInfoResult());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //美食
                            if ("美食".equals(typeName)){
                                jumpTo(MainActivity.class);
                            }else {
                                //汽车
                                jumpTo(CarMainActivity.class);
                            }
                        }
                    }, 300);

                } else {
                    // 跳转到审核状态页面
                    Bundle bundle = new Bundle();
                    // Any other status opens the audit page with the status and the type name, so
                    // that page can route by type the same way.
                    bundle.putString("status", result.getData().getStatus());
                    bundle.putString("typename", typeName);
                    jumpWithBundle(bundle, AdmissionAuditActivity.class);
                }
                finish();
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    public void showMessage(String message) {

    }

    /**
     * Returns "" until a category has been chosen. Otherwise, for list [a, b] and id 7, the pieces
     * passed are 7, -, a, | and then 7, -, b: each entry is prefixed with the id, and separators
     * go between entries only.
     */
    private String buildShopCategory() {

        if (businessCategoryList == null) {
            return "";
        }
        if (TextUtils.isEmpty(selectCate)) {
            return "";
        }

        String ydnb_shopsCategory = "";
        for (int i = 0; i < businessCategoryList.size(); i++) {
            ydnb_shopsCategory = StringUtils.concat(ydnb_shopsCategory, selectCate, "-", businessCategoryList.get(i), ((i == (businessCategoryList.size() - 1)) ? "" : "|"));
        }

        return ydnb_shopsCategory;
    }

    // 返回键清除登录信息并回到登录页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event; repeats from a held key fall through to the default
        // handler. Like the toolbar back it clears saved login data, restarts login and finishes,
        // then returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            UserInfoManger.getInstance().savaTokenAndUserInfo(null, "");
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the four pickers built in initViews; they must be non-null here, so this
        // relies on initViews having run.
        super.onDestroy();
        dayPicker.dismiss();
        startTimePicker.dismiss();
        endTimePicker.dismiss();
        dayTypePicker.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcar_merchant_entry;
    }
}
