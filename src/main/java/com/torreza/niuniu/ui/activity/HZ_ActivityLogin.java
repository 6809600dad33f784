/*
 * Login screen that sends the typed account and password to the login API. On success it stores
 * the returned user in Global, opens HZ_ActivityMain, posts a LoginResultEvent and finishes. The
 * back key is swallowed, so this screen cannot be left with back.
 */
package com.torreza.niuniu.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torreza.niuniu.R;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.User;
import com.torreza.niuniu.event.LoginResultEvent;
import com.torreza.niuniu.global.Global;

import org.greenrobot.eventbus.EventBus;

public class HZ_ActivityLogin extends BaseActivity {
    @BindView(R.id.text_account)
    EditText text_account; @BindView(R.id.text_password)
    EditText text_password;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);

    }

    @OnClick({R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_login:

               doLogin();

                break;
        }
    }

    public void doLogin(){
        // The text is sent exactly as typed, with no empty check here. Only onNext is handled in
        // this class, so a failed login goes to HttpSubscriber.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().login(text_account.getText().toString(),text_password.getText().toString())).subscribe(new HttpSubscriber<User>() {
            @Override
            public void onNext(User user) {
                // The user is stored before HZ_ActivityMain starts, because later screens read
                // Global.getUser() for their requests.
                Global.setUser(user);

                startActivity(new Intent(HZ_ActivityLogin.this,HZ_ActivityMain.class));
                EventBus.getDefault().post(new LoginResultEvent());
                // Finishing takes the login screen off the back stack once the main screen is
                // open.
                finish();
            }
        });
    }

    /**
     * Both the press and the release of back are swallowed, while every other key goes through
     * super.
     */
    @Override

    public boolean dispatchKeyEvent(KeyEvent event) {
        // 所有的按键事件都会执行到这个函数
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 如果是返回事件
            return true;// 被此Activity消费掉
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
