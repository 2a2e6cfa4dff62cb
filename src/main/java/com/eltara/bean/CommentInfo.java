/*
 * Plain holder for one comment: an int level, the text content and the creation time string.
 */
package com.eltara.bean;

public class CommentInfo {
    public int level;
    public String content;
    public String createTime;
}
