/*
 * A third-party login profile: open id, nickname, head image URL, phone, union id, access token,
 * and the login type. Every field has both a getter and a setter, so the object can be filled
 * field by field. Nothing here validates a value or checks that fields agree.
 */
package com.melvilia.kangarooplanet.data.bean;

import app.model.LoginType;

public class WxUserInfo {

    private String openid;
    private String nickname;
    private String headimgurl;
    private String phone;
    private String unionId;
    private String accessToken;
    private LoginType loginType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    /**
     * Accepts null, which leaves the login type unset.
     */
    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }
}
