// Stand-in for the account SDK (com.baidu.sapi2): base of the account service's answers.
package com.baidu.sapi2.shell.response;

public class SapiResponse {
}
