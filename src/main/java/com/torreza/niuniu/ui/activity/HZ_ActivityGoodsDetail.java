/*
 * Shows one posted goods item together with the driver quotes made on it, and lets the user either
 * choose a driver or cancel the posting. initData takes the Goods passed in the intent and calls
 * getGoodsDetail, which fires two requests: one replaces the goods field and fills the header
 * through bindGoodsData, the other fills the quote list or shows the empty view. The long press on
 * a quote and the cancel button each act only while the goods state is -10, and after the server
 * confirms they call getGoodsDetail again. The activity stays registered with EventBus from
 * initView until onDestroy, and a ChangeAvatarEvent reruns initData.
 */
package com.torreza.niuniu.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torreza.niuniu.R;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Baojia;
import com.torreza.niuniu.bean.Goods;
import com.torreza.niuniu.event.ChangeAvatarEvent;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.widget.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HZ_ActivityGoodsDetail extends BaseActivity {
    @BindView(R.id.empty_view)
    LinearLayout empty_view; @BindView(R.id.listView)
    NoScrollListView listView; @BindView(R.id.text_baojia)
    TextView text_baojia; @BindView(R.id.text_car_type)
    TextView text_car_type; @BindView(R.id.text_from)
    TextView text_from; @BindView(R.id.text_goods_type)
    TextView text_goods_type; @BindView(R.id.text_goods_weight)
    TextView text_goods_weight; @BindView(R.id.text_remark)
    TextView text_remark; @BindView(R.id.text_time)
    TextView text_time; @BindView(R.id.text_to)
    TextView text_to;

    /**
     * Holds the quote rows. A non-empty reply replaces its contents as a whole, while an empty
     * reply leaves the old rows in it and only hides the list.
     */
    public QuickAdapter<Baojia> mAdapter;
    /**
     * Starts as the intent's copy and is swapped for the server copy when the detail reply
     * arrives. The click handlers read its state at click time, so they see whichever copy is
     * current.
     */
    public Goods goods;

    @Override
    public void initView() {
        setContentView(R.layout.activity_goods_detail);
         // convert runs each time a row is shown, so the texts, the marker and the long-press
         // listener are set again on every bind for that row's Baojia.
         mAdapter = new QuickAdapter<Baojia>(HZ_ActivityGoodsDetail.this,
                R.layout.item_user_baojia) {
            @Override
            public void convert(BaseAdapterHelper helper, final Baojia baojia) {
                helper.setText(R.id.text_name, baojia.getName());
                helper.setText(R.id.text_time,baojia.getCreate_time());
                helper.setText(R.id.text_remark,baojia.getContent());
                // The price is joined to the ￥ sign exactly as it comes, with no number
                // formatting.
                helper.setText(R.id.text_price,"￥"+baojia.getPrice());

                // Only is_select equal to 10 shows text_select. The else branch is needed because
                // a row view can be reused, and without it a reused row would keep the previous
                // row's marker.
                if (baojia.getIs_select() == 10) {
                    helper.setVisible(R.id.text_select, true);
                } else {
                    helper.setVisible(R.id.text_select, false);
                }

                // The avatar value is a relative path appended to the server base URL. The
                // logo shows while the image loads.
                Picasso.with(HZ_ActivityGoodsDetail.this).load(ApiEngine.BASE_URL + baojia.getAvatar()).placeholder(R.drawable.logo).into((CircleImageView) helper.getView(R.id.imageView));

                // The listener captures this row's baojia, so the quote id and driver id sent on
                // confirm belong to the row that was pressed.
                helper.setOnLongClickListener(R.id.container, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // The check uses the state of the goods field, not of the quote. Any state
                        // other than -10 only shows a toast, and no request is sent.
                        if (goods.getState() == -10) {

                            // Nothing is sent unless the positive button is pressed. The negative
                            // button only closes the dialog.
                            new AlertDialog.Builder(HZ_ActivityGoodsDetail.this)
                                    .setTitle("您确定要选择这位司机为您运送货物吗")
                                    .setMessage("确认后，将无法取消，你确定吗？")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Sends the user id, goods id, quote id and that
                                            // quote's driver id, so Global.getUser() must be
                                            // non-null. Success reloads the detail, so the new
                                            // state and the chosen quote come from the server.
                                            ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService()
                                                    .checkDriver(Global.getUser().getId(),goods.getId(),baojia.getId(),baojia.getDriver_id())).subscribe(new HttpSubscriber<String>() {
                                                @Override
                                                public void onNext(String s) {
                                                    Toast.makeText(HZ_ActivityGoodsDetail.this,"选择司机操作成功",Toast.LENGTH_LONG).show();
                                                    getGoodsDetail(goods.getId());
                                                }
                                            });

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();

                        }else {
                            Toast.makeText(HZ_ActivityGoodsDetail.this,"当前货物状态不支持选择司机",Toast.LENGTH_LONG).show();
                        }

                        // Returning false reports the long press as not handled.
                        return false;
                    }
                });

            }
        };

        // The adapter is attached while still empty, and rows appear only when the getBaojiaList
        // reply arrives.
        listView.setAdapter(mAdapter);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from keeping this destroyed activity and delivering further
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // The key "goods" must match the key the caller used, as HZ_ActivityMyBaojia does. If the
        // extra is absent, goods stays null and no request is made.
        goods = (Goods) getIntent().getSerializableExtra("goods");

        if (goods!=null){
            getGoodsDetail(goods.getId());
        }

    }

    /**
     * The two requests run independently, so their replies can arrive in either order. Each reply
     * updates only its own part of the screen.
     */
    public void getGoodsDetail(int goods_id){

        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().getGoodsDetail(goods_id)).subscribe(new HttpSubscriber<Goods>() {
            @Override
            public void onNext(Goods goods) {
                // Storing the server copy means later state checks, such as the one in onClick,
                // use the state the server reported.
                HZ_ActivityGoodsDetail.this.goods = goods;
                bindGoodsData(HZ_ActivityGoodsDetail.this.goods);
            }
        });

        ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().getBaojiaList(goods.getId()))
                .subscribe(new HttpSubscriber<List<Baojia>>() {
                    @Override
                    public void onNext(List<Baojia> baojias) {
                        // With zero quotes the empty view is shown and the list hidden. The
                        // adapter is not cleared, so earlier rows stay in it while hidden.
                        if (baojias.size()==0){
                            empty_view.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }else {
                            empty_view.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            // Clearing before addAll makes the reply replace the rows instead of
                            // being appended to them.
                            mAdapter.clear();
                            mAdapter.addAll(baojias);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Fills the header from a Goods. The weight gets the 吨 suffix, for example a weight of 5 shows
     * as 5吨.
     */
    public void bindGoodsData(Goods goods){
        text_from.setText(goods.getFrom_city());
        text_to.setText(goods.getTo_city());
        text_goods_type.setText(goods.getGoods_type());
        text_goods_weight.setText(goods.getWeight()+"吨");
        text_car_type.setText(goods.getCarType());
        text_remark.setText(goods.getRemark());
        text_time.setText(goods.getCreate_time());

        // State -10 shows text_baojia with the text 取消, and states 10, 20 and -20 hide it. Any
        // other state leaves its visibility as it was before.
        if (goods.getState()==-10){
            text_baojia.setVisibility(View.VISIBLE);
            text_baojia.setText("取消");
        }else if (goods.getState()==10){
            text_baojia.setVisibility(View.GONE);
        }else if (goods.getState()==20){
            text_baojia.setVisibility(View.GONE);
        }else if (goods.getState()==-20){
            text_baojia.setVisibility(View.GONE);
        }
    }

    /**
     * back finishes the activity. text_baojia acts on the goods field's current state.
     */
    @OnClick({R.id.back,R.id.text_baojia})
    public void onClick(View view){
        switch (view.getId()){

            case R.id.back:

                finish();

                break;

            case R.id.text_baojia:

                // Only state -10 opens the cancel dialog. States 20 and -20 just hide the button,
                // and any other state, such as 10, does nothing.
                if (goods.getState()==-10){
                    new AlertDialog.Builder(HZ_ActivityGoodsDetail.this)
                            .setTitle("您确定要取消发布吗")
                            .setMessage("确认取消后，司机将无法对您的货物进行报价，你确定吗？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Sends the current user id and the goods id, so
                                    // Global.getUser() must be non-null. Success reloads the
                                    // detail, and bindGoodsData then sets the button from the new
                                    // state.
                                    ApiEngine.getInstance().getApiObservable(ApiEngine.getInstance().getApiService().cancelPushGoods(Global.getUser().getId(),goods.getId())).subscribe(new HttpSubscriber<String>() {
                                        @Override
                                        public void onNext(String s) {
                                            Toast.makeText(HZ_ActivityGoodsDetail.this,"取消发布货物操作成功",Toast.LENGTH_LONG).show();

                                            getGoodsDetail(goods.getId());
                                        }
                                    });

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else if (goods.getState()==20){
                    text_baojia.setVisibility(View.GONE);
                }else if (goods.getState()==-20){
                    text_baojia.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * The event is delivered on the main thread. initData reads the intent extra again, so goods
     * goes back to the intent's copy until the fresh detail reply replaces it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAvatar(ChangeAvatarEvent event){
        initData();
    }
}
