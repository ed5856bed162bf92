/*
 * Persists the header row of a reusable query condition. It holds only the code by which its
 * condition items are looked up, and every other column comes from BaseEntity.
 */
package qgg.extjs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import qgg.extjs.annotion.FieldExt;

/**
 * SystemCriterion.java
 * 
 * @desc 通用查询条件主项实体类，按 code 查出其条件项
 * 
 */
@Entity
@Table(name = "SYSTEM_CRITERION_")
public class SystemCriterion extends BaseEntity {

	private String code; // 查询编码

	@FieldExt
	@Column(name = "CODE_")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
