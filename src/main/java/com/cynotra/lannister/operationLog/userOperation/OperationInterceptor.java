/*
 * Around every controller method, records who called which API, with what arguments and outcome,
 * and writes that record to the application log as JSON. When the switch from IOperationConfig is
 * on, it stamps time and client IP, then reads the RequestMapping-style annotations on the method,
 * the class and its superclass to build an HTTP verb and path. The verb and path are resolved to
 * an ApiInfo through the auth service, and the caller's user through the authorization header. The
 * business call then runs and its result or exception completes the record. Lookup failures are
 * logged and never block the business call.
 */
package com.cynotra.lannister.operationLog.userOperation;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cynotra.lannister.core.http.HttpErrorCallBack;
import com.cynotra.lannister.core.http.RestTemplateUtils;
import com.cynotra.lannister.core.util.HttpUntil;
import com.cynotra.lannister.log.LogMsg;
import com.cynotra.lannister.log.LogType;
import com.cynotra.lannister.operationLog.userOperation.exception.OperationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Aspect
@Component
public class OperationInterceptor {
	
	Logger log=LoggerFactory.getLogger(getClass());
	
	@Autowired
	IOperationConfig operationConfig;
	
	/**
	 * Sent as an extra header on both auth-service lookups; any mapping that declares
	 * "effect=operation" among its headers is excluded from recording.
	 */
	private Map<String, String> headersExtra =  new HashMap<String,String>(){
		private static final long serialVersionUID = 6388118885932705605L;

		{
		put("effect", "operation");
		}
	};
	
	
	/**
	 * Matches every method of any type under a package segment named controller below com.
	 */
	@Pointcut(value = "execution(* com..*.controller..*(..))")
	public void controllerMethodPointcut() {
	}

	/**
	 * Only a missing config, a null switch or exactly "false" disables recording; "FALSE" or "no"
	 * leave it on.
	 */
	@Around("controllerMethodPointcut()")
	public Object interceptor(ProceedingJoinPoint pjp) throws Throwable {
		//所有的controller方法都会先进入这个逻辑，先获取操作日志情况，然后执行业务逻辑，最后再次获取操作结果
		
		if(operationConfig==null||operationConfig.getIsOPerationLogOpen()==null||"false".equals(operationConfig.getIsOPerationLogOpen())) {
			log.debug("没有发现操作日志配置或者配置为不开启操作日志功能");
			return pjp.proceed();
		}
		// Time and IP are taken before the business call, so they mark the request start.
		UserOperationModel model= new UserOperationModel();
		model.setDateTime(new Date());
		model.setIP(HttpUntil.getRequestIp());
		try {
			// False means no mapping annotation was found, or the mapping declares the excluding
			// header, so the call runs unrecorded.
			if(!getOperation(model, pjp)) {
				return pjp.proceed();
			}
			// Arguments are captured before proceeding, so the record holds the same argument
			// objects the method receives.
			model.arg = pjp.getArgs();
			getInfo(model);
		}catch (Exception e) {
			log.error("获取操作日志失败，异常信息为："+e);
			e.printStackTrace();
		}
		try {
			// Lookup failures from the first block were already swallowed, so the business call
			// runs even with a partly filled model.
			Object result=pjp.proceed();
			model.setSucess(true);
			model.setResult(result);
			logOperation(model);
			return result;
		}catch (Exception e) {
			// Only Exception subclasses are recorded here; an Error thrown by the method
			// propagates without a log entry.
			model.setSucess(false);
			model.setResult(e);
			logOperation(model);
			throw e;
		}	
	}

	private Boolean getOperation(UserOperationModel model, ProceedingJoinPoint pjp) {
		String verb="";
		String path="";
		Annotation annotationMethod=getRequestMappingMethodAnnotation(pjp);
		if(annotationMethod==null) {
			return false;
		}
		verb=getVerbByAnnotation(annotationMethod);
		path=getPathByAnnotation(annotationMethod);
		
		Annotation annotationClazz=getRequestMappingClassAnnotation(pjp);
		// Segments are prefixed outward, so superclass "/base", class "/users" and method "/{id}"
		// give "/base/users/{id}".
		path=getPathByAnnotation(annotationClazz)+path;
		Annotation annotationSuperClazz=getRequestMappingSuperClassAnnotation(pjp);
		path=getPathByAnnotation(annotationSuperClazz)+path;
		
		// A null ApiInfo, from an error response, simply leaves the operation field unset.
		ApiInfo apiInfo=getApiInfoByVerbAndPath(verb,path);
		if(apiInfo!=null) {
			model.setOperation(apiInfo);
		}
		
		return true;
	}
	
	private Annotation getRequestMappingMethodAnnotation(ProceedingJoinPoint pjp) {
		Signature signature=pjp.getSignature();
		Annotation annotationMethod=null;
		// For a method execution join point the signature is a MethodSignature.
		if(signature instanceof MethodSignature) {
			
			MethodSignature methodSignature=(MethodSignature) signature;
			Method method=methodSignature.getMethod();
			Annotation[] annotations=method.getAnnotations();
			annotationMethod=getRequestMappingAnnotation(annotations);
		}
		return annotationMethod;
	}
	private Annotation getRequestMappingClassAnnotation(ProceedingJoinPoint pjp) {
		Annotation[] annotations=pjp.getTarget().getClass().getAnnotations();
		return getRequestMappingAnnotation(annotations);
	}
	private Annotation getRequestMappingSuperClassAnnotation(ProceedingJoinPoint pjp) {
		Class<?> superClazz=pjp.getTarget().getClass().getSuperclass();
		Annotation[] annotations=superClazz.getAnnotations();
		return getRequestMappingAnnotation(annotations);
	}
	
	/**
	 * A direct RequestMapping stops the scan; a composed one such as GetMapping, found through its
	 * meta-annotations, is kept, but scanning continues and a later match replaces it.
	 */
	private Annotation getRequestMappingAnnotation(Annotation[] annotations) {
		Annotation re=null;
		for(Annotation annotation:annotations) {
			if(annotation instanceof RequestMapping) {
				re=annotation;
				break;
			}
			Annotation[] metaAnnotations=annotation.annotationType().getAnnotations();
			for(Annotation metaAnnotation:metaAnnotations) {
				if(metaAnnotation instanceof RequestMapping) {
					re=annotation;
					break;
				}
			}
		}
		if(re!=null) {
			//如果定义了防止此被计入操作日志的 headers则返回空
			try {
				// Reflection reads headers because composed mapping types are not RequestMapping
				// instances; if the lookup throws, the annotation is still returned.
				Method headersMethod=re.getClass().getMethod("headers");
				String[] hs=(String[]) headersMethod.invoke(re);
				if(hs!=null) {
					for(String h:hs) {
						if(h.equals("effect=operation")) {
							return null;
						}
					}
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			
		}
		
		return re;
	}
	/**
	 * Returns "" for a null annotation or an empty value array, so absent levels add nothing to
	 * the path.
	 */
	private String getPathByAnnotation(Annotation annotation) {
		String path="";
		if(annotation!=null) {
			try {
				Method pathMethod=annotation.getClass().getMethod("value");
				String[] paths=(String[]) pathMethod.invoke(annotation);
				// Only the first of several mapped paths is used; a mapping that sets only path
				// and not value yields "".
				path=(paths!=null&&paths.length>0)?paths[0]:"";
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return path;
	}
	/**
	 * RequestMapping gives its first declared method, or "" when none is declared.
	 */
	private String getVerbByAnnotation(Annotation annotation) {
		String verb="";
		if(annotation!=null) {
			if(annotation instanceof RequestMapping) {
				RequestMethod[] methods=((RequestMapping) annotation).method();
				if(methods!=null&&methods.length>0&&methods[0]!=null) {
					verb=methods[0].name();
				}
			}else {
				String aName=annotation.annotationType().getName();
				aName=aName.substring(aName.lastIndexOf(".")+1);
				// Derives the verb from the type name:
				// "org.springframework.web.bind.annotation.GetMapping" becomes "GetMapping", then
				// "Get", then "GET".
				verb=aName.substring(0,aName.indexOf("Mapping")).toUpperCase();
			}
		}
		return verb;
	}
	/**
	 * Posts the verb and path with the caller's authorization header and the extra header; a
	 * non-success response yields null through the callback.
	 */
	private ApiInfo getApiInfoByVerbAndPath(String verb, String path) {
		String authorization = HttpUntil.getHeaderAttribute("authorization");
		String url=operationConfig.getUrl()+"/api/v1/auth/apis/Verb/path";
		ApiBo bo=new ApiBo(verb, path);
		return RestTemplateUtils.doPost(url, bo, authorization,headersExtra, ApiInfo.class,new HttpErrorCallBack() {
			@Override
			public <T> T doError(ResponseEntity<T> responseEntity, Class<T> clazz) {
				return null;
			}
		});
	}
	/**
	 * Skipped when there is no authorization header, leaving user id and name null.
	 */
	private void getInfo(UserOperationModel model) {
		String authorization = HttpUntil.getHeaderAttribute("authorization");
		if(!StringUtils.isEmpty(authorization)&&operationConfig!=null) {
			String url=operationConfig.getUrl()+"/api/v1/auth/users/atoken/"+authorization;
			UserInfo userInfo=RestTemplateUtils.doGet(url, authorization,UserInfo.class,headersExtra,new HttpErrorCallBack() {
				@Override
				public <T> T doError(ResponseEntity<T> responseEntity, Class<T> clazz) {
					// Unlike the API lookup, a failed user lookup throws, which the interceptor's
					// first catch logs before proceeding.
					throw new OperationException(responseEntity);
				}
			});
			// The token is both the last path segment of the lookup URL and the authorization
			// header.
			model.setUserId(userInfo.getUser_unid());
			model.setUserName(userInfo.getUsername());
		}
	}
	private void logOperation(UserOperationModel model) {
		String logMsg="";
		try {
			// The model is serialized to a JSON string, wrapped in a LogMsg of type OPERATION, and
			// that wrapper is serialized again.
			logMsg = new ObjectMapper().writeValueAsString(new LogMsg(LogType.OPERATION,new ObjectMapper().writeValueAsString(model)));
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		// If serialization fails, an empty line is logged instead.
		log.info(logMsg);
	}
	
	/**
	 * One instance per intercepted call, filled in stages: time and IP, then operation, arguments
	 * and user, then success flag and result or exception.
	 */
	private  class UserOperationModel{
		private Date dateTime;
		
		private String userId;
		private String userName;
		/**
		 * Set by direct field access in the interceptor instead of through setArg.
		 */
		private Object[] arg;
		private String IP;
		private ApiInfo operation;
		
		private boolean sucess;
		private Object result;
		
		public Date getDateTime() {
			return dateTime;
		}
		public void setDateTime(Date dateTime) {
			this.dateTime = dateTime;
		}
		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public Object[] getArg() {
			return arg;
		}
		public void setArg(Object[] arg) {
			this.arg = arg;
		}
		public String getIP() {
			return IP;
		}
		public void setIP(String iP) {
			IP = iP;
		}
		public ApiInfo getOperation() {
			return operation;
		}
		public void setOperation(ApiInfo operation) {
			this.operation = operation;
		}
		public boolean isSucess() {
			return sucess;
		}
		public void setSucess(boolean sucess) {
			this.sucess = sucess;
		}
		public Object getResult() {
			return result;
		}
		public void setResult(Object result) {
			this.result = result;
		}
		
		
		
	}
}
