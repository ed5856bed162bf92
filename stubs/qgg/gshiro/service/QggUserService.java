package qgg.gshiro.service;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Plain stand-in for the sign-in service, which is not rebuilt here: the signed-in user is the one
 * named by the setting gshiro.user.
 */
@Service("qggUserService")
public class QggUserService {

	@Value("${gshiro.user}")
	private String userName;

	public String getCurrentUserName() {
		return userName;
	}
}
