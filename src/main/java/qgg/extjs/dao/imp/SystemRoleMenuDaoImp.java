/*
 * Manages role-to-menu links: removes every link of a role and lists the menu ids linked to a
 * role.
 */
package qgg.extjs.dao.imp;

import java.util.List;

import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemRoleMenuDao;
import qgg.extjs.entity.SystemRoleMenu;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemRoleMenuDaoImp extends BaseDaoImp<SystemRoleMenu> implements SystemRoleMenuDao {

	@Override
	public void deleteByRoleProp(final String roleId) {
		// A bulk native delete, so SystemRoleMenu objects already loaded in the session are not
		// removed from it.
		getCurrentSession().createSQLQuery("delete from sys_role_menu_ where ROLE_ID_=:roleId")
				.setParameter("roleId", roleId).executeUpdate();
	}

	@Override
	public List<String> queryMenusByRoleId(final String roleId) {
		// The projection returns bare menuId values rather than SystemRoleMenu entities.
		return getCriteria().add(Restrictions.eq("roleId", roleId))
				.setProjection(Projections.property("menuId")).list();
	}

}
