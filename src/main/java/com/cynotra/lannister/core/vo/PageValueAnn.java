/*
 * Declares an annotation with no elements; without a retention setting it is kept in class files
 * but cannot be read by reflection at runtime.
 */
package com.cynotra.lannister.core.vo;

public @interface PageValueAnn {
	
}
