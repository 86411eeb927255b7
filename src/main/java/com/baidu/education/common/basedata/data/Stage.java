/*
 * Stage entry holding an id, a name, a list of Grade and a list of Course_. None of its fields
 * carry SerializedName, so JSON keys match field names exactly. Both lists start empty in the
 * constructor, so missing keys leave them empty; equals and hashCode cover all four fields with
 * in-order list comparison.
 */
package com.baidu.education.common.basedata.data;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Stage implements Serializable {
    private static final long serialVersionUID = 8431069796108402794L;

    @Expose
    private Integer id;
    @Expose
    private String name;
    @Expose
    private List<Grade> grade;
    /**
     * Read from JSON key course.
     */
    @Expose
    private List<Course_> course;

    /**
     * Gson calls this no-argument constructor, so only keys present in the JSON overwrite the
     * empty lists.
     */
    public Stage() {
        this.grade = new ArrayList<>();
        this.course = new ArrayList<>();
    }

    @Override
    public boolean equals(Object other) {
        // Lists compare element by element in order through their element types' equals.
        return (other == this) ||
                ((other instanceof Stage) &&
                new EqualsBuilder()
                        .append(id, ((Stage) other).id)
                        .append(name, ((Stage) other).name)
                        .append(grade, ((Stage) other).grade)
                        .append(course, ((Stage) other).course)
                        .isEquals());
    }

    public List<Course_> getCourse() {
        return this.course;
    }

    public List<Grade> getGrade() {
        return this.grade;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Same four fields as equals; mutating either list changes the hash.
        return new HashCodeBuilder()
                .append(id)
                .append(name)
                .append(grade)
                .append(course)
                .toHashCode();
    }

    /**
     * Stores the caller's list reference directly, null included.
     */
    public void setCourse(List<Course_> course) {
        this.course = course;
    }

    public void setGrade(List<Grade> grade) {
        this.grade = grade;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
