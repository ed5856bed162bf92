package qgg.extjs.dao.imp;

import java.util.LinkedList;
import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemMenuDao;
import qgg.extjs.entity.SystemMenu;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemMenuDaoImp extends BaseDaoImp<SystemMenu> implements SystemMenuDao {

	/**
	 * Top-level menus are the ones whose parentId is null.
	 */
	@Override
	public List<SystemMenu> queryTopAll() {
		return getCriteria().add(Restrictions.isNull("parentId")).list();
	}

	/**
	 * Menus whose id is in ids; result order follows the database, not the list. No ids give no
	 * menus, as "in ()" is not valid SQL.
	 */
	@Override
	public List<SystemMenu> queryByIds(final List<String> ids) {
		if (ids.isEmpty()) return new LinkedList<>();
		return getCriteria().add(Restrictions.in("id", ids)).list();
	}
}
