/*
 * Runs the /example/order master/detail endpoints through the request helpers of WebTestBase and
 * checks the stored rows with jdbc. create posts an order with its entries and returns the
 * response body, the new order's id, which later requests and queries use. entries lists an
 * order's entry rows sorted by PRODUCT_, so tests can pick an entry by position. The user columns
 * record admin as the acting user.
 */
package qgg.extjs.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.MediaType;

import com.fasterxml.jackson.databind.JsonNode;

import gzq.utils.release.StringUtilRK;
import qgg.extjs.WebTestBase;

/**
 * One request a master/detail job of the example module at /example/order.
 */
public class ExampleOrderControllerTest extends WebTestBase {

	/**
	 * With PRODUCT_ sorting, the quantity-5 entry sits at index 1, which the update test relies
	 * on.
	 */
	private static final String ENTRIES = "[{\"product\":\"螺丝\",\"quantity\":10},{\"product\":\"螺母\",\"quantity\":5}]";

	private String create(String customer, String entries) throws Exception {
		// maincreate holds the order as JSON, and subcreatess[exampleorderentry] holds the entries
		// of the detail type named in the brackets.
		return call(post("/example/order/createss").param("maincreate",
				"{\"customer\":\"" + customer + "\",\"amount\":100.5,\"docDate\":\"2026-12-01\"}")
				.param("subcreatess[exampleorderentry]", entries));
	}

	private List<Map<String, Object>> entries(String orderId) {
		// Sorted by PRODUCT_ so that positions stay stable across calls.
		return jdbc.queryForList("select * from EXAMPLE_ORDER_ENTRY_ where MAIN_ID_=? order by PRODUCT_", orderId);
	}

	@Test
	public void createssNumbersTheOrderAndLinksItsEntries() throws Exception {
		// Clearing the numbering table restarts the counter, so the first order's code is today's
		// yyyyMMdd plus 0001.
		jdbc.execute("delete from SYSTEM_GEDOCNO_");
		String id = create("甲公司", ENTRIES);
		// Posted without subcreatess, so this order gets no entries and takes the next number,
		// 0002.
		String second = call(post("/example/order/createss").param("maincreate", "{\"customer\":\"乙公司\"}"));
		Map<String, Object> order = jdbc.queryForMap("select * from EXAMPLE_ORDER_ where ID_=?", id);
		String today = StringUtilRK.formatDate(new Date(), "yyyyMMdd");
		assertEquals(today + "0001", order.get("DOC_CODE_"));
		// New orders start in draft status and record admin as creator, and DOC_DATE_ keeps the
		// posted day.
		assertEquals("草稿", order.get("DOC_STATUS_"));
		assertEquals("admin", order.get("CREATE_USER_"));
		assertEquals("2026-12-01", String.valueOf(order.get("DOC_DATE_")));
		assertEquals(today + "0002", jdbc.queryForObject("select DOC_CODE_ from EXAMPLE_ORDER_ where ID_=?", String.class, second));
		assertEquals(2, entries(id).size());
		assertEquals(0, entries(second).size());
	}

	@Test
	public void readsVOsAndEntities() throws Exception {
		order("o1", "SO1", "甲公司", 100.5, "2026-12-01");
		order("o2", "SO2", "乙公司", 20, "2026-12-05");
		order("o3", "SO3", "丙商行", 300, "2026-12-10");
		jdbc.execute("insert into EXAMPLE_ORDER_ENTRY_(ID_,MAIN_ID_,PRODUCT_,QUANTITY_,IS_DELETE_) values('e1','o1','螺丝',3,0)");
		// readv/exampleOrderVO lists all three orders through the VO query.
		assertEquals(3, json(get("/example/order/readv/exampleOrderVO")).path("totalRecord").asInt());
		// A trailing id reads one VO instead of a page.
		JsonNode vo = json(get("/example/order/readv/exampleOrderVO/o2"));
		assertEquals("乙公司 2026-12-05", vo.path("customer").asText() + " " + vo.path("docDate").asText());
		// readv with a column and a value reads the entry whose MAIN_ID_ is o1 as a single object.
		assertEquals("螺丝", json(get("/example/order/readv/exampleOrderEntryVO/MAIN_ID_/o1")).path("product").asText());

		// reade reads entities by property keys. An amount of at least 50 and the date bound keep
		// SO1 and SO3, and amount descending with limit 1 puts SO3 alone on page 1.
		JsonNode page = json(get("/example/order/reade/exampleorder").param("params[>= amount]", "50")
				.param("params[<= docDate]", "2026-12-31").param("sortedCondition[amount]", "desc")
				.param("page", "1").param("limit", "1"));
		assertEquals(2, page.path("totalRecord").asInt());
		assertEquals("SO3", page.path("datas").get(0).path("docCode").asText());
		assertEquals("SO1", json(get("/example/order/reade/exampleorder").param("params[like% customer]", "甲"))
				.path("datas").get(0).path("docCode").asText());
		JsonNode entity = json(get("/example/order/reade/exampleorder/o2"));
		assertEquals("SO2 2026-12-05", entity.path("docCode").asText() + " " + entity.path("docDate").asText());
	}

	private static String form(String... keyValues) throws Exception {
		// Joins URL-encoded key=value pairs with &, giving the body of the form-encoded PUT
		// requests below.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < keyValues.length; i += 2) {
			sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		return sb.toString();
	}

	@Test
	public void updatessChangesOrderAndEntriesAndKeepsHistory() throws Exception {
		String id = create("甲公司", ENTRIES);
		// Index 1 in PRODUCT_ order is the entry with quantity 5.
		String nut = (String) entries(id).get(1).get("ID_");
		// mainupdate carries only the changed fields of the order named by mainId. The brackets
		// name the entry type for new and changed entries.
		call(put("/example/order/updatess").contentType(MediaType.APPLICATION_FORM_URLENCODED).content(form(
				"mainupdate", "{\"customer\":\"甲公司二部\",\"amount\":100.50}", "mainId", id,
				"subcreatess[exampleorderentry]", "[{\"product\":\"垫片\",\"quantity\":7}]",
				"subupdates[exampleorderentry]", "[{\"id\":\"" + nut + "\",\"quantity\":12}]")));
		Map<String, Object> order = jdbc.queryForMap("select * from EXAMPLE_ORDER_ where ID_=?", id);
		assertEquals("甲公司二部", order.get("CUSTOMER_"));
		assertEquals("admin", order.get("UPDATE_USER_"));
		List<Map<String, Object>> entries = entries(id);
		// The new entry joins the two old ones, so three come back in PRODUCT_ order, and the
		// entry at index 2 is the one updated to 12.
		assertEquals("[垫片, 螺丝, 螺母]", "[" + entries.get(0).get("PRODUCT_") + ", " + entries.get(1).get("PRODUCT_")
				+ ", " + entries.get(2).get("PRODUCT_") + "]");
		assertEquals(12, entries.get(2).get("QUANTITY_"));
		// the amount's text differs, its value does not
		assertEquals("customer:甲公司->甲公司二部;", json(get("/sys/readhistory").param("recordId", id)).get(0)
				.path("modifyContent").asText());
		// The entry keeps its own history under its own id, recording the quantity change.
		assertEquals("quantity:5->12;", json(get("/sys/readhistory").param("recordId", nut)).get(0)
				.path("modifyContent").asText());

		// A mainupdate of null changes nothing, so no history row is added and the count stays 1.
		call(put("/example/order/updatess").contentType(MediaType.APPLICATION_FORM_URLENCODED)
				.content(form("mainupdate", "null", "mainId", id)));
		assertEquals(1, json(get("/sys/readhistory").param("recordId", id)).size());
	}

	@Test
	public void deletessSoftDeletesEntriesAndSnapshotsOrders() throws Exception {
		// Cleared so that the single snapshot row can be read with queryForMap, which expects
		// exactly one row.
		jdbc.execute("delete from system_delete_");
		String id = create("甲公司", ENTRIES);
		String screw = (String) entries(id).get(1).get("ID_");
		String nut = (String) entries(id).get(0).get("ID_");
		// Ids are comma-separated. Entries are only flagged deleted, with user and time recorded.
		call(delete("/example/order/deletess/exampleorderentry/" + screw + "," + nut));
		Map<String, Object> row = jdbc.queryForMap("select * from EXAMPLE_ORDER_ENTRY_ where ID_=?", screw);
		assertEquals(1, row.get("IS_DELETE_"));
		assertEquals("admin", row.get("DELETE_USER_"));
		assertTrue(row.get("DELETE_TIME_") != null);
		// Flagged rows are left out both by the VO query and by the entity read.
		assertEquals(0, json(get("/example/order/readv/exampleOrderEntryVO").param("params[= t1.MAIN_ID_]", id))
				.path("totalRecord").asInt());
		assertEquals(0, json(get("/example/order/reade/exampleorderentry").param("params[= mainId]", id))
				.path("totalRecord").asInt());

		// The order row itself is removed, and a snapshot with its sign and its JSON content goes
		// to system_delete_.
		call(delete("/example/order/deletess/exampleorder/" + id));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from EXAMPLE_ORDER_ where ID_=?", Integer.class, id));
		Map<String, Object> snapshot = jdbc.queryForMap("select * from system_delete_");
		assertEquals("ExampleOrder", snapshot.get("DELETE_SIGN_"));
		assertTrue(((String) snapshot.get("DELETE_CONTENT_")).contains("\"customer\":\"甲公司\""));
	}

	@Test
	public void checkApprovesAndUnchecksADraft() throws Exception {
		// Created with no entries; a new order is a draft.
		String id = create("甲公司", "[]");
		// check=true approves the draft, answers true and records admin as checker; approving it
		// again is refused.
		assertEquals("true", call(put("/example/order/check/" + id).param("check", "true")));
		assertEquals("已审核 admin", jdbc.queryForObject("select DOC_STATUS_||' '||CHECK_USER_ from EXAMPLE_ORDER_ where ID_=?", String.class, id));
		assertEquals("该单据非草稿状态不可审核", refused(put("/example/order/check/" + id).param("check", "true")));
		// check=false returns the order to draft and clears CHECK_USER_, hence the coalesce;
		// unchecking a draft is refused.
		assertEquals("false", call(put("/example/order/check/" + id).param("check", "false")));
		assertEquals("草稿", jdbc.queryForObject("select DOC_STATUS_||coalesce(CHECK_USER_,'') from EXAMPLE_ORDER_ where ID_=?", String.class, id));
		assertEquals("该单据非已审核状态不可弃审", refused(put("/example/order/check/" + id).param("check", "false")));
	}
}
