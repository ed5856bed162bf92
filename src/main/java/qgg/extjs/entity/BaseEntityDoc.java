/*
 * Adds the common header of a business document to BaseEntity: its date, code and status, and the
 * time and user of its check. Each document entity inherits these as columns. The status and check
 * fields carry FieldExt(persist = false), while date and code use the plain FieldExt.
 */
package qgg.extjs.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import qgg.extjs.annotion.FieldExt;

/**
 * BaseEntityDoc.java
 * 
 * @desc 单据实体基类：单据日期、单据编号、单据状态（草稿、已审核）、审核时间与审核人
 * 
 */
@MappedSuperclass
public class BaseEntityDoc extends BaseEntity {

	private Date docDate; // 单据日期
	private String docCode; // 单据编号
	private String docStatus; // 单据状态
	private String checkTime; // 审核时间
	private String checkUser; // 审核人

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on docDate is dropped
	 * when the row is stored.
	 */
	@FieldExt
	@Temporal(TemporalType.DATE)
	@Column(name = "DOC_DATE_")
	public Date getDocDate() {
		return docDate;
	}

	public void setDocDate(Date docDate) {
		this.docDate = docDate;
	}

	@FieldExt
	@Column(name = "DOC_CODE_")
	public String getDocCode() {
		return docCode;
	}

	public void setDocCode(String docCode) {
		this.docCode = docCode;
	}

	@FieldExt(persist = false)
	@Column(name = "DOC_STATUS_")
	public String getDocStatus() {
		return docStatus;
	}

	public void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	@FieldExt(persist = false)
	@Column(name = "CHECK_TIME_")
	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	@FieldExt(persist = false)
	@Column(name = "CHECK_USER_")
	public String getCheckUser() {
		return checkUser;
	}

	public void setCheckUser(String checkUser) {
		this.checkUser = checkUser;
	}
}
