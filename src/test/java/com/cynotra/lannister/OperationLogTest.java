/*
 * Switches operation logging on through test properties and points the auth URL at a
 * MockRestServiceServer bound to the shared RestTemplateUtils template. Before each test the
 * server expects the API lookup POST for GET /test/hello. Tests then add a user lookup, or replace
 * the server, to cover refused users, missing tokens and requests marked effect=operation. Each
 * test reads the OPERATION records from captured output and checks what was logged about the call:
 * API, arguments, success, result and user.
 */
package com.cynotra.lannister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.jsonPath;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.cynotra.lannister.core.http.RestTemplateUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.MockMvc;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = { "operation.open=true", "operation.url=http://localhost:9090" })
@AutoConfigureMockMvc
public class OperationLogTest {

	@Rule
	public OutputCapture output = new OutputCapture();

	@Autowired
	MockMvc mvc;

	MockRestServiceServer auth;

	@Before
	public void bindAuthService() {
		// A new server is bound before each test, and its expectations match in the order they are
		// added, so the interceptor must ask for the API before it asks for the user.
		auth = MockRestServiceServer.bindTo(RestTemplateUtils.getInstance()).build();
		auth.expect(requestTo("http://localhost:9090/api/v1/auth/apis/Verb/path")).andExpect(method(HttpMethod.POST))
				.andExpect(header("authorization", "tok")).andExpect(header("effect", "operation"))
				.andExpect(jsonPath("$.verb").value("GET")).andExpect(jsonPath("$.path").value("/test/hello"))
				.andRespond(withSuccess("{\"unid\":\"api1\",\"verb\":\"GET\",\"path\":\"/test/hello\",\"name\":\"GET /test/hello\",\"isInPerm\":true}",
						MediaType.APPLICATION_JSON));
	}

	// Each OPERATION line holds a JSON object whose msg field is itself a JSON string, so the line
	// is parsed from its first brace and msg is parsed a second time. Lines without the marker are
	// skipped, and an empty list means nothing was logged.
	static List<JsonNode> operationLines(String output) throws Exception {
		List<JsonNode> lines = new ArrayList<JsonNode>();
		ObjectMapper mapper = new ObjectMapper();
		for (String line : output.split("\n")) {
			if (line.contains("{\"type\":\"OPERATION\"")) {
				lines.add(mapper.readTree(mapper.readTree(line.substring(line.indexOf('{'))).get("msg").asText()));
			}
		}
		return lines;
	}

	// Shared steps for a successful hello call with token tok: logging must not change the
	// response, every expected auth request must have been made, and exactly one record must name
	// api1, the argument ann, success and the returned text.
	private JsonNode callHello() throws Exception {
		mvc.perform(get("/test/hello").param("name", "ann").header("authorization", "tok")).andExpect(content().string("hello ann"));
		auth.verify();
		List<JsonNode> lines = operationLines(output.toString());
		assertEquals(1, lines.size());
		JsonNode line = lines.get(0);
		assertEquals("api1", line.get("operation").get("unid").asText());
		assertEquals("ann", line.get("arg").get(0).asText());
		assertTrue(line.get("sucess").asBoolean());
		assertEquals("hello ann", line.get("result").asText());
		return line;
	}

	@Test
	public void callIsLoggedWithUserAndApi() throws Exception {
		auth.expect(requestTo("http://localhost:9090/api/v1/auth/users/atoken/tok")).andExpect(method(HttpMethod.GET))
				.andExpect(header("authorization", "tok")).andExpect(header("effect", "operation"))
				.andRespond(withSuccess("{\"user_unid\":\"u1\",\"username\":\"alice\"}", MediaType.APPLICATION_JSON));
		JsonNode line = callHello();
		assertEquals("u1", line.get("userId").asText());
		assertEquals("alice", line.get("userName").asText());
	}

	@Test
	public void callIsLoggedWhenTheUserIsRefused() throws Exception {
		// A 401 from the user lookup still lets the request through, and the record is written
		// with a null userId.
		auth.expect(requestTo("http://localhost:9090/api/v1/auth/users/atoken/tok")).andRespond(withStatus(HttpStatus.UNAUTHORIZED));
		assertTrue(callHello().get("userId").isNull());
	}

	@Test
	public void callWithoutTokenIsLoggedWithItsArgsWhenTheApiIsRefused() throws Exception {
		// Rebinding drops the API lookup expected by bindAuthService, because a request without a
		// token must send that lookup with no authorization header.
		auth = MockRestServiceServer.bindTo(RestTemplateUtils.getInstance()).build();
		auth.expect(requestTo("http://localhost:9090/api/v1/auth/apis/Verb/path"))
				.andExpect(request -> assertFalse(request.getHeaders().containsKey("authorization"))).andRespond(withStatus(HttpStatus.UNAUTHORIZED));
		// The request still succeeds after the API lookup is refused, and its arguments are still
		// logged.
		mvc.perform(get("/test/hello").param("name", "ann")).andExpect(content().string("hello ann"));
		auth.verify();
		assertEquals("ann", operationLines(output.toString()).get(0).get("arg").get(0).asText());
	}

	@Test
	public void mappingForEffectOperationIsNotLookedUp() throws Exception {
		// Rebound with no expectations: a request marked effect=operation must make no auth calls
		// and produce no record.
		auth = MockRestServiceServer.bindTo(RestTemplateUtils.getInstance()).build();
		mvc.perform(get("/test/inner").header("effect", "operation").header("authorization", "tok")).andExpect(content().string("inner"));
		auth.verify();
		assertEquals(0, operationLines(output.toString()).size());
	}
}
