/*
 * Event object carrying one boolean, isPost, set in the constructor and changeable through its
 * setter.
 */
package com.eltara.courier.newcourier.bean;

public class IsPostEvent {

    private boolean isPost;

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public IsPostEvent(boolean isPost) {
        this.isPost = isPost;
    }
}
