/*
 * Plain holder of public fields with no constructor or checks, so unset strings and data stay null
 * and the indices stay zero.
 */
package com.baidu.speech.speakerrecognition.network;

/**
 * What one upload package carries.
 */
public class RequestParams {
    public String userID;
    public String productID;
    public String serialNumber;
    public String sessionID;
    public String text;
    public int packageIndex;
    public int sentenceIndex;
    public boolean isVerifyRequest;
    public byte[] data;
}
