/*
 * Records one change-log entry: the id of the record that was modified and a text describing the
 * modification.
 */
package qgg.extjs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * SystemHistory.java
 * 
 * @desc 修改历史：被修改记录的ID与修改内容
 * 
 */
@Entity
@Table(name = "SYSTEM_HISTORY_")
public class SystemHistory extends BaseEntity {

	private String modifyId; // 被修改记录ID
	private String modifyContent; // 修改内容

	@Column(name = "MODIFY_ID_")
	public String getModifyId() {
		return modifyId;
	}

	public void setModifyId(String modifyId) {
		this.modifyId = modifyId;
	}

	/**
	 * The column is declared with length 4000, so content longer than that does not fit the
	 * schema.
	 */
	@Column(name = "MODIFY_CONTENT_", length = 4000)
	public String getModifyContent() {
		return modifyContent;
	}

	public void setModifyContent(String modifyContent) {
		this.modifyContent = modifyContent;
	}
}
