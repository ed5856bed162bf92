/*
 * Builds and runs native SQL queries from a base statement plus filter and sort maps, returning
 * each row as a map keyed by column alias. Each public method copies the SQL into a builder and
 * lets appendSql add filter clauses, collecting named parameters in a fresh map. sortSql may then
 * add ordering, and bindParameters binds that map on a query from the current Hibernate session.
 * appendSql must run before sortSql, because it cuts off and re-attaches any existing order by,
 * which sortSql then extends.
 */
package qgg.extjs.dao.imp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.collections.MapUtils;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

import qgg.extjs.util.Pager;

@Repository
public class ExtJsSqlDaoImp {

	@Resource
	private SessionFactory sessionFactory;

	/**
	 * A key must match whole: an operator, whitespace, then a column of word characters and dots,
	 * such as "like% t1.name"; group 1 is the operator, group 2 the column.
	 */
	private static final String CONDITIONKEY_REGEX = "^([><=]+|like|is null|is not null|in|like%|%like|pm)\\s+([\\w\\.]+)";

	/**
	 * Sort keys are written into the SQL text rather than bound, so only word characters and dots
	 * pass.
	 */
	private static final String SORTKEY_REGEX = "[\\w\\.]+";

	/**
	 * 
	 * @param srcSql
	 *            需要拼接分页排序查询的sql
	 * @param params
	 *            查询的参数条件,这里的查询的key格式,主要采取,如下格式
	 *            1.方式一,比较符号,空格,名称.如:" = t1.test"格式, 写sql时候,字段需要别名
	 *            2.方式二,比较符,空格,如:"like t1.test"格式,这里使用了是like方式
	 *            3.方式三,like%
	 *            4:方式四,pm可以获取value值,key采取key值
	 *            可选的符号有 "<>", ">=", "<=", ">", "<", "is null", "is not null", "like",
	 *            "like%", "%like", "in", "pm"
	 * @param sortedCondition
	 *            排序的条件key值表示字段,而value值表示排序升序或降序,如t1.code,desc
	 * @param page
	 *            当前页
	 * @param limit
	 *            每页显现的大小
	 * @return
	 */
	public Pager queryPagination(final String srcSql, final Map<String, Object> params,
			final Map<String, String> sortedCondition, final int page, final int limit) {
		StringBuilder sb = new StringBuilder(srcSql);
		Map<String, Object> parameter = new HashMap<String, Object>();
		appendSql(sb, params, parameter);
		sortSql(sb, sortedCondition);

		return queryPaginationBySql(sb.toString(), parameter, page, limit);
	}

	/**
	 * Same filtering and sorting as queryPagination, but every matching row is returned.
	 */
	public List<Map<String, Object>> queryAll(final String srcSql, final Map<String, Object> params,
			final Map<String, String> sortedCondition) {
		StringBuilder sb = new StringBuilder(srcSql);
		Map<String, Object> parameter = new HashMap<String, Object>();
		appendSql(sb, params, parameter);
		sortSql(sb, sortedCondition);

		SQLQuery query = getCurrentSession().createSQLQuery(sb.toString());
		bindParameters(query, parameter);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return query.list();
	}

	/**
	 * Filters only, with no sorting; uniqueResult gives null for no row and throws when several
	 * rows match.
	 */
	public Map<String, Object> getVoById(final String srcSql, final Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(srcSql);
		Map<String, Object> parameter = new HashMap<String, Object>();
		appendSql(sb, params, parameter);

		SQLQuery query = getCurrentSession().createSQLQuery(sb.toString());
		bindParameters(query, parameter);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (Map<String, Object>) query.uniqueResult();
	}

	private Pager queryPaginationBySql(final String sql, final Map<String, Object> parameter, final int page,
			final int limit) {
		SQLQuery query = getCurrentSession().createSQLQuery(sql);
		bindParameters(query, parameter);
		// page is 1-based: page 3 with limit 20 starts at row 40 and returns at most 20 rows.
		query.setFirstResult((page - 1) * limit).setMaxResults(limit);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		// The total counts the unpaged SQL, bound with the same parameters.
		Long total = getTotalCountBySql(sql, parameter);
		Pager pager = new Pager();
		pager.setDatas(query.list());
		pager.setOffset(page);
		pager.setSize(limit);
		pager.setTotal(total);

		return pager;
	}

	/**
	 * Cuts the SQL at its first ORDER BY (any case, ignored at position 0) and wraps the rest as
	 * derived table totalt1; the count is parsed from text so any numeric type the driver returns
	 * becomes a Long.
	 */
	private Long getTotalCountBySql(final String sql, final Map<String, Object> parameter) {
		int orderIndex = sql.toUpperCase().indexOf("ORDER BY");

		String totalSql = null;
		if (orderIndex > 0) {
			totalSql = sql.substring(0, orderIndex);
		} else {
			totalSql = sql;
		}
		totalSql = "select count(1) from (" + totalSql + ") as totalt1";
		SQLQuery queryCount = getCurrentSession().createSQLQuery(totalSql);
		bindParameters(queryCount, parameter);
		return Long.parseLong(queryCount.uniqueResult().toString());
	}

	/**
	 * Collection values go through setParameterList so an "in (:x)" placeholder expands to one
	 * bound value per element.
	 */
	private void bindParameters(SQLQuery query, final Map<String, Object> parameter) {
		if (MapUtils.isNotEmpty(parameter))
			for (Entry<String, Object> entry : parameter.entrySet()) {
				if (entry.getValue() instanceof Collection) {
					query.setParameterList(entry.getKey(), (Collection<?>) entry.getValue());
				} else {
					query.setParameter(entry.getKey(), entry.getValue());
				}
			}
	}

	/**
	 * Collections and object arrays pass through; anything else is split on commas, trimmed, and
	 * unquoted with doubled quotes undone, so "'a', 'b''c'" becomes [a, b'c].
	 */
	static Collection<?> toInValues(final Object value) {
		if (value instanceof Collection) {
			return (Collection<?>) value;
		}
		if (value instanceof Object[]) {
			return Arrays.asList((Object[]) value);
		}
		List<String> values = new ArrayList<String>();
		for (String item : value.toString().split(",")) {
			String v = item.trim();
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1).replace("''", "'");
			}
			values.add(v);
		}
		return values;
	}

	private void appendSql(StringBuilder sb, final Map<String, Object> params, Map<String, Object> parameter) {
		if (null == sb || MapUtils.isEmpty(params)) {
			return;
		}

		// 首先截取 order by
		String sql = sb.toString();
		// The order by is removed so new conditions land before it; with no params the SQL is left
		// untouched.
		int index = sql.toLowerCase().indexOf("order by");
		String sub = "";
		if (index > 0) {
			sub = sql.substring(index);
			sb.delete(index, sb.length());
		}

		// 拼装 传进来的条件sql 设置参数到parameter中
		// Each condition gets its own parameter suffix so repeated columns don't collide: a second
		// entry ">= t1.date" binds as t1.date2.
		int paramIdx = 1;
		// Each condition starts with " and ", so the SQL before any order by must already end in a
		// WHERE clause.
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			String key = entry.getKey();

			// Keys are checked before the null test, so a malformed key throws even with a null
			// value; a null value skips the entry without using a suffix.
			if (!key.matches(CONDITIONKEY_REGEX)) {
				throw new RuntimeException(key + "查询不符合要求错误");
			}

			if (entry.getValue() == null) {
				continue;
			}

			Pattern pattern = Pattern.compile(CONDITIONKEY_REGEX);
			Matcher matcher = pattern.matcher(key);

			matcher.find();
			String operaSign = matcher.group(1);// 操作符号，如：> = < like等
			String propName = matcher.group(2);// 字段名称
			String fillPropName = propName + paramIdx;
			paramIdx++;

			switch (operaSign) {
			case "<>":
				sb.append(" and ").append(propName).append(" <>:").append(fillPropName);
				parameter.put(fillPropName, entry.getValue());
				break;
			case ">=":
				sb.append(" and ").append(propName).append(" >=:").append(fillPropName);
				parameter.put(fillPropName, entry.getValue());
				break;
			case "<=":
				sb.append(" and ").append(propName).append(" <=:").append(fillPropName);
				parameter.put(fillPropName, entry.getValue());
				break;
			case ">":
				sb.append(" and ").append(propName).append(" >:").append(fillPropName);
				parameter.put(fillPropName, entry.getValue());
				break;
			case "<":
				sb.append(" and ").append(propName).append(" <:").append(fillPropName);
				parameter.put(fillPropName, entry.getValue());
				break;
			case "is null":
				sb.append(" and ").append(propName).append(" is null ");
				break;
			case "is not null":
				sb.append(" and ").append(propName).append(" is not null ");
				break;
			// Wildcards: like gives %ab%, like% gives ab%, %like gives %ab.
			case "like":
				sb.append(" and ").append(propName).append(" like :").append(fillPropName);
				parameter.put(fillPropName, "%" + entry.getValue() + "%");
				break;
			case "like%":
				sb.append(" and ").append(propName).append(" like :").append(fillPropName);
				parameter.put(fillPropName, entry.getValue() + "%");
				break;
			case "%like":
				sb.append(" and ").append(propName).append(" like :").append(fillPropName);
				parameter.put(fillPropName, "%" + entry.getValue());
				break;
			// The placeholder sits in parentheses and gets a collection, which bindParameters
			// expands into a list.
			case "in":
				sb.append(" and ").append(propName).append("  in ").append("(:" + fillPropName + ")");
				parameter.put(fillPropName, toInValues(entry.getValue()));
				break;
			case "=":
				sb.append(" and ").append(propName).append(" =:").append(fillPropName);
				parameter.put(fillPropName, entry.getValue());
				break;
			// pm adds no SQL and binds under the bare column name, so srcSql must already hold
			// that placeholder.
			case "pm":
				parameter.put(propName, entry.getValue());
				break;
			default:
				break;
			}
		}

		sb.append(" ").append(sub);
	}

	/**
	 * Directions other than ASC or DESC (any case) are skipped; the first accepted entry opens an
	 * order by unless one exists, giving e.g. "order by t1.code DESC,t1.name ASC".
	 */
	private void sortSql(StringBuilder sb, Map<String, String> sortedCondition) {
		if (null == sb || MapUtils.isEmpty(sortedCondition))
			return;

		for (Map.Entry<String, String> entry : sortedCondition.entrySet()) {
			if (entry.getKey() == null || !entry.getKey().matches(SORTKEY_REGEX)) {
				throw new RuntimeException(entry.getKey() + "排序不符合要求错误");
			}
			String value = entry.getValue().toUpperCase();
			if ("DESC".equals(value) || "ASC".equals(value)) {
				if (sb.toString().toLowerCase().contains("order by")) {
					sb.append(",").append(entry.getKey()).append(" ").append(value);
				} else {
					sb.append(" order by ").append(entry.getKey()).append(" ").append(value);
				}
			}
		}
	}

	/**
	 * Returns the session bound to the current context, so calls in one transaction share it.
	 */
	private Session getCurrentSession() {
		return sessionFactory.getCurrentSession();
	}
}
