/*
 * Carries a login token together with the user's UserInfo object.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public class LoginDataInfo  implements Serializable {

    public String token;
    public UserInfo info;
}
