/*
 * Drives the /sys endpoints through the request helpers of WebTestBase after seeding tables with
 * plain SQL through jdbc, then checks the returned JSON. Most tests delete a role table's rows
 * before its main table's rows, because the role rows point at main rows by id. The values helper
 * turns a JSON array into a list of one field's texts, so asserting on its toString checks both
 * content and order.
 */
package qgg.extjs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

import qgg.extjs.WebTestBase;

/**
 * One request a /sys job, on rows put in with SQL.
 */
public class SystemControllerTest extends WebTestBase {

	/**
	 * Keeps the array's order. An element without the field gives an empty string, because
	 * Jackson's path on a missing field yields a missing node whose text is empty.
	 */
	private static List<String> values(JsonNode array, String field) {
		List<String> values = new ArrayList<>();
		for (JsonNode node : array) {
			values.add(node.path(field).asText());
		}
		return values;
	}

	/**
	 * Seeds amounts 100.5, 20 and 300. The filters below are chosen against these three values, so
	 * changing one changes the expected rows.
	 */
	private void threeOrders() {
		order("o1", "SO1", "甲公司", 100.5, "2026-12-01");
		order("o2", "SO2", "乙公司", 20, "2026-12-05");
		order("o3", "SO3", "丙商行", 300, "2026-12-10");
	}

	@Test
	public void readvPagesFiltersAndSorts() throws Exception {
		threeOrders();
		// A key params[relation column] becomes one condition and sortedCondition[column] becomes
		// one sort. Amounts of at least 50 leave SO1 and SO3, which sort descending as SO3 then
		// SO1. Page 2 of size 1 therefore holds only SO1, while totalRecord still counts both
		// matches.
		JsonNode page = json(get("/sys/readv/exampleOrderVO").param("params[>= t1.AMOUNT_]", "50")
				.param("sortedCondition[t1.AMOUNT_]", "desc").param("page", "2").param("limit", "1"));
		assertEquals(2, page.path("totalRecord").asInt());
		assertEquals("[甲公司]", values(page.path("datas"), "customer").toString());

		// The %like key keeps customers ending in the text, SO1 and SO2, and the in key takes a
		// quoted SQL list, SO1 and SO3; together they leave only SO1.
		JsonNode posted = json(post("/sys/readv/exampleOrderVO").param("params[%like t1.CUSTOMER_]", "公司")
				.param("params[in t1.DOC_CODE_]", "'SO1','SO3'").param("sortedCondition[t1.CUSTOMER_]", "asc"));
		assertEquals("[甲公司]", values(posted.path("datas"), "customer").toString());
	}

	@Test
	public void readcboFiltersByTypedTextAndNeedsQueryParmas() throws Exception {
		threeOrders();
		// queryParmas names the relation and column that the typed query text is matched with;
		// only the third customer contains the searched character.
		JsonNode rows = json(get("/sys/readcbo/exampleOrderVO").param("queryParmas", "like t1.CUSTOMER_")
				.param("query", "商"));
		assertEquals("[丙商行]", values(rows.path("datas"), "customer").toString());
		// Without queryParmas the request is refused, and the refusal's message is compared
		// exactly, trailing space included.
		assertEquals("请先设置下拉框 queryParmas ", refused(get("/sys/readcbo/exampleOrderVO").param("query", "商")));
	}

	@Test
	public void reportsByModuleAndByEnabledRoles() throws Exception {
		jdbc.execute("delete from SYSTEM_ROLE_REPORT_");
		jdbc.execute("delete from SYSTEM_REPORT_");
		jdbc.execute("insert into SYSTEM_REPORT_(ID_,REPORT_MODULE_,CREATE_TIME_) values('r1','sale','2026-12-01'),"
				+ "('r2','sale','2026-11-01'),('r3','stock','2026-12-02'),('r4','sale','2026-12-03')");
		// r1 is granted to both admin and manager, r3 only to manager, and guest and other hold
		// the remaining two.
		jdbc.execute("insert into SYSTEM_ROLE_REPORT_ values('admin','r1'),('manager','r1'),('manager','r3'),"
				+ "('guest','r4'),('other','r2')");
		// The three sale reports come back in ascending CREATE_TIME_, so r2, the oldest, leads
		// although its id sorts second.
		assertEquals("[r2, r1, r4]", values(json(get("/sys/report").param("reportModule", "sale")), "id").toString());
		JsonNode init = json(get("/sys/reportinit"));
		// A count of 2 with r1 and r3 shows that r1 appears once though granted twice, and that
		// the grants of guest and other are left out.
		assertEquals(2, init.path("totalRecord").asInt());
		List<String> ids = values(init.path("datas"), "id");
		assertTrue(ids.contains("r1") && ids.contains("r3"));
	}

	@Test
	public void readhistoryOldestFirst() throws Exception {
		jdbc.execute("insert into SYSTEM_HISTORY_(ID_,MODIFY_ID_,MODIFY_CONTENT_,CREATE_TIME_) values"
				+ "('h1','o1','b','2026-12-02 10:00:00'),('h2','o1','a','2026-12-01 10:00:00'),('h3','o2','c','2026-12-01')");
		// Only rows of record o1 come back, oldest first, so h2's content precedes h1's; h3
		// belongs to o2.
		assertEquals("[a, b]", values(json(get("/sys/readhistory").param("recordId", "o1")), "modifyContent").toString());
	}

	@Test
	public void webinfosResetAddsEachFieldOnceAndDropsGoneOnes() throws Exception {
		jdbc.execute("delete from SYSTEM_ROLE_WEBINFOS_");
		jdbc.execute("delete from SYSTEM_WEBINFOS_");
		// A row for a column the ExampleOrder entity does not have; the reset is expected to drop
		// it.
		jdbc.execute("insert into SYSTEM_WEBINFOS_(ID_,TABLENAME_,COLUMNNAME_) values('gone','ExampleOrder','removed')");
		call(post("/sys/webinfos/reset"));
		// The count after the first reset is kept to show that a second reset adds nothing.
		int rows = jdbc.queryForObject("select count(*) from SYSTEM_WEBINFOS_", Integer.class);
		// A column added by the reset gets a grid width of 100.
		assertEquals(Integer.valueOf(100), jdbc.queryForObject("select GRID_COL_WIDTH_ from SYSTEM_WEBINFOS_ "
				+ "where TABLENAME_='ExampleOrder' and COLUMNNAME_='customer'", Integer.class));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from SYSTEM_WEBINFOS_ where ID_='gone'", Integer.class));
		// Exactly one row per table and column, so the reset adds no duplicates.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from SYSTEM_WEBINFOS_ "
				+ "where TABLENAME_='SystemMessage' and COLUMNNAME_='ref1'", Integer.class));
		call(post("/sys/resetwebinfos"));
		// Equal counts after the second reset, through /sys/resetwebinfos, mean the reset can be
		// repeated without growth.
		assertEquals(Integer.valueOf(rows), jdbc.queryForObject("select count(*) from SYSTEM_WEBINFOS_", Integer.class));
	}

	@Test
	public void webinfosUpdateChangesTheListedRows() throws Exception {
		jdbc.execute("delete from SYSTEM_ROLE_WEBINFOS_");
		jdbc.execute("delete from SYSTEM_WEBINFOS_");
		jdbc.execute("insert into SYSTEM_WEBINFOS_(ID_,TABLENAME_,COLUMNNAME_,GRID_COL_WIDTH_) values"
				+ "('w1','ExampleOrder','customer',100),('w2','ExampleOrder','amount',100)");
		// updatedatas is a JSON array of changed rows keyed by id. Only w1 is listed, so w2 must
		// stay as inserted.
		call(post("/sys/webinfos").param("updatedatas", "[{\"id\":\"w1\",\"text\":\"客户\",\"gridColWidth\":150}]"));
		assertEquals("客户 150", jdbc.queryForObject("select TEXT_||' '||GRID_COL_WIDTH_ from SYSTEM_WEBINFOS_ where ID_='w1'", String.class));
		// coalesce is needed because w2's TEXT_ is null, and concatenating a null in SQL yields
		// null.
		assertEquals("100", jdbc.queryForObject("select coalesce(TEXT_,'')||GRID_COL_WIDTH_ from SYSTEM_WEBINFOS_ where ID_='w2'", String.class));
	}

	@Test
	public void extjsinfosMergesTheEnabledRolesGrants() throws Exception {
		jdbc.execute("delete from SYSTEM_ROLE_WEBINFOS_");
		jdbc.execute("delete from SYSTEM_WEBINFOS_");
		// Four columns with text and width. The customer default is a marker text and the amount
		// default is a number.
		jdbc.execute("insert into SYSTEM_WEBINFOS_(ID_,TABLENAME_,COLUMNNAME_,TEXT_,GRID_COL_WIDTH_,DEFAULT_VALUE_) values"
				+ "('w1','ExampleOrder','customer','客户',150,'默认登录用户'),('w2','ExampleOrder','amount','金额',90,'9.5'),"
				+ "('w3','ExampleOrder','docCode','单据编号',100,null),('w4','ExampleOrder','docDate','单据日期',100,null)");
		// Grants per role with sort order and flags. amount (w2) is granted to both admin and
		// manager with differing flags, and docDate (w4) only to guest.
		jdbc.execute("insert into SYSTEM_ROLE_WEBINFOS_(ID_,ROLE_ID_,SYSTEM_WEBINFOS_ID_,GRID_COL_SORTORDER_,GRID_COL_EDITORABLE_,"
				+ "GRID_COL_HIDE_,FORM_HIDDEN_,FORM_READONLY_) values('r1','admin','w1',2,true,false,false,false),"
				+ "('r2','admin','w2',3,false,false,false,true),('r3','manager','w2',3,true,false,true,true),"
				+ "('r4','manager','w3',1,false,false,false,false),('r5','guest','w4',4,true,false,false,false)");
		JsonNode infos = json(get("/sys/extjsinfos/exampleorder"));
		JsonNode model = infos.path("modelinfos");
		assertEquals("customer", model.path("bussineOne").asText());
		assertEquals("id", model.path("modelinfo").path("idProperty").asText());
		for (JsonNode field : model.path("modelinfo").path("fields")) {
			// The stored default text of customer comes back as the signed-in user's name, admin.
			// amount's field type is float with its default 9.5.
			if ("customer".equals(field.path("name").asText())) assertEquals("admin", field.path("defaultValue").asText());
			if ("amount".equals(field.path("name").asText())) assertEquals("float 9.5", field.path("type").asText() + " " + field.path("defaultValue").asText());
		}
		JsonNode columns = infos.path("columnInfos").path("columns");
		// Columns follow GRID_COL_SORTORDER_ 1, 2, 3; docDate, granted only to guest, is absent.
		assertEquals("[docCode, customer, amount]", values(columns, "dataIndex").toString());
		assertEquals("[单据编号, 客户, 金额]", values(columns, "text").toString());
		assertEquals(150, columns.get(1).path("width").asInt());
		// amount's editorable is true although only manager's grant sets it.
		assertTrue(columns.get(2).path("editorable").asBoolean());
		JsonNode inputs = infos.path("formInfos").path("inputs");
		assertEquals("[docCode, customer, amount]", values(inputs, "name").toString());
		// For amount's form flags, hidden comes out false although manager's grant hides it, and
		// readOnly, set by both grants, is true.
		assertFalse(inputs.get(2).path("hidden").asBoolean());
		assertTrue(inputs.get(2).path("readOnly").asBoolean());
	}

	@Test
	public void menusOfTheEnabledRolesWithTheirParents() throws Exception {
		jdbc.execute("delete from sys_role_menu_");
		jdbc.execute("delete from SYSTEM_MENU_");
		// Two menu levels under m1 and m2, with ORDER_ values set against insertion order so that
		// the sorting is visible.
		jdbc.execute("insert into SYSTEM_MENU_(ID_,TEXT_,ORDER_,PARENT_ID_) values('m1','销售',2,null),('m2','系统',1,null),"
				+ "('m11','订单',2,'m1'),('m12','客户',1,'m1'),('m111','录入',2,'m11'),('m112','查询',1,'m11'),('m21','用户',1,'m2'),"
				+ "('m3','仓库',3,null)");
		// Grants reach leaves and m12 only; m111 is granted to both admin and manager.
		jdbc.execute("insert into sys_role_menu_(ID_,ROLE_ID_,MENU_ID_) values('a','admin','m111'),('b','admin','m112'),"
				+ "('c','manager','m12'),('d','guest','m21'),('e','manager','m111')");
		JsonNode menus = json(get("/sys/menus"));
		// Only m1 is at the top level. m1 appears although no role is granted it, as the parent of
		// granted menus; m2 is reached only through guest's grant, and m3 is granted to no role.
		assertEquals("[m1]", values(menus, "id").toString());
		// Children are sorted by ORDER_, so m12 (1) comes before m11 (2).
		assertEquals("[m12, m11]", values(menus.get(0).path("childrens"), "id").toString());
		// Under m11, m112 (ORDER_ 1) precedes m111 (ORDER_ 2), and m111 appears once despite its
		// two grants.
		assertEquals("[m112, m111]", values(menus.get(0).path("childrens").get(1).path("childrens"), "id").toString());
	}

	@Test
	public void fentchfieldrefGivesTheEntriesOfTheCode() throws Exception {
		jdbc.execute("delete from SYSTEM_FIELDREL_ENTRY_");
		jdbc.execute("delete from SYSTEM_FIELDREL_");
		jdbc.execute("insert into SYSTEM_FIELDREL_(ID_,CODE_) values('f1','orderrel'),('f2','other')");
		jdbc.execute("insert into SYSTEM_FIELDREL_ENTRY_(ID_,MAIN_ID_,SOURCE_FIELD_,TARGET_FIELD_) values"
				+ "('e1','f1','customer','amount'),('e2','f1','product','quantity'),('e3','f2','a','b')");
		// Only entries whose MAIN_ID_ is f1, the head of code orderrel, come back, each giving its
		// TARGET_FIELD_ as tfield. Their order is not checked.
		List<String> ids = values(json(get("/sys/fentchfieldref").param("code", "orderrel")), "tfield");
		assertEquals(2, ids.size());
		assertTrue(ids.contains("amount") && ids.contains("quantity"));
	}

	@Test
	public void fentchqueryGivesQueryFieldsInSortOrder() throws Exception {
		jdbc.execute("delete from SYSTEM_CRITERION_ENTRY_");
		jdbc.execute("delete from SYSTEM_CRITERION_");
		jdbc.execute("insert into SYSTEM_CRITERION_(ID_,CODE_) values('c1','orderq')");
		// e3 is flagged deleted, and e2 leaves LABEL_WIDTH_ and WIDTH_ null.
		jdbc.execute("insert into SYSTEM_CRITERION_ENTRY_(ID_,MAIN_ID_,SORT_,XTYPE_,FIELD_LABEL_,LABEL_WIDTH_,WIDTH_,"
				+ "QUERY_RELATION_,QUERY_FIELD_,IS_DELETE_) values('e1','c1',2,'numberfield','金额',60,200,'>=','t1.AMOUNT_',0),"
				+ "('e2','c1',1,'textfield','客户名称',null,null,'like','t1.CUSTOMER_',0),"
				+ "('e3','c1',3,'textfield','已删除',null,null,'=','t1.X_',1)");
		JsonNode fields = json(post("/sys/fentchquery").param("code", "orderq"));
		// Entries are sorted by SORT_, so e2 leads, and the deleted e3 is gone.
		assertEquals("[客户名称, 金额]", values(fields, "fieldLabel").toString());
		assertEquals("[textfield, numberfield]", values(fields, "xtype").toString());
		// queryparam is built as params[relation field], the same key form the paged reads accept.
		assertEquals("[params[like t1.CUSTOMER_], params[>= t1.AMOUNT_]]", values(fields, "queryparam").toString());
		// A null label width becomes 60, equal to e1's stored 60, and a null width becomes 160.
		assertEquals("[60, 60]", values(fields, "labelWidth").toString());
		assertEquals(160, fields.get(0).path("width").asInt());
	}
}
