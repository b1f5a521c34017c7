/*
 * Holds one warning entry as text fields with getters, setters and a toString in field order. It
 * shares most field names with Locatenew, adds ischuli, sex and photourl, and has no jglevel or
 * mobiletype; no code here converts between the two. Every field starts null, and no value is
 * parsed or checked.
 */
package com.example.correction.bean;

public class WarningList {
    private String errorflag;        //预警标记
    private String ischuli;            //是否处理
    private String sex;                //性别
    private String photourl;        //照片URL
    private String lonlat;            //位置点坐标
    private String archid;            //档案id，矫正对象id
    private String state;            //状态：0进出矫；1脱管（未及时获取位置）2脱管（定位异常）；3外出（电子围栏或审批外出、或警情）；
    private String areacoord;        //主要对应区域地点、代码、人员地址等
    private String locatedate;        //定位日期
    /**
     * endTime, info, errorcode and uuid carry no comment and no logic here; their content is
     * whatever the writer supplied.
     */
    private String endTime;
    private String info;
    private String startTime;        //开始时间
    private String deptcode;        //部门编号
    private String locatetype;        //定位方式 "1001”GPS”/1002”LBS”/1003”ASSIST_GPS”/1004”WiFi”"
    private String errorcode;
    private String realname;        //矫正对象的真实姓名
    private String uuid;
    private String deptname;        //所在部门信息、名称
    private String mobile;            //手机号

    /**
     * Accessors for sex and photourl come first here, unlike the field order; toString still
     * follows the fields.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getErrorflag() {
        return errorflag;
    }

    /**
     * Commented only as a warning mark; unlike Locatenew, no 0/1 meaning is stated, so its values
     * cannot be read the same way.
     */
    public void setErrorflag(String errorflag) {
        this.errorflag = errorflag;
    }

    public String getIschuli() {
        return ischuli;
    }

    /**
     * Stored as given; no fixed set of values is defined or checked for this flag.
     */
    public void setIschuli(String ischuli) {
        this.ischuli = ischuli;
    }


    public String getLonlat() {
        return lonlat;
    }

    /**
     * Unlike Locatenew, no point format is documented for this field, so code shared with
     * Locatenew cannot rely on the pipe-separated list without checking.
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

    /**
     * The commented codes here are 0 to 3, while Locatenew.state uses 1001 to 1003, so a check
     * like "1".equals(getState()) is only meaningful for this class.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getAreacoord() {
        return areacoord;
    }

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStartTime() {
        return startTime;
    }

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

    /**
     * The comment lists the same 1001 to 1004 codes as Locatenew.locatetype, so one string
     * comparison serves both classes; no check restricts the values.
     */
    public void setLocatetype(String locatetype) {
        this.locatetype = locatetype;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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
     * Shows each field as name='value'; an unset field appears as 'null', for example
     * ischuli='null'.
     */
    @Override
    public String toString() {
        return "WarningList{" +
                "errorflag='" + errorflag + '\'' +
                ", ischuli='" + ischuli + '\'' +
                ", sex='" + sex + '\'' +
                ", photourl='" + photourl + '\'' +
                ", lonlat='" + lonlat + '\'' +
                ", archid='" + archid + '\'' +
                ", state='" + state + '\'' +
                ", areacoord='" + areacoord + '\'' +
                ", locatedate='" + locatedate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", info='" + info + '\'' +
                ", startTime='" + startTime + '\'' +
                ", deptcode='" + deptcode + '\'' +
                ", locatetype='" + locatetype + '\'' +
                ", errorcode='" + errorcode + '\'' +
                ", realname='" + realname + '\'' +
                ", uuid='" + uuid + '\'' +
                ", deptname='" + deptname + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
