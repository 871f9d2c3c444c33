package listener;

/**
 * The third-party account the user picked to bind; the host starts that sign-in.
 */
public interface ThirdPartyBindListener {
    void onWechatBind();

    void onQqBind();
}
