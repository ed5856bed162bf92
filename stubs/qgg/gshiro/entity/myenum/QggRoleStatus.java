package qgg.gshiro.entity.myenum;

/**
 * Plain stand-in for the sign-in service's role status, which is not rebuilt here.
 */
public enum QggRoleStatus {
	启用, 停用
}
