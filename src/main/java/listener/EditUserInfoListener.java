package listener;

/**
 * The text saved in the edit user info dialog: a new nickname or a new signature.
 */
public interface EditUserInfoListener {
    void onNicknameChanged(String nickname);

    void onSignatureChanged(String signature);
}
