/*
 * Entity for table system_delete_, holding one cascade-delete record: the id being deleted, up to
 * 4000 characters of related content and a sign string. It also inherits every BaseEntity column,
 * including the generated UUID key.
 */
package qgg.extjs.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * SystemDelete 级联删除关联表 类
 *
 */
@Entity
@Table(name = "system_delete_") 
public class SystemDelete extends BaseEntity implements Serializable {

	private static final long serialVersionUID = -3930675586394399350L;
	
	private String deleteId; // 删除对应ID
	private String deleteContent; // 级联删除对应内容
	private String deleteSign; // 删除标识

	@Column(name = "DELETE_ID_")
	public String getDeleteId() {
		return deleteId;
	}

	public void setDeleteId(String deleteId) {
		this.deleteId = deleteId;
	}

	/**
	 * length = 4000 sets the column size used for schema generation, and the database may reject
	 * longer content.
	 */
	@Column(name = "DELETE_CONTENT_", length = 4000)
	public String getDeleteContent() {
		return deleteContent;
	}
	
	public void setDeleteContent(String deleteContent) {
		this.deleteContent = deleteContent;
	}

	@Column(name = "DELETE_SIGN_")
	public String getDeleteSign() {
		return deleteSign;
	}
	
	public void setDeleteSign(String deleteSign) {
		this.deleteSign = deleteSign;
	}

}
