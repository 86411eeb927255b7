/*
 * Holds one page of a discussion list as Gson maps it from a JSON reply: the MyDiscussion items of
 * the page, the page number and size, count and total counters, and a more-pages flag. Gson
 * reflection or the setters fill the fields, and equals, hashCode and toString all read the same
 * six fields.
 */
package com.baidu.education.user.visitor.data.sendbbs;

import com.baidu.education.user.visitor.data.visitorinfo.MyDiscussion;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data
{
	@Expose
	private Integer count;
	/**
	 * Matched to its JSON key by its own name, so it keeps the underscore. A missing key leaves
	 * null, and unboxing that to boolean throws NullPointerException.
	 */
	@Expose
	private Boolean has_more;
	/**
	 * Starts as an empty list, so a reply without this key still gives an empty list. getList
	 * returns this same list, not a copy.
	 */
	@Expose
	private List<MyDiscussion> list = new ArrayList<MyDiscussion>();
	@Expose
	private Integer page;
	@SerializedName("page_size")
	@Expose
	private Integer pageSize;
	@Expose
	private Integer total;

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if ((other instanceof Data) == false)
		{
			return false;
		}
		Data rhs = ((Data) other);
		// The lists compare element by element through MyDiscussion.equals. EqualsBuilder counts
		// two nulls as equal and a null against a value as unequal.
		return new EqualsBuilder().append(list, rhs.list).append(pageSize, rhs.pageSize).append(count, rhs.count).append(total, rhs.total).append(page, rhs.page).append(has_more, rhs.has_more).isEquals();
	}

	/**
	 * @return The count
	 */
	public Integer getCount()
	{
		return count;
	}

	/**
	 * @return The has_more
	 */
	public Boolean getHas_more()
	{
		return has_more;
	}

	/**
	 * @return The list
	 */
	public List<MyDiscussion> getList()
	{
		return list;
	}

	/**
	 * @return The page
	 */
	public Integer getPage()
	{
		return page;
	}

	/**
	 * @return The pageSize
	 */
	public Integer getPageSize()
	{
		return pageSize;
	}

	/**
	 * @return The total
	 */
	public Integer getTotal()
	{
		return total;
	}

	@Override
	public int hashCode()
	{
		return new HashCodeBuilder().append(list).append(pageSize).append(count).append(total).append(page).append(has_more).toHashCode();
	}

	/**
	 * @param count
	 *            The count
	 */
	public void setCount(Integer count)
	{
		this.count = count;
	}

	/**
	 * @param has_more
	 *            The has_more
	 */
	public void setHas_more(Boolean has_more)
	{
		this.has_more = has_more;
	}

	/**
	 * @param list
	 *            The list
	 */
	public void setList(List<MyDiscussion> list)
	{
		this.list = list;
	}

	/**
	 * @param page
	 *            The page
	 */
	public void setPage(Integer page)
	{
		this.page = page;
	}

	/**
	 * @param pageSize
	 *            The pageSize
	 */
	public void setPageSize(Integer pageSize)
	{
		this.pageSize = pageSize;
	}

	/**
	 * @param total
	 *            The total
	 */
	public void setTotal(Integer total)
	{
		this.total = total;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

}
