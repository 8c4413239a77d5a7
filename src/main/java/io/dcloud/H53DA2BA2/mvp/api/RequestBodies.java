package io.dcloud.H53DA2BA2.mvp.api;

import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

import java.util.Map;

/**
 * Turns the JSON text, beans and maps that screens hand to the presenters into request beans:
 * one pair per top-level key; nested objects and lists go as JSON text.
 */
public class RequestBodies {

    public static JsonRequestBean fromJson(String json) {
        return fromMap(DataUtil.parseMap(json));
    }

    public static JsonRequestBean fromObject(Object object) {
        return fromJson(GsonUtils.toJson(object));
    }

    public static JsonRequestBean fromMap(Map<?, ?> map) {
        JsonRequestBean bean = new JsonRequestBean();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                String text;
                if (value == null) {
                    text = "";
                } else if (value instanceof String) {
                    text = (String) value;
                } else if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                    // Gson reads every JSON number as a Double; whole numbers go back without ".0".
                    text = String.valueOf(((Double) value).longValue());
                } else if (value instanceof Number || value instanceof Boolean) {
                    text = String.valueOf(value);
                } else {
                    text = GsonUtils.toJson(value);
                }
                bean.addPostParams(String.valueOf(entry.getKey()), text);
            }
        }
        return bean;
    }
}
