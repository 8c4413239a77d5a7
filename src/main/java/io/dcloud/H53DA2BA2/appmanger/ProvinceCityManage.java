/*
 * Drives a three-column province, city and area picker built from the province.json asset. init
 * must run before show or setSelectOptions, because it parses the asset into three parallel lists
 * and then builds the picker from them. A confirmed selection is reported to the listener as three
 * names. dismiss drops the picker, so init is needed again before the next show.
 */
package io.dcloud.H53DA2BA2.appmanger;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import io.dcloud.H53DA2BA2.bean.JsonBean;
import io.dcloud.H53DA2BA2.libbasic.utils.AssetUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProvinceCityManage {
    private static ProvinceCityManage instance;
    private Context context;
    /**
     * Receives each confirmed selection; it must be set before the user confirms, since the select
     * callback calls it directly.
     */
    private ProvinceCityManage.OnGetProvinceCityLsenter lsenter;

    private OptionsPickerView pvOptions;
    /**
     * Parallel lists: options2Items[p] holds the city names of province p, and options3Items[p][c]
     * holds the area names of city c in province p, so one index triple addresses one choice.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<java.util.ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<java.util.ArrayList<java.util.ArrayList<String>>> options3Items = new ArrayList<>();

    private ProvinceCityManage() {
    }

    public static ProvinceCityManage getInstance() {
        if (instance == null) {
            synchronized (ProvinceCityManage.class) {
                instance = new ProvinceCityManage();
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The context is kept for showPickerView, which must run after initJsonData so the picker
        // gets the filled lists.
        this.context = context;
        initJsonData(context);
        showPickerView();
    }


    public void setOnGetProvinceCityLsenter(ProvinceCityManage.OnGetProvinceCityLsenter lsenter) {
        this.lsenter = lsenter;
    }

    /**
     * 解析数据
     */
    private void initJsonData(Context context) {
        java.lang.String json = new AssetUtils().readAsset(context, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(json);//用Gson 转成实体
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> city_AreaList = new ArrayList<>();//该省的城市列表（第二级）
            java.util.ArrayList<java.util.ArrayList<String>> areaList = new java.util.ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                city_AreaList.add(cityName);//添加城市
                java.util.ArrayList<String> city_Area_AreaList = new java.util.ArrayList<>();
                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // The placeholder keeps every city's area list non-empty, so the third column
                    // always has an item at index 0 for the select callback to read.
                    city_Area_AreaList.add("");
                } else {
                    city_Area_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                areaList.add(city_Area_AreaList);//添加该城市所有地区数据
            }
            // Example: a province with cities A (no areas) and B (areas X, Y) adds [A, B] here and
            // [[""], [X, Y]] to options3Items.
            options2Items.add(city_AreaList);
            options3Items.add(areaList);
        }
    }

    private void showPickerView() {
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.get(options1).getPickerViewText();
                // The picker's three indices address the parallel lists the same way initJsonData
                // built them.
                String city = options2Items.get(options1).get(options2);
                String area = options3Items.get(options1).get(options2).get(options3);
                String province_city_Area = options1Items.get(options1).getPickerViewText() +
                        options2Items.get(options1).get(options2) +
                        options3Items.get(options1).get(options2).get(options3);
                lsenter.onGetProvinceCity(province, city, area);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

    }

    /**
     * A parse error is only printed. The list keeps any entries parsed before the failure, or
     * none, so the picker can end up with fewer provinces or none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Matches the exact name against the first column and falls back to index 0 when nothing
     * matches; provinceName must not be null, because equals is called on it.
     */
    public void setSelectOptions(String provinceName) {
        int position = 0;
        for (int i = 0; i < options1Items.size(); i++) {
            if (provinceName.equals(options1Items.get(i).getName())) {
                position = i;
                break;
            }
        }
        pvOptions.setSelectOptions(position);
    }

    public void show() {
        pvOptions.show();
    }

    public void dismiss() {
        pvOptions.dismiss();
        // After this, show and setSelectOptions need a fresh call to init.
        pvOptions = null;
    }

    public interface OnGetProvinceCityLsenter {
        void onGetProvinceCity(String province, String city, String area);
    }
}
