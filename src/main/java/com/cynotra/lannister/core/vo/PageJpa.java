/*
 * Adapts the offset, limit, order and sort-by values of a PageValue into a Spring Data Pageable.
 * Page size and offset are not stored but derived from the PageValue on each call, and the page
 * number shifts the offset in steps of that size. next, previousOrFirst and first build new
 * instances that share the same PageValue.
 */
package com.cynotra.lannister.core.vo;

import java.io.Serializable;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;

public class PageJpa implements Pageable,Serializable {
	
	private static final long serialVersionUID = 1110638217980129625L;


	private PageValue pageValue;
	
	private boolean needOrder;
	
	private int number;
	
	public boolean isNeedOrder() {
		return needOrder;
	}

	public void setNeedOrder(boolean needOrder) {
		this.needOrder = needOrder;
	}

	/**
	 * The number counts pages of this size on from the offset in pageValue; a sort keeps the order of pageValue.
	 */
	public PageJpa(PageValue pageValue,int number, int size, Sort sort) {
		this.pageValue =pageValue;
		this.number =number;
		this.needOrder =sort!=null;
	}
	
	/**
	* Paging is based on the offset, limit and order held in pageValue.
	*
	* @param pageValue
	*/
	public PageJpa(PageValue pageValue) {
		// Leaves number at 0 and needOrder false, so getSort returns null until setNeedOrder(true)
		// is called.
		this.pageValue =pageValue;
	}
	
	
	@Override
	public int getPageNumber() {
		return number;
	}

	@Override
	public int getPageSize() {
		// With offset 20 and limit 30 the size is 10, so limit acts as an end position rather than
		// a count.
		return (pageValue.getLimit()-pageValue.getOffset());
	}

	@Override
	public int getOffset() {
		// Page 2 of that example starts at 20 + 2 * 10 = 40.
		return pageValue.getOffset()+number*getPageSize();
	}
	
	@Override
	public Sort getSort() {
		if(needOrder) {
			Direction direction;
			// Only the exact string "asc" sorts ascending; any other order, including "ASC", sorts
			// descending.
			switch(pageValue.getOrder()) {
				case "asc":
					direction=Direction.ASC;
					break;
				default:
					direction=Direction.DESC;
					break;
			}
			return new Sort(direction,pageValue.getSortby());
		}else {
			return null;
		}
	}

	@Override
	public Pageable next() {
		return new PageJpa(pageValue,this.getPageNumber() + 1, this.getPageSize(), getSort());
	}

	@Override
	public Pageable previousOrFirst() {
		return new PageJpa(pageValue,this.hasPrevious()?this.getPageNumber() - 1:0, this.getPageSize(), getSort());
	}

	@Override
	public Pageable first() {
		return new PageJpa(pageValue,0,this.getPageSize(),getSort());
	}

	@Override
	public boolean hasPrevious() {
		return number>0;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.getOffset();
		return prime * result + this.getPageSize();
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		PageJpa other = (PageJpa) obj;
		// Sort is not compared, so pages that differ only in order count as equal.
		return this.getOffset() == other.getOffset() && this.getPageSize() == other.getPageSize();
	}

}
