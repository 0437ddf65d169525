/*
 * Paging and sorting parameters bound from a request. NoteController uses sortby to decide whether
 * ordering is needed and passes offset on to PageHelp.
 */
package com.cynotra.lannister.core.vo;

import java.io.Serializable;

/**
 * 分页参数：offset到limit之间的数据，按sortby以order(asc/desc)排序
 */
public class PageValue implements IpageValue, Serializable {

	private static final long serialVersionUID = 3874125907356214370L;

	/**
	 * Defaults to 0 when the request does not supply it, as does limit.
	 */
	private int offset;

	private int limit;

	private String sortby;

	private String order;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getSortby() {
		return sortby;
	}

	public void setSortby(String sortby) {
		this.sortby = sortby;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

}
