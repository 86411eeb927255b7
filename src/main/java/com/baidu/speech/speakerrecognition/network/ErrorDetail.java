package com.baidu.speech.speakerrecognition.network;

/**
 * A failed request: the sentence it belongs to and the server error or HTTP status.
 */
public class ErrorDetail {
    public int sentenceIndex;
    public int serverError;
    public int httpStatusError;
}
