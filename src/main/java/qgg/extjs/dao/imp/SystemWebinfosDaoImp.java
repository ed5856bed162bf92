/*
 * Lists the SystemWebinfos rows recorded for one table name, in no set order.
 */
package qgg.extjs.dao.imp;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemWebinfosDao;
import qgg.extjs.entity.SystemWebinfos;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemWebinfosDaoImp extends BaseDaoImp<SystemWebinfos> implements SystemWebinfosDao {

	@Override
	public List<SystemWebinfos> queryAll(String tablename) {
		return getCriteria().add(Restrictions.eq("tablename", tablename)).list();
	}

}
