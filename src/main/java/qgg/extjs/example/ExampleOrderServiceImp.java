/*
 * Implements the order service by filling the four create and update hooks of ExtJsServiceImp for
 * ExampleOrder headers and ExampleOrderEntry lines, and adds checking of an order. Each hook turns
 * request JSON into entities through the base helpers and then persists or updates them.
 */
package qgg.extjs.example;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.example.entity.ExampleOrder;
import qgg.extjs.example.entity.ExampleOrderEntry;
import qgg.extjs.service.imp.ExtJsServiceImp;

/**
 * 示例：订单主表子表服务，四个钩子都经 ExtJsServiceImp 的受保护方法完成
 */
@Service
public class ExampleOrderServiceImp extends ExtJsServiceImp {

	/**
	 * 审核（check 为 true）或弃审订单，返回订单是否已审核
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public boolean check(String id, boolean check) {
		// Loads the order, switches its status, saves it, then reads the status back from the same
		// object. The returned value therefore reflects what checkDoc or uncheckDoc actually set.
		ExampleOrder order = getDao().get(ExampleOrder.class, id);
		if (check) {
			checkDoc(order);
		} else {
			uncheckDoc(order);
		}
		update(order);
		return isCheckDoc(order);
	}

	@Override
	protected String persistMain(String maincreateJson) {
		return saveDoc(json2vo(maincreateJson, ExampleOrder.class), "exampleorder");
	}

	@Override
	protected void persistSub(String subcreateJson, String mainId, String entityName) {
		for (ExampleOrderEntry entry : json2list(subcreateJson, ExampleOrderEntry.class)) {
			// Each entry receives the id of the just-saved header before it is persisted, which is
			// the only link from a line to its order.
			entry.setMainId(mainId);
			persist(entry);
		}
	}

	@Override
	protected void updateMain(String mainupdateJson, String mainId) {
		update(parseMainUpdate(mainupdateJson, mainId, ExampleOrder.class));
	}

	@Override
	protected void updateSub(String subupdateJson, String entityName) {
		List<ExampleOrderEntry> entries = parseSubUpdates(subupdateJson, ExampleOrderEntry.class);
		for (ExampleOrderEntry entry : entries) {
			update(entry);
		}
	}
}
