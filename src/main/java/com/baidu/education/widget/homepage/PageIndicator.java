/*
 * Contract for a page indicator: move the highlight, or set the highlight and page count together.
 */
package com.baidu.education.widget.homepage;

public interface PageIndicator {
    void setCurrentPage(final int page);
    void setCurrentAndCount(final int page, final int count);
}
