/*
 * Keeps app-wide mutable state in public static fields: login credentials and token, the current
 * user, four paging records and the lists of people and warnings. Any class can read or replace
 * these values directly instead of passing them around.
 */
package com.example.correction.util;

import com.example.correction.bean.ArchList;
import com.example.correction.bean.DeptList;
import com.example.correction.bean.Page;
import com.example.correction.bean.UserInfo;
import com.example.correction.bean.WarningList;

import java.util.ArrayList;
import java.util.List;

public class ChangLiang {
	/**
	 * Page number is kept as a string and starts at "1".
	 */
	public static String PageNo = "1";
	public static String token = "";//户用户名登录成功后返回的编号
	public static String zhanghao = "";//用户登录账户
	public static String mima = "";//用户登录密码
	public static UserInfo userInfos;
	public static Page pages;//责任人分页信息
	public static Page pages1;//用户分页信息
	public static Page pages2;//未处理报警分页信息
	public static Page pages3;//已处理报警分页信息

	/**
	 * The lists start empty rather than null, so they can be iterated before any data is loaded.
	 */
	public static List<DeptList> deptLists = new ArrayList<>();//用户列表
	public static List<ArchList> archLists = new ArrayList<>();//责任人列表
	public static List<ArchList> archLists1 = new ArrayList<>();//责任人地图列表
	public static List<WarningList> warningLists = new ArrayList<>();//未处理报警列表
	public static List<WarningList> warningLists1 = new ArrayList<>();//已处理报警列表
}
