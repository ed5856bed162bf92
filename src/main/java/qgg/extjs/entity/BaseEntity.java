/*
 * Common mapped superclass for entities: it has no table of its own, and every entity extending it
 * inherits the UUID primary key, four audit columns, five REF and eight REDUNDANT spare columns,
 * and three read-only columns. The JPA annotations sit on the getters, so Hibernate uses property
 * access and reads and writes state through these getter/setter pairs rather than the fields
 * directly. Every value is a String, including both timestamps, so any date parsing or formatting
 * happens outside this class.
 */
package qgg.extjs.entity;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

import qgg.extjs.annotion.ColumnExt;
import qgg.extjs.annotion.FieldExt;

/**
 * BaseEntity.java
 * 
 * @desc 项目接口实体类基类，制定最基本的属性
 * 
 */
@MappedSuperclass
public class BaseEntity {	
	
	/**
	 * Hibernate's uuid generator fills this on first save, so callers normally leave it null.
	 */
	private String id; // 主键
	private String createUser; 	//创建人
	/**
	 * Stored as plain text rather than a date type, so sorting and comparing times depends on the
	 * string format callers write.
	 */
	private String createTime; //创建时间
	private String updateUser; 	//更新人
	private String updateTime; 	//更新时间
	private String ref1; // 备用字段1
	private String ref2; // 备用字段2
	private String ref3; // 备用字段3
	private String ref4; // 备用字段4
	private String ref5; // 备用字段5
	private String redundant1; // 冗余字段1
	private String redundant2; // 冗余字段2
	private String redundant3; // 冗余字段3
	private String redundant4; // 冗余字段4
	private String redundant5; // 冗余字段5
	private String redundant6; // 冗余字段6
	private String redundant7; // 冗余字段7
	private String redundant8; // 冗余字段8
	/**
	 * The three readonly fields map to columns that Hibernate selects but never inserts or
	 * updates, so a value set on them stays in memory only and is replaced on reload.
	 */
	private String readonly1; // 冗余只读字段1
	private String readonly2; // 冗余只读字段2
	private String readonly3; // 冗余只读字段3
	
	public BaseEntity() {
		super();
	}
	
	/**
	 * Sets only the creator and creation time. The id stays null so the generator assigns it, and
	 * every other column starts null.
	 */
	public BaseEntity(String createUser, String createTime) {
		super();
		this.createUser = createUser;
		this.createTime = createTime;
	}

	@Id
	@GenericGenerator(name = "sysid", strategy = "uuid")
	@GeneratedValue(generator = "sysid")
	@Column(name = "ID_", unique = true, nullable = false, length = 32)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	@FieldExt(persist = false)
	@Column(name = "CREATE_USER_")
	public String getCreateUser() {
		return this.createUser;
	}
	
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
		
	@FieldExt(persist = false)
	@ColumnExt(render = "gdateRendererStr")  
	@Column(name = "CREATE_TIME_")
	public String getCreateTime() {
		return this.createTime;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	@FieldExt(persist = false)
	@Column(name = "UPDATE_USER_")
	public String getUpdateUser() {
		return this.updateUser;
	}
	
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	
	@FieldExt(persist = false)
	@ColumnExt(render = "gdateRendererStr")  
	@Column(name ="UPDATE_TIME_")
	public String getUpdateTime() {
		return this.updateTime;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	/**
	 * REF1_ to REF5_ and REDUNDANT1_ to REDUNDANT8_ are ordinary read-write columns with no fixed
	 * meaning in this class. Subclasses and callers decide what each one holds.
	 */
	@FieldExt
	@Column(name = "REF1_")
	public String getRef1() {
		return ref1;
	}

	public void setRef1(String ref1) {
		this.ref1 = ref1;
	}

	@FieldExt
	@Column(name = "REF2_")
	public String getRef2() {
		return ref2;
	}

	public void setRef2(String ref2) {
		this.ref2 = ref2;
	}

	@FieldExt
	@Column(name = "REF3_")
	public String getRef3() {
		return ref3;
	}

	public void setRef3(String ref3) {
		this.ref3 = ref3;
	}

	@FieldExt
	@Column(name = "REF4_")
	public String getRef4() {
		return ref4;
	}

	public void setRef4(String ref4) {
		this.ref4 = ref4;
	}

	@FieldExt
	@Column(name = "REF5_")
	public String getRef5() {
		return ref5;
	}

	public void setRef5(String ref5) {
		this.ref5 = ref5;
	}

	@FieldExt
	@Column(name = "REDUNDANT1_")
	public String getRedundant1() {
		return redundant1;
	}

	public void setRedundant1(String redundant1) {
		this.redundant1 = redundant1;
	}

	@FieldExt
	@Column(name = "REDUNDANT2_")
	public String getRedundant2() {
		return redundant2;
	}

	public void setRedundant2(String redundant2) {
		this.redundant2 = redundant2;
	}

	@FieldExt
	@Column(name = "REDUNDANT3_")
	public String getRedundant3() {
		return redundant3;
	}

	public void setRedundant3(String redundant3) {
		this.redundant3 = redundant3;
	}

	@FieldExt
	@Column(name = "REDUNDANT4_")
	public String getRedundant4() {
		return redundant4;
	}

	public void setRedundant4(String redundant4) {
		this.redundant4 = redundant4;
	}

	@FieldExt
	@Column(name = "REDUNDANT5_")
	public String getRedundant5() {
		return redundant5;
	}

	public void setRedundant5(String redundant5) {
		this.redundant5 = redundant5;
	}

	@FieldExt
	@Column(name = "REDUNDANT6_")
	public String getRedundant6() {
		return redundant6;
	}

	public void setRedundant6(String redundant6) {
		this.redundant6 = redundant6;
	}
	
	@FieldExt
	@Column(name = "REDUNDANT7_")
	public String getRedundant7() {
		return redundant7;
	}

	public void setRedundant7(String redundant7) {
		this.redundant7 = redundant7;
	}

	@FieldExt
	@Column(name = "REDUNDANT8_")
	public String getRedundant8() {
		return redundant8;
	}

	public void setRedundant8(String redundant8) {
		this.redundant8 = redundant8;
	}
	
	/**
	 * With insertable = false and updatable = false, this column is left out of every INSERT and
	 * UPDATE that Hibernate generates, so its value can only come from the database side.
	 */
	@FieldExt(persist = false)
	@Column(name = "READONLY1_", insertable = false, updatable = false)
	public String getReadonly1() {
		return readonly1;
	}

	public void setReadonly1(String readonly1) {
		this.readonly1 = readonly1;
	}

	@FieldExt(persist = false)
	@Column(name = "READONLY2_", insertable = false, updatable = false)
	public String getReadonly2() {
		return readonly2;
	}

	public void setReadonly2(String readonly2) {
		this.readonly2 = readonly2;
	}

	@FieldExt(persist = false)
	@Column(name = "READONLY3_", insertable = false, updatable = false)
	public String getReadonly3() {
		return readonly3;
	}

	public void setReadonly3(String readonly3) {
		this.readonly3 = readonly3;
	}
	
}
