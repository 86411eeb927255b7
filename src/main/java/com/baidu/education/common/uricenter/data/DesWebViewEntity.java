/*
 * Gson target for a type-1 destination. The no-arg constructor sets empty strings that remain when
 * the JSON omits a key.
 */
package com.baidu.education.common.uricenter.data;

import com.google.gson.annotations.Expose;

public class DesWebViewEntity {
    @Expose
    public String title;
    @Expose
    public String url;

    public DesWebViewEntity() {
        url = "";
        title = "";
    }
}
