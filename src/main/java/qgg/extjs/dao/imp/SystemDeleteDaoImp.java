/*
 * Spring repository for SystemDelete whose behaviour comes entirely from BaseDaoImp.
 */
package qgg.extjs.dao.imp;

import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemDeleteDao;
import qgg.extjs.entity.SystemDelete;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemDeleteDaoImp extends BaseDaoImp<SystemDelete> implements SystemDeleteDao {
}
