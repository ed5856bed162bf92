/*
 * Turns any MessageInfoException thrown by a controller into a 500 response whose plain-text UTF-8
 * body is exactly the exception message, so the front end can show it unchanged.
 */
package qgg.extjs.exception;

import java.nio.charset.StandardCharsets;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * 业务规则异常：把 MessageInfoException 的提示信息作为 500 响应的正文返回前台
 */
@ControllerAdvice
public class MessageInfoHandler {

	@ExceptionHandler(MessageInfoException.class)
	public ResponseEntity<String> handle(MessageInfoException e) {
		return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
				.contentType(new MediaType(MediaType.TEXT_PLAIN, StandardCharsets.UTF_8))
				.body(e.getMessage());
	}
}
