/*
 * Gson model with two strings, label and uri, read from JSON keys of the same names.
 * circledetail's Data holds a single one of these under doc_list. equals and hashCode compare both
 * strings null-safely.
 */
package com.baidu.education.circle.bbs.data.circledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DocList {
    @Expose
    private String label;
    @SerializedName("uri")
    @Expose
    private String uri;

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DocList) == false) {
            return false;
        }
        DocList rhs = ((DocList) other);
        return new EqualsBuilder().append(label, rhs.label).append(uri, rhs.uri).isEquals();
    }

    public String getLabel() {
        return label;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Folds label and then uri into the default 17/37 scheme as (629 + label hash) * 37 + uri
     * hash. With both fields null the result is 23273.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(label).append(uri).toHashCode();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
