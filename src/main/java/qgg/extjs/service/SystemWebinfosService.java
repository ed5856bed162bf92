package qgg.extjs.service;

import java.util.List;

import qgg.extjs.entity.SystemWebinfos;

public interface SystemWebinfosService {

	/**
	 * Declares checked ClassNotFoundException, which callers must handle or rethrow.
	 */
	List<SystemWebinfos> queryAll(String sign) throws ClassNotFoundException;

	List<SystemWebinfos> queryAllByTableName(String string);

	void update(String string);

	void reset();

}
