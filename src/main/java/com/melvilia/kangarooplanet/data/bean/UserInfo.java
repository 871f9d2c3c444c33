/*
 * A user's profile: string and numeric ids, account status, profile text and images, linked social
 * ids, label values, VIP and membership flags, recharge and expiry strings, several balances and
 * rates, stock and free flags, and music settings. Most fields are read-only. Setters exist only
 * for status, nickname, signature, avatar, the two social ids, the four label fields, coin,
 * lottery balance and the three music fields. The four label fields have setters but no getters,
 * so this class never reads them back.
 */
package com.melvilia.kangarooplanet.data.bean;

public class UserInfo {

    private String userId;
    /**
     * A numeric id held apart from the string userId. As a long it reads 0 when absent, while
     * userId reads null.
     */
    private long uid;
    private String username;
    private String userCode;
    private int status;
    private String nickname;
    private String signature;
    private String avatar;
    private String background;
    private String mobile;
    /**
     * The two social open ids can be set after creation, so a link or unlink can update this
     * object in place.
     */
    private String wechatOpenId;
    private String qqOpenId;
    private String labelId;
    private String labelName;
    private String labelIcon;
    private String labelValue;
    private int memberType;
    private int vipLevel;
    /**
     * The VIP and membership flags are ints, so an absent value reads 0 and looks the same as an
     * explicit 0.
     */
    private int vipFlag;
    private int whetherNoblePlayer;
    private String rechargeMode;
    /**
     * Both expiry and effective dates are plain strings, so any date comparison needs parsing
     * first.
     */
    private String expireTime;
    private String effectiveDateyMd;
    /**
     * The coin, doll coin, balance and lottery balance fields are ints, while coinBalance below is
     * a double and may carry fractions.
     */
    private int coin;
    private int dollCoin;
    private int balance;
    private int lotteryBalance;
    private double coinBalance;
    /**
     * The three rates are doubles, and nothing in this class limits their range.
     */
    private double rewardRate;
    private double rechargeRate;
    private double vipExtraRate;
    private int stock;
    private int freeFlag;
    /**
     * The three music fields are plain ints that the setters below overwrite with no range check.
     */
    private int backgroundMusic;
    private int gameMusic;
    private int musicStatus;
    /** 2 means the user is muted and may not comment. */
    private int muteStatus;
    /** 1 means the user has passed the real-name check. */
    private int authStatus;

    public String getUserId() {
        return userId;
    }

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserCode() {
        return userCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackground() {
        return background;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelIcon(String labelIcon) {
        this.labelIcon = labelIcon;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }

    public String getRechargeMode() {
        return rechargeMode;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getEffectiveDateyMd() {
        return effectiveDateyMd;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Overwrites the stored coin count as given; a negative value is accepted.
     */
    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getDollCoin() {
        return dollCoin;
    }

    public int getBalance() {
        return balance;
    }

    public int getLotteryBalance() {
        return lotteryBalance;
    }

    /**
     * Replaces the lottery balance outright rather than adding to it.
     */
    public void setLotteryBalance(int lotteryBalance) {
        this.lotteryBalance = lotteryBalance;
    }

    public double getCoinBalance() {
        return coinBalance;
    }

    public double getRewardRate() {
        return rewardRate;
    }

    public double getRechargeRate() {
        return rechargeRate;
    }

    public double getVipExtraRate() {
        return vipExtraRate;
    }

    public int getStock() {
        return stock;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public int getBackgroundMusic() {
        return backgroundMusic;
    }

    public void setBackgroundMusic(int backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public int getGameMusic() {
        return gameMusic;
    }

    public void setGameMusic(int gameMusic) {
        this.gameMusic = gameMusic;
    }

    public int getMusicStatus() {
        return musicStatus;
    }

    public void setMusicStatus(int musicStatus) {
        this.musicStatus = musicStatus;
    }

    public int getMuteStatus() {
        return muteStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }
}
