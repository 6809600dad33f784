/*
 * Shows a paged list of drivers with pull-to-refresh and load-more. onCreateView builds a
 * QuickAdapter that renders each Driver row, wires the refresh and load-more listeners, then loads
 * the first page. initData is the one fetch path: it requests the page held in pageIndex, replaces
 * the rows when that is page 1 and appends otherwise, and advances pageIndex only after a page of
 * exactly 10 items. The call button asks for the phone-call permission at runtime before dialing
 * the driver.
 */
package com.torreza.niuniu.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.torreza.niuniu.R;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Driver;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FragmentIndex extends Fragment {

    private ListView listView;
    public SmartRefreshLayout smartRefreshLayout;
    public QuickAdapter<Driver> mAdapter;
    /**
     * Page to request next; starts at 1, is reset to 1 by pull-to-refresh, and is raised by one
     * only when a page comes back with exactly 10 items.
     */
    public int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, null);

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        listView = (ListView) view.findViewById(R.id.listView);

        mAdapter = new QuickAdapter<Driver>(getActivity(), R.layout.item_driver_list) {
            @Override
            public void convert(BaseAdapterHelper helper, final Driver driver) {

                helper.setText(R.id.text_name, "姓名：" + driver.getName());

                // Car type and car length fall back to the text for unknown when the driver has no
                // value, so the row never prints null for them.
                if (driver.getCar_type() != null) {
                    helper.setText(R.id.text_car_type, "车型：" + driver.getCar_type());
                } else {
                    helper.setText(R.id.text_car_type, "车型：未知");
                }

                if (driver.getCar_length() != null) {
                    helper.setText(R.id.text_car_length, "车长：" + driver.getCar_length());
                } else {
                    helper.setText(R.id.text_car_length, "车长：未知");
                }

                helper.setText(R.id.text_phone, "联系方式：" + driver.getPhone());

                // Avatar is a path appended to the server address; the logo shows until it loads or if
                // it fails.
                Picasso.with(getActivity())
                        .load(ApiEngine.BASE_URL + driver.getAvatar())
                        .placeholder(R.drawable.logo)
                        .into(((ImageView) helper.getView(R.id.imageView)));

                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                helper.setOnClickListener(R.id.btn_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CALL_PHONE permission is requested on every tap; the emitted Boolean
                        // says whether it was granted, and the empty onError means a failed
                        // request does nothing.
                        new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // ACTION_CALL places the call directly instead of
                                            // opening the dialer, which is why the permission has
                                            // to be granted first.
                                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driver.getPhone())));
                                        } else {
                                            Toast.makeText(getActivity(), "请先开通拨号权限", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });


                    }
                });
            }
        };
        listView.setAdapter(mAdapter);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before fetching so initData treats the response as page 1 and clears the
                // old rows.
                pageIndex = 1;
                initData();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Fetches the page pageIndex already points at; a previous full page advanced it,
                // so after a first page of 10 items this requests page 2.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        initData();

        return view;
    }

    public void initData() {
        Observable observable = ApiEngine.getInstance().getApiService().getDriverList(pageIndex);
        ApiEngine.getInstance().getApiObservable(observable).subscribe(new HttpSubscriber<List<Driver>>() {
            @Override
            public void onNext(List<Driver> beanlist) {
                // Only page 1 clears the adapter and ends the refresh indicator; later pages are
                // appended to the rows already shown.
                if (pageIndex == 1) {
                    mAdapter.clear();
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                }
                mAdapter.addAll(beanlist);
                mAdapter.notifyDataSetChanged();

                // An empty page also falls through to the size check below, so it marks the list
                // as having no more data as well.
                if (beanlist.size() == 0) {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_LONG).show();
                }

                // Exactly 10 items is taken to mean more may follow: page 1 with 10 items moves
                // pageIndex to 2 and keeps load-more open, while 4 items leave pageIndex at 1 and
                // switch load-more off.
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
}
