package com.cynotra.lannister.core.service;

import com.cynotra.lannister.core.entity.BEntity;
import com.cynotra.lannister.core.vo.BVO;
import com.cynotra.lannister.core.vo.PageValue;
import com.cynotra.lannister.core.vo.ResultData;

import org.springframework.data.domain.Page;

public interface IService<V extends BVO, E extends BEntity> {
	
	/** 
	 * @Title: save 
	 * @Description: save this one
	 * @param vo
	 * @return V
	 */
	public V save(V vo);
	
	/** 
	 * @Title: findByUnid 
	 * @Description: get this one by unid
	 * @param unid
	 * @return V
	 */
	public V findByUnid(String unid);
	
	/** 
	 * @Title: update 
	 * @Description: update this one 
	 * @param unid
	 * @param vo
	 * @return V
	 */
	public V update(String unid,V vo);
	
	/** 
	 * @Title: page2ResultData 
	 * @Description: the result data of page
	 * @param pageValue
	 * @param page
	 * @return ResultData<V>
	 */
	public ResultData<V> page2ResultData(PageValue pageValue,Page<E> page);
	
	/** 
	 * @Title: Vo2Entity 
	 * @Description: The convert of vo to entity
	 * @param vo
	 * @return E
	 */
	public E Vo2Entity(V vo);
	
	/** 
	 * @Title: entity2Vo 
	 * @Description: The convert of entity to vo
	 * @param entity
	 * @return V
	 */
	public V entity2Vo(E entity);
	
}
