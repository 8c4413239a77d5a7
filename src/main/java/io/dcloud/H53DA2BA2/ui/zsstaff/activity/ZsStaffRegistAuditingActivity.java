/*
 * Shows the staff registration title on its own layout; ZsStaffRegistActivity opens it after a
 * successful registration, and it binds no listeners.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

/**
 * 用户注册成功界面
 */
public class ZsStaffRegistAuditingActivity extends BaseActivity {


	
	@Override
	protected void initView() {
		setTitle("中商员工注册");
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_zsstaff_regist_audit;
	}
	
	@Override
	protected void bindListeners() {
	}
	
}
