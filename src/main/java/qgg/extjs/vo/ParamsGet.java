/*
 * Gathers the filter, sort, paging and combo-box input of one query request into a single bound
 * object.
 */
package qgg.extjs.vo;

import java.util.Map;

/**
 * 前台查询参数：params[操作符 字段]=值，sortedCondition[字段]=asc|desc，分页 page、limit，
 * 下拉框输入的 query
 */
public class ParamsGet {

	private Map<String, Object> params;
	private Map<String, String> sortedCondition;
	/**
	 * page defaults to 1 and limit to 25 when the request sends neither. Both are primitives, so
	 * they are never null.
	 */
	private int page = 1;
	private int limit = 25;
	private String query;

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public Map<String, String> getSortedCondition() {
		return sortedCondition;
	}

	public void setSortedCondition(Map<String, String> sortedCondition) {
		this.sortedCondition = sortedCondition;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
