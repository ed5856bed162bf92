/*
 * Finds SystemReport entities either by report module, oldest first, or through the role-to-report
 * link table for a role.
 */
package qgg.extjs.dao.imp;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemReportDao;
import qgg.extjs.entity.SystemReport;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemReportDaoImp extends BaseDaoImp<SystemReport> implements SystemReportDao {

	@Override
	public List<SystemReport> queryReport(final String reportModule) {
		return getCriteria().add(Restrictions.eq("reportModule", reportModule)).addOrder(Order.asc("createTime"))
				.list();
	}

	@Override
	public List<SystemReport> queryByRole(final String roleId) {
		// Native SQL is mapped back to SystemReport by addEntity; selecting only t1.* keeps the
		// joined table's columns out of the mapping.
		return getCurrentSession()
				.createSQLQuery(
						"select t1.*  from  dbo.SYSTEM_REPORT_ t1 join SYSTEM_ROLE_REPORT_ t2 on t1.ID_=t2.REPORT_ID_ where t2.ROLE_ID_=:roleId")
				.addEntity(SystemReport.class).setParameter("roleId", roleId).list();
	}

}
