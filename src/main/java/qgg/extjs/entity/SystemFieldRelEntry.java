/*
 * Entity for one source-to-target field pairing in SYSTEM_FIELDREL_ENTRY_, tied to a parent
 * SystemFieldRel through MAIN_ID_. Unlike BaseEntity subclasses, it declares its own UUID key and
 * has no audit or spare columns. The mainId field writes the foreign key, while the lazy fieldrel
 * association only reads it.
 */
package qgg.extjs.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import qgg.extjs.annotion.EditorComboboxExt;
import qgg.extjs.annotion.FieldExt;

/**
 * FieldRelEntry实体类  
 * 字段关系明细表实体类
 * 
 * 关联字段主关系表
 *
 */
@JsonIgnoreProperties(value = {"fieldrel"})
@Entity
@Table(name = "SYSTEM_FIELDREL_ENTRY_")
public class SystemFieldRelEntry implements Serializable{

	private static final long serialVersionUID = -5096369876764728966L;
	
	private String id; // ID 
	private String mainId; //主表外键
	private String sfield; // 参考字段 Source Field
	private String tfield; // 依赖字段 Target Field
	private String desc; // 描述 Description
	
	// Ignored during JSON output, so Jackson never touches the lazy proxy, which could otherwise
	// trigger a load or fail outside an open session.
	private SystemFieldRel fieldrel;
	
	public SystemFieldRelEntry() {
		super();
	}
	
	// Uses the same uuid generator as BaseEntity, but this column carries no length, unique or
	// nullable settings.
	@Id
	@GenericGenerator(name = "sysid", strategy = "uuid")
	@GeneratedValue(generator = "sysid")
	@Column(name = "ID_")
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	@Column(name = "MAIN_ID_")
	public String getMainId() {
		return mainId;
	}
	
	public void setMainId(String mainId) {
		this.mainId = mainId;
	}
	
	@FieldExt
	@EditorComboboxExt(displayField = "name", store = "app.store.base.FieldRefSrcComStore", valueField = "code", queryMode = "local", storeId = "basefieldrefsrccomstoreId")
	@Column(name = "SOURCE_FIELD_")
	public String getSfield() {
		return sfield;
	}
	
	public void setSfield(String sfield) {
		this.sfield = sfield;
	}
	
	@FieldExt
	@EditorComboboxExt(displayField = "name", store = "app.store.base.FieldRefTarComStore", valueField = "code", queryMode = "local", storeId = "basefieldreftarcomstoreId")
	@Column(name = "TARGET_FIELD_")
	public String getTfield() {
		return tfield;
	}
	
	public void setTfield(String tfield) {
		this.tfield = tfield;
	}
	
	@FieldExt
	@Column(name = "DESC_")
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	// With FetchType.LAZY, the parent SystemFieldRel is loaded only when the result of this getter
	// is first used. The join column is read-only, so only mainId changes MAIN_ID_.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "MAIN_ID_", insertable = false, updatable = false)
	public SystemFieldRel getFieldrel() {
		return fieldrel;
	}

	public void setFieldrel(SystemFieldRel fieldrel) {
		this.fieldrel = fieldrel;
	}
}
