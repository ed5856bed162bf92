/*
 * Looks up one SystemGeDocNo by its code.
 */
package qgg.extjs.dao.imp;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemGeDocNoDao;
import qgg.extjs.entity.SystemGeDocNo;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemGeDocNoDaoImp extends BaseDaoImp<SystemGeDocNo> implements SystemGeDocNoDao {

	@Override
	public SystemGeDocNo findByCode(final String code) {
		// uniqueResult gives null when no row has the code and throws when more than one does.
		return (SystemGeDocNo) getCriteria().add(Restrictions.eq("code", code)).uniqueResult();
	}

}
