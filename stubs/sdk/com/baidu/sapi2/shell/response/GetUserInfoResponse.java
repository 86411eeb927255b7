// Stand-in for the account SDK (com.baidu.sapi2): the answer of getUserInfo.
package com.baidu.sapi2.shell.response;

public class GetUserInfoResponse extends SapiResponse {
    public String portrait;
    public String secureMobile;
    public String secureEmail;
}
