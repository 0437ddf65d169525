/*
 * Marker interface that makes every view object Serializable.
 */
package com.cynotra.lannister.core.vo;

import java.io.Serializable;

public interface IVo extends Serializable{

}
