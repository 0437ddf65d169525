package com.cynotra.lannister.core.entity;

import java.io.Serializable;

/**
 * 项目的实体层的基类接口
 */
public interface IEntity extends Serializable {
}
