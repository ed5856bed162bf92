/*
 * Declares the SystemReport data-access interface, adding list queries by report module and by
 * role id.
 */
package qgg.extjs.dao;

import java.util.List;

import qgg.extjs.entity.SystemReport;
import qgg.hbbase.dao.BaseDao;

public interface SystemReportDao extends BaseDao<SystemReport> {

  List<SystemReport> queryReport(String reportModule);

  List<SystemReport> queryByRole(final String roleId);
}
