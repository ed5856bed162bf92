package qgg.extjs.service;

import java.util.List;
import java.util.Map;

import qgg.extjs.vo.ListView;
import qgg.extjs.vo.ParamsGet;

/**
 * 基本功能服务接口
 */
public interface ExtJsService {

	/**
	 * 根据vo分页查询实体数据
	 */
	ListView queryPaginationVO(String sqlsign, ParamsGet param);

	/**
	 * 不分页查询全部
	 */
	List<Map<String, Object>> queryAllVO(String sqlsign, Map<String, Object> params, Map<String, String> sortedCondition);

	/**
	 * 获取单个VO
	 */
	Map<String, Object> getVO(String sqlsign, Map<String, Object> params);

	/**
	 * 根据映射实体分页查询实体
	 */
	ListView queryPaginationEO(String posign, ParamsGet param);

	/**
	 * 获取单个实体
	 */
	Object getEO(String posign, String serializableId);

	/**
	 * 不分页查询全部实体
	 */
	List<Map<String, Object>> queryAllEO(String eosign, Map<String, Object> params, Map<String, String> sortedCondition);
	
	/**
	 * json方式插入数据
	 */
	String creates(String maincreatess, Map<String, String> subcreatess);
	
	/**
	 * json方式更新数据
	 */
	void updates(String mainupdates,String mainId, Map<String, String> subcreatess, Map<String, String> subupdates);
	
	/**
	 * 删除数据
	 */
	void deletess(String vosign, String ids);
	
}
