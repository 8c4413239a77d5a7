package io.dcloud.H53DA2BA2.libbasic.bean;

import android.content.ContentValues;
import android.text.TextUtils;

import com.vdurmont.emoji.EmojiParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestBean {
    public ArrayList<ContentValues> params;

    public JsonRequestBean() {
        params = new ArrayList<>();
    }

    public JsonRequestBean addParams(String key, String value) {
        ContentValues contentValues = new ContentValues();
        String encode = specialCharacterFormat(EmojiParser.parseToAliases(TextUtils.isEmpty(value) ? "" : value));//表情解析
        try {
            encode = URLEncoder.encode(encode, "utf-8");//url转码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        contentValues.put(key, TextUtils.isEmpty(value) ? "" : encode);
        params.add(contentValues);
        return this;
    }

    public JsonRequestBean addPostParams(String key, String value) {
        ContentValues contentValues = new ContentValues();
        String encode = specialCharacterFormat(EmojiParser.parseToAliases(TextUtils.isEmpty(value) ? "" : value));//表情解析
        contentValues.put(key, TextUtils.isEmpty(value) ? "" : encode);
        params.add(contentValues);
        return this;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        for (ContentValues cv : params) {
            for (String key : cv.keySet()) {
                String value = cv.getAsString(key);
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject.toString();
    }

    /**
     * 处理特殊字符，即除 \u0000 - \uFFFF 之外的字符
     **/
    public String specialCharacterFormat(String content) {
        Pattern mentionPattern = Pattern.compile("[^\\u0000-\\uFFFF]");
        Matcher m = mentionPattern.matcher(content);
        while (m.find()) {
            content = content.replace(m.group(), "囗");
        }
        return content;
    }

    /**
     * 将 json 串中的表情转为别名（表情解析）
     */
    public static String fomatEmoji(String json) {
        return EmojiParser.parseToAliases(json);
    }
}
