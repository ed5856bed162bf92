/*
 * Registers a read-only variant of ExtJsServiceImp. It inherits the query methods but overrides
 * all four create and update hooks to throw MessageInfoException, which MessageInfoHandler turns
 * into a 500 carrying the message.
 */
package qgg.extjs.service.imp;

import org.springframework.stereotype.Service;

import qgg.extjs.exception.MessageInfoException;

/**
 * 系统内部只读服务：供 SystemServiceImp 查询 VO 与实体，不提供新增与修改
 */
@Service("extJsInnerServiceImp")
public class ExtJsInnerServiceImp extends ExtJsServiceImp {

	@Override
	protected void updateSub(String subupdateJson, String entityName) {
		throw new MessageInfoException("系统内部服务不支持修改");
	}

	@Override
	protected void updateMain(String mainupdateJson, String mainId) {
		throw new MessageInfoException("系统内部服务不支持修改");
	}

	@Override
	protected void persistSub(String subcreateJson, String mainId, String entityName) {
		throw new MessageInfoException("系统内部服务不支持新增");
	}

	@Override
	protected String persistMain(String maincreateJson) {
		throw new MessageInfoException("系统内部服务不支持新增");
	}
}
