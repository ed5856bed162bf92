/*
 * Maps a built-in report row that adds only its report module to the BaseEntity columns. Reports
 * are looked up by this module.
 */
package qgg.extjs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * SystemReport.java
 * 
 * @desc 内置报表，按模块查询；角色经 SYSTEM_ROLE_REPORT_ 关联报表
 * 
 */
@Entity
@Table(name = "SYSTEM_REPORT_")
public class SystemReport extends BaseEntity {

	private String reportModule; // 报表模块

	@Column(name = "REPORT_MODULE_")
	public String getReportModule() {
		return reportModule;
	}

	public void setReportModule(String reportModule) {
		this.reportModule = reportModule;
	}
}
