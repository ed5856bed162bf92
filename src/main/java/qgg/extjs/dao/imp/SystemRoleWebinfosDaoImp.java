/*
 * Lists a role's SystemRoleWebinfos rows whose linked SystemWebinfos belongs to a given table
 * name.
 */
package qgg.extjs.dao.imp;

import java.util.List;

import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemRoleWebinfosDao;
import qgg.extjs.entity.SystemRoleWebinfos;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemRoleWebinfosDaoImp extends BaseDaoImp<SystemRoleWebinfos> implements SystemRoleWebinfosDao {

	@Override
	public List<SystemRoleWebinfos> queryByRole(final String roleId, final String tablename) {
		// The HQL path t1.systemWebinfos.tablename joins the association implicitly.
		return getCurrentSession()
				.createQuery(
						"from SystemRoleWebinfos t1 where t1.roleId=:roleId and t1.systemWebinfos.tablename=:tablename")
				.setParameter("roleId", roleId).setParameter("tablename", tablename).list();
	}

}
