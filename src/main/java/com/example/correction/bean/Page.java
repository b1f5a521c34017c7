package com.example.correction.bean;

/**
 * Paging of a list reply, its "page" object. totalPage is text, as the other beans' fields.
 */
public class Page {
    //总页数
    private String totalPage;

    public String getTotalPage() {
        return totalPage;
    }
}
