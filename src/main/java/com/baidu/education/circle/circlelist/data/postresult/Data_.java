/*
 * An empty object with no fields; its string form shows only the class name and identity hash,
 * followed by an empty field list.
 */
package com.baidu.education.circle.circlelist.data.postresult;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data_
{
    public Data_()
    {
        super();
    }
    
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }
    
}
