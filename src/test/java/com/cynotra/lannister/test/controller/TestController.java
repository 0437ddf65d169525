/*
 * Endpoints under /test that the tests call to raise each kind of failure that error handling
 * maps, plus hello and inner for the operation log tests. Most error endpoints only throw; titles
 * validates its request body, and error-message asks IOperationConfig to turn an exception into
 * text.
 */
package com.cynotra.lannister.test.controller;

import com.cynotra.lannister.core.util.netUntil.CreatePortError;
import com.cynotra.lannister.core.vo.BVO;
import com.cynotra.lannister.operationLog.userOperation.IOperationConfig;
import com.cynotra.lannister.operationLog.userOperation.exception.OperationException;

import javax.validation.UnexpectedTypeException;
import javax.validation.Valid;

import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/test")
public class TestController {

	@Autowired
	IOperationConfig operationConfig;

	@GetMapping("/port/{port}")
	public String port(@PathVariable String port) {
		throw new CreatePortError(port);
	}

	@GetMapping("/operation")
	public String operation() {
		throw new OperationException("denied");
	}

	@GetMapping("/npe")
	public String npe() {
		throw new NullPointerException();
	}

	@GetMapping("/runtime")
	public String runtime() {
		throw new IllegalStateException("broken");
	}

	@GetMapping("/unexpected")
	public String unexpected() {
		throw new UnexpectedTypeException("no validator");
	}

	@PostMapping("/titles")
	public TitleVo titles(@Valid @RequestBody TitleVo vo) {
		return vo;
	}

	@GetMapping("/error-message")
	public String errorMessage() {
		return operationConfig.getErrorMessage(new CreatePortError("8899"));
	}

	@GetMapping("/hello")
	public String hello(@RequestParam String name) {
		return "hello " + name;
	}

	/**
	 * The headers condition maps this handler only for requests that carry effect=operation, so a
	 * request without that header does not match it.
	 */
	@GetMapping(value = "/inner", headers = "effect=operation")
	public String inner() {
		return "inner";
	}

	/**
	 * PagingTest also uses this class as its page item type, so changing its fields affects both
	 * tests.
	 */
	public static class TitleVo extends BVO {

		private static final long serialVersionUID = 1L;

		@NotEmpty
		private String title;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
