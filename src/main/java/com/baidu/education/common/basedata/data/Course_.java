/*
 * Holds an id and a name as one Serializable value. It matches Course field for field but is a
 * separate type.
 */
package com.baidu.education.common.basedata.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Course_ implements Serializable {

    /**
     * Readers compare this id, and bytes written under a different value fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2816518403846376129L;

    @Expose
    private Integer id;
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Course_)) {
            return false;
        }
        Course_ rhs = ((Course_) other);
        // Only another Course_ or a subclass can match; a Course with the same fields cannot.
        return new EqualsBuilder().append(id, rhs.id).append(name, rhs.name).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 1 with a null name gives 17*37+1 = 630, then 630*37 = 23310, since a null
        // multiplies without adding.
        return new HashCodeBuilder().append(id).append(name).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
