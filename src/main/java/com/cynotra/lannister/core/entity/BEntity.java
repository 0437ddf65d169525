/*
 * Empty base for entity types implementing IEntity, fixing a serialVersionUID.
 */
package com.cynotra.lannister.core.entity;

/**
 * 项目的实体类层的基类
 */
public class BEntity implements IEntity {
	private static final long serialVersionUID = 472525912907170581L;
}
