/*
 * Outer envelope of a navigation URI: "t" selects the screen, and "d" holds the destination as a
 * nested JSON string.
 */
package com.baidu.education.common.uricenter.data;

import com.google.gson.annotations.SerializedName;

public class URIEntity {
    @SerializedName("d")
    public String destination;
    @SerializedName("t")
    public int type;
}
