/*
 * Marks rows as deleted instead of removing them, keeping a flag plus who deleted each row and
 * when. Subclass entities hide flagged rows with a Where clause on IS_DELETE_.
 */
package qgg.extjs.entity;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.Type;

/**
 * BaseEntityD.java
 * 
 * @desc 逻辑删除实体基类：删除时只置删除标志、删除时间与删除人，子类以 @Where(clause = "IS_DELETE_=0") 过滤
 * 
 */
@MappedSuperclass
public class BaseEntityD extends BaseEntity {

	/**
	 * Starts false so a new row passes IS_DELETE_=0. A null flag would be stored as NULL, which
	 * that comparison never matches, so the row would drop out of filtered queries.
	 */
	private Boolean isDelete = false; // 删除标志
	private String deleteTime; // 删除时间
	private String deleteUser; // 删除人

	// Stored as 0/1 so that the clause IS_DELETE_=0 compares a number on every database.
	@Type(type = "numeric_boolean")
	@Column(name = "IS_DELETE_")
	public Boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}

	@Column(name = "DELETE_TIME_")
	public String getDeleteTime() {
		return deleteTime;
	}

	public void setDeleteTime(String deleteTime) {
		this.deleteTime = deleteTime;
	}

	@Column(name = "DELETE_USER_")
	public String getDeleteUser() {
		return deleteUser;
	}

	public void setDeleteUser(String deleteUser) {
		this.deleteUser = deleteUser;
	}
}
