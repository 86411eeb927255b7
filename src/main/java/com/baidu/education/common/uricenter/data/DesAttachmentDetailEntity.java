/*
 * Gson target for a type-3 destination, mapping the JSON "id" onto docId.
 */
package com.baidu.education.common.uricenter.data;

import com.google.gson.annotations.SerializedName;

public class DesAttachmentDetailEntity {
    @SerializedName("id")
    public int docId;
}
