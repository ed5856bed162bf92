/*
 * Contract for handing a Spring application event to its listeners.
 */
package qgg.extjs.service;

import org.springframework.context.ApplicationEvent;

public interface EventService {
	void sendEvent(ApplicationEvent event);
}
