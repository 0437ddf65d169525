/*
 * Sends JSON GET and POST requests through one shared RestTemplate. Each thread keeps its own
 * header map, seeded with the JSON Accept and Content-Type defaults. Callers stage the
 * authorization token and any extra headers in that map. The base doPost and doGet put the map
 * into the request entity and then clear the thread-local, so the next call starts from the
 * defaults. The callback overloads return the body on HTTP 200 and pass any other response to
 * HttpErrorCallBack.doError.
 */
package com.cynotra.lannister.core.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

public class RestTemplateUtils {
	/**
	 * Template read only by initialValue, which copies it into a new map for each thread.
	 */
	private static HttpHeaders headers =new HttpHeaders(){
		private static final long serialVersionUID = 1L;

	{
		put("Accept", new ArrayList<String>() {
			private static final long serialVersionUID = -8027487298927596635L;

		{add("application/json");}});
		put("Content-Type", new ArrayList<String>() {
			private static final long serialVersionUID = -7462275850781281629L;

		{add("application/json");}});	
		
	}}; 
	private static ThreadLocal<HttpHeaders> callHeaders = new ThreadLocal<HttpHeaders>(){
		@Override
		protected HttpHeaders initialValue() {
			HttpHeaders callHeader = new HttpHeaders();
			callHeader.putAll(headers);
			return callHeader;
		}
	};
	private static class SingletonRestTemplate{
		static final RestTemplate INSTANCE = new RestTemplate();
		static {
			// Because no response counts as an error, 4xx and 5xx replies come back as a
			// ResponseEntity instead of throwing, which is why callers check the status code
			// themselves.
			INSTANCE.setErrorHandler(new DefaultResponseErrorHandler(){
				@Override
				public boolean hasError(ClientHttpResponse response) throws IOException {
					return false;
				}
			});
		}
	}
	private RestTemplateUtils(){}
	 public static RestTemplate getInstance(){
		return SingletonRestTemplate.INSTANCE;
	 }
	 public static <T> ResponseEntity<T> doPost(String url,Object data,String token,Class<T> clazz){
		String body = "";
		try {
			// If serialisation fails, the thread-local is cleared so that headers staged for this
			// call do not carry over into the next one, and null is returned.
			body = new ObjectMapper().writeValueAsString(data);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
			callHeaders.remove();
			return null;
		}
		addHeader("authorization", token);
		// The entity must be built before remove(), since it takes the current thread's map; after
		// remove(), the next get() starts again from the defaults.
		HttpEntity<String> entity = new HttpEntity<String>(body, callHeaders.get());
		callHeaders.remove();
		return getInstance().exchange(url,HttpMethod.POST, entity, clazz);
	 }
	 private static void addHeader(String key, String value){
		 if(value==null){
			 return;
		 }
		 // A comma-separated value becomes several header values, so token "a,b" gives
		 // authorization [a, b]. Here put replaces any earlier values for that key, and a null
		 // value adds nothing.
		 String[] vs = value.split(",");
		 List<String> list = Arrays.asList(vs);
		 callHeaders.get().put(key, list);
		 
	 }
	 public static <T> ResponseEntity<T> doGet(String url,String token,Class<T> clazz){
		 addHeader("authorization", token);
		 HttpEntity<String> entity = new HttpEntity<String>("", callHeaders.get());
		 callHeaders.remove();
		 return getInstance().exchange(url,HttpMethod.GET, entity, clazz);
	 }
	 public static <T> T doPost(String url,Object data,String token,Class<T> clazz,HttpErrorCallBack errorCallBack){
		 ResponseEntity<T> re = doPost(url, data, token, clazz);
		 // Null here means the request body could not be serialised and no request was sent.
		 if(re==null){
			 return null;
		 }
		 // Only exactly 200 counts as success; 201 or 204, for example, go to the callback.
		 if(re.getStatusCode().equals(HttpStatus.OK)){
			 return re.getBody();
		 }
		 return errorCallBack.doError(re,clazz);
	 }
	 public static <T> T doGet(String url,String token,Class<T> clazz,HttpErrorCallBack errorCallBack){
		 ResponseEntity<T> re = doGet(url, token, clazz);
		 if(re.getStatusCode().equals(HttpStatus.OK)){
			 return re.getBody();
		 }
		 return errorCallBack.doError(re,clazz);
	 }
	 public static <T> T doPost(String url, Object data, String token, 
				Map<String,String> headersExtra, Class<T> clazz, HttpErrorCallBack errorCallBack) {
		 // Extra headers must be staged before the base doPost, which reads this thread's map and
		 // then clears it. A non-null token is added afterwards, so it replaces any extra
		 // authorization entry.
		 for(Map.Entry<String,String> entry:headersExtra.entrySet()){
			addHeader(entry.getKey(), entry.getValue());
		 }
		 ResponseEntity<T> re = doPost(url, data, token, clazz);
		 if(re==null){
			 return null;
		 }
		 if(re.getStatusCode().equals(HttpStatus.OK)){
			 return re.getBody();
		 }
		 return errorCallBack.doError(re,clazz);
	}
	 public static <T> T doGet(String url, String token, Class<T> clazz, 
				Map<String,String> headersExtra, HttpErrorCallBack errorCallBack) {
		 // The same staging order as the POST variant applies: extras first, then the token, then
		 // the base doGet clears the map.
		 for(Map.Entry<String,String> entry:headersExtra.entrySet()){
			addHeader(entry.getKey(), entry.getValue());
			 
		 }
		ResponseEntity<T> re = doGet(url, token, clazz);
		 if(re.getStatusCode().equals(HttpStatus.OK)){
			 return re.getBody();
		 }
		 return errorCallBack.doError(re,clazz);
	}
	
}
