/*
 * Builds endpoint strings by appending paths to one private base address. Changing that base moves
 * every endpoint except TuUrl.
 */
package com.example.correction.util;

public class QuanUrl {
	/**
	 * This must stay above the fields that use it, because static initializers run in textual
	 * order.
	 */
	private static String yuming = "http://www.correction.example/";
	public static String guanlideng =yuming+"mobile/mobileLogin.do";//登录
	public static String guanxiumima =yuming+"mobile/mobileChangePwd.do";//修改密码
	public static String jiaozhenlist =yuming+"mobile/mobilePeopleList.do";//矫正人员列表
	public static String zuixinweizhi =yuming+"mobile/mobileLastLocation.do";//人员最新位置
	public static String dingweiqingjiu =yuming+"mobile/mobileReqLocate.do";//请求重新定位
	public static String gaojinliebiao =yuming+"mobile/mobileWarningList.do";//报警列表
	/**
	 * This one is written out in full rather than built from yuming, so it has to be edited
	 * separately.
	 */
	public static String TuUrl = "http://www.correction.example/upload/photo/";
	public static String ChuLi = yuming+"mobile/mobileDoWarning.do";//处理报警
	public static String GengXin = yuming+"upload/apk/apk_admin.json";//检查更新


}
