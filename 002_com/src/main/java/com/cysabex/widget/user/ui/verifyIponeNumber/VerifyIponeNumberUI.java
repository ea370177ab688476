/*
 * Verifies the user's current phone number: it prefills the account name, lets the user enter a
 * phone number and an SMS code, and sends them as a network request. VerificationCodeSender sends
 * the code and calls back into this screen through the VerificationCodeView methods to toggle and
 * relabel the get-code text. Each input's watcher is given this screen as its TextChangeListener,
 * and onTextChange dims the commit button until all three fields hold text. Committing validates
 * locally, shows the progress view and queues request 1001 on netConnect. authenHandler routes
 * that reply to authenResult, which closes the screen, resets the get-code text or forwards to
 * login.
 */
package com.cysabex.widget.user.ui.verifyIponeNumber;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.listener.input.TextChangeListener;
import com.cysabex.widget.user.control.InputWatchers;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.BaseResultHandler;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.cysabex.widget.user.view.VerificationCodeSender;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;

/**
 * 验证原手机号
 */
public class VerifyIponeNumberUI extends BaseUI implements TextChangeListener,
                                                           VerificationCodeSender.VerificationCodeView {

  private TextView                  txtVerifyPhoneNumBack;
  private EditText                  etVerifyPhoneNumName;
  private EditText                  etVerifyPhoneNum;
  private TextView                  tvVerifyPhoneNumDelete;
  private EditText                  etVerifyPhoneNumCode;
  private TextView                  tvVerifyPhoneNumGetCode;
  private Button                    btnCommit;
  
  private CustomProgress              mCustomProgress;
  /**
   * Created in initView, so onDestroy and every click path assume onCreate has finished; it calls
   * back through setGetVerificationCodeClickable, setGetVerificationCodeText and showToast.
   */
  private VerificationCodeSender getVerificationCodel;
  private TextView 								  tvVerifyPhoneNumNameDelete;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(AppResources.LayoutRes.verify_phone_number);
    // initView must run first, since setOnclickListener and setNameText both use the views and the
    // sender it assigns.
    initView();
    setOnclickListener();
    setNameText();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    getVerificationCodel.cancel();
    // progressGone posts the hide 100 ms later on the progress view, so the hide runs after this
    // method returns.
    progressGone();
    releaseBase();
  }
  
  private void initView(){
  	txtVerifyPhoneNumBack  = (TextView)findViewById(AppResources.IdRes.txt_verify_phone_num_back);
  	etVerifyPhoneNumName = (EditText)findViewById(AppResources.IdRes.et_verify_phone_num_name);
  	tvVerifyPhoneNumNameDelete = (TextView) findViewById(AppResources.IdRes.tv_verify_phone_num_name_delete);
  	etVerifyPhoneNum = (EditText)findViewById(AppResources.IdRes.et_verify_phone_num);
  	tvVerifyPhoneNumDelete = (TextView)findViewById(AppResources.IdRes.tv_verify_phone_num_delete);
  	etVerifyPhoneNumCode = (EditText)findViewById(AppResources.IdRes.et_verify_phone_num_code);
  	tvVerifyPhoneNumGetCode = (TextView)findViewById(AppResources.IdRes.tv_verify_phone_num_get_code);
  	btnCommit = (Button)findViewById(AppResources.IdRes.btn_commit);
  	mCustomProgress = (CustomProgress) findViewById(AppResources.IdRes.custom_progress);
  	getVerificationCodel = new VerificationCodeSender(context, netConnect);
  	getVerificationCodel.setView(this);
  }
  
  private void setNameText() {
		String name = AppData.userData.getAccount();
		// The name watcher is already attached by setOnclickListener, so this setText also runs
		// onTextChange and sets the commit button's alpha.
		etVerifyPhoneNumName.setText(name);
		etVerifyPhoneNumName.setSelection(etVerifyPhoneNumName.getText().length());
  }
  
  /**
   * 初始化点击事件
   * */
  private void setOnclickListener() {
  	
  	txtVerifyPhoneNumBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
  	
  	// Each watcher gets its field, its clear button and this screen as listener; the code field's
  	// watcher below gets null because that field has no clear button.
  	etVerifyPhoneNumName.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etVerifyPhoneNumName,
				tvVerifyPhoneNumNameDelete, 0, this));
  	tvVerifyPhoneNumNameDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				etVerifyPhoneNumName.setText("");
			}
		});
  	
  	etVerifyPhoneNum.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etVerifyPhoneNum,
  			tvVerifyPhoneNumDelete, 0, this));
  	tvVerifyPhoneNumDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				etVerifyPhoneNum.setText("");
			}
		});
  	/**
  	 * 接收验证码button
  	 * */
  	tvVerifyPhoneNumGetCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only trimming happens here, so an empty field is still passed to requestCode.
				String mobile = etVerifyPhoneNum.getText().toString().trim();
  			// 向手机发送验证码
				getVerificationCodel.requestCode(mobile, 2);
			}
		});
  	
  	etVerifyPhoneNumCode.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etVerifyPhoneNumCode, null,
  			0, this));
  	
  	btnCommit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkNameAndMobile();
			}
		});
  }

	@Override
	public void onTextChange() {
		String name = etVerifyPhoneNumName.getText().toString();
		String phoneNum = etVerifyPhoneNum.getText().toString();
		String code = etVerifyPhoneNumCode.getText().toString();
		if (!"".equals(name) && !"".equals(phoneNum) && !"".equals(code)) {
			btnCommit.setAlpha(1);
		} else {
			btnCommit.setAlpha(0.3f);
		}
		
	}

	public void onInputError(String message) {
		
	}
	
	/**
	 * 检查手机号
	 */
	private void checkNameAndMobile() {
		// Checks run in order and stop at the first failure: an empty name or mobile returns with
		// no message; then validateAccount and validateMobileForm must each return "0000" or their
		// message is toasted; then an empty code asks for the code.
		String name = etVerifyPhoneNumName.getText().toString().trim();
		String mobile = etVerifyPhoneNum.getText().toString().trim();
		String code = etVerifyPhoneNumCode.getText().toString().trim();
		
		if (!StringTool.isNotNull(name) || !StringTool.isNotNull(mobile)) {
			return;
		}
			BaseBean baseBean = UserTool.validateAccount(name);
			if (!"0000".equals(baseBean.getRespCode())) {
				Toast.makeText(context, baseBean.getRespMesg(), Toast.LENGTH_SHORT).show();
			} else {
				BaseBean bean = UserTool.validateMobileForm(mobile);
				if (!"0000".equals(bean.getRespCode())) {
					UiTool.DisplayToast(context, bean.getRespMesg());
				} else {
					if (!StringTool.isNotNull(code)) {
						UiTool.DisplayToast(context, "请输入验证码");
					} else {
						if ((name.equals("")) || (mobile.equals("")) || (code.equals(""))) {
			      	Toast.makeText(context, "用户名、手机号和验证码不能为空", Toast.LENGTH_SHORT).show();
			      } else {
			        // Shown here and hidden again through progressGone when authenHandler's
			        // handleFirst runs.
			        if (this.mCustomProgress != null) {
			        	mCustomProgress.setVisibility(View.VISIBLE);
			        }
			        String messUrl = UrlBuilder.getModifyPhoneWithCodeUrl(name, "", mobile, code, "1");
			        BaseResultHandler handler = new BaseResultHandler();
			        // 1001 tags the request so authenHandler's handleBean sends the reply to
			        // authenResult; BaseResultHandler parses the response into the BaseBean.
			        NetParam netParam = new NetParam(context, messUrl, handler, this.authenHandler, 1001);
			        this.netConnect.addNet(netParam);
			      }
					}
				}
			}
  }

  /**
   * 延迟100毫秒后隐藏进度条
   */
  private void progressGone() {
    if (this.mCustomProgress != null)
    	mCustomProgress.postDelayed(new Runnable() {
	      @Override
	      public void run() {
	      	mCustomProgress.setVisibility(View.GONE);
	      }
      }, 100L);
  }


  private void authenResult(BaseBean bean) {
  	// Cancelled for every reply, a null bean included, before any branch runs.
  	getVerificationCodel.cancel();
    if (bean != null) {
      String respCode = bean.getRespCode();
      // Only "0000", "9999" and "1111" are acted on; any other code leaves the screen open with no
      // message.
      if (respCode.equalsIgnoreCase("0000")) {
        UiTool.DisplayToast(context, bean.getRespMesg());
        finish();
      } else if (respCode.equalsIgnoreCase("9999")) {
      	setGetVerificationCodeText("获取验证码");
      	UiTool.DisplayToast(context, bean.getRespMesg());
      } else if (respCode.equalsIgnoreCase("1111")) {
      	setGetVerificationCodeText("获取验证码");
      	UiTool.DisplayToast(context, bean.getRespMesg());
      	// Opens LoginUI with the extra pair lotterytype = "0"; finish is not called on this path.
      	ActivityTool.forwardTarget(context, LoginUI.class, new String[][]{{"lotterytype", "0"}});
      }
    } else {
    	setGetVerificationCodeText("获取验证码");
      UiTool.DisplayToast(context, "网络繁忙！请稍后再试。。");
    }
  }

  /**
   * 认证结束后的结果解析
   */
  private Handler authenHandler = new BaseNetHandler(context) {

    @Override
    public void handleBean(int msg, BaseBean bean) {
      // Only message 1001, the id given to the commit request, is routed; other ids are ignored.
      switch (msg) {
        case 1001:
          authenResult(bean);
          break;
      }
    }

    @Override
    public void handleFirst() {
      // Hides the progress view that checkNameAndMobile showed before queueing the request.
      progressGone();
    }
  };

	@Override
	public void setGetVerificationCodeClickable(boolean clickable) {
		// Sender callback; toggles whether taps on the get-code text reach requestCode.
		tvVerifyPhoneNumGetCode.setClickable(clickable);
	}

	@Override
	public void showToast(String msg) {
		UiTool.DisplayToast(context, msg);
	}

	@Override
	public void setGetVerificationCodeText(String text) {
		tvVerifyPhoneNumGetCode.setText(text);
	}

}
