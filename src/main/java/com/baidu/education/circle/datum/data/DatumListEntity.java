/*
 * Pairs a status part with a data part for one reply, supports Java serialization, and gives the
 * pair value equality, a hash and a reflective string.
 */
package com.baidu.education.circle.datum.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DatumListEntity implements Serializable {

    /**
     * A negative id is as valid as a positive one; what counts is that writer and reader agree on
     * this value.
     */
    private static final long serialVersionUID = -1049312710902728495L;

    @Expose
    private Status status;
    @Expose
    private Data data;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DatumListEntity)) {
            return false;
        }
        DatumListEntity rhs = ((DatumListEntity) other);
        // Equal entities hash alike because hashCode appends the same two fields in the same
        // order.
        return new EqualsBuilder().append(status, rhs.status).append(data, rhs.data).isEquals();
    }

    @Override
    public int hashCode() {
        // With both fields null this gives 23273, from 17*37*37.
        return new HashCodeBuilder().append(status).append(data).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
