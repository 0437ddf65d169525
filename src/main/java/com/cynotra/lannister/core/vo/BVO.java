/*
 * Base view object; every subclass is serializable through IVo.
 */
package com.cynotra.lannister.core.vo;

public class BVO implements IVo{
	private static final long serialVersionUID = 700242153675000941L;
}
