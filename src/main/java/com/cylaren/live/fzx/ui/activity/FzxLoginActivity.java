/*
 * Runs a login screen with account and password fields, which are filled from the launching
 * intent's "account" and "passWord" extras. A shared text watcher keeps the two field icons and
 * the login button enabled only while the matching text is non-empty. Tapping login passes both
 * raw strings to the presenter. When the presenter reports success, the screen stores the user
 * name and the returned bean, posts an event, opens the task screen and closes itself. A layout
 * listener on the root view hides the bottom image while the root shrinks, such as when the soft
 * keyboard is open.
 */
package com.cylaren.live.fzx.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylaren.core.utils.StatusBarUtil;
import com.cylaren.core.utils.ToastUtils;
import com.cylaren.live.R;
import com.cylaren.live.fzx.bean.LoginBean;
import com.cylaren.live.fzx.ui.base.MBaseActivity;
import com.cylaren.live.fzx.ui.presenter.LoginPresenter;
import com.cylaren.live.fzx.ui.view.LoginView;
import com.cylaren.live.fzx.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class FzxLoginActivity extends MBaseActivity<LoginPresenter> implements LoginView, TextWatcher, View.OnLayoutChangeListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.user_num_icon)
    Button userNumIcon;
    @BindView(R.id.user_num_edit)
    EditText userNumEdit;
    @BindView(R.id.psw_icon)
    Button pswIcon;
    @BindView(R.id.psw_edit)
    EditText pswEdit;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.activity_login)
    RelativeLayout rootLayout;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    public static final String ACCOUNT = "account";
    public static final String PASS_WORD = "passWord";
    /**
     * Minimum change in the root layout's bottom, in pixels, that counts as the keyboard opening
     * or closing. It is set to a quarter of the display height in initView.
     */
    private int keyHeight = 0;

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter();
        // Registers this screen as the presenter's view, so the presenter can later call
        // loginSuccess on it.
        mPresenter.attachView(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fzxlogin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up this asks for dark status-bar icons, to suit the light status bar
            // colour set next. The call replaces the whole system UI flag value rather than adding
            // to it.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, 0xFFFFFF, 1);
        // Binding must come before initView and initData, because both read the annotated view
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {

        int height = getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920-pixel-tall display gives a keyHeight of 480.
        keyHeight = height / 4;

        rootLayout.addOnLayoutChangeListener(this);

        // The watcher is attached before initData calls setText, so the prefilled values already
        // set the icon and button states. Reversing the order would leave the button disabled even
        // when both fields are filled.
        userNumEdit.addTextChangedListener(this);
        pswEdit.addTextChangedListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Requiring both bottoms to be non-zero skips the first layout pass, where oldBottom is
        // still 0. Example with keyHeight 480: if the bottom drops from 1800 to 1100, the change
        // is 700, so the image is hidden. A rise of the same size shows it again.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘打开状态
            ivBottom.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘关闭状态
            ivBottom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.login_btn:
                String account = userNumEdit.getText().toString();
                String passWord = pswEdit.getText().toString();
                // The text is sent as typed, without trimming. Because of onTextChanged, the
                // button can only be pressed when both strings are non-empty.
                mPresenter.login(account, passWord);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so it reads both of them instead of using s. That way an
        // edit in either field re-checks the two fields together.
        Editable accountText = userNumEdit.getText();
        Editable passwordText = pswEdit.getText();

        boolean bothFilled = true;
        if (TextUtils.isEmpty(accountText)) {
            userNumIcon.setEnabled(false);
            bothFilled = false;
        } else {
            userNumIcon.setEnabled(true);
        }
        if (TextUtils.isEmpty(passwordText)) {
            pswIcon.setEnabled(false);
            bothFilled = false;
        } else {
            pswIcon.setEnabled(true);
        }
        if (bothFilled) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initData() {
        String account = getIntent().getStringExtra(ACCOUNT);
        String passWord = getIntent().getStringExtra(PASS_WORD);
        userNumEdit.setText(account);
        pswEdit.setText(passWord);
        ToastUtils.showShort("请输入辅助线密码\n如忘记请联系客服");
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        // Stores the account field's current content under "login_user_name" before this screen
        // and its views go away.
        SPUtils.put(this, "login_user_name", userNumEdit.getText());
        SPUtils.saveLoginBean(bean);
        // Subscribers on the default EventBus receive the plain string "login_success".
        EventBus.getDefault().post("login_success");
        startActivity(new Intent(this, FzxTaskActivity.class));
        finish();
    }

}
