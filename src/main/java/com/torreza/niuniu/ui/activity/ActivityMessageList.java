/*
 * Lists the logged-in user's messages, with each row showing text and time. BaseActivity calls
 * initView first, which sets the layout and builds the adapter. It then calls initData, which asks
 * the server using the user's id and fills the adapter when the answer arrives.
 */
package com.torreza.niuniu.ui.activity;

import android.view.View;
import android.widget.ListView;

import com.torreza.niuniu.R;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Message;
import com.torreza.niuniu.global.Global;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * The logged-in user's messages, newest as the server orders them.
 */
public class ActivityMessageList extends BaseActivity {

    public QuickAdapter<Message> mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_list);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each row fills its two text views from one Message.
        mAdapter = new QuickAdapter<Message>(this, R.layout.item_message) {
            @Override
            public void convert(BaseAdapterHelper helper, Message message) {
                helper.setText(R.id.text_content, message.getContent());
                helper.setText(R.id.text_time, message.getCreate_time());
            }
        };
        ((ListView) findViewById(R.id.listView)).setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Global must hold a user at this point. A failed request only reaches HttpSubscriber's
        // log, and the list stays as it was.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .getMessageList(Global.getUser().getId())).subscribe(new HttpSubscriber<List<Message>>() {
            @Override
            public void onNext(List<Message> messages) {
                // Runs on the main thread, as getApiObservable arranges. Clearing first means a
                // repeated load replaces the rows instead of appending to them.
                mAdapter.clear();
                mAdapter.addAll(messages);
            }
        });
    }
}
