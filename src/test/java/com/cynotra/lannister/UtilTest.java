/*
 * Plain JUnit tests, with no Spring context, of core helpers: UDP sending through UdpUtil, JSON
 * conversion by JavaBean2Json, DateTimeUntil.addDay, the codes that custom exceptions report, and
 * the headers, error callback and per-call tokens of RestTemplateUtils. Console output is captured
 * so that printed results can be checked.
 */
package com.cynotra.lannister;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.client.ExpectedCount.manyTimes;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.cynotra.lannister.core.datagramSocket.UdpUtil;
import com.cynotra.lannister.core.http.HttpErrorCallBack;
import com.cynotra.lannister.core.http.RestTemplateUtils;
import com.cynotra.lannister.core.internationalization.JavaBean2Json;
import com.cynotra.lannister.core.util.DateTimeUntil;
import com.cynotra.lannister.core.util.netUntil.CreatePortError;
import com.cynotra.lannister.exception.customRestException.CustomDefaultRestExceptionStatus;
import com.cynotra.lannister.exception.customRestException.CustomRestNotFoundException;
import com.cynotra.lannister.operationLog.userOperation.ApiBo;
import com.cynotra.lannister.operationLog.userOperation.exception.OperationException;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.web.client.MockRestServiceServer;

public class UtilTest {

	@Rule
	public OutputCapture output = new OutputCapture();

	@Test
	public void udpMessageArrivesAtPortFromNewPortTar() throws Exception {
		int port = UdpUtil.newPortTar();
		try (DatagramSocket receiver = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"))) {
			receiver.setSoTimeout(5000);
			DatagramSocket sender = UdpUtil.createDatagramSocket();
			byte[] data = "hello udp".getBytes(StandardCharsets.UTF_8);
			assertTrue(UdpUtil.sendMsg(sender, null, port, data));
			DatagramPacket packet = new DatagramPacket(new byte[64], 64);
			receiver.receive(packet);
			assertArrayEquals(data, Arrays.copyOf(packet.getData(), packet.getLength()));
			assertTrue(UdpUtil.closeDatagramSocket(sender, port));
			assertTrue(sender.isClosed());
		}
		// A null socket is expected to make sendMsg return false rather than throw.
		assertFalse(UdpUtil.sendMsg(null, null, port, new byte[1]));
	}

	@Test
	public void javaBean2JsonDropsEmptyValuesAndReadsBack() {
		Bean bean = new Bean();
		bean.setName("core");
		bean.setNote("");
		bean.setTags(new ArrayList<String>());
		bean.setAttrs(new HashMap<String, String>());
		// The empty string, empty list, empty map and null field are all left out, so only name
		// remains in the JSON.
		assertEquals("{\"name\":\"core\"}", JavaBean2Json.javaBean2Json(bean));
		bean.setTags(Collections.singletonList("a"));
		Bean read = JavaBean2Json.Json2JavaBean(JavaBean2Json.javaBean2Json(bean), Bean.class);
		assertEquals("core", read.getName());
		assertEquals(Collections.singletonList("a"), read.getTags());
		// main prints a sample paged result; the check looks only at its start: total_num 10,
		// list_size 10 and offset 0.
		JavaBean2Json.main(new String[0]);
		assertTrue(output.toString().contains("result={total_num=10, list_size=10, offset=0"));
	}

	@Test
	public void addDayCrossesTheMonthEnd() {
		// GregorianCalendar months count from zero, so index 1 is February and 2 is March; adding
		// one day to the last day of a non-leap February must roll over to the first day of March.
		assertEquals(new GregorianCalendar(2026, 2, 1).getTime(), DateTimeUntil.addDay(new GregorianCalendar(2026, 1, 28).getTime()));
	}

	@Test
	public void customRestExceptionCodeRules() {
		// Each exception must report the exact constant from CustomDefaultRestExceptionStatus,
		// compared by identity.
		assertSame(CustomDefaultRestExceptionStatus.INTERNAL_SERVER_ERROR_PORT_CREATE_ERROR, new CreatePortError("1").getCode());
		// CustomRestExceptionStatus.BADE_CODE is 417, OperationException supports 400 only
		assertSame(CustomDefaultRestExceptionStatus.BADE_CODE, new OperationException("x").getCode());
		assertSame(CustomDefaultRestExceptionStatus.NOT_FOUND, new CustomRestNotFoundException("k", null).getCode());
	}

	@Test
	public void restTemplateUtilsSendsHeadersAndHandsOtherAnswersToTheCallBack() {
		// Expectations match in order: a POST with a token, the extra header and a JSON body, then
		// a GET with a second token, then a GET sent without the extra map.
		MockRestServiceServer server = MockRestServiceServer.bindTo(RestTemplateUtils.getInstance()).build();
		server.expect(requestTo("http://localhost/api")).andExpect(method(HttpMethod.POST))
				.andExpect(header("authorization", "tok")).andExpect(header("effect", "operation"))
				.andExpect(header("Content-Type", "application/json"))
				.andExpect(content().string("{\"verb\":\"GET\",\"path\":\"/x\"}"))
				.andRespond(withStatus(HttpStatus.CREATED).body("made").contentType(MediaType.TEXT_PLAIN));
		server.expect(requestTo("http://localhost/api")).andExpect(method(HttpMethod.GET))
				.andExpect(header("authorization", "tok2"))
				.andRespond(withSuccess("found", MediaType.TEXT_PLAIN));
		server.expect(requestTo("http://localhost/api")).andExpect(request -> assertFalse(request.getHeaders().containsKey("effect")))
				.andRespond(withStatus(HttpStatus.UNAUTHORIZED).body("denied").contentType(MediaType.TEXT_PLAIN));
		Map<String, String> extra = Collections.singletonMap("effect", "operation");
		// Turns any answer handed to it into status:body; the expected results show that the 201
		// and the 401 reach it, while the 200 body is returned directly.
		HttpErrorCallBack callBack = new HttpErrorCallBack() {
			@Override
			public <T> T doError(ResponseEntity<T> re, Class<T> clazz) {
				return clazz.cast(re.getStatusCode() + ":" + re.getBody());
			}
		};
		// The ApiBo must be written as JSON with verb before path, and the extra map adds the
		// effect header.
		assertEquals("201:made", RestTemplateUtils.doPost("http://localhost/api", new ApiBo("GET", "/x"), "tok", extra, String.class, callBack));
		assertEquals("found", RestTemplateUtils.doGet("http://localhost/api", "tok2", String.class, extra, callBack));
		// This overload takes no extra map, and the third expectation checks that no effect header
		// carries over from the earlier calls.
		assertEquals("401:denied", RestTemplateUtils.doGet("http://localhost/api", "tok3", String.class, callBack));
		server.verify();
	}

	@Test
	public void restTemplateUtilsSendsEachCallersOwnToken() throws Exception {
		MockRestServiceServer server = MockRestServiceServer.bindTo(RestTemplateUtils.getInstance()).build();
		// The mock echoes back the authorization header it received, and manyTimes lets all 2000
		// calls share this one expectation.
		server.expect(manyTimes(), requestTo("http://localhost/token"))
				.andRespond(request -> withSuccess(request.getHeaders().getFirst("authorization"), MediaType.TEXT_PLAIN).createResponse(request));
		// Four threads each send their own token 500 times. A response carrying any other token
		// counts as wrong, so token state shared between concurrent calls shows up as a nonzero
		// count.
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Integer>> wrongTokens = new ArrayList<Future<Integer>>();
		for (int t = 0; t < 4; t++) {
			String token = "tok" + t;
			wrongTokens.add(pool.submit(() -> {
				int wrong = 0;
				for (int i = 0; i < 500; i++) {
					wrong += token.equals(RestTemplateUtils.doGet("http://localhost/token", token, String.class).getBody()) ? 0 : 1;
				}
				return wrong;
			}));
		}
		for (Future<Integer> wrong : wrongTokens) {
			assertEquals(0, wrong.get().intValue());
		}
		pool.shutdown();
	}

	/**
	 * missing is never set, so it stays null; together with the empty note, tags and attrs, the
	 * JSON test covers each kind of empty value.
	 */
	public static class Bean {
		private String name;
		private String note;
		private String missing;
		private List<String> tags;
		private Map<String, String> attrs;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNote() {
			return note;
		}

		public void setNote(String note) {
			this.note = note;
		}

		public String getMissing() {
			return missing;
		}

		public void setMissing(String missing) {
			this.missing = missing;
		}

		public List<String> getTags() {
			return tags;
		}

		public void setTags(List<String> tags) {
			this.tags = tags;
		}

		public Map<String, String> getAttrs() {
			return attrs;
		}

		public void setAttrs(Map<String, String> attrs) {
			this.attrs = attrs;
		}
	}
}
