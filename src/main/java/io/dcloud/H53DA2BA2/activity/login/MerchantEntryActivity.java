/*
 * Runs the merchant onboarding form. Text fields, option and time pickers, service tags and four
 * image slots collect the shop's details. Location and business category come back from child
 * activities through onActivityResult. Each image is compressed by its ImageRenderView and
 * uploaded through the presenter, and the returned URL is stored in a per-tag field. Submitting
 * validates every required input in a fixed order, builds a MerchantEntryParam and sends it
 * through the presenter. A successful submit triggers an audit-status query that routes to
 * MainActivity or AdmissionAuditActivity, while both back paths clear the saved token and return
 * to LoginActivity.
 */
package io.dcloud.H53DA2BA2.activity.login;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalvador.amap.LocationActivity;
import cn.jalvador.amap.model.LoacationInfo;

import com.bigkoo.pickerview.f.c;
import com.yanzhenjie.album.d;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.activity.MainActivity;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AdmissionAuditResult;
import io.dcloud.H53DA2BA2.bean.AppUserInfo;
import io.dcloud.H53DA2BA2.bean.MerchantEntryParam;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.LogUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.UserProtocolHintDialog;
import io.dcloud.H53DA2BA2.mvp.contract.MerchantEntryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MerchantEntryPresenter;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商家入驻信息
 */

public class MerchantEntryActivity extends BaseMvpActivity<MerchantEntryContract.EntryView, MerchantEntryPresenter> implements ViewBindings.Clicks.ClickListener, MerchantEntryContract.EntryView {
    /**
     * Its text is the number handed to the dialer when contact_customer_service_ll is clicked.
     */
    @BindView(R.id.call_phone)
    TextView call_phone;
    @BindView(R.id.contact_customer_service_ll)
    LinearLayout contact_customer_service_ll;
    /**
     * A touch listener on this view hides the soft keyboard whenever a press starts.
     */
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.business_day_et)
    EditText business_day_et;
    @BindView(R.id.business_hours_start_time)
    EditText business_hours_start_time;
    /**
     * selectDayType colours its first two children, which must be TextViews. Child 0 stands for
     * "今日" and child 1 for "次日", and a click opens the day-type picker.
     */
    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.business_hours_end_time)
    EditText business_hours_end_time;
    /**
     * Shows tagLabels as selectable tags, and every selection change rebuilds otherServiceList.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.environmental_classif_et)
    EditText environmental_classif_et;
    @BindView(R.id.business_category_et)
    EditText business_category_et;
    @BindView(R.id.business_agreement_tv)
    TextView business_agreement_tv;
    @BindView(R.id.submit_applications)
    Button submit_applications;
    @BindView(R.id.select_detailed_address)
    EditText select_detailed_address;//详细地址
    @BindView(R.id.store_phone_et)
    EditText store_phone_et;//门店电话
    @BindView(R.id.store_name_et)
    EditText store_name_et;
    @BindView(R.id.contact_name_tv)
    EditText contact_name_tv;
    /**
     * Each of the four ImageRenderViews gets its own image list and tag string in initData. That
     * tag later decides which URL field onUploadImageResult fills.
     */
    @BindView(R.id.add_business_license)
    ImageRenderView add_business_license;//添加营业执照
    @BindView(R.id.fygiene_license_iv)
    ImageRenderView fygiene_license_iv;//卫生许可证
    @BindView(R.id.doorhead_photo_iv)
    ImageRenderView doorhead_photo_iv;//门头照
    @BindView(R.id.logo_iv)
    ImageRenderView logo_iv;//logo

    /**
     * Holds what createTimePicker returns. Its d() is called when the matching field is clicked,
     * and its f() in onDestroy.
     */
    private c startTimePicker;
    private c endTimePicker;
    private com.bigkoo.pickerview.f.b businessDayPicker;
    private com.bigkoo.pickerview.f.b dayTypePicker;
    private com.bigkoo.pickerview.f.b environmentalClassifPicker;
    /**
     * Positions reported by TagFlowLayout are used as indexes into this list, so reordering it
     * changes which labels end up in otherServiceList.
     */
    private List<String> tagLabels = new ArrayList<>(Arrays.asList("Wifi", "停车位", "包间"));
    /**
     * Indexed by the position the day-type picker reports, so index 0 maps to "今日" and index 1 to
     * "次日".
     */
    private List<String> dayTypeOptions = Arrays.asList("今日", "次日");
    private String userName;//用户名
    /**
     * These lists are first handed to setUploadParams, then replaced by the mResults list each
     * time onCompressed fires for that view.
     */
    private ArrayList<d> businessLicenseImages = new ArrayList<>();//营业执照
    private ArrayList<d> healthLicenseImages = new ArrayList<>();//卫生许可证
    private ArrayList<d> doorheadImages = new ArrayList<>();//门头照
    private ArrayList<d> logoImages = new ArrayList<>();//logo

    /**
     * Each URL stays empty until a successful upload result arrives for its tag, and
     * submitMerchantEntry refuses to send while any of the four is empty.
     */
    private String businessLicensePicUrl = "";//营业执照图片路径
    private String healthLicensePicUrl = "";//卫生许可证图片路径
    private String doorheadPicUrl = "";//门头照图片路径
    private String logoPicUrl = "";//logo图片路径

    /**
     * Null until BusinessCategoryActivity returns a list. It is passed back to that activity each
     * time it is opened.
     */
    private ArrayList<String> businessCategoryList;//经营品类传输的实体类
    /**
     * Decides whether end times are checked. Under "今日" the end must be later than the start.
     * Under "次日" an end such as 02:00 after a start of 22:00 is accepted.
     */
    private String dayType = "今日";//今日 次日
    private boolean hasDayType = false;//营业时间结束时是否选择过今日 次日


    private int locationRequestCode = 1;
    /**
     * Passed to jumpForResult when the category screen is opened.
     */
    private int categoryRequestCode = 2;
    /**
     * Passed as the action of presenter.submitEntry, which hands it back in onMerchantEntryResult.
     */
    private int submitRequestCode = 3;

    /**
     * Null until the first tag selection event, after which it holds the labels of the currently
     * selected tags.
     */
    private List<String> otherServiceList;

    /**
     * Opens LocationActivity with request code 0 when every permission in MULTI_PERMISSIONS is
     * already held. Otherwise it asks for them under code 666, and that code ties the request to
     * methodRequiresTwoPermission.
     */
    private void requestLocationPermission() {
        if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            jumpForResult(0, LocationActivity.class);
        } else {
            EasyPermissions.requestPermissions(this, "应用运行需要以上权限",
                    666, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to EasyPermissions so that it can run the
        // @AfterPermissionGranted(666) method once all permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this after request 666 is fully granted. It checks again before
     * opening LocationActivity, and re-asks with a different rationale if something is still
     * missing.
     */
    @AfterPermissionGranted(666)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this, AppXQManage.getInstance().MULTI_PERMISSIONS)) {
            jumpForResult(0, LocationActivity.class);
        } else {
            EasyPermissions.requestPermissions(this, "为了使应用正常运行，请同意该权限",
                    666, AppXQManage.getInstance().MULTI_PERMISSIONS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_entry;
    }

    /**
     * Reads the user name and id from AppUserInfo, so a user result must already be loaded. It
     * then wires the back arrow, builds the five pickers and the touch handler, and finally sets
     * the day type to index 0.
     */
    @Override
    protected void initViews() {
        setTitleRes(R.string.merchant_entry);
        userName = AppUserInfo.getInstance().getUserInfoResult().getUserName();
        userId = AppUserInfo.getInstance().getUserInfoResult().getId();
        initTagFlowLayout();
        ((ImageView) findViewById(R.id.iv_toolbar_back))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the stored token and user info, then starts LoginActivity with
                        // NEW_TASK and CLEAR_TOP before finishing. onKeyDown repeats exactly this
                        // for the hardware back key.
                        UserInfoManger.getInstance().savaTokenAndUserInfo(null, "");
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
        // 营业开始时间
        startTimePicker = DatePickerBuilder.getInstance().createTimePicker(MerchantEntryActivity.this, new boolean[]{false, false,
                false, true, true, false}, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time) {
                business_hours_start_time.setText(time);
                String endTime = business_hours_end_time.getText().toString().trim();
                // Re-checks an existing end time against the new start, but only under "今日". For
                // example, with an end of 10:00 and a new start of 11:00, isLaterThan fails, the
                // end is cleared and the toast is shown. An empty end skips the check.
                if ("今日".equals(dayType) && !TextUtils.isEmpty(endTime) && !DateUtils.isLaterThan(endTime, time)) {
                    business_hours_end_time.setText("");
                    showToast("结束时间必须大于开始时间");
                }
            }
        });
        // 营业结束时间
        endTimePicker = DatePickerBuilder.getInstance().createTimePicker(MerchantEntryActivity.this, new boolean[]{false, false,
                false, true, true, false}, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time) {
                business_hours_end_time.setText(time);
                // Under "今日" an end that is not later than the start is rejected by clearing the
                // field. Under "次日" any end time is kept.
                if ("今日".equals(dayType)) {
                    if (!DateUtils.isLaterThan(time, business_hours_start_time.getText().toString().trim())) {
                        business_hours_end_time.setText("");
                        showToast("结束时间必须大于开始时间");
                    }
                }
            }
        });

        // 营业结束时间天数
        dayTypePicker = DatePickerBuilder.getInstance().createDayTypePicker(MerchantEntryActivity.this, new DatePickerBuilder.OnIndexSelectListener() {
            @Override
            public void onIndexSelect(int index) {
                // Clearing the end time forces it to be picked again under the new rule. Without
                // this, an end chosen under "次日" that is earlier than the start would survive a
                // switch to "今日" unchecked.
                selectDayType(index);
                business_hours_end_time.setText("");
            }
        });

        // 环境分类
        environmentalClassifPicker = DatePickerBuilder.getInstance().createOptionsPicker(MerchantEntryActivity.this, new DatePickerBuilder.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(String value) {
                environmental_classif_et.setText(value);
            }
        }, Arrays.asList("商务", "约会", "聚会"));

        // 营业日
        businessDayPicker = DatePickerBuilder.getInstance().createBusinessDayPicker(MerchantEntryActivity.this, new DatePickerBuilder.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(String value) {
                business_day_et.setText(value);
            }
        });
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(scroll_view.getWindowToken(), MerchantEntryActivity.this);
                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });

        // Sets the initial highlight and makes dayType agree with the "今日" default.
        selectDayType(0);
    }

    /**
     * Highlights the chosen child in red and greys the other one, then stores the matching label.
     * Any index other than 0 highlights child 1, and an index above 1 throws from
     * dayTypeOptions.get.
     */
    private void selectDayType(int index) {
        if (index == 0) {
            ((TextView) time_ll.getChildAt(0)).setTextColor(Color.RED);
            ((TextView) time_ll.getChildAt(1)).setTextColor(getResources().getColor(R.color.edittext_hint));
        } else {
            ((TextView) time_ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.edittext_hint));
            ((TextView) time_ll.getChildAt(1)).setTextColor(Color.RED);
        }
        dayType = dayTypeOptions.get(index);
    }

    /**
     * Debounced clicks on the listed views all arrive in onBtnClicks. Each image view is given its
     * list, a tag and a listener that uploads whatever it compresses.
     */
    @Override
    protected void initData() {
        ViewBindings.Clicks.debounceClicksForView(business_day_et, this);
        ViewBindings.Clicks.debounceClicksForView(business_hours_start_time, this);
        ViewBindings.Clicks.debounceClicksForView(business_hours_end_time, this);
        ViewBindings.Clicks.debounceClicksForView(time_ll, this);
        ViewBindings.Clicks.debounceClicksForView(environmental_classif_et, this);
        ViewBindings.Clicks.debounceClicksForView(business_category_et, this);
        ViewBindings.Clicks.debounceClicksForView(select_detailed_address, this);
        ViewBindings.Clicks.debounceClicksForView(submit_applications, this);
        ViewBindings.Clicks.debounceClicksForView(business_agreement_tv, this);
        ViewBindings.Clicks.debounceClicksForView(contact_customer_service_ll, this);
        //设置logo
        logo_iv.setUploadParams(logoImages, "logo", new ImageRenderView.UploadListener() {
            @Override
            public void onCompressed(File file, ArrayList<d> mResults, String action) {
                logoImages = mResults;
                // Keeps the view's latest result list in the field before uploading the compressed
                // file under this view's action.
                uploadImage(file, action);
            }
        });
        //设置门头照
        doorhead_photo_iv.setUploadParams(doorheadImages, "doorhead_photo", new ImageRenderView.UploadListener() {
            @Override
            public void onCompressed(File file, ArrayList<d> mResults, String action) {
                doorheadImages = mResults;
                uploadImage(file, action);
            }
        });
        // 设置卫生许可证
        fygiene_license_iv.setUploadParams(healthLicenseImages, "fygiene_license", new ImageRenderView.UploadListener() {
            @Override
            public void onCompressed(File file, ArrayList<d> mResults, String action) {
                healthLicenseImages = mResults;
                uploadImage(file, action);
            }
        });

        // 设置营业执照
        add_business_license.setUploadParams(businessLicenseImages, "business_license", new ImageRenderView.UploadListener() {
            @Override
            public void onCompressed(File file, ArrayList<d> mResults, String action) {
                businessLicenseImages = mResults;
                uploadImage(file, action);

            }

        });

    }

    /**
     * Silently does nothing if the compressed file is missing. Otherwise it sends the file under
     * the form name "file" together with userName, passing 2 as the action and the view's string
     * as the tag.
     */
    private void uploadImage(File file, String action) {
        if (file.exists()) {
            UploadFile uploadFile = new UploadFile("file", file);
            presenter.uploadPicture(presenter.buildUploadParams(userName, uploadFile), action, 2);
        }
    }

    /**
     * Inflates flowlayout_tv for each label and keeps otherServiceList in step with the selection.
     */
    private void initTagFlowLayout() {
        id_flowlayout.setAdapter(new TagAdapter<String>(tagLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.flowlayout_tv,
                                parent, false);
                tv.setText(s);
                return tv;
            }
        });

        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // A new list is built on each event so that deselected tags drop out. Labels are
                // added in the iteration order of selectPosSet.
                otherServiceList = new ArrayList<>();
                for (int position : selectPosSet) {
                    otherServiceList.add(tagLabels.get(position));
                }
            }
        });
    }

    @Override
    public void onBtnClicks(View view) {
        // Dispatches the debounced clicks registered in initData by view id.
        switch (view.getId()) {
            case R.id.business_agreement_tv:
                // Shows the agreement text with no cancel button and no back-dismiss. Both
                // listener callbacks are empty, so confirming only closes it.
                // Html.fromHtml(...).toString() reduces the HTML to plain text.
                new UserProtocolHintDialog.Builder(context)
                        .setHideCancel(true)
                        .setCancelable2(false)
                        .setContent(Html.fromHtml(AppXQManage.XQ_XIEYI).toString())
                        .setListener(new AbstractHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Object value) {

                            }

                            @Override
                            public void onCancel(Object value) {

                            }
                        })
                        .build();
                break;
            case R.id.business_day_et://营业日
                businessDayPicker.d();
                break;
            case R.id.business_hours_start_time://营业开始时间
                startTimePicker.d();
                break;
            case R.id.business_hours_end_time://营业结束时间
                endTimePicker.d();
                break;
            case R.id.time_ll://营业结束时间-今日||次日
                dayTypePicker.d();
                break;
            case R.id.environmental_classif_et://环境分类
                environmentalClassifPicker.d();
                break;
            case R.id.business_category_et://经营品类
                Bundle bundle = new Bundle();
                // Sends the current selection, or null on first open, so the category screen can
                // start from it. The picked list comes back in onActivityResult under resultCode
                // 1.
                bundle.putSerializable("businessCategoryList", businessCategoryList);
                jumpForResult(bundle, categoryRequestCode, BusinessCategoryActivity.class);
                break;
            case R.id.select_detailed_address:
                requestLocationPermission(); //所在位置
                break;
            case R.id.submit_applications://提交
                submitMerchantEntry();
                break;
            case R.id.contact_customer_service_ll:
                // Dials whatever text call_phone currently shows.
                dialPhone(call_phone.getText().toString());//联系客服
                break;

            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private MerchantEntryParam merchantEntryParam;

    private String userId;

    /**
     * Reads and trims every field, then checks them in a fixed order. The first empty one produces
     * its toast and stops the submit, so the four image URLs are checked before business day and
     * hours. Only when all checks pass is the parameter object filled and sent.
     */
    private void submitMerchantEntry() {
        merchantEntryParam = new MerchantEntryParam();
        final String contactName = contact_name_tv.getText().toString().trim();
        String storeName = store_name_et.getText().toString().trim();
        String storePhone = store_phone_et.getText().toString().trim();
        String detailedAddress = select_detailed_address.getText().toString().trim();
        String businessCategory = business_category_et.getText().toString().trim();
        String environmentalClassif = environmental_classif_et.getText().toString().trim();
        String businessDay = business_day_et.getText().toString().trim();
        String hoursStart = business_hours_start_time.getText().toString().trim();
        String hoursEnd = business_hours_end_time.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showToast(context, "请您检查联系人姓名是否填写");
            return;
        }
        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.showToast(context, "请您检查门店名字是否填写");
            return;
        }
        if (TextUtils.isEmpty(storePhone)) {
            ToastUtils.showToast(context, "请您检查门店电话是否填写");
            return;
        }
        if (TextUtils.isEmpty(detailedAddress)) {
            ToastUtils.showToast(context, "请您选择地址");
            return;
        }
        if (TextUtils.isEmpty(businessCategory)) {
            ToastUtils.showToast(context, "请您选择经营品类");
            return;
        }
        if (TextUtils.isEmpty(environmentalClassif)) {
            ToastUtils.showToast(context, "请您选择环境分类");
            return;
        }
        if (TextUtils.isEmpty(businessLicensePicUrl)) {
            ToastUtils.showToast(context, "请您选择营业执照");
            return;
        }
        if (TextUtils.isEmpty(healthLicensePicUrl)) {
            ToastUtils.showToast(context, "请您选择卫生许可证");
            return;
        }
        if (TextUtils.isEmpty(doorheadPicUrl)) {
            ToastUtils.showToast(context, "请您选择门头照");
            return;
        }
        if (TextUtils.isEmpty(logoPicUrl)) {
            ToastUtils.showToast(context, "请您选择logo");
            return;
        }
        if (TextUtils.isEmpty(businessDay)) {
            ToastUtils.showToast(context, "请您选择营业日");
            return;
        }
        if (TextUtils.isEmpty(hoursStart)) {
            ToastUtils.showToast(context, "请您选择营业开始时段");
            return;
        }
        if (TextUtils.isEmpty(hoursEnd)) {
            ToastUtils.showToast(context, "请您选择营业结束时段");
            return;
        }
        if (TextUtils.isEmpty(dayType)) {
            ToastUtils.showToast(context, "请您选择营业结束时段是今日还是次日");
            return;
        }

        merchantEntryParam.setUserId(userId);
        merchantEntryParam.setUserName(contactName);
        merchantEntryParam.setShopName(storeName);
        merchantEntryParam.setMobile(storePhone);
        merchantEntryParam.setAddress(detailedAddress);
        // Business category and environment class are sent as one value, with a "/" between them.
        merchantEntryParam.setBusinessCate(StringUtils.concat(businessCategory, "/", environmentalClassif));
        merchantEntryParam.setLicensePic(businessLicensePicUrl);
        merchantEntryParam.setHealthPic(healthLicensePicUrl);
        merchantEntryParam.setDoorPic(doorheadPicUrl);
        merchantEntryParam.setLogoPic(logoPicUrl);
        // city is the second hyphen-separated part of the chosen location's address, or empty if
        // there is none.
        merchantEntryParam.setCity(city);
        // Null when no tag was ever touched. Otherwise it holds the labels of the current
        // selection.
        merchantEntryParam.setOtherService(StringUtils.joinList(otherServiceList));
        // Longitude is sent as X and latitude as Y. locationInfo is assigned in onActivityResult
        // together with the address text.
        merchantEntryParam.setLocationX(String.valueOf(locationInfo.getLongitude()));
        merchantEntryParam.setLocationY(String.valueOf(locationInfo.getLatitude()));

        // "今日" adds nothing, while "次日" is placed in front of the end time. For example, day X
        // from 09:00 to 次日 02:00 gives "X,09:00至次日02:00", and to 今日 22:00 gives "X,09:00至22:00".
        String endDayType = dayType.equals("今日") ? "" : dayType;
        merchantEntryParam.setShopHours(StringUtils.concat(businessDay, ",",
                hoursStart, "至", endDayType, hoursEnd));
        LogUtils.logError(merchantEntryParam.toString());
        // The result is delivered to onMerchantEntryResult.
        presenter.submitEntry(presenter.buildEntryParams(merchantEntryParam), submitRequestCode);
    }

    private LoacationInfo locationInfo;

    /**
     * Dispatches on resultCode, not requestCode: 0 carries a location and 1 carries the category
     * list. A null Intent returns straight away, and so does a resultCode-0 Intent with no
     * "Location" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == data) return;
        switch (resultCode) {
            case 0://查看商家定位
                locationInfo = (LoacationInfo) data.getSerializableExtra("Location");
                if (null == locationInfo) return;
                LogUtils.logError(locationInfo.toString());
                // Slashes are turned into hyphens before splitting. For example,
                // "Province/City/District" becomes "Province-City-District", so split[1] gives
                // "City". An address with a single part leaves city empty.
                String address = locationInfo.getAddress().replaceAll("/", "-");
                //截取城市
                if (!TextUtils.isEmpty(address)) {
                    String[] split = address.split("-");
                    city = split.length > 1 ? split[1] : "";
                }
                // The shown address is the hyphenated region plus "-" plus the detailed address.
                select_detailed_address.setText(StringUtils.concat(address, "-", locationInfo.getDetailed_address()));
                break;
            case 1://经营品类
                // Unchecked cast of the "list" extra. The same list is shown joined in the field
                // and sent back on the next open.
                businessCategoryList = (ArrayList<String>) data.getSerializableExtra("list");
                business_category_et.setText(StringUtils.joinList(businessCategoryList));
                break;
            default:
                break;
        }
    }


    private String city = "";

    /**
     * A successful submit is followed by an audit-status query for userId with action 3. A failed
     * one only shows the server message.
     */
    @Override
    public void onMerchantEntryResult(Base base, int action) {
        if (base.isSuccess()) {
            presenter.queryAuditStatus(presenter.buildAuditParams(userId), 3);
        } else {
            showToast(base.getMessage());
        }
    }

    /**
     * On success the inner data object replaces the response, and the tag picks which URL field to
     * set and which view to mark uploaded. An unknown tag changes nothing. On failure that slot's
     * URL keeps its earlier value, which may still be empty.
     */
    @Override
    public void onUploadImageResult(XQUploadImg xqUploadImg, int action, String tag) {
        if (xqUploadImg.isSuccess()) {
            xqUploadImg = xqUploadImg.getData();
            if ("business_license".equals(tag)) {//营业执照
                businessLicensePicUrl = xqUploadImg.getPicUrl();
                add_business_license.markUploaded();
            } else if ("fygiene_license".equals(tag)) {//卫生许可证
                healthLicensePicUrl = xqUploadImg.getPicUrl();
                fygiene_license_iv.markUploaded();
            } else if ("logo".equals(tag)) {//logo
                logoPicUrl = xqUploadImg.getPicUrl();
                logo_iv.markUploaded();
            } else if ("doorhead_photo".equals(tag)) {//门头照
                doorheadPicUrl = xqUploadImg.getPicUrl();
                doorhead_photo_iv.markUploaded();
            }

        } else {
            showToast(xqUploadImg.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int code) {

    }

    /**
     * Acts only when the data carries a non-empty status. Status "1" saves the user info and opens
     * MainActivity after 300 ms. Any other status opens AdmissionAuditActivity with that status.
     * Both branches finish this activity, while a missing status or a failed request leaves the
     * form open.
     */
    @Override
    public void onAuditStatusResult(AdmissionAuditResult admissionAuditResult, int action) {
        if (admissionAuditResult.isSuccess()) {
            if (admissionAuditResult.getData() != null && !TextUtils.isEmpty(admissionAuditResult.getData().getStatus())) {
                if ("1".equals(admissionAuditResult.getData().getStatus())) {
                    UserInfoManger.getInstance().savaUserInfo(AppUserInfo.getInstance().getUserInfoResult());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jumpTo(MainActivity.class);
                        }
                    }, 300);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", admissionAuditResult.getData().getStatus());
                    jumpTo(bundle, AdmissionAuditActivity.class);
                }
                finish();
            }
        } else {
            showMessage(admissionAuditResult.getMessage());
        }
    }

    public void showMessage(String message) {

    }

    /**
     * Only the first back-key event, with repeat count 0, logs out and returns to LoginActivity,
     * just like the toolbar arrow. Repeats while the key is held, and every other key, go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            UserInfoManger.getInstance().savaTokenAndUserInfo(null, "");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Calls f() on each of the five pickers built in initViews, so initViews must have run before
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        businessDayPicker.f();
        startTimePicker.f();
        endTimePicker.f();
        dayTypePicker.f();
        environmentalClassifPicker.f();
    }
}
