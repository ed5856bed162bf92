/*
 * Returns the SystemRoleWebinfos rows stored for one role and one table name by handing both keys
 * to the DAO inside a transaction.
 */
package qgg.extjs.service.imp;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.dao.SystemRoleWebinfosDao;
import qgg.extjs.entity.SystemRoleWebinfos;
import qgg.extjs.service.SystemRoleWebinfosService;

@Service
public class SystemRoleWebinfosServiceImp implements SystemRoleWebinfosService {

    @Resource
    private SystemRoleWebinfosDao systemWebinfosRoleDao;

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public List<SystemRoleWebinfos> queryByRoleAndTable(String roleId, String tablename) {
        // SystemServiceImp passes the entity's simple class name as tablename, so stored rows must
        // use that form to be found.
        return systemWebinfosRoleDao.queryByRole(roleId,tablename);
    }


}
