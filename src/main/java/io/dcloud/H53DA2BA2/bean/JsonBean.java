package io.dcloud.H53DA2BA2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of assets/province.json: its name and cities, each city with its areas.
 */
public class JsonBean implements Serializable {

    private String name;
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    /** The picker shows the province by its name. */
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
