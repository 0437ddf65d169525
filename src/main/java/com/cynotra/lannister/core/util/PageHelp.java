/*
 * Converts a Spring Data page of entities into a ResultData of view objects. A caller-supplied
 * PageHelpAbstract maps each entity to its view object.
 */
package com.cynotra.lannister.core.util;

import com.cynotra.lannister.core.entity.BEntity;
import com.cynotra.lannister.core.vo.BVO;
import com.cynotra.lannister.core.vo.ResultData;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Page;

public class PageHelp<V extends BVO,E extends BEntity> {
	
	public ResultData<V> page2PageResult(Page<E> page,int offset,PageHelpAbstract<V, E> pageHelpAbstract){
		ResultData<V> re = new ResultData<V>();
		// The long total is narrowed to int, so totals above Integer.MAX_VALUE wrap. For example,
		// a page of 3 rows out of 25 gives total_num 25 and list_size 3.
		re.setTotal_num((int) page.getTotalElements());
		List<V> list = new ArrayList<V>();
		for(E entity:page.getContent()) {
			list.add(pageHelpAbstract.getVo(entity));
		}
		re.setList_data(list);
		re.setList_size(list.size());
		re.setOffset(offset);
		return re;
	}
	
	
}
