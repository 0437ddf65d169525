/*
 * Supplies Hibernate entity identifiers: generate joins the entity's class description, the
 * current time in milliseconds and a random UUID, and returns Md5Until.getMd5In32 of that text as
 * the id.
 */
package com.cynotra.lannister.core;

import com.cynotra.lannister.core.util.Md5Until;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.id.UUIDGenerator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeneratorId extends UUIDGenerator implements IdentifierGenerator, Configurable {
	Logger log = LoggerFactory.getLogger(this.getClass());

	@Override
	public Serializable generate(SessionImplementor session, Object object)throws HibernateException {
		try {
			String times = String.valueOf(System.currentTimeMillis());
			// The random UUID keeps the text distinct even for two objects of one class created in
			// the same millisecond.
			String plainText =object.getClass().toString()+times+UUID.randomUUID();
			return Md5Until.getMd5In32(plainText);
		} catch (NoSuchAlgorithmException e) {
			log.error("获取md5接口失败");
			e.printStackTrace();
			// If NoSuchAlgorithmException is raised, the error is logged and the returned id is
			// null.
			return null;
		}
	}
}
