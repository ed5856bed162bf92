/*
 * Reads web field settings per view key or per table name, applies bulk updates given as one
 * string, and resets them.
 */
package qgg.extjs.service;

import java.util.List;

import qgg.extjs.entity.SystemWebinfos;

public interface SystemWebinfosService {

	List<SystemWebinfos> queryAll(String vosign) throws ClassNotFoundException;

	List<SystemWebinfos> queryAllByTableName(String tableName);

	void update(String updatedatas);

	void reset();

}
