/*
 * Holds one listed guide's title, author and time as public mutable fields that the constructor
 * sets and callers read or overwrite directly.
 */
package com.eltara.courier.operative_center.library;

/**
 * One guide of the operation library as listed on a category page: its title, author and date
 * (author and date may be empty).
 */
public class BookTitleInfo {
    public String title;
    public String author;
    public String time;

    public BookTitleInfo(String title, String author, String time) {
        this.title = title;
        this.author = author;
        this.time = time;
    }
}
