/*
 * Runs staff registration. initView prefills the form from an optional employee passed in the
 * Bundle, requests the shop list and builds a bottom popup for picking a shop. Requesting an SMS
 * code disables the code button and, on success, starts a 60-second countdown. The submit handler
 * copies every field into member strings, runs validateInput and sends a ZsRegistUser through the
 * presenter. Results come back in onShopListLoaded, onValidateCodeSent and onRegistResult, and a
 * successful registration opens the auditing screen and closes this one.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.RegistContract;
import io.dcloud.H53DA2BA2.mvp.presenter.RegistPresenter;
import io.dcloud.H53DA2BA2.adapter.ShopNameAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.EmployeesRs;
import io.dcloud.H53DA2BA2.bean.ShopNameInfo;
import io.dcloud.H53DA2BA2.bean.ZsRegistUser;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.ui.merchantlogin.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户注册界面
 */
public class ZsStaffRegistActivity extends
		BaseMvpActivity<RegistContract.RegistView, RegistPresenter> implements
		RegistContract.RegistView {
	@BindView(R.id.tv_selected_type)
	TextView tv_selected_type;
	
	@BindView(R.id.btn_next)
	TextView btn_next;
	
	@BindView(R.id.et_merchant_phone)
	EditText et_merchant_phone;
	
	@BindView(R.id.et_merchant_password)
	EditText et_merchant_password;
	
	@BindView(R.id.et_merchant_password2)
	EditText et_merchant_password2;
	
	@BindView(R.id.et_validateCode)
	EditText et_validateCode;
	
	@BindView(R.id.btn_validateCode)
	TextView btn_validateCode;
	@BindView(R.id.et_shop_name)
	TextView et_shop_name;
	@BindView(R.id.et_user_name)
	EditText et_user_name;
	@BindView(R.id.et_empno)
	EditText et_empno;
	/**
	 * The shop picker popup, its list and its adapter are created in initShopPopup and used again
	 * by onShopListLoaded.
	 */
	private PopupDialog shopPopup;
	private RecyclerView shopRecycler;
	private ShopNameAdapter shopAdapter;
	
	/**
	 * These strings are refreshed from the views on each submit tap; phone is also refreshed
	 * whenever a code is requested.
	 */
	private String phone;
	private String password;
	private String confirmPassword;
	private String validateCode;
	private String shopName;
	private String userName;
	private String empNo;
	private CountDownTimer countDownTimer;
	/**
	 * Shop chosen in the popup or preselected in onShopListLoaded; its tryId goes into the
	 * registration request only when this is not null.
	 */
	private ShopNameInfo selectedShop;
	private EmployeesRs employee;
	/**
	 * Id taken from the passed employee; when it is empty or null, neither shop preselection nor
	 * setEmployeesId happens.
	 */
	private String employeeId;
	
	/**
	 * Same list object given to the adapter; onShopListLoaded refills it in place, and the shop
	 * field click refuses to open the popup while it is empty.
	 */
	List<ShopNameInfo> shopList = new ArrayList<>();
	
	/**
	 * 加载传递来的参数
	 */
	@Override
	protected void readArguments(Bundle arguments) {
		super.readArguments(arguments);
		// The value under "data" is optional; when absent, employee stays null and the form starts
		// empty.
		employee = (EmployeesRs)arguments.getSerializable("data");
	}
	
	@Override
	protected void initView() {
		setTitle("中商员工注册");
		initTopBar();
		// The shop list is requested with request code 3, and its result is handled in
		// onShopListLoaded.
		mPresenter.requestShopList(mPresenter.shopListParams(), 3);
		
		if (employee != null) {
			// Prefill mapping: getEmployeesName fills the phone field, getWorkName fills the name
			// field and getWorkNumber fills the employee number, matching the setters used on
			// submit.
			String mobile = employee.getEmployeesName();
			String name = employee.getWorkName();
			String empNo = employee.getWorkNumber();
			employeeId = employee.getEmployeesId();
			
			et_user_name.setText(name);
			et_merchant_phone.setText(mobile);
			et_empno.setText(empNo);
		}
		// Built after employeeId is set, because the adapter receives employeeId when it is
		// created.
		initShopPopup();
	}
	
	private void initShopPopup() {
		shopPopup = new PopupDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not cancelable, so the popup closes only through the cancel or confirm views.
		shopPopup.setCancelable(false);
		shopPopup.init(this, R.layout.pop_select_shop_list);
		shopPopup.setAnimStyle(R.style.BasicBottomDialog);
		View view = shopPopup.getContentView();
		shopRecycler = (RecyclerView) view.findViewById(R.id.recy);
		TextView cancelView = (TextView) view.findViewById(R.id.cancel_view);
		TextView defineView = (TextView) view.findViewById(R.id.define_view);
		shopRecycler.setLayoutManager(new LinearLayoutManager(this));
		shopAdapter = new ShopNameAdapter(R.layout.item_shop_name, shopList,employeeId);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shopPopup.dismiss();
			}
		});
		defineView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm requires a selection from the adapter; on success the shop name goes
				// into et_shop_name, which validateInput later checks as the shop choice.
				selectedShop = shopAdapter.getSelectedShop();
				if (selectedShop == null) {
					showToast("请选择店铺");
					return;
				}
				et_shop_name.setText(selectedShop.getShopName());
				shopPopup.dismiss();
			}
		});
		shopRecycler.setAdapter(shopAdapter);
	}
	
	private void initTopBar() {
		tv_selected_type.setText("已选择\"中商员工\"");
		
		// The top-bar back button goes to login with a "where" marker and closes this screen.
		ViewClickHelper.setOnClick(backView, new ViewClickHelper. ClickCallback() {
			@Override
			public void onClick() {
				Bundle bundle = new Bundle();
				bundle.putString("where", "MerchantRegistTwoActivity");
				navigateTo(bundle, LoginActivity.class);
				finish();
			}
		});
		
		// The timer is created here, during initView, so it exists before any code request can
		// start it.
		initCountDown();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_zsstaff_regist;
	}
	
	@Override
	protected void bindListeners() {
		ViewClickHelper.setOnClick(btn_validateCode, new ViewClickHelper. ClickCallback() {
			@Override
			public void onClick() {
				sendValidateCode();
			}
		});
		ViewClickHelper.setOnClick(btn_next, new ViewClickHelper. ClickCallback() {
			@Override
			public void onClick() {
				phone = et_merchant_phone.getText().toString().trim();
				password = et_merchant_password.getText().toString().trim();
				confirmPassword = et_merchant_password2.getText().toString().trim();
				validateCode = et_validateCode.getText().toString().trim();
				shopName = et_shop_name.getText().toString().trim();
				userName = et_user_name.getText().toString().trim();
				empNo = et_empno.getText().toString().trim();
				
				// Any failed check has already shown its own toast, so the tap simply ends.
				if (!validateInput()) {
					return;
				}
				
				ZsRegistUser zsRegistUser = new ZsRegistUser();
				zsRegistUser.setCode(validateCode);
				zsRegistUser.setEmployeesName(phone);
				zsRegistUser.setPassword(password);
				// tryId is sent only when a shop object was selected, and employeesId only when
				// the form was opened for an existing employee.
				if(selectedShop != null){
					zsRegistUser.setTryId(selectedShop.getTryId());
				}
				zsRegistUser.setWorkName(userName);
				zsRegistUser.setWorkNumber(empNo);
				if (!TextUtils.isEmpty(employeeId)) {
					zsRegistUser.setEmployeesId(employeeId);
				}
				
				mPresenter.register(mPresenter.registParams(zsRegistUser), 3);
		
			}
		});
		
		ViewClickHelper.setOnClick(et_shop_name, new ViewClickHelper.OnBtnClickListener() {
			@Override
			public void onBtnClicks(View mView) {
				// Keeps the picker from opening empty before onShopListLoaded has filled shopList.
				if (shopList == null || shopList.size() == 0) {
					showToast("店铺列表未加载完毕");
					return;
				}
				shopPopup.showAt(mView, Gravity.BOTTOM, 0, 0);
			}
		});
	}
	
	/**
	 * Checks fields in form order and stops at the first failure, toasting its message. The
	 * password must be at least 6 characters, pass PasswordValidator.isValid and equal the
	 * confirmation: "abc12" fails on length, and "abc123" confirmed as "abc124" fails on the
	 * match. The verification code is only checked for being non-empty.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(shopName)) {
			showToast("请选择店铺");
			return false;
		}
		if (TextUtils.isEmpty(userName)) {
			showToast("请填写姓名");
			return false;
		}
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号");
			return false;
		}
		if (!StringUtils.isPhoneNumber(phone)) {
			showToast("请填写正确的手机号");
			return false;
		}
		if (TextUtils.isEmpty(empNo)) {
			showToast("请填写员工号");
			return false;
		}
		if (TextUtils.isEmpty(password)) {
			showToast("请填写用户密码");
			return false;
		}
		if (password.length() < 6) {
			showToast("用户密码不能小于6位");
			return false;
		}
		if (!PasswordValidator.isValid(password)) {
			showToast("设置密码必须是数字+字母组合");
			return false;
		}
		if (!password.equals(confirmPassword)) {
			showToast("确认密码与原密码不一致，请重新输入");
			return false;
		}
		if (TextUtils.isEmpty(validateCode)) {
			showToast("请输入验证码!");
			return false;
		}
		return true;
	}
	
	/**
	 * 发送验证码获取请求
	 */
	private void sendValidateCode() {
		phone = et_merchant_phone.getText().toString().trim();
		
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号");
			return;
		}
		
		if (!StringUtils.isPhoneNumber(phone)) {
			showToast("请填写正确的手机号");
			return;
		}
		// Disabled before the request so repeated taps cannot send again while waiting;
		// onValidateCodeSent re-enables it on failure, and the countdown's onFinish re-enables it
		// after success.
		btn_validateCode.setEnabled(false);
		// The phone is sent with the code type AppXQManage.REGISTER_ZSSTAFF and request code 3.
		mPresenter.requestValidateCode(mPresenter.validateCodeParams(phone, AppXQManage.REGISTER_ZSSTAFF), 3);
	}
	
	@Override
	public void hideLoading(int requestType) {
	}
	
	/**
	 * 注册成功则跳转到审核界面，否则显示错误消息
	 * @param result 返回消息对象
	 * @param requestType 请求类型
	 */
	@Override
	public void onRegistResult(Base result, int requestType) {
		if (result.isSuccess()) {
			// finish removes the form, so going back from the auditing screen does not return to
			// it.
			navigateTo(ZsStaffRegistAuditingActivity.class);
			finish();
		} else {
			showToast(result.getMessage());
		}
	}
	
	/**
	 * 初始化发送验证码的倒计时计时器
	 */
	private void initCountDown() {
		// Runs 60 seconds in 1-second ticks; each tick shows the whole seconds left, so 59500 ms
		// remaining shows 59.
		countDownTimer = new CountDownTimer(60000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				btn_validateCode.setTextColor(ContextCompat.getColor(ZsStaffRegistActivity.this, R.color.basic_hint));
				btn_validateCode.setText(millisUntilFinished / 1000L + "秒后重新获取");
			}
			
			@Override
			public void onFinish() {
				btn_validateCode.setTextColor(ContextCompat.getColor(ZsStaffRegistActivity.this, R.color.basic_skyblue));
				btn_validateCode.setText("获取验证码");
				btn_validateCode.setEnabled(true);
			}
		};
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Canceling stops the ticks from touching the button after the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	
	/**
	 * 验证码获取成功 开始倒计时 否则提示获取结果
	 */
	@Override
	public void onValidateCodeSent(BaseResult result, int requestType) {
		if (result.isSuccess()) {
			// The button stays disabled until the countdown finishes.
			countDownTimer.start();
		} else {
			btn_validateCode.setEnabled(true);
			showToast(result.getMessage());
		}
	}
	
	@Override
	public void onShopListLoaded(ShopNameInfo shopNameInfo, int requestType) {
		if (shopNameInfo.isSuccess()) {
			List<ShopNameInfo> shopNames = shopNameInfo.getData();
			if (shopNames != null) {
				ViewGroup.LayoutParams params = shopRecycler.getLayoutParams();
				// The list is capped at 220dp only when there are more than 3 shops; otherwise its
				// layout height is kept.
				if(shopNames.size() > 3){
					params.height = DensityUtils.dp2px(220.0F);
				}
				shopRecycler.setLayoutParams(params);
				shopList.clear();
				shopList.addAll(shopNames);
				shopAdapter.notifyDataSetChanged();
				
				// When the form belongs to an existing employee, a shop whose tryId equals
				// employeeId is preselected and shown; if several match, the last one wins.
				if(!TextUtils.isEmpty(employeeId)){
					for (int i = 0; i < shopNames.size();i++){
						if(shopNames.get(i).getTryId().equals(employeeId)){
							selectedShop = shopNames.get(i);
							et_shop_name.setText(shopNames.get(i).getShopName());
						}
					}
				}
			}
		}else{
			showToast(shopNameInfo.getMessage());
		}
	}
}
