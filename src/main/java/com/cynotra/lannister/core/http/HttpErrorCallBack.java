/*
 * Contract for turning an error ResponseEntity into a result of the requested type.
 */
package com.cynotra.lannister.core.http;

import org.springframework.http.ResponseEntity;

public interface HttpErrorCallBack {
	
	<T> T  doError(ResponseEntity<T> re,Class<T> clazz);
}
