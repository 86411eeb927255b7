/*
 * Holds an id, a name and a list of Course values as one Serializable value. Equality and hashing
 * take in all three, and the list is compared element by element in order.
 */
package com.baidu.education.common.basedata.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Grade implements Serializable {

    private static final long serialVersionUID = 4336820000337544660L;

    @Expose
    private Integer id;
    @Expose
    private String name;
    /**
     * Starts as an empty list, and Gson runs the no-arg constructor, so JSON without "course"
     * leaves it empty. An explicit null, or setCourse(null), makes it null.
     */
    @Expose
    private List<Course> course = new ArrayList<Course>();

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

    public List<Course> getCourse() {
        // Returns the held list itself, so changes made through it alter this Grade.
        return course;
    }

    public void setCourse(List<Course> course) {
        this.course = course;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Grade)) {
            return false;
        }
        Grade rhs = ((Grade) other);
        // The lists are equal when they hold equal Courses in the same order, as List.equals
        // defines.
        return new EqualsBuilder().append(id, rhs.id).append(name, rhs.name).append(course, rhs.course).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(name).append(course).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
