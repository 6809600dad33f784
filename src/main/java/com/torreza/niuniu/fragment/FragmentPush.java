/*
 * Form for publishing a goods shipment. Start and end places come from a city picker as province,
 * city and district names joined together, car type and goods type come from one-level option
 * pickers, and weight and remark are typed in. Every clickable row and the submit button go
 * through the single onClick switch. doPushGoods checks the required fields in order, stops at the
 * first empty one with a toast, then sends all fields with the user id from Global and shows a
 * success toast when the response arrives. A separate button opens the message list.
 */
package com.torreza.niuniu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torreza.niuniu.R;
import com.torreza.niuniu.api.ApiEngine;
import com.torreza.niuniu.api.HttpSubscriber;
import com.torreza.niuniu.bean.Goods;
import com.torreza.niuniu.global.Global;
import com.torreza.niuniu.ui.activity.ActivityMessageList;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentPush extends Fragment implements View.OnClickListener {


    private Button btn_ok;
    private EditText text_remark;
    /**
     * Filled only by the city picker, never typed; doPushGoods treats empty text as nothing
     * chosen.
     */
    public TextView text_from;
    public TextView text_to;
    /**
     * Typed free text; only emptiness is checked, so whatever is typed is sent unparsed.
     */
    private EditText text_weight;
    public TextView text_car_type;
    public TextView text_goods_type;
    private RelativeLayout rel_from;
    private RelativeLayout rel_to;
    private RelativeLayout rel_goods_type;
    private RelativeLayout rel_car_type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_push, null);

        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        text_goods_type = (TextView) view.findViewById(R.id.text_goods_type);
        text_from = (TextView) view.findViewById(R.id.text_from);
        text_to = (TextView) view.findViewById(R.id.text_to);
        text_car_type = (TextView) view.findViewById(R.id.text_car_type);
        text_weight = (EditText) view.findViewById(R.id.text_weight);
        text_remark = (EditText) view.findViewById(R.id.text_remark);

        rel_from = (RelativeLayout) view.findViewById(R.id.rel_from);
        rel_to = (RelativeLayout) view.findViewById(R.id.rel_to);
        rel_goods_type = (RelativeLayout) view.findViewById(R.id.rel_goods_type);
        rel_car_type = (RelativeLayout) view.findViewById(R.id.rel_car_type);

        view.findViewById(R.id.btn_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityMessageList.class));
            }
        });

        initEvent();
        return view;
    }


    public void initEvent() {
        // All five views share this fragment's onClick, which tells them apart by view id.
        btn_ok.setOnClickListener(this);
        rel_from.setOnClickListener(this);
        rel_to.setOnClickListener(this);
        rel_goods_type.setOnClickListener(this);
        rel_car_type.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                doPushGoods();
                break;

            case R.id.rel_from:
                // A new picker is built on each tap, and the chosen names are joined with no
                // separator: the province, city and district names follow one another directly.
                JDCityPicker jdCityPicker = new JDCityPicker();
                jdCityPicker.init(getActivity());
                jdCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        text_from.setText(province.getName() + city.getName() + district.getName());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                jdCityPicker.showCityPicker();
                break;

            case R.id.rel_to:
                JDCityPicker jdCityPicker2 = new JDCityPicker();
                jdCityPicker2.init(getActivity());
                jdCityPicker2.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        text_to.setText(province.getName() + city.getName() + district.getName());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                jdCityPicker2.showCityPicker();
                break;

            case R.id.rel_goods_type:
                // Picker type 2 selects the goods-type list; any value other than 1 would do the
                // same, because getData only tests for 1.
                showPickerView(2);
                break;

            case R.id.rel_car_type:
                showPickerView(1);
                break;

        }
    }


    /**
     * Type 1 writes the choice to text_car_type and any other value to text_goods_type, using the
     * list getData returns for the same type.
     */
    private void showPickerView(final int type) {// 弹出选择器
        // The same list feeds the picker and the lookup below, so options1 indexes into it;
        // picking the third car entry gives options1 = 2 and data.get(2).
        final List<String> data = getData(type);

        // With one level set, only options1 carries the choice; setSelectOptions(0) preselects the
        // first entry and setOutSideCancelable(false) stops a tap outside from closing the picker.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                if (type == 1) {
                    text_car_type.setText(data.get(options1));
                } else {
                    text_goods_type.setText(data.get(options1));
                }


            }
        })
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(data);//一级选择器
        pvOptions.show();

    }

    /**
     * Builds a new list on each call: 7 car types for type 1, otherwise 35 goods types, in the
     * order the picker shows them.
     */
    private List<String> getData(int type) {
        List<String> data = new ArrayList<>();
        if (type == 1) {
            data.add("平板车");
            data.add("高栏车");
            data.add("箱式车");
            data.add("高低板车");
            data.add("保温冷藏车");
            data.add("危险品车");
            data.add("集装箱专用车");
        } else {
            data.add("普货");
            data.add("重货");
            data.add("泡货");
            data.add("危险品");
            data.add("设备");
            data.add("整车");
            data.add("零担");
            data.add("配件");
            data.add("钢材");
            data.add("塑料颗粒");
            data.add("电器");
            data.add("玻璃");
            data.add("服装");
            data.add("棉纱");
            data.add("棉被");
            data.add("平板纸");
            data.add("医药");
            data.add("煤炭");
            data.add("矿产");
            data.add("钢铁");
            data.add("铁粉");
            data.add("建材");
            data.add("胶板");
            data.add("粮食");
            data.add("食品");
            data.add("饮料");
            data.add("烟花");
            data.add("化工");
            data.add("化肥农药");
            data.add("石油制品");
            data.add("轻工产品");
            data.add("牧产品");
            data.add("农产品");
            data.add("水果");
            data.add("蔬菜");
        }
        return data;
    }


    public void doPushGoods() {

        // Checks run in the order from, to, goods type, weight, car type; the first empty one
        // shows its toast and ends the method, so one tap gives at most one message. The remark is
        // optional.
        if (TextUtils.isEmpty(text_from.getText().toString())) {
            Toast.makeText(getActivity(), "请选择起点城市", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(text_to.getText().toString())) {
            Toast.makeText(getActivity(), "请选择终点城市", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(text_goods_type.getText().toString())) {
            Toast.makeText(getActivity(), "请选择货物类型", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(text_weight.getText().toString())) {
            Toast.makeText(getActivity(), "请填写货物重量", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(text_car_type.getText().toString())) {
            Toast.makeText(getActivity(), "请选择所需车型", Toast.LENGTH_LONG).show();
            return;
        }

        // All values are sent as the text shown in the views, so a weight typed as 12.5 goes as
        // that text, not as a number.
        Observable observable = ApiEngine.getInstance().getApiService().doPushGoods(Global.getUser().getId()
                , text_from.getText().toString()
                , text_to.getText().toString()
                , text_goods_type.getText().toString()
                , text_weight.getText().toString()
                , text_car_type.getText().toString()
                , text_remark.getText().toString()
        );
        ApiEngine.getInstance().getApiObservable(observable).subscribe(new HttpSubscriber<List<Goods>>() {
            @Override
            public void onNext(List<Goods> beanlist) {
                // The returned list is not read and any onNext counts as success; the form stays
                // filled in, and a failed request is left to HttpSubscriber since onError is not
                // overridden here.
                Toast.makeText(getActivity(), "货物发布成功，可在我的货物列表中查看噢", Toast.LENGTH_LONG).show();
            }
        });
    }

}
