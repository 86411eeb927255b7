/*
 * Models a home page payload: promo entries, the user's groups, recommended discussions, an unread
 * notice count and a result sign, each bound from a snake_case JSON key by Gson. The three lists
 * start empty, and Gson or the setters replace them wholesale when the response carries them. This
 * class implements Serializable, and so does every element class of its lists, so the whole object
 * graph can go through Java serialization.
 */
package com.baidu.education.circle.data.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data implements Serializable
{
    /**
     * This value is fixed so that serialized copies stay readable after recompiling; changing it
     * makes earlier streams fail with InvalidClassException.
     */
    private static final long        serialVersionUID = 5368532404931884673L;
    
    /**
     * The list is empty by default, so callers can iterate without a null check when the key is
     * absent. The getter returns this same list, so changes made through it alter this object.
     */
    @Expose
    @SerializedName("promo_list")
    private List<PromoList>          promoList        = new ArrayList<PromoList>();
    
    @Expose
    @SerializedName("my_group_list")
    private List<MyGroupList>        myGroupList      = new ArrayList<MyGroupList>();
    
    @Expose
    @SerializedName("rec_discussion_list")
    private List<RecDiscussionList>  recDiscussionList = new ArrayList<RecDiscussionList>();
    
    @Expose
    @SerializedName("unread_notice_count")
    private Integer                  unreadNoticeCount;
    
    @Expose
    @SerializedName("result_sign")
    private String                   resultSign;
    
    @Override
    public boolean equals(final Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof Data))
        {
            return false;
        }
        final Data rhs = ((Data)other);
        // Lists are compared with List.equals, so order matters: the same groups in a different
        // order make two payloads unequal.
        return new EqualsBuilder().append(this.promoList, rhs.promoList).append(this.myGroupList, rhs.myGroupList)
                .append(this.recDiscussionList, rhs.recDiscussionList)
                .append(this.unreadNoticeCount, rhs.unreadNoticeCount).append(this.resultSign, rhs.resultSign)
                .isEquals();
    }
    
    public List<MyGroupList> getMyGroupList()
    {
        return this.myGroupList;
    }
    
    public List<PromoList> getPromoList()
    {
        return this.promoList;
    }
    
    public List<RecDiscussionList> getRecDiscussionList()
    {
        return this.recDiscussionList;
    }
    
    public String getResultSign()
    {
        return this.resultSign;
    }
    
    public Integer getUnreadNoticeCount()
    {
        return this.unreadNoticeCount;
    }
    
    @Override
    public int hashCode()
    {
        // Fields are appended in the same order as in equals, so equal objects hash alike.
        // Mutating a list after storing the object in a hash set changes its hash.
        return new HashCodeBuilder().append(this.promoList).append(this.myGroupList).append(this.recDiscussionList)
                .append(this.unreadNoticeCount).append(this.resultSign).toHashCode();
    }
    
    public void setMyGroupList(final List<MyGroupList> myGroupList)
    {
        this.myGroupList = myGroupList;
    }
    
    public void setPromoList(final List<PromoList> promoList)
    {
        this.promoList = promoList;
    }
    
    public void setRecDiscussionList(final List<RecDiscussionList> recDiscussionList)
    {
        this.recDiscussionList = recDiscussionList;
    }
    
    public void setResultSign(final String resultSign)
    {
        this.resultSign = resultSign;
    }
    
    public void setUnreadNoticeCount(final Integer unreadNoticeCount)
    {
        this.unreadNoticeCount = unreadNoticeCount;
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
