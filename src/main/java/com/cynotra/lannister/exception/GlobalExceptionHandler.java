package com.cynotra.lannister.exception;

import com.cynotra.lannister.exception.customRestException.CustomDefaultRestExceptionStatus;
import com.cynotra.lannister.exception.customRestException.CustomRestException;
import com.cynotra.lannister.exception.customRestException.CustomRestExceptionResponseEntity;
import com.cynotra.lannister.exception.customRestException.CustomRestExceptionResponseMessage;

import java.util.List;

import javax.validation.UnexpectedTypeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Spring picks the handler for the most specific matching type. A NullPointerException goes to its
 * own handler, other runtime exceptions go to the RuntimeException one, and the Exception handler
 * takes only what is left.
 */
@RestControllerAdvice
@Component(value = "CoreGlobalExceptionHandler")
public class GlobalExceptionHandler {
	
	private static final Logger logger = LoggerFactory.getLogger(GlobalExceptionHandler.class);
	
	@Autowired
	CustomRestExceptionResponseEntity restExceptionResponseEntity;
	
	/**
	* <b>描述:<b>自定义的RestException 方法
	*
	* @param ex
	* @return
	*/
	@ExceptionHandler(CustomRestException.class)
	@ResponseBody
	private CustomRestExceptionResponseEntity restExceptionHandle(CustomRestException ex) {
		// The injected bean builds the response from the exception's own status.
		return restExceptionResponseEntity.me(ex);
	}
	
	@ExceptionHandler(UnexpectedTypeException.class)
	@ResponseBody
	private CustomRestExceptionResponseEntity illegalParamsExceptionHandler(UnexpectedTypeException e){
		// This is the only handler here that logs; the others just return ex.toString() to the
		// caller.
		logger.error("--------->请求参数不合法!",e);
		CustomDefaultRestExceptionStatus status = CustomDefaultRestExceptionStatus.DEFAULT_CODE;
		CustomRestExceptionResponseMessage bodyMessage = new CustomRestExceptionResponseMessage(status.getEcode(),e.toString());
		return new CustomRestExceptionResponseEntity(bodyMessage,status.getHttpStatus());
	}
	
	@ExceptionHandler(NullPointerException.class)
	@ResponseBody
	public CustomRestExceptionResponseEntity nullPointerExceptionHandle(NullPointerException ex) {
		// A NullPointerException is reported as a parameter error, not as an unknown error.
		CustomDefaultRestExceptionStatus status = CustomDefaultRestExceptionStatus.BADE_REQUEST_PARAM_ERROR;
		CustomRestExceptionResponseMessage bodyMessage = new CustomRestExceptionResponseMessage(status.getEcode(),ex.toString());
		return new CustomRestExceptionResponseEntity(bodyMessage,status.getHttpStatus());
	}
	
	
	@ExceptionHandler(Exception.class)
	@ResponseBody
	public CustomRestExceptionResponseEntity unsettledExceptionHandle(Exception ex) {
		CustomDefaultRestExceptionStatus status  =  CustomDefaultRestExceptionStatus.BADE_REQUEST_UNKNOWN;
		CustomRestExceptionResponseMessage bodyMessage = new CustomRestExceptionResponseMessage(status.getEcode(),ex.toString());
		return new CustomRestExceptionResponseEntity(bodyMessage,status.getHttpStatus());
	}
	
	@ExceptionHandler(RuntimeException.class)
	@ResponseBody
	public CustomRestExceptionResponseEntity unsettledRuntimeExceptionHandle(RuntimeException ex) {
		CustomDefaultRestExceptionStatus status  = CustomDefaultRestExceptionStatus.BADE_REQUEST_UNKNOWN;
		CustomRestExceptionResponseMessage bodyMessage = new CustomRestExceptionResponseMessage(status.getEcode(),ex.toString());
		return new CustomRestExceptionResponseEntity(bodyMessage,status.getHttpStatus());
	}
	
	/** 
	 * @Title: methodArgumentNotValidExceptionHandler 
	 * @Description: cause of param we need deal this exception
	 * @param ex
	 * @return CustomRestExceptionResponseEntity
	 */
	@ExceptionHandler(value = { MethodArgumentNotValidException.class })
	@ResponseBody
	public CustomRestExceptionResponseEntity methodArgumentNotValidExceptionHandler(MethodArgumentNotValidException ex) {
		CustomDefaultRestExceptionStatus status = CustomDefaultRestExceptionStatus.BADE_REQUEST_PARAM_ERROR;
		// Each error appends a part that starts with a space. An empty error list gives an empty
		// message.
		List<ObjectError> errors = ex.getBindingResult().getAllErrors();
		StringBuilder msg = new StringBuilder();
		for (ObjectError error : errors) {
            if (error instanceof FieldError) {
            	// Field errors report the field name, the constraint message and the rejected
            	// value, which may print as "null".
            	msg.append(" param error,"+((FieldError) error).getField() +" is require:" +error.getDefaultMessage()+" but the value gived is "+((FieldError) error).getRejectedValue());
            } else {
            	msg.append(" param error,");
            	msg.append((error.getCodes()!=null&&error.getCode().length()>0)?error.getCodes()[0]:" no message ");
            }
        }
		CustomRestExceptionResponseMessage bodyMessage = new CustomRestExceptionResponseMessage(status.getEcode(),msg.toString());
		return new CustomRestExceptionResponseEntity(bodyMessage,status.getHttpStatus());
	}
	

	
	
}
