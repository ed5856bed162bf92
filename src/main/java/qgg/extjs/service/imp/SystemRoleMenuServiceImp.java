/*
 * Links roles to menus: it stores a role-menu pair, deletes every pair of a role, lists the menu
 * ids a role holds, and turns those ids into menu entities through the menu DAO. Each call joins
 * the caller's transaction or opens one.
 */
package qgg.extjs.service.imp;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.dao.SystemMenuDao;
import qgg.extjs.dao.SystemRoleMenuDao;
import qgg.extjs.entity.SystemMenu;
import qgg.extjs.entity.SystemRoleMenu;
import qgg.extjs.service.SystemRoleMenuService;

@Service
public class SystemRoleMenuServiceImp implements SystemRoleMenuService {
    @Resource
    private SystemRoleMenuDao sysRoleMenuDao;
    @Resource
    private SystemMenuDao systemMenuDao;

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void add(String roleId, String menuId) {
        sysRoleMenuDao.persist(new SystemRoleMenu(roleId, menuId));
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void deleteByRoleProp(String roleId) {
        sysRoleMenuDao.deleteByRoleProp(roleId);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public List<String> queryByRoleId(String roleId) {
        return sysRoleMenuDao.queryMenusByRoleId(roleId);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public List<SystemMenu> queryMenus(String roleId) {
        // Two lookups are chained here: the id list from queryByRoleId goes straight into the menu
        // DAO's queryByIds, so the menu rows are fetched in one call for the whole list.
        return systemMenuDao.queryByIds(queryByRoleId(roleId));
    }

}
