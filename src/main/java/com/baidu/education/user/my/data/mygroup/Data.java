/*
 * Holds one page of a group listing as parsed from JSON by Gson: paging values (page, page_size,
 * total, has_more), a result_sign string, an unread notice count and the page's entries as this
 * package's List objects. Gson fills the fields by reflection, using the @SerializedName key where
 * one is given and the field name otherwise. equals, hashCode and toString all cover the same
 * seven fields, so two pages with the same values, and list entries in the same order, compare
 * equal.
 */
package com.baidu.education.user.my.data.mygroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

	@Expose
	private Boolean has_more;
	@Expose
	private java.util.List<List> list = new ArrayList<List>();
	@Expose
	private Integer page;
	@Expose
	@SerializedName("page_size")
	private Integer pageSize;
	@Expose
	@SerializedName("result_sign")
	private String resultSign;
	@Expose
	private Integer total;
	@Expose
	@SerializedName("unread_notice_count")
	private Integer unreadNoticeCount;

	@Override
	public boolean equals(java.lang.Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof Data) == false) {
			return false;
		}
		Data rhs = ((Data) other);
		// The entry lists compare through List.equals, element by element in order, so this
		// depends on the entry class's own equals; a null field here equals only a null field on
		// the other side.
		return new EqualsBuilder().append(list, rhs.list)
				.append(page, rhs.page).append(pageSize, rhs.pageSize)
				.append(total, rhs.total)
				.append(unreadNoticeCount, rhs.unreadNoticeCount)
				.append(resultSign, rhs.resultSign)
				.append(has_more, rhs.has_more).isEquals();
	}

	public Boolean getHas_more() {
		return has_more;
	}

	public java.util.List<List> getList() {
		return list;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public String getResultSign() {
		return resultSign;
	}

	public Integer getTotal() {
		return total;
	}

	public Integer getUnreadNoticeCount() {
		return unreadNoticeCount;
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(list).append(page).append(pageSize)
				.append(total).append(unreadNoticeCount).append(resultSign)
				.append(has_more).toHashCode();
	}

	public void setHas_more(Boolean has_more) {
		this.has_more = has_more;
	}

	public void setList(java.util.List<List> list) {
		this.list = list;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setResultSign(String resultSign) {
		this.resultSign = resultSign;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public void setUnreadNoticeCount(Integer unreadNoticeCount) {
		this.unreadNoticeCount = unreadNoticeCount;
	}

	@Override
	public java.lang.String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
