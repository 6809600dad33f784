/*
 * Lists the goods returned by getMyBaojiaList for the logged-in user. Tapping a row opens
 * HZ_ActivityGoodsDetail with that Goods in the intent. initView builds the adapter and attaches
 * it empty, and initData fills it from the reply.
 */
package com.torreza.niuniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torreza.niuniu.R;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Goods;
import com.torreza.niuniu.global.Global;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HZ_ActivityMyBaojia extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;

    public QuickAdapter<Goods> mAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_baojia);

        // Each row shows the route, labelled type, weight in 吨, car type and time, along with the
        // avatar loaded from ApiEngine.BASE_URL followed by the relative path.
        mAdapter = new QuickAdapter<Goods>(HZ_ActivityMyBaojia.this,
                R.layout.item_common_goods) {
            @Override
            public void convert(BaseAdapterHelper helper, final Goods goods) {
                helper.setText(R.id.text_from, goods.getFrom_city());
                helper.setText(R.id.text_to, goods.getTo_city());
                helper.setText(R.id.text_goods_type, "货物类型：" + goods.getGoods_type());
                helper.setText(R.id.text_goods_weight, "货物重量：" + goods.getWeight() + "吨");
                helper.setText(R.id.text_car_type, "所需车型：" + goods.getCarType());
                helper.setText(R.id.text_time, "发布时间：" + goods.getCreate_time());

                Picasso.with(HZ_ActivityMyBaojia.this).load(ApiEngine.BASE_URL + goods.getAvatar()).placeholder(R.drawable.logo).into((ImageView) helper.getView(R.id.imageView));
                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(HZ_ActivityMyBaojia.this, HZ_ActivityGoodsDetail.class);
                        Bundle bundle = new Bundle();
                        // The key "goods" must match the key HZ_ActivityGoodsDetail.initData
                        // reads, or that screen loads nothing.
                        bundle.putSerializable("goods", goods);
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                });
            }
        };

        listView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        // Global.getUser() must be non-null here, so this screen has to be opened after login.
        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                .getMyBaojiaList(Global.getUser().getId())).subscribe(new HttpSubscriber<List<Goods>>() {
            @Override
            public void onNext(List<Goods> goodses) {
                // Clearing first makes each reply replace the list. An empty reply leaves the list
                // empty, since this screen has no separate empty view.
                mAdapter.clear();
                mAdapter.addAll(goodses);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only back is handled, and it finishes the activity.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:

                finish();

                break;
        }
    }
}
