/*
 * Holds one location report as text fields with getters, setters and a toString that lists them in
 * declaration order. No constructor is declared, so every field starts null, and nothing here
 * parses lonlat, the areacoord prefix, the times or the codes. Its state comment lists the same
 * in/out codes that ArchList documents for jcqk, not those of ArchList.state.
 */
package com.example.correction.bean;

public class Locatenew {
    //errorflag:"0"=定位失败,"1"=成功
    private String errorflag;
    //格式：x,y|x1,y1|x2,y2|x3,y3
    private String lonlat;
    //矫正对象id
    private String archid;
    //进出矫状态（1001进矫/1002脱管确认/1003其他）
    private String state;
    //地标编号：@开头=国标区域编号,#开头=地标编号,*开头=地址（手机和IP），LBS：@开头=经纬度
    private String areacoord;
    //定位时间
    private String locatedate;
    //定位结束时间
    private String endTime;
    //监管等级（1011 一级/1012 二级/1013 三级/1014 四级）
    private String jglevel;
    //定位系统类型（1.安卓2.IOS）
    private String mobiletype;
    //预留字段
    private String info;
    //定位开始时间
    private String startTime;
    //定位部门编号
    private String deptcode;
    //定位方式（1001”GPS”/1002”LBS”/1003”ASSIST_GPS”/1004”WiFi”）
    private String locatetype;
    //定位流水号
    private String uuid;
    //姓名
    private String realname;
    //定位图片失败编码3001（照片不清晰）,3002（与人员不一致）;
    private String errorcode;
    //部门名称
    private String deptname;
    //手机号
    private String mobile;

    public String getErrorflag() {
        return errorflag;
    }

    /**
     * Compare as "1".equals(getErrorflag()): the flag is text, and a null value then yields false
     * rather than throwing.
     */
    public void setErrorflag(String errorflag) {
        this.errorflag = errorflag;
    }

    public String getLonlat() {
        return lonlat;
    }

    /**
     * To read the points, split on "\\|", because String.split takes a regular expression and a
     * bare | would split between every character; "x,y|x1,y1" then gives "x,y" and "x1,y1", each
     * split again on a comma.
     */
    public void setLonlat(String lonlat) {
        this.lonlat = lonlat;
    }

    public String getArchid() {
        return archid;
    }

    public void setArchid(String archid) {
        this.archid = archid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAreacoord() {
        return areacoord;
    }

    /**
     * The meaning hangs on the first character, so test with startsWith("@") and the like;
     * charAt(0) on empty text throws StringIndexOutOfBoundsException, while startsWith simply
     * returns false.
     */
    public void setAreacoord(String areacoord) {
        this.areacoord = areacoord;
    }

    public String getLocatedate() {
        return locatedate;
    }

    public void setLocatedate(String locatedate) {
        this.locatedate = locatedate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getJglevel() {
        return jglevel;
    }

    public void setJglevel(String jglevel) {
        this.jglevel = jglevel;
    }

    public String getMobiletype() {
        return mobiletype;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * startTime and endTime are independent strings; no check orders them or ties them to
     * locatedate.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public String getLocatetype() {
        return locatetype;
    }

    public void setLocatetype(String locatetype) {
        // Codes are text such as 1001, so use equals or a switch on the string; no check limits
        // the field to the four listed values.
        this.locatetype = locatetype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getErrorcode() {
        return errorcode;
    }

    /**
     * Set independently of errorflag; nothing here clears errorcode when the flag reports success.
     */
    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Null fields print as 'null' inside the quotes, for example lonlat='null' when no point was
     * ever set.
     */
    @Override
    public String toString() {
        return "Locatenew{" +
                "errorflag='" + errorflag + '\'' +
                ", lonlat='" + lonlat + '\'' +
                ", archid='" + archid + '\'' +
                ", state='" + state + '\'' +
                ", areacoord='" + areacoord + '\'' +
                ", locatedate='" + locatedate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", jglevel='" + jglevel + '\'' +
                ", mobiletype='" + mobiletype + '\'' +
                ", info='" + info + '\'' +
                ", startTime='" + startTime + '\'' +
                ", deptcode='" + deptcode + '\'' +
                ", locatetype='" + locatetype + '\'' +
                ", uuid='" + uuid + '\'' +
                ", realname='" + realname + '\'' +
                ", errorcode='" + errorcode + '\'' +
                ", deptname='" + deptname + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
