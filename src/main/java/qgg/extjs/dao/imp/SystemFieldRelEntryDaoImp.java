/*
 * Finds the SystemFieldRelEntry rows whose fieldrel association has a given code.
 */
package qgg.extjs.dao.imp;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemFieldRelEntryDao;
import qgg.extjs.entity.SystemFieldRelEntry;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemFieldRelEntryDaoImp extends BaseDaoImp<SystemFieldRelEntry> implements SystemFieldRelEntryDao {

	@Override
	public List<SystemFieldRelEntry> queryByCode(final String fieldrelCode) {
		// The alias frel joins fieldrel so its code can be used in the restriction; no order is
		// applied.
		return getCriteria().createAlias("fieldrel", "frel").add(Restrictions.eq("frel.code", fieldrelCode)).list();
	}

}
