/*
 * Signs a user in with either an account and password or a phone number and SMS code, chosen by a
 * radio group. Input checks run here, and the requests go to LoginPresenter. Results return
 * through the LoginView callbacks: loginSuccess stores the token and user data in SPManager, then
 * opens subject selection, opens the main screen or finishes back to the caller. At startup the
 * screen reads the LOGIN_DETAIL extra, requests storage permissions and sets a keyboard threshold
 * that onLayoutChange uses to hide the logos. updateVersion can show a forced update dialog that
 * downloads an APK with a progress bar.
 */
package com.cylaren.live.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.cylaren.core.base.BaseMVPActivity;
import com.cylaren.core.utils.AndroidBug5497Workaround;
import com.cylaren.core.utils.AppManager;
import com.cylaren.core.utils.KeyboardUtils;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.bean.UserBean;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.IntentController;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.mvp.presenter.LoginPresenter;
import com.cylaren.live.mvp.view.LoginView;
import com.cylaren.live.permission.MPermission;
import com.cylaren.live.permission.annotation.OnMPermissionDenied;
import com.cylaren.live.permission.annotation.OnMPermissionGranted;
import com.cylaren.live.utils.CountDownTimerUtils;
import com.cylaren.live.utils.UpdateDialog;
import com.cylaren.live.utils.VerifyUtil;
import com.cylaren.live.widget.CheckBoxSample;
import com.cylaren.live.widget.ClearEditText;
import com.cylaren.live.widget.CustomDialog;
import com.cylaren.live.widget.PwdEditText;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseMVPActivity<LoginView, LoginPresenter> implements LoginView, View.OnLayoutChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * The same request code ties requestBasicPermission to its granted and denied handlers.
     */
    public static final int BAIJIAYUN_CODE = 10011;
    @BindView(R.id.ll_register)
    View regView;
    @BindView(R.id.tv_privacy_agreement)
    TextView tvPrivacyAgreement;
    /**
     * When this extra is true, both a successful login and back return by finishing this screen
     * instead of opening the main screen, and subject selection gets true as its last argument.
     */
    public static final String LOGIN_DETAIL = "LOGIN_DETAIL";
    private boolean fromDetail;
    @BindView(R.id.root_layout)
    View rootLayout;
    @BindView(R.id.ll_longin_content)
    LinearLayout llLoginContent;
    /**
     * Pixel threshold for treating a change in layout height as the keyboard opening or closing;
     * it is set in initData.
     */
    private int keyHeight = 0;
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.et_password)
    PwdEditText etPassword;//登录
    @BindView(R.id.rg_random)
    RadioGroup radioGroup;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_code_hint)
    TextView tvCodeHint;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Starts true and is changed only in onCheckedChanged. It decides whether the login button
     * runs doLogin or doLoginCode.
     */
    private boolean isPasswordLogin = true;
    private CountDownTimerUtils countDownTimerUtils;
    @BindView(R.id.checkbox)
    CheckBoxSample checkBoxSample;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    /**
     * Mirrors the checkbox; both login paths refuse to go on while it is false.
     */
    private boolean isCheckBox;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.bottom_space)
    View bottomSpace;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_logo2)
    ImageView ivLogo2;

    private DownloadManager manager;
    private ProgressDialog pd;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // initData runs first, so keyHeight is set before initView adds the layout listener that
        // reads it.
        initData();
        initView();
    }

    @Override
    protected void setStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, AppManager is asked to finish the reset-password,
        // retrieve-password and register activities.
        AppManager.getAppManager().finishActivity(ReSetPasswordActivity.class);
        AppManager.getAppManager().finishActivity(RetrievePasswordActivity.class);
        AppManager.getAppManager().finishActivity(RegisterActivity.class);
    }

    private void initView() {
        // The countdown is given the code button, a 60000 ms total and a 1000 ms step.
        // getVerifyCode starts it, and getCodeFailure ends it early.
        countDownTimerUtils = new CountDownTimerUtils(btnGetCode, 60000, 1000);
        rootLayout.addOnLayoutChangeListener(this);
        etPassword.setShowAnimate(false);//不显示动画
        // The register entry is hidden, and its click case does nothing.
        regView.setVisibility(View.GONE);
        radioGroup.setOnCheckedChangeListener(this);//密码登录和验证码登录切换
        tvUserAgreement.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPrivacyAgreement.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        //默认同意用户协议
        if (!checkBoxSample.isChecked()) {
            // Toggling only when the box is unchecked makes the screen start with it checked and
            // isCheckBox true.
            checkBoxSample.toggle();
            isCheckBox = true;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // This is a quarter of the display height. On a display 1920 px tall, keyHeight is 480, so
        // only a height change over 480 px counts as the keyboard.
        keyHeight = display.getHeight() / 4;
        // The login flag is set to false here, and only loginSuccess sets it back to true.
        SPManager.changeLogin(mContext, false);
        fromDetail = getIntent().getBooleanExtra(LOGIN_DETAIL, false);
        // Storage access is requested at startup; updateVersion later downloads into a folder
        // under the external storage directory.
        requestBasicPermission();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, so the first layout pass, where the old values are 0, is
        // ignored. With keyHeight 480, a bottom that moves from 1800 to 1100 (a shrink of 700)
        // hides the logos, while a 300 px change does nothing.
        if ((oldBottom != 0 && bottom != 0) && (oldBottom - bottom > keyHeight)) {
            //隐藏Logo
            bottomSpace.setVisibility(View.GONE);
            llBg.setVisibility(View.GONE);
            ivLogo.setVisibility(View.INVISIBLE);
            // While ivLogo is hidden, ivLogo2 switches to the visible logo image; the else branch
            // restores both.
            ivLogo2.setImageResource(R.mipmap.ic_login_logo);
            llLoginContent.setBackgroundResource(R.mipmap.login_content_trans);
        } else if ((oldBottom != 0 && bottom != 0) && (bottom - oldBottom > keyHeight)) {
            //显示logo
            bottomSpace.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.VISIBLE);
            llBg.setVisibility(View.VISIBLE);
            ivLogo2.setImageResource(R.mipmap.ic_login_logo_trans);
            llLoginContent.setBackgroundResource(R.mipmap.login_content_bg);
        }
    }

    @OnClick({R.id.tv_privacy_agreement, R.id.btn_get_code, R.id.btn_login, R.id.checkbox, R.id.tv_user_agreement, R.id.iv_back, R.id.ll_register, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        // The login button picks a path from isPasswordLogin, so the mode last chosen in the radio
        // group decides which checks run.
        switch (view.getId()) {
            case R.id.btn_get_code:
                getVerifyCode();
                break;
            case R.id.btn_login:
                if (isPasswordLogin) {
                    doLogin();
                } else {
                    doLoginCode();
                }
                break;
            case R.id.ll_register:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_agreement:
                // Both agreement links open IntentController.toWeb and differ only in the "1" or
                // "2" argument.
                IntentController.toWeb(mContext, "1");
                break;
            case R.id.tv_privacy_agreement:
                IntentController.toWeb(mContext, "2");
                break;
            case R.id.tv_forget_password:
                IntentController.toRetrievePwd(mContext);
                break;
            case R.id.checkbox:
                // The checkbox tap is handled by hand: toggle it, then copy its new state into
                // isCheckBox for the login checks.
                checkBoxSample.toggle();
                if (checkBoxSample.isChecked()) {
                    isCheckBox = true;
                } else {
                    isCheckBox = false;
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every mode switch hides the keyboard and clears the account, so text typed for one mode
        // never carries into the other.
        KeyboardUtils.hideSoftInput(this);
        etAccount.setText("");
        switch (checkedId) {
            case R.id.rb_password://密码登录
                isPasswordLogin = true;
                tvForgetPassword.setVisibility(View.VISIBLE);
                tvCodeHint.setVisibility(View.INVISIBLE);
                rlPassword.setVisibility(View.VISIBLE);
                rlCode.setVisibility(View.GONE);
                etAccount.setHint(getString(R.string.login_acount_hint));
                tvAccount.setText("账号");
                etPassword.setText("");
                // setFilters replaces the whole filter list, here with a 20-character cap. The
                // field was cleared above, so the new cap never meets longer existing text.
                etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case R.id.rb_code://验证码登录
                isPasswordLogin = false;
                tvForgetPassword.setVisibility(View.INVISIBLE);
                tvCodeHint.setVisibility(View.VISIBLE);
                rlPassword.setVisibility(View.GONE);
                rlCode.setVisibility(View.VISIBLE);
                etAccount.setHint(getString(R.string.login_acount_hint1));
                tvAccount.setText("手机号");
                etCode.setText("");
                // Code mode caps the field at 11 characters; doLoginCode and getVerifyCode then
                // check it with VerifyUtil.isMobileNO.
                etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

                break;
        }
    }

    /**
     * 密码登录
     */
    public void doLogin() {
        // Both values are trimmed before the checks, so a field holding only spaces counts as
        // empty.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The checks run in the order agreement, account, password. The first one that fails shows
        // its toast and returns without calling the presenter.
        if (!isCheckBox) {
            ToastUtils.showShort("请同意服务条款");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入手机号或账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        mPresenter.login(account, password);
    }

    /**
     * 验证码登录
     */
    public void doLoginCode() {
        String account = etAccount.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!isCheckBox) {
            ToastUtils.showShort("请同意服务条款");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Unlike password mode, the account must also pass VerifyUtil.isMobileNO before the code
        // is checked.
        if (!VerifyUtil.isMobileNO(account)) {
            ToastUtils.showShort("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        mPresenter.loginCode(account, code);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!VerifyUtil.isMobileNO(account)) {
            ToastUtils.showShort("手机号格式错误");
            return;
        }
        // The countdown starts before the request is sent, and getCodeFailure stops it if the
        // presenter reports a failure.
        countDownTimerUtils.start();
        mPresenter.getVerifyCode(account);
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // The token, the user, the last account and the password field are all saved before the
        // login flag is set to true.
        SPManager.saveToken(userBean.getToken());
        SPManager.saveUser(userBean);
        SPManager.saveLastLoginAccount(etAccount.getText().toString().trim());
        SPManager.savePwd(etPassword.getText().toString().trim());
        SPManager.changeLogin(mContext, true);
        // Subject selection opens only when both subjectId and grade are 0. For example, subjectId
        // 3 with grade 0 takes the else branch and saves grade 0.
        if (userBean.getSubjectId() == 0 && userBean.getGrade() == 0) {
            if (fromDetail) {
                // The last argument carries fromDetail on, and both paths then finish this screen.
                IntentController.toSelectSubject(mContext, false, true, true);
                finish();
            } else {
                IntentController.toSelectSubject(mContext, false, true, false);
                finish();
            }
        } else {
            //保存科目和年级
            SPManager.saveSection(userBean.getSubjectId(), "");
            // The same subject and grade are written both as the current values and as the school
            // values.
            SPManager.saveGrade(userBean.getGrade(), userBean.getGradeName());
            //保存学校科目和年级
            SPManager.saveSchoolSection(userBean.getSubjectId(), "");
            SPManager.saveSchoolGrade(userBean.getGrade(), userBean.getGradeName());
            // The event is posted with "subjectId" before the screen navigates away.
            EventBus.getDefault().post(new UpdateAccountEvent("subjectId"));
            if (fromDetail) {
                finish();
            } else {
                IntentController.toMain(mContext,false);
            }
        }
    }

    @Override
    public void loginFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void updateVersion(String desc, final String targetUrl) {
        UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
        if (!TextUtils.isEmpty(desc)) {
            builder.setMessage(desc);
        }
        builder.setPositive(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The progress dialog is kept in pd so the download listener built below can
                // update or dismiss it.
                pd = new ProgressDialog(LoginActivity.this);
                //设置进度条风格，风格为长形
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                //设置ProgressDialog 标题
                pd.setTitle("下载中");
                //设置cancelable为false时，dialog无法被cancel，也无法直接退出
                pd.setCancelable(false);
                //设置ProgressDialog 进度条最大值
                pd.setMax(100);
                pd.show();
                UpdateConfiguration configuration = new UpdateConfiguration()
                        //设置强制更新
                        .setForcedUpgrade(true)
                        //设置下载过程的监听
                        .setOnDownloadListener(new OnDownloadListener() {
                            @Override
                            public void start() {
                            }

                            @Override
                            public void downloading(int max, int progress) {
                                // Progress becomes a percentage for the bar's 0 to 100 range: 512
                                // of 2048 gives 0.25 * 100 = 25.
                                if (pd != null)
                                    pd.setProgress((int) (((double) progress / (double) max) * 100));//实时更新进度
                            }

                            @Override
                            public void done(File apk) {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void error(Exception e) {
                                // On a download error only the progress dialog is closed; the
                                // update dialog was already dismissed when the button was tapped.
                                if (pd != null)
                                    pd.dismiss();
                            }
                        });

                // DownloadManager.getInstance returns a shared manager, which writes the APK to an
                // AppUpdate folder under external storage with the forced-upgrade configuration
                // above.
                manager = DownloadManager.getInstance(LoginActivity.this);
                manager.setApkName("智囊学堂.apk")
                        .setApkUrl(targetUrl)
                        .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setConfiguration(configuration)
                        .setAuthorities("com.cylaren.live.fileprovider")
                        .download();
            }
        });
        CustomDialog dialog = builder.create();
        // With cancelable set to false, back and outside taps do not close the update dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void getCodeSuccess() {
        ToastUtils.showShort("验证码发送成功");
    }

    @Override
    protected void onDestroy() {
        // The countdown holds the code button; it stops with the screen.
        countDownTimerUtils.cancel();
        super.onDestroy();
    }

    @Override
    public void getCodeFailure(String msg) {
        // cancel stops the ticks, and onFinish is then called directly so the timer's finishing
        // step runs at once instead of after the full 60 seconds.
        countDownTimerUtils.cancel();
        countDownTimerUtils.onFinish();
        ToastUtils.showShort(msg);
    }

    /**
     * 请求完成权限申请
     */
    private void requestBasicPermission() {
        // Asks for read and write access to external storage under BAIJIAYUN_CODE; the handlers
        // below carry the same code.
        MPermission.with(LoginActivity.this)
                .addRequestCode(BAIJIAYUN_CODE)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request();
    }

    /**
     * 权限请求成功回调
     */
    @OnMPermissionGranted(BAIJIAYUN_CODE)
    public void onBasicPermissionSuccess() {
    }

    /**
     * 权限请求失败回调
     */
    @OnMPermissionDenied(BAIJIAYUN_CODE)
    public void onBasicPermissionFailed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission gets the result first, and then the default handling runs.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        // Back never calls super: with fromDetail it finishes, otherwise it opens the main screen.
        if (fromDetail) {
            finish();
        } else {
            IntentController.toMain(mContext, false);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }
}
