/*
 * Checks, through TestNoteRepository in the Spring Boot context, that GeneratorId gives distinct
 * ids of 32 lowercase hex characters. It also checks that PageJpa and PageHelp turn a repository
 * page into ResultData with the requested window and order. The table is emptied before each test,
 * so counts start from zero.
 */
package com.cynotra.lannister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cynotra.lannister.core.util.PageHelp;
import com.cynotra.lannister.core.util.PageHelpAbstract;
import com.cynotra.lannister.core.vo.PageJpa;
import com.cynotra.lannister.core.vo.PageValue;
import com.cynotra.lannister.core.vo.ResultData;
import com.cynotra.lannister.test.TestNote;
import com.cynotra.lannister.test.TestNoteRepository;
import com.cynotra.lannister.test.controller.TestController.TitleVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class PagingTest {

	@Autowired
	TestNoteRepository repository;

	@Before
	public void clean() {
		repository.deleteAll();
	}

	@Test
	public void generatorIdGivesDistinct32HexIds() {
		List<TestNote> saved = repository.save(Arrays.asList(new TestNote("a"), new TestNote("b")));
		String first = saved.get(0).getUnid();
		String second = saved.get(1).getUnid();
		assertTrue(first, first.matches("[0-9a-f]{32}"));
		assertNotEquals(first, second);
	}

	/**
	 * Builds a PageValue sorted by title, lets needOrder decide whether that order is applied, and
	 * maps each entity to a TitleVo. It also asserts that total_num counts all five saved rows,
	 * that offset is echoed back and that list_size equals the list length.
	 */
	private List<String> titles(int offset, int limit, String order, boolean needOrder) {
		PageValue pageValue = new PageValue();
		pageValue.setOffset(offset);
		pageValue.setLimit(limit);
		pageValue.setSortby("title");
		pageValue.setOrder(order);
		PageJpa pageJpa = new PageJpa(pageValue);
		pageJpa.setNeedOrder(needOrder);
		ResultData<TitleVo> result = new PageHelp<TitleVo, TestNote>().page2PageResult(repository.findAll(pageJpa), offset,
				new PageHelpAbstract<TitleVo, TestNote>() {
					@Override
					public TitleVo getVo(TestNote entity) {
						TitleVo vo = new TitleVo();
						vo.setTitle(entity.getTitle());
						return vo;
					}
				});
		assertEquals(Integer.valueOf(5), result.getTotal_num());
		assertEquals(Integer.valueOf(offset), result.getOffset());
		assertEquals(result.getList_data().size(), result.getList_size().intValue());
		List<String> titles = new ArrayList<String>();
		for (TitleVo vo : result.getList_data()) {
			titles.add(vo.getTitle());
		}
		return titles;
	}

	@Test
	public void pageJpaGivesTheOffsetToLimitWindowInOrder() {
		for (String title : new String[] { "c", "a", "e", "b", "d" }) {
			repository.save(new TestNote(title));
		}
		// With titles a to e, offset 1 and limit 3 give two rows, so limit acts as an end index:
		// asc skips a and stops before d, and desc skips e and gives d then c.
		assertEquals("[b, c]", titles(1, 3, "asc", true).toString());
		assertEquals("[d, c]", titles(1, 3, "desc", true).toString());
		assertEquals(2, titles(1, 3, null, false).size());
	}
}
