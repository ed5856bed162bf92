/*
 * Runs the application's Spring context in a mock web environment and gives each test a MockMvc
 * client and a JdbcTemplate on the same data source. Before every test it empties the example
 * order tables and the history table. Its helpers send a request and expect either a 200 or the
 * 500 that MessageInfoHandler returns when a business rule refuses the request.
 */
package qgg.extjs;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.filter.FormContentFilter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The application's own Spring XML on an in-memory H2 database, driven through MockMvc.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class WebTestBase {

	@Resource
	private WebApplicationContext wac;
	@Resource
	private DataSource dataSource;

	protected MockMvc mvc;
	protected JdbcTemplate jdbc;

	@Before
	public void setUpWeb() {
		// FormContentFilter parses form-encoded bodies of PUT, PATCH and DELETE requests into
		// parameters, which the order check endpoint needs in order to receive check.
		mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(new FormContentFilter()).build();
		jdbc = new JdbcTemplate(dataSource);
		// Entries are deleted before the orders that their MAIN_ID_ refers to.
		jdbc.execute("delete from EXAMPLE_ORDER_ENTRY_");
		jdbc.execute("delete from EXAMPLE_ORDER_");
		jdbc.execute("delete from SYSTEM_HISTORY_");
	}

	/** Answer text of a request that must succeed. */
	protected String call(RequestBuilder request) throws Exception {
		return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
				.getContentAsString(StandardCharsets.UTF_8);
	}

	protected JsonNode json(RequestBuilder request) throws Exception {
		return new ObjectMapper().readTree(call(request));
	}

	/** Message of a request refused with a MessageInfoException. */
	protected String refused(RequestBuilder request) throws Exception {
		return mvc.perform(request).andExpect(status().isInternalServerError()).andReturn().getResponse()
				.getContentAsString(StandardCharsets.UTF_8);
	}

	protected void order(String id, String code, String customer, double amount, String date) {
		// Inserts an order straight into the table in draft status. date must be in yyyy-mm-dd
		// form, or java.sql.Date.valueOf throws IllegalArgumentException.
		jdbc.update("insert into EXAMPLE_ORDER_(ID_,DOC_CODE_,CUSTOMER_,AMOUNT_,DOC_DATE_,DOC_STATUS_) values(?,?,?,?,?,?)",
				id, code, customer, amount, java.sql.Date.valueOf(date), "草稿");
	}
}
