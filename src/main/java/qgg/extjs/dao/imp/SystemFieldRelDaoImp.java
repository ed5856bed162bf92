/*
 * Spring repository for SystemFieldRel whose behaviour comes entirely from BaseDaoImp.
 */
package qgg.extjs.dao.imp;

import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemFieldRelDao;
import qgg.extjs.entity.SystemFieldRel;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemFieldRelDaoImp extends BaseDaoImp<SystemFieldRel> implements SystemFieldRelDao {
}
