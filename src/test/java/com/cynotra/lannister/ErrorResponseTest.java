/*
 * Drives controller endpoints through MockMvc in the full Spring Boot context and checks the JSON
 * error bodies that come back: HTTP status, the numeric ecode and the enote message. The
 * expectError helper bundles those three checks, so each test line is one request with its
 * expected answer. A third test reads the message that IOperationConfig builds for an exception
 * while a request is in progress.
 */
package com.cynotra.lannister;

import static org.hamcrest.Matchers.any;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.hamcrest.Matcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class ErrorResponseTest {

	@Autowired
	MockMvc mvc;

	/**
	 * Matches ecode exactly but enote with any Hamcrest matcher, so a message whose text is not
	 * fixed can be checked by substring or only by its type.
	 */
	private void expectError(RequestBuilder request, int status, int ecode, Matcher<String> enote) throws Exception {
		mvc.perform(request).andExpect(status().is(status)).andExpect(jsonPath("$.ecode").value(ecode))
				.andExpect(jsonPath("$.enote").value(enote));
	}

	@Test
	public void customRestExceptionsAnswerWithTheirCodeAndResolvedMessage() throws Exception {
		expectError(get("/test/port/8899"), 500, 100500001, equalTo("Failed to create port 8899"));
		// no key: the reasonPhrase of the code that the rule gives is the key
		expectError(get("/test/operation"), 417, 100000000, equalTo("Request parameter error"));
	}

	@Test
	public void otherExceptionsAnswerWithDefaultCodes() throws Exception {
		// A NullPointerException carries no message, so only the type of enote is checked; it is
		// expected to share its code with the failed validation below.
		expectError(get("/test/npe"), 400, 100400100, any(String.class));
		expectError(get("/test/runtime"), 400, 100400000, containsString("broken"));
		expectError(get("/test/unexpected"), 500, 100000001, containsString("no validator"));
		// An empty title fails the @NotEmpty constraint on TitleVo, so this request covers the
		// validation path and checks that the message names the field.
		expectError(post("/test/titles").contentType(MediaType.APPLICATION_JSON).content("{\"title\":\"\"}"),
				400, 100400100, containsString("title is require"));
	}

	@Test
	public void errorMessageOfOperationConfigDuringARequest() throws Exception {
		mvc.perform(get("/test/error-message")).andExpect(content().string("ecode=:100500001;emsg=:Failed to create port 8899"));
	}
}
