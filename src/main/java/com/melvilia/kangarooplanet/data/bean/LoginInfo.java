/*
 * Login reply: a token, a client sign string, the user profile, and nested VIP and wallet blocks.
 * Only the profile has a setter, so it can be replaced after login while the token, VIP and wallet
 * keep their first values.
 */
package com.melvilia.kangarooplanet.data.bean;

public class LoginInfo {

    private String token;
    private String clientUserSign;
    private UserInfo userInfo;
    private VipInfo vipInfo;
    private Wallet wallet;

    public String getToken() {
        return token;
    }

    public String getClientUserSign() {
        return clientUserSign;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public static class VipInfo {

        private int level;
        /**
         * The discount is a double while the level is an int, so the discount may hold fractions.
         */
        private double discount;

        public int getLevel() {
            return level;
        }

        public double getDiscount() {
            return discount;
        }
    }

    public static class Wallet {

        /**
         * The wallet balance is an int, so it holds whole units only.
         */
        private int balance;

        public int getBalance() {
            return balance;
        }
    }
}
