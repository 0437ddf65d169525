/*
 * Holds a note's unid and title on a BVO base; @NotEmpty makes validation reject a null or empty
 * title, while unid carries no constraint.
 */
package com.cynotra.lannister.example;

import com.cynotra.lannister.core.vo.BVO;

import org.hibernate.validator.constraints.NotEmpty;

public class NoteVo extends BVO {

	private static final long serialVersionUID = 1L;

	private String unid;

	@NotEmpty
	private String title;

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
