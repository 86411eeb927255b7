/*
 * Gson target for a type-2 destination, where "id" names the post and "rid" the reply.
 */
package com.baidu.education.common.uricenter.data;

import com.google.gson.annotations.SerializedName;

public class DesBBSDetailEntity {
    @SerializedName("id")
    public int bbsId;
    @SerializedName("rid")
    public int reBBSId;
}
