/*
 * Payload of the base data: a feedback group id, a result sign, a server timestamp, a list of
 * Location entries and a list of Stage entries. The no-argument constructor gives both lists empty
 * values, and Gson uses it, so keys missing from the JSON leave empty lists. equals and hashCode
 * cover all five fields, with lists compared element by element in order.
 */
package com.baidu.education.common.basedata.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data implements Serializable {
    private static final long serialVersionUID = -6670437362368979952L;

    /**
     * Has no SerializedName, so the JSON key is the field name itself.
     */
    @Expose
    private String feedback_group_id;
    @Expose
    @SerializedName("result_sign")
    private String resultSign;
    /**
     * Read from server_data_ts; stays null when the key is absent.
     */
    @Expose
    @SerializedName("server_data_ts")
    private Integer serverDataTs;
    @Expose
    private List<Location> location;
    @Expose
    private List<Stage> stage;

    /**
     * Gson calls this constructor before filling fields, so only keys present in the JSON replace
     * these empty lists.
     */
    public Data() {
        this.location = new ArrayList<>();
        this.stage = new ArrayList<>();
    }

    @Override
    public boolean equals(Object other) {
        // List.equals compares in order, so [a, b] and [b, a] make two otherwise equal objects
        // unequal.
        return (other == this) ||
                ((other instanceof Data) &&
                new EqualsBuilder()
                        .append(serverDataTs, ((Data) other).serverDataTs)
                        .append(location, ((Data) other).location)
                        .append(stage, ((Data) other).stage)
                        .append(resultSign, ((Data) other).resultSign)
                        .append(feedback_group_id, ((Data) other).feedback_group_id)
                        .isEquals());
    }

    public String getFeedback_group_id() {
        return feedback_group_id;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this object's equality and
     * hash.
     */
    public List<Location> getLocation() {
        return this.location;
    }

    public String getResultSign() {
        return this.resultSign;
    }

    public Integer getServerDataTs() {
        return this.serverDataTs;
    }

    public List<Stage> getStage() {
        return this.stage;
    }

    @Override
    public int hashCode() {
        // Same five fields as equals; mutating a list after insertion into a hash set changes the
        // hash.
        return new HashCodeBuilder()
                .append(serverDataTs)
                .append(location)
                .append(stage)
                .append(resultSign)
                .append(feedback_group_id)
                .toHashCode();
    }

    public void setFeedback_group_id(String feedback_group_id) {
        this.feedback_group_id = feedback_group_id;
    }

    /**
     * Stores the given reference as is, null included.
     */
    public void setLocation(List<Location> location) {
        this.location = location;
    }

    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    public void setServerDataTs(Integer serverDataTs) {
        this.serverDataTs = serverDataTs;
    }

    public void setStage(List<Stage> stage) {
        this.stage = stage;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
