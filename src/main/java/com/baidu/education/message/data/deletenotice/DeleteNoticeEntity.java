/*
 * Top-level object Gson builds from a delete-notices reply: a status, whose code and message
 * DeleteNoticeTask reads, plus a data payload. Equality and hashing cover both members.
 */
package com.baidu.education.message.data.deletenotice;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DeleteNoticeEntity {
    @Expose
    private Status status;
    /**
     * Has no SerializedName, so it binds to the JSON key "data" by field name, and uses the Data
     * type of the com.baidu.education.user.my.data.delete package.
     */
    @Expose
    private com.baidu.education.user.my.data.delete.Data data;

    // Default methods

    @Override
    public boolean equals(Object o) {
        return (o == this ? true : (!(o instanceof DeleteNoticeEntity) ? false
                : new EqualsBuilder()
                        .append(status, ((DeleteNoticeEntity) o).status)
                        .append(data, ((DeleteNoticeEntity) o).data)
                        .isEquals()));
    }

    public com.baidu.education.user.my.data.delete.Data getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal entities get equal hash codes.
        return new HashCodeBuilder().append(status).append(data).toHashCode();
    }

    public void setData(com.baidu.education.user.my.data.delete.Data data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
