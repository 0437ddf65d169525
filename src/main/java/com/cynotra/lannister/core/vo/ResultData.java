/*
 * Generic paged response holding the total count, the size of this list, the caller's offset and
 * the items themselves.
 */
package com.cynotra.lannister.core.vo;

import java.util.List;

public class ResultData<T> {
	
    //返回数据总数
	private Integer total_num;

    //列表大小
	private Integer list_size;

    //当前偏移量
	private Integer offset;

	private List<T> list_data;

	public Integer getTotal_num() {
		return total_num;
	}

	public void setTotal_num(Integer total_num) {
		this.total_num = total_num;
	}

	public Integer getList_size() {
		return list_size;
	}

	public void setList_size(Integer list_size) {
		this.list_size = list_size;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public List<T> getList_data() {
		return list_data;
	}

	/**
	 * Setting the list also sets list_size to its size. A null list leaves the previous list_size
	 * unchanged.
	 */
	public void setList_data(List<T> list_data) {
		if(list_data!=null)
			this.list_size=list_data.size();
		this.list_data = list_data;
	}
	
}
