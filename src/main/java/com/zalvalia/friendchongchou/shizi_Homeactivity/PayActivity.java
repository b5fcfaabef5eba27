/*
 * Collects and submits a support payment for a project. onCreate reads the project id from the
 * intent, plus either a plain amount (money) or a return item (entity), and init uses these to
 * decide whether the shipping-address row is shown. getaddress loads the user's balance, default
 * address and phone, and the user then picks Alipay (mypaytype "2") or balance (mypaytype "3").
 * The support button runs identity, trade-password and address checks. On the balance route it
 * opens the password popup, whose callback asks for confirmation before update posts the order;
 * Alipay calls update directly. update then hands the server's order to pay for Alipay, or opens
 * the success screen for balance.
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.AddAddressrntity;
import com.zalvalia.friendchongchou.entity.DefaultAddressentity;
import com.zalvalia.friendchongchou.entity.Goodsentity;
import com.zalvalia.friendchongchou.entity.SupportReturnEntity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_MeActivity.TradePwdPopUtils;
import com.zalvalia.friendchongchou.shizi_Personactivity.PersAddressActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.PersJiaoYiAcyivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.RenZhenNameThreeActivity;
import com.zalvalia.friendchongchou.shizi_ZhifuActivity.PayMoneyRulesActivity;

import java.text.DecimalFormat;
import java.util.HashMap;

public class PayActivity extends BaseActivity implements View.OnClickListener,TradePwdPopUtils.CallBackTradePwd {
	private UserInfo userInfo;
	/**
	 * address holds the text sent as userAddress. getaddress fills it from the default address,
	 * and onActivityResult overwrites it with the address the user picks.
	 */
	private String proid, money, address;
	/**
	 * Payment method code sent as payType: "2" selects Alipay and "3" selects balance, per the
	 * comments below. Alipay is preselected.
	 */
	private String mypaytype = "2";
	private TextView tvaddress, tvname, tvphone, tvyue;
	private ImageView image_pay, image_yue;
	private DefaultAddressentity defaultAddressentity;
	private SupportReturnEntity supportReturnEntity;//回报单
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		setTitle("支持");
		proid = getIntent().getStringExtra("proid");
		money = getIntent().getStringExtra("money");
		supportReturnEntity= (SupportReturnEntity) getIntent().getSerializableExtra("entity");

		init();
	}
	private LinearLayout linearLayout;
	private TradePwdPopUtils pop;
	private void init() {
		pop=new TradePwdPopUtils();
		linearLayout= (LinearLayout) findViewById(R.id.linear_bg);
		tvaddress = (TextView) findViewById(R.id.tv_pay_address);
		tvname = (TextView) findViewById(R.id.tv_pay_peoplename);
		tvphone = (TextView) findViewById(R.id.tv_pay_phone);
		image_pay = (ImageView) findViewById(R.id.image_zhifubao_choosed);
		image_yue = (ImageView) findViewById(R.id.image_yue_choosed);
		tvyue= (TextView) findViewById(R.id.tv_pay_yuee);
		pop.setCallBackTradePwd(this);
        findViewById(R.id.tv_zhifu_tiaokuan).setOnClickListener(this);
		findViewById(R.id.relayout_get_address).setOnClickListener(this);
		// A non-empty money means a plain amount with no return item to ship, so the address row
		// and its hint are hidden. Otherwise the return item's isExpress value "1" keeps the
		// address row visible.
		if (StringUtil.isEmptyForString(money) == false) {//不是回报单例
			findViewById(R.id.relayout_get_address).setVisibility(View.GONE);
			findViewById(R.id.tv_show_info).setVisibility(View.GONE);
		} else {
			if (!supportReturnEntity.getIsExpress().equals("1")) {//不需要邮寄
				findViewById(R.id.tv_show_info).setVisibility(View.GONE);
				findViewById(R.id.relayout_get_address).setVisibility(View.GONE);
			}else {
				findViewById(R.id.relayout_get_address).setVisibility(View.VISIBLE);
			}
		}
		findViewById(R.id.tv_project_support).setOnClickListener(this);
		findViewById(R.id.relayout_zhifubao_pay).setOnClickListener(this);
		findViewById(R.id.relayout_yue_pay).setOnClickListener(this);
		getaddress();
	}

	/**
	 * Builds the order request. A plain amount goes as supportType "1"; a return item goes as
	 * supportType "2" with its price and repayId. pwd is "" on the Alipay route, and then no
	 * paypassword field is sent; on the balance route it carries the password from the popup.
	 */
	private void update(String pwd) {
		HashMap<String, Object> map = new HashMap<>();
		// The user's id, nickname and phone are read from the UserInfo stored under
		// QUANZI_USERINFO in shared preferences.
		map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
		map.put("proId", proid);
		if (money != null) {
			map.put("supportMoney", money);
			map.put("supportType", "1");//代表传来是单价
		} else {
			map.put("supportMoney", supportReturnEntity.getMoney());
			map.put("supportType", "2");//代表传来是id
			map.put("repayId", supportReturnEntity.getId());//回报单id
		}
		map.put("userName", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getNickname());
		map.put("userPhone", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getPhone());
		map.put("userAddress", address);
		map.put("payType", mypaytype);
		if (pwd.equals("")==false){
			map.put("paypassword",pwd);
		}
		HttpSender sender = new HttpSender(HttpUrl.SUPPORTINSERT, "项目支付", map, new OnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// The response is parsed into the created order. For Alipay, its order number,
				// project name and amount go to pay with ALIPAYBACKURL as the callback address.
				// For balance, a success toast is shown and the success screen opens.
				if (data != null) {
					Goodsentity goodsentity = gsonUtil.getInstance().json2Bean(data, Goodsentity.class);
					if (mypaytype.equals("2")) {//支付宝支付
						if (money != null && !TextUtils.isEmpty(money)) {
							pay(goodsentity.getSupportOrder(), goodsentity.getProjectName(), "此订单为圈子筹款商品",goodsentity.getSupportMoney(), HttpUrl.ALIPAYBACKURL);
						} else {
							pay(goodsentity.getSupportOrder(), goodsentity.getProjectName(), "此订单为圈子筹款商品", goodsentity.getSupportMoney(), HttpUrl.ALIPAYBACKURL);
						}
					} else {//余额支付
						ToastUtil.ToastMsgShort(PayActivity.this,"支付成功!");
						Intent intent=new Intent();
						intent.setClass(PayActivity.this,SupportProjectSuccessActivity.class);
						startActivity(intent);
					}
				}

			}

			@Override
			public void doFailure(String data, String name, String info, int status) {
			    ToastUtil.ToastMsgShort(PayActivity.this,info);
			}

			@Override
			public void serveError(String info, String name) {

			}

			@Override
			public void localError(String info, String name) {

			}
		});
		sender.sendPost();
		sender.setContext(this);
	}

	/**
	 * Loads the payment-page data for the current user and fills the name, balance, address and
	 * phone views; it runs once, from init.
	 */
	private void getaddress() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
		HttpSender sender = new HttpSender(HttpUrl.SUPPORTPAGEINFO, "支付页面信息", map, new OnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				defaultAddressentity = gsonUtil.getInstance().json2Bean(data, DefaultAddressentity.class);
				tvname.setText(dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getNickname());

				// The balance arrives as a string and is shown with two decimals, e.g. "12.5"
				// becomes 余额(12.50).
				DecimalFormat df = new DecimalFormat("#0.00");
				Double balance=Double.valueOf(defaultAddressentity.getBalance());//String translate
				tvyue.setText("余额(" + df.format(balance) + ")");
				// A null or empty default address sets address to "", and the support button
				// treats that as missing when shipping is needed.
				if (defaultAddressentity.getAddress() != null && defaultAddressentity.getAddress().equals("") == false) {
					tvaddress.setText("地址:" + defaultAddressentity.getAddress());
					address = defaultAddressentity.getAddress();
				} else {
					tvaddress.setText("尚未添加默认地址，去设置一下吧!");
					address = "";
				}
				tvphone.setText(defaultAddressentity.getPhone());
			}

			@Override
			public void doFailure(String data, String name, String info, int status) {

			}

			@Override
			public void serveError(String info, String name) {

			}

			@Override
			public void localError(String info, String name) {

			}
		});
		sender.sendPost();
		sender.setContext(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			// Request code 21 is matched in onActivityResult to read the picked address.
			case R.id.relayout_get_address:
				Intent intent = new Intent();
				intent.setClass(this, PersAddressActivity.class);
				startActivityForResult(intent, 21);
				break;
			case R.id.relayout_zhifubao_pay:
				mypaytype = "2";
				image_pay.setVisibility(View.VISIBLE);
				image_yue.setVisibility(View.GONE);
				break;
			case R.id.relayout_yue_pay:
				mypaytype = "3";
				image_pay.setVisibility(View.GONE);
				image_yue.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_zhifu_tiaokuan:
				Intent intenttk=new Intent();
				intenttk.setClass(this,PayMoneyRulesActivity.class);
				startActivity(intenttk);
				break;
			// Alipay goes straight to update(""), and requires an address only when the return
			// item needs shipping. Balance first sends unverified users ("0") to verification with
			// type=pay, then sends users whose payPassword is not 1 to set a trade password. Only
			// after that, and after the same address check, is the password popup shown.
			case R.id.tv_project_support:
				if (mypaytype == null) {
					Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
				} else if (mypaytype.equals("2")) {
					if (supportReturnEntity!=null&&supportReturnEntity.getIsExpress().equals("1")){
						if (TextUtils.isEmpty(address)) {
							ToastUtil.ToastMsgShort(this,"请选择收货地址！");
						} else {
							update("");
						}
					}else {//不需要邮寄的
						update("");
					}
				} else {
					if (userInfo.getIdentifyStatus().equals("0")) {//未认证
						Intent intentpwd=new Intent();
						intentpwd.putExtra("type","pay");
						intentpwd.setClass(this,RenZhenNameThreeActivity.class);
						startActivity(intentpwd);
					} else {
						if (Integer.valueOf(userInfo.getPayPassword())!=1) {//没设置交易密码
							Intent intentpwd=new Intent();
							intentpwd.setClass(this,PersJiaoYiAcyivity.class);
							startActivity(intentpwd);
						}else {//设置了交易密码
							if (supportReturnEntity!=null&&supportReturnEntity.getIsExpress().equals("1")){
								if (TextUtils.isEmpty(address)) {
									ToastUtil.ToastMsgShort(this,"请选择收货地址！");
								} else {
									pop.showPopWindow(this,this,linearLayout);
								}
							}else {//不需要邮寄的
								pop.showPopWindow(this,this,linearLayout);
							}
						}
					}

				}
				break;
		}
	}
    @Override
	protected void onResume() {
		// userInfo is re-read on each resume so that a status stored while another screen was in
		// front is seen when the user returns.
		userInfo=dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class);
		super.onResume();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the picker returns no Intent, and the current address then stays as it
		// was.
		if (data != null) {
			if (requestCode == 21) {
				AddAddressrntity entity = (AddAddressrntity) data.getSerializableExtra("entity");
				// The area is joined directly to the street address, with no separator.
				tvaddress.setText(entity.getArea() + entity.getAddress());
				address=entity.getArea()+entity.getAddress();
			}
		}
	}

	/**
	 * Called by TradePwdPopUtils with the entered trade password; payment still waits for the
	 * confirmation dialog.
	 */
	@Override
	public void callBaceTradePwd(String pwd) {//交易密码

		Paydialog(pwd);
		L.e("-----------------密码---------");
	}
	/**
	 * Only the positive button submits, and update(pwd) sends the password with the balance
	 * payment.
	 */
	private void Paydialog(final String pwd){
		new AlertDialog.Builder(this)
				.setTitle("确认支付")
				.setMessage("你确认要用余额支付")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						update(pwd);
						dialog.cancel();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}
}
