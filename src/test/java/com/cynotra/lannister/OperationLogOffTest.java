/*
 * Runs with the default properties, where operation logging is not switched on, and checks that a
 * plain request makes no call to the auth service and writes no operation log line.
 */
package com.cynotra.lannister;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.cynotra.lannister.core.http.RestTemplateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.MockMvc;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class OperationLogOffTest {

	@Rule
	public OutputCapture output = new OutputCapture();

	@Autowired
	MockMvc mvc;

	@Test
	public void byDefaultNothingIsAskedNorLogged() throws Exception {
		// No expectations are added, so any request sent through the shared RestTemplateUtils
		// template is unexpected to this mock server.
		MockRestServiceServer auth = MockRestServiceServer.bindTo(RestTemplateUtils.getInstance()).build();
		mvc.perform(get("/test/hello").param("name", "ann").header("authorization", "tok")).andExpect(content().string("hello ann"));
		auth.verify();
		// Reuses OperationLogTest's parser, so both tests count log records by the same rule.
		assertEquals(0, OperationLogTest.operationLines(output.toString()).size());
	}
}
