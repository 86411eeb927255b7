// Stand-in for the account SDK (com.baidu.sapi2): the answer of voiceCheck.
package com.baidu.sapi2.shell.response;

public class VoiceCheckResponse extends SapiResponse {
    public String uid;
    public String authSid;
    public String authToken;
    /** true when the user has a voice print (voice sign-in possible) */
    public boolean signUp;
    public boolean needVerify;
}
