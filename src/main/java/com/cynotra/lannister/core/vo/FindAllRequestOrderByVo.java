/*
 * Empty class with no fields or methods yet.
 */
package com.cynotra.lannister.core.vo;

public class FindAllRequestOrderByVo {

}
