// Stand-in for the account SDK (com.baidu.sapi2): an answer that carries the signed-in account.
package com.baidu.sapi2.shell.response;

public class SapiAccountResponse extends SapiResponse {
    public String uid;
    public String displayname;
    public String username;
    public String bduss;
    public String ptoken;
    public String stoken;
}
