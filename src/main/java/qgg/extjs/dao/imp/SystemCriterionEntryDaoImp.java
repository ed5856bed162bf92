/*
 * Loads the SystemCriterionEntry rows that belong to one criterion, matched by that criterion's
 * code and ordered by ascending sort.
 */
package qgg.extjs.dao.imp;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemCriterionEntryDao;
import qgg.extjs.entity.SystemCriterionEntry;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemCriterionEntryDaoImp extends BaseDaoImp<SystemCriterionEntry> implements SystemCriterionEntryDao {

	@Override
	public List<SystemCriterionEntry> query(final String code) {
		// createAlias joins the criterion association so its code can be filtered on; no matching
		// code gives an empty list.
		return getCriteria().createAlias("criterion", "criterion").add(Restrictions.eq("criterion.code", code))
				.addOrder(Order.asc("sort")).list();
	}

}
