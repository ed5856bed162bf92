/*
 * Shared system operations: menu lists, UI metadata for a view key, Excel import layout and
 * template-based exports, change history, deletion snapshots, and field-reference and query
 * lookups. ExtJsServiceImp calls insertHistory after each parsed update, insetDelete before
 * removing an entity, and excelImportInfo before reading an upload.
 */
package qgg.extjs.service;

import gpoi.report.exports.MakeByTemplate;
import gpoi.report.imports.util.ExcelInfo;

import java.beans.IntrospectionException;
import java.util.List;
import java.util.Map;

import qgg.extjs.entity.SystemFieldRelEntry;
import qgg.extjs.entity.SystemHistory;
import qgg.extjs.vo.ListView;
import qgg.extjs.vo.MenuVO;
import qgg.extjs.vo.ParamsGet;
import qgg.extjs.vo.ui.UiIntegrationInfos;
import qgg.extjs.vo.ui.query.QueryExt;

public interface SystemService {
	
	List<MenuVO> acquireMenus();

	UiIntegrationInfos extJsInfos(String vosign);

	ExcelInfo excelImportInfo(Class<?> clz, int startRow);
	
	MakeByTemplate excelExport(String vomainsign, String vosubsign, String sqlmainsign, String sqlsubsign,
			String mainId, Map<String, Object> params,
			Map<String, String> sortedCondition, String exceltitle);

	MakeByTemplate excelSigleExport(String vosign, String sqlsign, Map<String, Object> params,
			Map<String, String> sortedCondition, String exceltitle);

	MakeByTemplate excelExport(String vomainsign, String sqlmainsign, String mainId, String exceltitle);

	List<SystemHistory> queryAllHistory(String id);

	ListView queryPaginationVO(String sqlsign, ParamsGet param);

	/**
	 * Takes the changed entity's id and the change text produced while copying update values onto
	 * it.
	 */
	void insertHistory(String mainId, String modifyContent);

	/**
	 * Takes the entity serialised to JSON and its simple class name, just before the entity is
	 * deleted.
	 */
	void insetDelete(String entityJson, String simpleName);

	void resetWebInfos();

	List<SystemFieldRelEntry> fentchFieldRef(String code);

	MakeByTemplate excelTplExport(String vosign) throws ClassNotFoundException, IntrospectionException;

	List<QueryExt> fentchQuery(String code);

}
