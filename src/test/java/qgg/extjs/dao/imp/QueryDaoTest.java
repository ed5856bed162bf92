/*
 * Calls the two DAOs directly on seeded orders. ExtJsSqlDaoImp takes raw SQL, a map of condition
 * keys of the form relation column, and a map of sort keys. ExtJsDaoImp takes an entity class name
 * and property keys whose text values are converted to the property's type. Keys outside the
 * accepted form are refused with a RuntimeException whose message starts with the key. With
 * Spring's test support, @Transactional rolls each test back.
 */
package qgg.extjs.dao.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.WebTestBase;
import qgg.extjs.example.entity.ExampleOrder;
import qgg.extjs.util.Pager;

/**
 * The rules under the paged reads: ExtJsSqlDaoImp's condition and sort keys, ExtJsDaoImp's typed
 * conditions.
 */
@Transactional
public class QueryDaoTest extends WebTestBase {

	/**
	 * Ends in where 1=1 so that further conditions can follow as and clauses. The aliases make
	 * each row come back as a map keyed code and amount.
	 */
	private static final String SQL = "select t1.DOC_CODE_ as code, t1.AMOUNT_ as amount from EXAMPLE_ORDER_ t1 where 1=1";

	@Resource
	private ExtJsSqlDaoImp extJsSqlDaoImp;
	@Resource
	private ExtJsDaoImp extJsDaoImp;

	private List<Object> codes(List<?> rows) {
		List<Object> codes = new ArrayList<>();
		for (Object row : rows) {
			// Entity reads give ExampleOrder objects and SQL reads give maps, so this one helper
			// lists the document codes of both.
			codes.add(row instanceof ExampleOrder ? ((ExampleOrder) row).getDocCode() : ((Map<?, ?>) row).get("code"));
		}
		return codes;
	}

	private void orders() {
		order("o1", "SO1", "甲公司", 100.5, "2026-12-01");
		order("o2", "SO2", "乙公司", 20, "2026-12-05");
		order("o3", "SO3", "丙商行", 300, "2026-12-10");
		// SO2 and SO4 share amount 20, which the sort test uses as a tie.
		order("o4", "SO4", "丁公司", 20, "2026-12-12");
	}

	private List<Object> sql(String sql, Object... keyValues) {
		Map<String, Object> params = new LinkedHashMap<>();
		// Arguments alternate between key and value, and the LinkedHashMap keeps them in the given
		// order.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		return codes(extJsSqlDaoImp.queryAll(sql, params, null));
	}

	@Test
	public void sqlConditionKeys() {
		orders();
		assertEquals("[SO1, SO3]", sql(SQL + " order by t1.DOC_CODE_", "> t1.AMOUNT_", 50).toString());
		assertEquals("[SO2, SO4]", sql(SQL + " order by t1.DOC_CODE_", "<= t1.AMOUNT_", 20, "<> t1.DOC_CODE_", "SO9").toString());
		// like% keeps customers starting with the text and %like those ending with it; together
		// only SO1 matches.
		assertEquals("[SO1]", sql(SQL, "like% t1.CUSTOMER_", "甲", "%like t1.CUSTOMER_", "公司").toString());
		assertEquals("[SO3]", sql(SQL, "like t1.CUSTOMER_", "商").toString());
		assertEquals("[SO2, SO3]", sql(SQL + " order by t1.DOC_CODE_", "in t1.DOC_CODE_", "'SO2', 'SO3'").toString());
		// No document code is null, so the is null key leaves nothing.
		assertEquals("[]", sql(SQL, "is null t1.DOC_CODE_", "x").toString());
		// pm binds the value to the SQL's own named parameter :id and adds no condition text.
		assertEquals("[SO2]", sql(SQL + " and t1.ID_=:id", "pm id", "o2").toString());
		// one column twice binds two parameters
		assertEquals("[SO2]", sql(SQL, ">= t1.DOC_DATE_", "2026-12-02", "< t1.DOC_DATE_", "2026-12-11", "< t1.AMOUNT_", 100).toString());
		try {
			// A key with anything beyond relation and column is refused, and the key itself leads
			// the message.
			sql(SQL, "= t1.X; drop table EXAMPLE_ORDER_", 1);
			fail("refused key");
		} catch (RuntimeException e) {
			assertEquals("= t1.X; drop table EXAMPLE_ORDER_查询不符合要求错误", e.getMessage());
		}
	}

	@Test
	public void sqlSortKeepsTheQuerysOrderByAndRefusesOtherKeys() {
		orders();
		Map<String, String> sort = new LinkedHashMap<>();
		sort.put("t1.DOC_CODE_", "desc");
		Map<String, Object> params = new HashMap<>();
		params.put(">= t1.AMOUNT_", 20);
		// the query's own order by stays first, the conditions land before it
		Pager pager = extJsSqlDaoImp.queryPagination(SQL + " order by t1.AMOUNT_", params, sort, 1, 3);
		// The query's own order by amount sorts first, so the two amount-20 rows lead, and the
		// added descending code sort breaks their tie. That gives SO4, SO2, then SO1, and SO3 at
		// 300 falls to page 2; getTotal counts all four.
		assertEquals("[SO4, SO2, SO1]", codes(pager.getDatas()).toString());
		assertEquals(Long.valueOf(4), pager.getTotal());
		assertEquals("[SO3]", codes(extJsSqlDaoImp.queryPagination(SQL + " order by t1.AMOUNT_", params, sort, 2, 3).getDatas()).toString());
		// A sort key must be a plain column. This one carries a second sort term and a subquery,
		// so it is refused.
		sort.put("t1.AMOUNT_ desc, (select 1)", "asc");
		try {
			extJsSqlDaoImp.queryAll(SQL, null, sort);
			fail("refused sort key");
		} catch (RuntimeException e) {
			assertEquals("t1.AMOUNT_ desc, (select 1)排序不符合要求错误", e.getMessage());
		}
	}

	private Pager entities(Map<String, String> sort, Object... keyValues) {
		Map<String, Object> params = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		// Always reads page 1 of size 2, so at most two rows come back while getTotal counts every
		// match.
		return extJsDaoImp.queryPaginationByProperties(ExampleOrder.class.getName(), params, sort, 1, 2);
	}

	@Test
	public void entityConditionsAreTypedFromTheirText() {
		orders();
		Map<String, String> sort = new LinkedHashMap<>();
		sort.put("amount", "desc");
		// Sort keys apply in the map's order: amount descending, then t1_docCode ascending.
		sort.put("t1_docCode", "asc");
		// Both values are text converted to the property's type. All four orders match, SO4
		// included by an upper bound at midnight of its own day. Amount descending puts SO3 (300)
		// and SO1 (100.5) on the page.
		Pager pager = entities(sort, ">= amount", "20.00", "<= docDate", "2026-12-12 00:00:00");
		assertEquals("[SO3, SO1]", codes(pager.getDatas()).toString());
		assertEquals(Long.valueOf(4), pager.getTotal());
		assertEquals("[SO1]", codes(entities(null, "like% customer", "甲", "> docDate", "2026-11-30").getDatas()).toString());
		// %like keeps SO1, SO2 and SO4, the amount of 20 keeps SO2 and SO4, and the <> key removes
		// SO2.
		assertEquals("[SO4]", codes(entities(null, "%like customer", "公司", "= amount", "20", "<> docCode", "SO2").getDatas()).toString());
		// in types each item of its text; pm has no placeholder to bind here and adds no condition
		pager = entities(sort, "in amount", "100.5, 300", "pm docCode", "SO9");
		// The in text 100.5, 300 matches SO1 and SO3, and both fit on the page sorted by amount
		// descending.
		assertEquals("[SO3, SO1]", codes(pager.getDatas()).toString());
		assertEquals(Long.valueOf(2), pager.getTotal());
		try {
			// An unknown property is refused with a message naming it.
			entities(null, "= nothere", "1");
			fail("unknown property");
		} catch (RuntimeException e) {
			assertEquals("nothere is null , can not find ", e.getMessage());
		}
		try {
			// Date text in another format fails conversion with the conversion error message.
			entities(null, "= docDate", "12/01/2026");
			fail("date text");
		} catch (RuntimeException e) {
			assertEquals("日期转换出错", e.getMessage());
		}
	}
}
