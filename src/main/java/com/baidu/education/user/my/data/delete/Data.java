/*
 * Holds the two values of a JSON response object, an unread notice count and a result sign string,
 * with value-based equality so two instances holding the same pair compare equal and hash alike.
 */
package com.baidu.education.user.my.data.delete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    /**
     * Filled from the JSON key unread_notice_count; as a wrapper type it stays null when the key
     * is absent, and a number outside the int range makes Gson's parse fail.
     */
    @SerializedName("unread_notice_count")
    @Expose
    private Integer unreadNoticeCount;
    @SerializedName("result_sign")
    @Expose
    private String resultSign;

    @Override
    public boolean equals(Object other){
        if(other == this){
            return true;
        }else if(!(other instanceof Data)){
            return false;
        }
        Data data = (Data) other;
        // Both fields are compared with null counting as equal to null; they are the same two
        // fields hashed below, so equal objects share a hash code.
        return new EqualsBuilder()
                .append(unreadNoticeCount,data.unreadNoticeCount)
                .append(resultSign,data.resultSign)
                .isEquals();
    }
    public String getResultSign(){
        return resultSign;
    }
    public Integer getUnreadNoticeCount() {
        return unreadNoticeCount;
    }
    @Override
    public int hashCode(){
        return new HashCodeBuilder()
                .append(unreadNoticeCount)
                .append(resultSign)
                .toHashCode();
    }
    public void setResultSign(String resultSign){
        this.resultSign = resultSign;
    }
    public void setUnreadNoticeCount(Integer unreadNoticeCount) {
        this.unreadNoticeCount = unreadNoticeCount;
    }
    @Override
    public String toString(){
        return ToStringBuilder.reflectionToString(this);
    }
}
