// Stand-in for the account SDK (com.baidu.sapi2): the answer of a QR-code sign-in.
package com.baidu.sapi2.shell.response;

public class QrAppLoginResponse extends SapiResponse {
    public String country;
    public String province;
    public String city;
}
