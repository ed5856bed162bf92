/*
 * Persists the header of a field relation, keyed by a code from which its detail rows are found.
 * All other columns are inherited from BaseEntity.
 */
package qgg.extjs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import qgg.extjs.annotion.FieldExt;

/**
 * FieldRel实体类
 * 字段关系主表实体类，按 code 查出其明细
 *
 */
@Entity
@Table(name = "SYSTEM_FIELDREL_")
public class SystemFieldRel extends BaseEntity {

	private String code; // 关系编码

	@FieldExt
	@Column(name = "CODE_")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
