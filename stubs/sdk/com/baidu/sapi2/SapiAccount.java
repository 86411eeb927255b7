// Stand-in for the account SDK (com.baidu.sapi2): an account of the sign-in service.
package com.baidu.sapi2;

import org.json.JSONException;
import org.json.JSONObject;

public class SapiAccount {
    public String uid;
    public String displayname;
    public String username;
    public String bduss;
    public String ptoken;
    public String stoken;

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("uid", uid).put("displayname", displayname).put("username", username)
                .put("bduss", bduss).put("ptoken", ptoken).put("stoken", stoken);
    }

    static SapiAccount fromJson(JSONObject json) {
        SapiAccount account = new SapiAccount();
        account.uid = json.optString("uid", null);
        account.displayname = json.optString("displayname", null);
        account.username = json.optString("username", null);
        account.bduss = json.optString("bduss", null);
        account.ptoken = json.optString("ptoken", null);
        account.stoken = json.optString("stoken", null);
        return account;
    }
}
