package qgg.gshiro.entity;

import qgg.gshiro.entity.myenum.QggRoleStatus;

/**
 * Plain stand-in for the sign-in service's role, which is not rebuilt here.
 */
public class QggRole {

	private final String id;
	private final QggRoleStatus status;

	public QggRole(String id, QggRoleStatus status) {
		this.id = id;
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public QggRoleStatus getStatus() {
		return status;
	}
}
