// Stand-in for citypickerview's JDCityPicker (the library is not served here): a province, then
// one of its cities, then one of that city's districts, each picked from a dialog list over a
// small table of regions; cancelling any step calls onCancel.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public class JDCityPicker {

    // Each row: a province, then its cities, each as "city:district,district,...".
    private static final String[][] REGIONS = {
            {"广东省", "广州市:天河区,越秀区,海珠区", "深圳市:福田区,南山区,罗湖区"},
            {"浙江省", "杭州市:西湖区,上城区,滨江区", "宁波市:海曙区,江北区,鄞州区"},
            {"江苏省", "南京市:玄武区,鼓楼区,秦淮区", "苏州市:姑苏区,吴中区,虎丘区"},
            {"四川省", "成都市:锦江区,青羊区,武侯区", "绵阳市:涪城区,游仙区,安州区"},
    };

    private Context context;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = REGIONS[i][0];
        }
        pick(provinces, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int p) {
                final String[] cities = new String[REGIONS[p].length - 1];
                for (int i = 0; i < cities.length; i++) {
                    cities[i] = REGIONS[p][i + 1].split(":")[0];
                }
                pick(cities, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int c) {
                        final String city = cities[c];
                        final String[] districts = REGIONS[p][c + 1].split(":")[1].split(",");
                        pick(districts, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int d) {
                                listener.onSelected(new ProvinceBean(REGIONS[p][0]), new CityBean(city), new DistrictBean(districts[d]));
                            }
                        });
                    }
                });
            }
        });
    }

    private void pick(String[] names, DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(context)
                .setItems(names, onPick)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
