/*
 * Shows one paged list of goods filtered by the type code passed in through getInstance, with
 * pull-to-refresh, load-more and an empty-state view. onCreateView reads the type, builds the row
 * adapter, wires the listeners and loads page 1; initData fetches the page in pageIndex for the
 * user from Global and that type. Page 1 replaces the rows and decides whether the list or the
 * empty view shows, while later pages append. Tapping a row opens the goods detail screen with
 * that Goods item.
 */
package com.torreza.niuniu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torreza.niuniu.R;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Goods;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.HZ_ActivityGoodsDetail;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;

import java.util.List;

public class FragmentLoveChild extends Fragment {

    private ListView listView;
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to fetch; reset to 1 on refresh and on each view creation, and advanced only after
     * a page of exactly 10 items.
     */
    public int pageIndex = 1;
    public QuickAdapter<Goods> mAdapter;
    /**
     * Shown in place of the refresh layout when page 1 comes back empty.
     */
    public LinearLayout empty_view;
    /**
     * Read from the arguments that getInstance sets, which the system keeps when it recreates the
     * fragment.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_love_child, null);
        type = getArguments().getInt("type");

        empty_view = (LinearLayout) view.findViewById(R.id.empty_view);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);

        mAdapter = new QuickAdapter<Goods>(getActivity(), R.layout.item_common_goods) {
            @Override
            public void convert(BaseAdapterHelper helper, final Goods goods) {

                // Concatenating with an empty string turns the value into text, so a null city
                // shows as the word null.
                helper.setText(R.id.text_from, ""+goods.getFrom_city());
                helper.setText(R.id.text_to, ""+goods.getTo_city());
                helper.setText(R.id.text_goods_type, "货物类型：" + goods.getGoods_type());
                helper.setText(R.id.text_goods_weight, "货物重量：" + goods.getWeight() + "吨");
                helper.setText(R.id.text_car_type, "所需车型：" + goods.getCarType());
                helper.setText(R.id.text_time, "发布时间：" + goods.getCreate_time());

                // Every row loads the avatar of the user held by Global, not an image taken from
                // the Goods item.
                Picasso.with(getActivity())
                        .load(ApiEngine.BASE_URL + Global.getUser().getAvatar())
                        .placeholder(R.drawable.logo)
                        .into(((ImageView) helper.getView(R.id.imageView)));


                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), HZ_ActivityGoodsDetail.class);
                        Bundle bundle = new Bundle();
                        // putSerializable requires Goods to be Serializable; the item goes to the
                        // detail screen under the key goods.
                        bundle.putSerializable("goods", goods);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                initData();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        // The field outlives a destroyed view on the same instance, so it is reset here before a
        // rebuilt view makes its first load.
        pageIndex = 1;
        initData();

        return view;
    }

    public void initData() {
        // Each request is scoped by the user's id, the page number and this tab's type code.
        Observable observable = ApiEngine.getInstance().getApiService().getGoodsList(Global.getUser().getId(), pageIndex,type);
        ApiEngine.getInstance().getApiObservable(observable).subscribe(new HttpSubscriber<List<Goods>>() {
            @Override
            public void onNext(List<Goods> beanlist) {
                if (pageIndex == 1) {
                    mAdapter.clear();
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }

                    // Only page 1 decides visibility: an empty first page hides the refresh layout
                    // and shows empty_view, and any items reverse that.
                    if (beanlist.size() == 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                    }
                }
                mAdapter.addAll(beanlist);
                mAdapter.notifyDataSetChanged();

                if (beanlist.size() == 0) {
                }

                // Exactly 10 items means more may follow: page 1 with 10 items moves pageIndex to
                // 2, while 7 items leave it at 1 and mark the list as having no more data.
                if (beanlist.size() == 10) {
                    pageIndex++;
                    smartRefreshLayout.finishLoadmore(false);
                } else {
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    smartRefreshLayout.finishLoadmore(false);
                }
            }
        });
    }

    /**
     * Use this factory so type is set; the default constructor leaves no arguments.
     */
    public static FragmentLoveChild getInstance(int type) {
            FragmentLoveChild fragmentLoveChild=new FragmentLoveChild();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragmentLoveChild.setArguments(bundle);
            return fragmentLoveChild;
    }
}
