/*
 * JPA entity for a note that holds a title. Its String id comes from the named GeneratorId
 * strategy, which Hibernate runs when the note is first persisted.
 */
package com.cynotra.lannister.example;

import com.cynotra.lannister.core.entity.BEntity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

@Entity
public class Note extends BEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "generatorId")
	@GenericGenerator(name = "generatorId", strategy = "com.cynotra.lannister.core.GeneratorId")
	private String unid;

	private String title;

	/**
	 * There is no setter for unid, so it stays null until the repository saves the note.
	 */
	public String getUnid() {
		return unid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
