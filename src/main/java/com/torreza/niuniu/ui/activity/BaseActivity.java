package com.torreza.niuniu.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Every screen sets its layout in initView and loads its data in initData. The views are bound as
 * soon as the layout is set, because initView already uses them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first because initData fills the adapters and views that initView creates.
        initView();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here, not in onCreate, gives initView its bound fields as soon as it sets the
        // layout.
        ButterKnife.bind(this);
    }

    public abstract void initView();

    public void initData() {
    }
}
