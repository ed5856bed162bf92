/*
 * Stores one numbering rule per row together with its running state: the configured prefix, date
 * pattern and sequence format, plus the last index and date part handed out. The code column is
 * unique, so each rule code maps to exactly one row and one counter.
 */
package qgg.extjs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * SystemGeDocNo.java
 * 
 * @desc 单据编号规则：前缀 + 日期 + 按 format 格式化的流水号，日期部分变化时流水号重置
 * 
 */
@Entity
@Table(name = "SYSTEM_GEDOCNO_")
public class SystemGeDocNo extends BaseEntity {

	private String code; // 规则编码
	private String name; // 规则名称
	private String prefix; // 前缀
	private String dateFormat; // 日期格式
	private String format; // 流水号格式
	/**
	 * currentIndex and currentDate change as numbers are issued, while the other fields are
	 * configuration. The date part is stored so that a change in it can be detected and the count
	 * restarted.
	 */
	private Integer currentIndex; // 当前流水号
	private String currentDate; // 当前日期部分

	@Column(name = "CODE_", unique = true)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "NAME_")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "PREFIX_")
	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	@Column(name = "DATE_FORMAT_")
	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Column(name = "FORMAT_")
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	@Column(name = "CURRENT_INDEX_")
	public Integer getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(Integer currentIndex) {
		this.currentIndex = currentIndex;
	}

	@Column(name = "CURRENT_DATE_")
	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}
}
