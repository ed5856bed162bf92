/*
 * Serves report lists either by module or for the signed-in user, merging the reports of all that
 * user's roles.
 */
package qgg.extjs.service.imp;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.dao.SystemReportDao;
import qgg.extjs.entity.SystemReport;
import qgg.extjs.service.SystemReportService;
import qgg.gshiro.entity.QggRole;
import qgg.gshiro.entity.myenum.QggRoleStatus;
import qgg.gshiro.service.QggRoleService;

@Service
public class SystemReportServiceImp implements SystemReportService {

	@Resource
	private SystemReportDao reportDao;
	@Resource
	private QggRoleService qggRoleService;

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public List<SystemReport> queryReport(String reportModule) {
		return reportDao.queryReport(reportModule);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public List<SystemReport> queryByCurrentRoles() {
		Set<QggRole> roles = qggRoleService.queryRolesByCurrentUser();
		// A user with no roles gets null, not an empty list.
		if(roles == null || roles.size() == 0)return null;
		
		// The HashSet removes reports shared by several roles, using SystemReport's equals and
		// hashCode, so the order of the returned list is not defined.
		HashSet<SystemReport> sets = new HashSet<>();
		for (QggRole role : roles) {
			// Roles with the disabled status add no reports.
			if(role.getStatus() == QggRoleStatus.停用)continue;
			List<SystemReport> reports = reportDao.queryByRole(role.getId());
			sets.addAll(reports);
		}
		return new LinkedList<>(sets);
	}

}
