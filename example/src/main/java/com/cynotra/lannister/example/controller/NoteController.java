/*
 * Serves /notes endpoints that map between NoteVo bodies and stored Note entities. Both saving and
 * paging pass their results through the shared toVo mapper, so each returned NoteVo carries the
 * stored unid and title. Paging wraps the bound PageValue in a PageJpa for the repository query,
 * then hands the page, offset and mapper to PageHelp.
 */
package com.cynotra.lannister.example.controller;

import com.cynotra.lannister.core.util.PageHelp;
import com.cynotra.lannister.core.util.PageHelpAbstract;
import com.cynotra.lannister.core.util.netUntil.CreatePortError;
import com.cynotra.lannister.core.vo.PageJpa;
import com.cynotra.lannister.core.vo.PageValue;
import com.cynotra.lannister.core.vo.ResultData;
import com.cynotra.lannister.example.Note;
import com.cynotra.lannister.example.NoteRepository;
import com.cynotra.lannister.example.NoteVo;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/notes")
public class NoteController {

	@Autowired
	NoteRepository repository;

	/**
	 * Stateless mapper shared by all requests. It copies only unid and title.
	 */
	private final PageHelpAbstract<NoteVo, Note> toVo = new PageHelpAbstract<NoteVo, Note>() {
		@Override
		public NoteVo getVo(Note note) {
			NoteVo vo = new NoteVo();
			vo.setUnid(note.getUnid());
			vo.setTitle(note.getTitle());
			return vo;
		}
	};

	@PostMapping
	public NoteVo save(@Valid @RequestBody NoteVo vo) {
		// The Note is built from the title alone, so any unid sent in the body is ignored and the
		// generator assigns one on save.
		Note note = new Note();
		note.setTitle(vo.getTitle());
		return toVo.getVo(repository.save(note));
	}

	@GetMapping
	public ResultData<NoteVo> page(PageValue pageValue) {
		PageJpa pageJpa = new PageJpa(pageValue);
		// A null or empty sortby sets needOrder to false. Any other value sets it to true.
		pageJpa.setNeedOrder(!StringUtils.isEmpty(pageValue.getSortby()));
		return new PageHelp<NoteVo, Note>().page2PageResult(repository.findAll(pageJpa), pageValue.getOffset(), toVo);
	}

	@GetMapping("/port/{port}")
	public NoteVo port(@PathVariable String port) {
		// This endpoint never returns normally. The response depends on how CreatePortError is
		// handled.
		throw new CreatePortError(port);
	}
}
