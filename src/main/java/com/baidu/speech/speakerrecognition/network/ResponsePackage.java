/*
 * Public-field holder with no checks; fields never set keep Java defaults: zero, null or false.
 */
package com.baidu.speech.speakerrecognition.network;

/**
 * The server's answer to one package.
 */
public class ResponsePackage {
    public int errorNumber;
    public int packageIndex;
    public int sentenceIndex;
    public String errorMessage;
    public String serialNumber;
    public String cachedMD5;
    public boolean verifyPassed;
}
