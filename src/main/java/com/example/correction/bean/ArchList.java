/*
 * Holds one supervised person's record as plain string fields with paired getters and setters, and
 * a toString that prints every field. No constructor is declared, so a new instance starts with
 * every field null until a setter runs. Nothing converts, validates or trims values, so dates,
 * codes and flags keep whatever text was set. Getters are grouped in a different order from the
 * fields, but toString follows the field order.
 */
package com.example.correction.bean;

/**
 * Code-valued fields are text, so compare with the constant on the left, as in
 * "1001".equals(getState()), which gives false rather than a NullPointerException when the field
 * was never set.
 */
public class ArchList {
    private String ishighrisk;            //是否是高风险
    private String birth;                //出生日期
    private String sex;                    //性别
    private String permaddress;            //身份证上的户籍地址
    private String usedname;            //曾用名
    private String islocate;            //是否需要定位 y 需要定位 n 当前不需要定位
    private String photourl;            //照片地址
    private String areacoord;            //管辖区域的坐标范围
    private String state;                //在矫在司，1001。在矫不在司，1002。监狱执行，1003。不在矫，1004。
    private String userid;                //矫正对象id
    private String sqjzjdjg;            //社区矫正决定机关
    private String workplace;            //工作单位
    private String locatedate;            //上一次定位的时间
    /**
     * Has no field comment; it is written only by setOldareacoord, and no code here copies
     * areacoord into it or back.
     */
    private String oldareacoord;
    private String education;            //学历
    private String correctend;            //矫正结束日期
    /**
     * Its codes reuse the numbers 1001 and 1002 that state also uses, so the text 1001 means
     * something different in each field; read it together with the field it came from.
     */
    private String jcqk;                    //矫正对象进出矫状态（ 1001进矫/ 1002脱管确认/ 1003其他）
    /**
     * id, archnum and userid are three separate strings; no code here keeps them in step.
     */
    private String id;                    //编号  主键
    private String archnum;                //矫正对象编号
    private String otherphone;            //其他电话 有可能为空
    private String deptcode;            //管辖部门编号
    private String logpwd;                //密码
    private String marrystate;            //婚姻状态
    private String locatestate;            //定位方式
    private String deptname;            //管辖部门名称
    private String pjcf;                //判决的刑罚等情况
    private String pjsh;                //判决的法院
    private String idcard;                //身份证号
    private String areaid;                //地区编号
    private String health;                //健康状况
    private String rjdate;                //入矫日期
    private String jglevel;                //监管等级
    private String nation;                //民族
    private String mobiletype;            //1.安卓2.IOS
    private String correctstart;        //矫正开始日期
    private String address;                //住址
    private String birthplace;            //出生地
    private String daoqi;                //报到日期
    private String maincharge;            //主责民警
    private String realname;            //姓名
    /**
     * Like locatedate, held as text; nothing here derives it from locatedate or checks that it
     * comes later.
     */
    private String nextlocatetime;        //下一次定位的时间
    private String pjdate;                //判决日期
    private String correctlimit;        //矫正年限
    private String mobile;                //移动手机号 有可能为空

    /**
     * Each getter returns the stored reference as is, and null when its setter was never called.
     */
    public String getIshighrisk() {
        return ishighrisk;
    }

    /**
     * Each setter stores its argument unchanged; null, empty text and values outside the commented
     * code sets are all accepted.
     */
    public void setIshighrisk(String ishighrisk) {
        this.ishighrisk = ishighrisk;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPermaddress() {
        return permaddress;
    }

    public void setPermaddress(String permaddress) {
        this.permaddress = permaddress;
    }

    public String getUsedname() {
        return usedname;
    }

    public void setUsedname(String usedname) {
        this.usedname = usedname;
    }

    public String getIslocate() {
        return islocate;
    }

    /**
     * No check that the value is y or n; anything else, including null, reaches callers of
     * getIslocate as given.
     */
    public void setIslocate(String islocate) {
        this.islocate = islocate;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getAreacoord() {
        return areacoord;
    }

    public void setAreacoord(String areacoord) {
        this.areacoord = areacoord;
    }

    public String getState() {
        return state;
    }

    /**
     * The state code is stored as passed; a caller that needs the four-way meaning must compare
     * the text itself.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSqjzjdjg() {
        return sqjzjdjg;
    }

    public void setSqjzjdjg(String sqjzjdjg) {
        this.sqjzjdjg = sqjzjdjg;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public String getLocatedate() {
        return locatedate;
    }

    public void setLocatedate(String locatedate) {
        this.locatedate = locatedate;
    }

    public String getOldareacoord() {
        return oldareacoord;
    }

    /**
     * The parameter is named areacoord, but only the oldareacoord field changes; the areacoord
     * field keeps its value.
     */
    public void setOldareacoord(String areacoord) {
        this.oldareacoord = areacoord;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCorrectend() {
        return correctend;
    }

    public void setCorrectend(String correctend) {
        this.correctend = correctend;
    }

    /**
     * Accessors for address and birthplace sit here, though those fields are declared near the
     * end; the order has no effect on behaviour or on toString.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getDaoqi() {
        return daoqi;
    }

    /**
     * The date is not parsed and its text format is whatever the caller supplied, so sorting these
     * strings orders dates correctly only if every value uses one fixed-width pattern.
     */
    public void setDaoqi(String daoqi) {
        this.daoqi = daoqi;
    }

    public String getMaincharge() {
        return maincharge;
    }

    public void setMaincharge(String maincharge) {
        this.maincharge = maincharge;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getNextlocatetime() {
        return nextlocatetime;
    }

    public void setNextlocatetime(String nextlocatetime) {
        this.nextlocatetime = nextlocatetime;
    }

    public String getPjdate() {
        return pjdate;
    }

    public void setPjdate(String pjdate) {
        this.pjdate = pjdate;
    }

    /**
     * Held as text, so any arithmetic needs parsing first; Integer.parseInt throws
     * NumberFormatException on null, empty or non-numeric content.
     */
    public String getCorrectlimit() {
        return correctlimit;
    }

    public void setCorrectlimit(String correctlimit) {
        this.correctlimit = correctlimit;
    }

    /**
     * Callers need to handle both null, when the field was never set, and the empty text the field
     * comment allows.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJcqk() {
        return jcqk;
    }

    public void setJcqk(String jcqk) {
        this.jcqk = jcqk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArchnum() {
        return archnum;
    }

    public void setArchnum(String archnum) {
        this.archnum = archnum;
    }

    /**
     * Same rule as mobile: it may come back null or empty.
     */
    public String getOtherphone() {
        return otherphone;
    }

    public void setOtherphone(String otherphone) {
        this.otherphone = otherphone;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public String getLogpwd() {
        return logpwd;
    }

    public void setLogpwd(String logpwd) {
        this.logpwd = logpwd;
    }

    public String getMarrystate() {
        return marrystate;
    }

    public void setMarrystate(String marrystate) {
        this.marrystate = marrystate;
    }

    public String getLocatestate() {
        return locatestate;
    }

    public void setLocatestate(String locatestate) {
        this.locatestate = locatestate;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getPjcf() {
        return pjcf;
    }

    public void setPjcf(String pjcf) {
        this.pjcf = pjcf;
    }

    public String getPjsh() {
        return pjsh;
    }

    public void setPjsh(String pjsh) {
        this.pjsh = pjsh;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getRjdate() {
        return rjdate;
    }

    public void setRjdate(String rjdate) {
        this.rjdate = rjdate;
    }

    /**
     * No code set is given here; Locatenew's comment lists 1011 to 1014 for a field of the same
     * name, but nothing in this class enforces either.
     */
    public String getJglevel() {
        return jglevel;
    }

    public void setJglevel(String jglevel) {
        this.jglevel = jglevel;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getMobiletype() {
        return mobiletype;
    }

    /**
     * Stored as text, so compare with "2".equals(...) rather than an int; no check restricts it to
     * the two commented values.
     */
    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    public String getCorrectstart() {
        return correctstart;
    }

    public void setCorrectstart(String correctstart) {
        this.correctstart = correctstart;
    }


    /**
     * Prints every field as name='value' in declaration order; a field never set prints as 'null',
     * so realname='null' looks the same whether the field is null or holds the text null.
     */
    @Override
    public String toString() {
        return "ArchList{" +
                "ishighrisk='" + ishighrisk + '\'' +
                ", birth='" + birth + '\'' +
                ", sex='" + sex + '\'' +
                ", permaddress='" + permaddress + '\'' +
                ", usedname='" + usedname + '\'' +
                ", islocate='" + islocate + '\'' +
                ", photourl='" + photourl + '\'' +
                ", areacoord='" + areacoord + '\'' +
                ", state='" + state + '\'' +
                ", userid='" + userid + '\'' +
                ", sqjzjdjg='" + sqjzjdjg + '\'' +
                ", workplace='" + workplace + '\'' +
                ", locatedate='" + locatedate + '\'' +
                ", oldareacoord='" + oldareacoord + '\'' +
                ", education='" + education + '\'' +
                ", correctend='" + correctend + '\'' +
                ", jcqk='" + jcqk + '\'' +
                ", id='" + id + '\'' +
                ", archnum='" + archnum + '\'' +
                ", otherphone='" + otherphone + '\'' +
                ", deptcode='" + deptcode + '\'' +
                ", logpwd='" + logpwd + '\'' +
                ", marrystate='" + marrystate + '\'' +
                ", locatestate='" + locatestate + '\'' +
                ", deptname='" + deptname + '\'' +
                ", pjcf='" + pjcf + '\'' +
                ", pjsh='" + pjsh + '\'' +
                ", idcard='" + idcard + '\'' +
                ", areaid='" + areaid + '\'' +
                ", health='" + health + '\'' +
                ", rjdate='" + rjdate + '\'' +
                ", jglevel='" + jglevel + '\'' +
                ", nation='" + nation + '\'' +
                ", mobiletype='" + mobiletype + '\'' +
                ", correctstart='" + correctstart + '\'' +
                ", address='" + address + '\'' +
                ", birthplace='" + birthplace + '\'' +
                ", daoqi='" + daoqi + '\'' +
                ", maincharge='" + maincharge + '\'' +
                ", realname='" + realname + '\'' +
                ", nextlocatetime='" + nextlocatetime + '\'' +
                ", pjdate='" + pjdate + '\'' +
                ", correctlimit='" + correctlimit + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
