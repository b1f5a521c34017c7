package com.example.correction.bean;

/**
 * One department of the login reply's "deptlist": the user's own and those below it.
 */
public class DeptList {
    //部门编号
    private String dcode;
    //部门名称
    private String dname;

    public String getDcode() {
        return dcode;
    }

    public String getDname() {
        return dname;
    }
}
