/*
 * Wraps a response that carries a status object and a list of categories, each holding groups.
 * Gson fills status and data from keys of the same names because neither field has
 * @SerializedName. Equality descends through the whole tree: first Status, then each Datum, then
 * each GroupList.
 */
package com.baidu.education.circle.data.recgroup;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class RECOGROUPEntity {

    @Expose
    private Status status;
    @Expose
    private List<Datum> data = new ArrayList<Datum>();

    public boolean equals(Object v) {
        boolean retVal = false;
        if (v == this) {
            retVal = true;
        } else if (v instanceof RECOGROUPEntity) {
            RECOGROUPEntity rhs = ((RECOGROUPEntity) v);
            retVal = new EqualsBuilder().append(this.status, rhs.status)
                    .append(this.data, rhs.data).isEquals();
        }
        return retVal;
    }

    public List<Datum> getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public int hashCode() {
        return new HashCodeBuilder().append(status).append(data).toHashCode();
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
