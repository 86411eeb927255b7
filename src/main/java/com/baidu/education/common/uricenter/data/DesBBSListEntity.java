/*
 * Gson target for a type-4 destination, mapping the JSON "id" onto circleId.
 */
package com.baidu.education.common.uricenter.data;

import com.google.gson.annotations.SerializedName;

public class DesBBSListEntity {
    @SerializedName("id")
    public int circleId;
}
