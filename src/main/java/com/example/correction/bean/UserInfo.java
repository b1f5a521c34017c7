package com.example.correction.bean;

/**
 * The signed-in user, as the login reply's "userinfo" object gives it.
 */
public class UserInfo {
    //用户id
    private String userid;
    //登录名
    private String logname;
    //姓名
    private String realname;
    //手机号
    private String mobile;
    //所属部门编号
    private String deptcode;
    //所属部门名称
    private String deptname;

    public String getUserid() {
        return userid;
    }

    public String getLogname() {
        return logname;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public String getDeptname() {
        return deptname;
    }
}
