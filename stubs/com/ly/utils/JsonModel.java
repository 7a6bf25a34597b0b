// Stand-in for the host framework's JSON helper: common request fields, and answers {"code":0,"msg":"ok","data":{...}}.
package com.ly.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonModel {
    public static final String CODE = "code", MSG = "msg", DATA = "data";
    private final JSONObject json;

    private JsonModel(JSONObject json) { this.json = json; }

    public static JSONObject genRequestJsonObject() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("packageName", AppInfoUtil.getPackageName());
        o.put("versionName", AppInfoUtil.getVersionName());
        o.put("timestamp", System.currentTimeMillis());
        return o;
    }

    public static JsonModel parseJson(String text) throws JSONException {
        return new JsonModel(new JSONObject(text));
    }

    // Code 0 means success.
    public boolean isSuccess() { return json.optInt(CODE, -1) == 0; }
    public JSONObject getData() { return json.optJSONObject(DATA); }
}
