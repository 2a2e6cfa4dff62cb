/*
 * Generic list response built on Response: it starts with a status code, C200 by default, and
 * gathers items into data while keeping the inherited total and count in step. fromJson rebuilds a
 * typed instance in two passes.
 */
package com.eltara.market.po.app;

import com.eltara.market.po.app.util.JacksonHelper;
import com.eltara.market.po.app.util.JsonForResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回结果基类(泛型列表)
 */
public class ResponseLst<E> extends Response {
	private static final long serialVersionUID = 4782440173793980482L;
		
	/**
	 * 数据列表
	 */
	private List<E> data;
	
	/**
	 * 初试化一个返回对象，结果code为成功
	 */
	public ResponseLst() {
		this(EResponseCode.C200);
	}
	
	/**
	 * 初试化一个返回对象
	 * 
	 * @param code 错误码
	 */
	public ResponseLst(EResponseCode code) {
		super(code);
	}

	public List<E> getData() {
		return data;
	}

	public void setData(List<E> data) {
		this.data = data;
	}
	
	/**
	 * 追加一个对象到结果中
	 * 
	 * @param obj
	 */
	public synchronized void addObjToData(E obj) {
		// Null items are skipped with no counter change. With two items held, adding one sets
		// count to 3 and raises total by one; total is only incremented, never recomputed.
		if (obj == null)
			return;
		if(this.data == null)
			this.data = new ArrayList<E>();
		this.data.add(obj);
		this.total++;
		this.count = this.data.size();
	}
	
	/**
	 * 将一个列表加在返回参数的末尾
	 * 
	 * @param list
	 */
	public synchronized <T extends E> void addListToData(List<T> list) {
		if (list == null || list.size() == 0)
			return;
		
		for(int i = 0; i < list.size(); i++) {
			this.addObjToData(list.get(i));
		}
	}
	
	@Override
	public String toString() {
		return JsonForResponse.toJSON(this);
	}
	
	/**
	 * json字符串转换为当前类型对象
	 * 
	 * @param json
	 * @return
	 */
	public static <T> ResponseLst<T> fromJson(String json, Class<T> clazz) {
		// Reading with the raw class leaves the element type unknown, so data is written back to
		// JSON and read again as clazz to get a typed list.
		ResponseLst<T> result = JacksonHelper.fromJSON(json, ResponseLst.class);
		if(result == null) {
			return null;
		}
		
		List<T> data = JacksonHelper.fromJSONList(JacksonHelper.toJSON(result.getData()), clazz);
		
		result.setData(data);
		
		return result;
	}

}
