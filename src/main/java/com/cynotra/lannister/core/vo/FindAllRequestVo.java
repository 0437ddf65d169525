/*
 * Request view object for find-all calls, with no fields of its own.
 */
package com.cynotra.lannister.core.vo;

public class FindAllRequestVo extends BVO implements  IRequestVo {

	private static final long serialVersionUID = 5370170501193257685L;

}
