/*
 * Spring repository for SystemCriterion whose behaviour comes entirely from BaseDaoImp.
 */
package qgg.extjs.dao.imp;

import org.springframework.stereotype.Repository;

import qgg.extjs.dao.SystemCriterionDao;
import qgg.extjs.entity.SystemCriterion;
import qgg.hbbase.dao.imp.BaseDaoImp;

@Repository
public class SystemCriterionDaoImp extends BaseDaoImp<SystemCriterion> implements SystemCriterionDao {
}
