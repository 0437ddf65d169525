/*
 * Callback that turns one entity into its view object for PageHelp.
 */
package com.cynotra.lannister.core.util;

import com.cynotra.lannister.core.entity.BEntity;
import com.cynotra.lannister.core.vo.BVO;

public abstract class PageHelpAbstract<V extends BVO,E extends BEntity> {
	
	public abstract V getVo(E entity);
	
}
