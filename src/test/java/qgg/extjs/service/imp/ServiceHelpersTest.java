/*
 * Calls service helpers directly on the example's service, with admin signed in through
 * ExtContext, which is cleared after each test. Tests flush and clear the Hibernate session before
 * reading with SQL, because the services' writes may still sit in the session, and @Transactional
 * rolls each test back. The numbering table is emptied before each test, so counters start at 1.
 */
package qgg.extjs.service.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

import com.fasterxml.jackson.databind.JsonNode;

import gzq.utils.release.StringUtilRK;
import qgg.extjs.WebTestBase;
import qgg.extjs.entity.SystemMenu;
import qgg.extjs.example.ExampleOrderServiceImp;
import qgg.extjs.example.entity.ExampleOrder;
import qgg.extjs.service.SystemGeDocNoService;
import qgg.extjs.service.SystemRoleMenuService;
import qgg.extjs.util.ExtContext;
import qgg.extjs.util.Key4ClassUtils;

/**
 * The helpers that ExtJsServiceImp hands its modules, called on the example's service.
 */
@Transactional
public class ServiceHelpersTest extends WebTestBase {

	@Resource
	private ExampleOrderServiceImp exampleOrderServiceImp;
	@Resource
	private SystemGeDocNoService systemGeDocNoService;
	@Resource
	private SystemRoleMenuService systemRoleMenuService;
	@Resource
	private SessionFactory sessionFactory;

	@Before
	public void signIn() {
		ExtContext.setCurrentLoginName("admin");
		jdbc.execute("delete from SYSTEM_GEDOCNO_");
	}

	@After
	public void signOut() {
		ExtContext.clear();
	}

	/** Writes the session's changes, so that SQL sees them, and forgets the loaded entities. */
	private void flush() {
		// Flushing must come first, because clearing before it would discard the unwritten
		// changes.
		sessionFactory.getCurrentSession().flush();
		sessionFactory.getCurrentSession().clear();
	}

	@Test
	public void documentNumbersFollowTheirRule() {
		String month = StringUtilRK.formatDate(new Date(), "yyyyMM");
		// The arguments are code, name, prefix, date pattern and number format, so the first
		// number of the month is the prefix, yyyyMM and 001.
		assertEquals("PO" + month + "001", systemGeDocNoService.genNextDocNo("po", "采购", "PO", "yyyyMM", "%03d"));
		// genNextNo continues the stored po rule, giving 002.
		assertEquals("PO" + month + "002", exampleOrderServiceImp.genNextNo("po"));
		// a stored rule wins over new arguments
		assertEquals("PO" + month + "003", systemGeDocNoService.genNextDocNo("po", "x", "XX", null, "%05d"));
		// With no prefix or date pattern, the number is the bare counter.
		assertEquals("1", systemGeDocNoService.genNextDocNo("plain", null, null, null, "%d"));
		flush();
		// Setting an older period makes the next call see a new period and restart the counter at
		// 001. The flush puts the rule row where SQL can update it, and the clear makes the
		// service reload it.
		jdbc.update("update SYSTEM_GEDOCNO_ set CURRENT_DATE_='190001' where CODE_='po'");
		assertEquals("PO" + month + "001", exampleOrderServiceImp.genNextNo("po"));
		// A code with no stored rule gets yyyyMMdd and a four-digit counter.
		assertEquals(StringUtilRK.formatDate(new Date(), "yyyyMMdd") + "0001", exampleOrderServiceImp.genNextNo("new"));
		// A blank code yields null.
		assertNull(exampleOrderServiceImp.genNextNo(" "));
	}

	@Test
	public void createsAndUpdatesTakeEmptyOrMissingSubMaps() {
		// Null or empty entry maps and a null or empty main update are all accepted, giving two
		// orders, no entries and no history rows.
		String a = exampleOrderServiceImp.creates("{\"customer\":\"甲\"}", null);
		String b = exampleOrderServiceImp.creates("{\"customer\":\"乙\"}", Collections.<String, String>emptyMap());
		exampleOrderServiceImp.updates(null, a, null, Collections.<String, String>emptyMap());
		exampleOrderServiceImp.updates("", b, Collections.<String, String>emptyMap(), null);
		flush();
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from EXAMPLE_ORDER_", Integer.class));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from EXAMPLE_ORDER_ENTRY_", Integer.class));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from SYSTEM_HISTORY_", Integer.class));
	}

	@Test
	public void deletingByAVOSignDeletesItsEntity() {
		// Registers the VO's sign in the map from Key4ClassUtils.getExtmodel(), and the finally
		// removes it again so later tests find the map as before.
		Key4ClassUtils.getExtmodel().put("exampleordervo", "qgg.extjs.example.entity.ExampleOrderVO");
		try {
			order("o1", "SO1", "甲", 1, "2026-12-01");
			order("o2", "SO2", "乙", 1, "2026-12-01");
			// The trailing comma leaves an empty id, and only o1 is deleted.
			exampleOrderServiceImp.deletess("exampleordervo", "o1,");
			flush();
			assertEquals("o2", jdbc.queryForObject("select ID_ from EXAMPLE_ORDER_", String.class));
			// An unknown sign deletes nothing and throws nothing.
			exampleOrderServiceImp.deletess("nosuchsign", "o2");
			flush();
			assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from EXAMPLE_ORDER_", Integer.class));
		} finally {
			Key4ClassUtils.getExtmodel().remove("exampleordervo");
		}
	}

	@Test
	public void daoQueriesAndEntityMaps() {
		order("o1", "SO1", "甲公司", 100.5, "2026-12-01");
		order("o2", "SO2", "乙公司", 20, "2026-12-05");
		// Criteria restrictions run against the entity's properties; only SO2's amount of 20 is
		// below 50.
		List<ExampleOrder> cheap = exampleOrderServiceImp.getDao().createQueryList(ExampleOrder.class,
				Restrictions.lt("amount", new java.math.BigDecimal("50")));
		assertEquals(1, cheap.size());
		assertEquals("SO2", cheap.get(0).getDocCode());
		// Both restrictions match o1, so the single result is o1.
		assertEquals("o1", exampleOrderServiceImp.getDao().createQuerySingle(ExampleOrder.class,
				Restrictions.eq("docCode", "SO1"), Restrictions.like("customer", "甲%")).getId());
		// queryAllEO reads entities as maps. amount comes back as the text 20.00, and docDate as a
		// value whose text starts with the day.
		List<Map<String, Object>> rows = exampleOrderServiceImp.queryAllEO("exampleorder",
				Collections.<String, Object>singletonMap("like% customer", "乙"), Collections.singletonMap("docCode", "asc"));
		assertEquals(1, rows.size());
		assertEquals("20.00", rows.get(0).get("amount"));
		assertEquals("2026-12-05", rows.get(0).get("docDate").toString().substring(0, 10));
	}

	@Test
	public void roleMenusAreAddedListedAndCleared() throws Exception {
		jdbc.execute("delete from sys_role_menu_");
		jdbc.execute("delete from SYSTEM_MENU_");
		jdbc.execute("insert into SYSTEM_MENU_(ID_,TEXT_,ORDER_,PARENT_ID_) values('m1','销售',1,null),('m11','订单',1,'m1'),('m12','客户',2,'m1')");
		// Grants both children of m1 to manager and one of them to guest.
		systemRoleMenuService.add("manager", "m11");
		systemRoleMenuService.add("manager", "m12");
		systemRoleMenuService.add("guest", "m11");
		assertEquals(2, systemRoleMenuService.queryByRoleId("manager").size());
		// queryMenus returns the granted menus, and the parent reached through getSystemMenu is
		// m1.
		List<SystemMenu> menus = systemRoleMenuService.queryMenus("manager");
		assertEquals(2, menus.size());
		assertEquals("m1", menus.get(0).getSystemMenu().getId());
		// Flushed so that the following request sees the new grants.
		flush();
		// guest is disabled, manager holds both children of m1
		JsonNode top = json(get("/sys/menus")).get(0);
		assertEquals("销售 订单 客户", top.path("text").asText() + " " + top.path("childrens").get(0).path("text").asText()
				+ " " + top.path("childrens").get(1).path("text").asText());
		// Removes only manager's grants; guest's one grant stays.
		systemRoleMenuService.deleteByRoleProp("manager");
		assertEquals(0, systemRoleMenuService.queryByRoleId("manager").size());
		assertEquals(1, systemRoleMenuService.queryByRoleId("guest").size());
	}
}
