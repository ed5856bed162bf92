package qgg.gshiro.service;

import java.util.LinkedHashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import qgg.gshiro.entity.QggRole;
import qgg.gshiro.entity.myenum.QggRoleStatus;

/**
 * Plain stand-in for the sign-in service, which is not rebuilt here: the signed-in user's roles
 * are the role ids listed, comma separated, by the setting gshiro.roles; a role written as
 * "id:停用" is disabled, every other one enabled.
 */
@Service("qggRoleService")
public class QggRoleService {

	@Value("${gshiro.roles}")
	private String roles;

	public Set<QggRole> queryRolesByCurrentUser() {
		Set<QggRole> result = new LinkedHashSet<>();
		for (String role : roles.split(",")) {
			String[] parts = role.trim().split(":");
			if (parts[0].isEmpty()) {
				continue;
			}
			QggRoleStatus status = parts.length > 1 ? QggRoleStatus.valueOf(parts[1]) : QggRoleStatus.启用;
			result.add(new QggRole(parts[0], status));
		}
		return result;
	}
}
