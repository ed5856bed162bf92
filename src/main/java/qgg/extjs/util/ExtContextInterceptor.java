/*
 * Publishes the current user name to ExtContext before each handler runs and clears it afterwards.
 * preHandle always returns true, so this interceptor never blocks a request.
 */
package qgg.extjs.util;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

import qgg.gshiro.service.QggUserService;

/**
 * 每次请求前把当前登录用户名放入 ExtContext，请求结束后清除
 */
public class ExtContextInterceptor implements HandlerInterceptor {

	@Resource
	private QggUserService qggUserService;

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
		ExtContext.setCurrentLoginName(qggUserService.getCurrentUserName());
		return true;
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler,
			Exception ex) {
		// Spring calls this whenever preHandle returned true, even when the handler threw, so the
		// name is cleared on every path.
		ExtContext.clear();
	}
}
