/*
 * Publishes events through the injected Spring ApplicationContext, so the registered
 * ApplicationListener beans for that event type receive them.
 */
package qgg.extjs.service.imp;

import javax.annotation.Resource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationEvent;
import org.springframework.stereotype.Service;

import qgg.extjs.service.EventService;

/**
 * 发送消息服务
 */
@Service
public class EventServiceImp implements EventService {

	@Resource
	private ApplicationContext applicationContext; // Spring应用上下文环境

	
	@Override
	public void sendEvent(ApplicationEvent event) {
		applicationContext.publishEvent(event);
	}
	
}
