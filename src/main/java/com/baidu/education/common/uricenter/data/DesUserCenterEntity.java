/*
 * Gson target for a type-5 destination, mapping the JSON "id" onto userId.
 */
package com.baidu.education.common.uricenter.data;

import com.google.gson.annotations.SerializedName;

public class DesUserCenterEntity {
    @SerializedName("id")
    public int userId;
}
