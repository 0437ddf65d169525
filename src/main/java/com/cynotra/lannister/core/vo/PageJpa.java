package com.cynotra.lannister.core.vo;

import java.io.Serializable;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;

public class PageJpa implements Pageable,Serializable {
	
	private static final long serialVersionUID = 1110638217980129625L;


	private PageValue pageValue;
	
	private boolean needOrder;
	
	
	public boolean isNeedOrder() {
		return needOrder;
	}

	public void setNeedOrder(boolean needOrder) {
		this.needOrder = needOrder;
	}

	/**
	 * Only the pageValue is kept; number, size and sort are ignored.
	 */
	public PageJpa(PageValue pageValue,int number, int size, Sort sort) {
		this.pageValue =pageValue;
	}
	
	/**
	* Paging is based on the offset, limit and order held in pageValue.
	*
	* @param pageValue
	*/
	public PageJpa(PageValue pageValue) {
		this.pageValue =pageValue;
	}
	
	
	@Override
	public int getPageNumber() {
		return 0;
	}

	@Override
	public int getPageSize() {
		return (pageValue.getLimit()-pageValue.getOffset());
	}

	@Override
	public int getOffset() {
		return pageValue.getOffset();
	}
	
	@Override
	public Sort getSort() {
		if(needOrder) {
			Direction direction;
			switch(pageValue.getOrder()) {
				case "asc":
					direction=Direction.ASC;
					break;
				default:
					direction=Direction.DESC;
					break;
			}
			Sort sort=new Sort(direction,pageValue.getSortby());
			return sort;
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
		return new PageJpa(pageValue,this.getPageNumber() - 1, this.getPageSize(), getSort());
	}

	@Override
	public Pageable first() {
		return new PageJpa(pageValue,0,this.getPageSize(),getSort());
	}

	@Override
	public boolean hasPrevious() {
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.getPageNumber();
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
		return this.getPageNumber() == other.getPageNumber() && this.getPageSize() == other.getPageSize();
	}

}
