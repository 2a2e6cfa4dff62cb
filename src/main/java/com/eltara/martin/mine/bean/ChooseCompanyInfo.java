/*
 * Serializable holder for a chosen company: name, logo URL and comcode.
 */
package com.eltara.martin.mine.bean;

import java.io.Serializable;

/**
 * 类描述：选择公司信息
 */
public class ChooseCompanyInfo implements Serializable {
	public String name;
	public String logoUrl;
	public String comcode;
}
