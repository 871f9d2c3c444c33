package listener;

/**
 * The tools dialog's actions: save the music switch, start continuous launching or coining at the
 * chosen times per second.
 */
public interface AutoOperateListener {
    void onSaveMusicSetting(boolean isOpen);

    void onStartAutoLunch(int times);

    void onStartAutoCoin(int times);
}
