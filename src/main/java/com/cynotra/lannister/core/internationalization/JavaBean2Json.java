/*
 * Converts between Java objects and JSON text. Serialising uses json-lib with a property filter
 * that drops properties that are null, an empty string, an empty List or an empty Map. Parsing
 * tries Jackson first, ignoring unknown fields, and falls back to json-lib with the same filter
 * when Jackson throws.
 */
package com.cynotra.lannister.core.internationalization;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.PropertyFilter;

public class JavaBean2Json {

	public static String javaBean2Json(Object clas) {

		return JSONObject.fromObject(clas,getJsonConfig()).toString();

	}

	/**
	 * 把josn直接转成java对象
	 * 
	 * @param json json字符串
	 * @param clas 目标类型
	 * @return clas 对象
	 */
	public static <T> T Json2JavaBean(String json, Class<T> clas) {
		try {
			ObjectMapper om = new ObjectMapper();
			// Without this setting, any JSON field missing from the target class would make
			// Jackson throw and force the fallback path.
			om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// 将java对象json字符转换为java对象
			return om.readValue(json, clas);
		} catch (Exception e) {
			// Reached on any exception from Jackson; json-lib then parses the same text and
			// applies the empty-value filter while building the bean.
			JSONObject jsonObj = JSONObject.fromObject(json);
			return (T) JSONObject.toBean(jsonObj, clas,getJsonConfig());
		}

	}

	private static JsonConfig getJsonConfig() {
		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setJsonPropertyFilter(new PropertyFilter() {
			@SuppressWarnings("rawtypes")
			public boolean apply(Object source, String name, Object value) {
				if(value instanceof List){
					List<Object> list = (List<Object>) value;
					if (null == list || list.size() == 0) {
						return true;
				    }
				}else if(value instanceof Map){
					Map<Object,Object> m = (Map<Object, Object>) value;
					if (null == m || m.size() == 0) {
						return true;
					} 
				}
				return null == value || "".equals(value);
			}
		});
		return jsonConfig;
	}
	
	/**
	 * Parses a sample nested response into a Map and prints it.
	 */
	public static void main(String[] args){
		String json = "{\"type\":	\"response\",\"id\":	\"1497007863633\",\"mts\":	\"1497007863633\",\"code\":	\"200\",\"emsg\":	\"OK\",\"command\":	\"get api/cameras\",\"result\":	{\"total_num\":	10,\"list_size\":	10,\"offset\":	0,\"list_data\":	[{\"vchan_duid\":	\"yhyhy\",\"name\":	\"camera-1\",\"note\":	\"ppp\",\"is_active\":	\"true\",\"create_dt\":	\"2017-04-20T12:30:10\"}]}}";
		Map m = Json2JavaBean(json,Map.class);
		System.out.println(m);
	}

}
