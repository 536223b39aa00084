package com.weltario.cooler.net.resp;

import com.weltario.cooler.data.entity.UserInfo;

/**
 * The user's profile with token and verifyFlag; it is stored as the user info and read back as
 * UserInfo.
 */
public class LoginResp extends UserInfo {
}
