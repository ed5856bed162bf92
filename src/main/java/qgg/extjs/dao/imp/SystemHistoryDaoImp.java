/*
 * Lists the SystemHistory records of one modifyId.
 */
package qgg.extjs.dao.imp;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemHistoryDao;
import qgg.extjs.entity.SystemHistory;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemHistoryDaoImp extends BaseDaoImp<SystemHistory> implements SystemHistoryDao {

	@Override
	public List<SystemHistory> queryAll(final String modifyId) {
		// Ascending createTime returns the oldest record first.
		return getCriteria().add(Restrictions.eq("modifyId", modifyId)).addOrder(Order.asc("createTime")).list();
	}

}
