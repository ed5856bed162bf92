/*
 * Looks up report entries by module, or by the current user's roles.
 */
package qgg.extjs.service;

import java.util.List;

import qgg.extjs.entity.SystemReport;

public interface SystemReportService {

	List<SystemReport> queryReport(String reportModule);

	List<SystemReport> queryByCurrentRoles();

}
