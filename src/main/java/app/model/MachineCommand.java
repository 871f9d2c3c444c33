/*
 * Enumerates machine control commands, each an integer code plus a descriptive label, with no
 * lookup from code back to constant.
 */
package app.model;

public enum MachineCommand {
    /**
     * Direction and double commands each have three codes: start (1-4, 8), stop (15-19) and single
     * (21-25), so up is 1, up-stop 15 and up-single 21.
     */
    DIRECTION_UP(1, "上-电平"),
    DIRECTION_DOWN(2, "下-电平"),
    DIRECTION_LEFT(3, "左-电平"),
    DIRECTION_RIGHT(4, "右-电平"),
    COIN_OPERATED(5, "投1币"),
    /**
     * Code 42 sits outside the neighbouring runs; codes are neither contiguous nor in declaration
     * order, so never derive one from ordinal().
     */
    COIN_THREE_OPERATED(42, "投3币"),
    OPERATE_LAUNCH(6, "发射"),
    OPERATE_SWING(7, "摇摆"),
    OPERATE_DOUBLE(8, "翻倍-电平"),
    CONTINUOUS_COIN(11, "连续投币"),
    STOP_CONTINUOUS_COIN(12, "停止连续投币"),
    CONTINUOUS_LAUNCH(13, "连续发炮"),
    STOP_CONTINUOUS_LAUNCH(14, "停止连续发炮"),
    DIRECTION_UP_STOP(15, "上停-电平"),
    DIRECTION_DOWN_STOP(16, "下停-电平"),
    DIRECTION_LEFT_STOP(17, "左停-电平"),
    DIRECTION_RIGHT_STOP(18, "右停-电平"),
    OPERATE_DOUBLE_STOP(19, "翻倍停-电平"),
    DIRECTION_UP_SINGLE(21, "上-脉冲"),
    DIRECTION_DOWN_SINGLE(22, "下-脉冲"),
    DIRECTION_LEFT_SINGLE(23, "左-脉冲"),
    DIRECTION_RIGHT_SINGLE(24, "右-脉冲"),
    OPERATE_DOUBLE_SINGLE(25, "翻倍-脉冲"),
    AT_RESET_POSITION(26, "娃娃机牵车是否归位"),
    FRUITS_UP(29, "持续电平-上"),
    FRUITS_DOWN(30, "持续电平-下"),
    FRUITS_RIGHT(31, "持续电平-右"),
    FRUITS_LEFT(32, "持续电平-左"),
    FRUITS_LEFT_UP(33, "持续电平-左上"),
    FRUITS_LEFT_DOWN(34, "持续电平-左下"),
    FRUITS_RIGHT_UP(35, "持续电平-右上"),
    FRUITS_RIGHT_DOWN(36, "持续电平-右下"),
    FRUITS_STOP(37, "持续电平-停止");

    public int code;
    public String label;

    MachineCommand(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    /**
     * Lists all 33 constants in declaration order, as values() does, but as a new array on each
     * call.
     */
    public static MachineCommand[] all() {
        return new MachineCommand[] { DIRECTION_UP, DIRECTION_DOWN, DIRECTION_LEFT, DIRECTION_RIGHT,
                COIN_OPERATED, COIN_THREE_OPERATED, OPERATE_LAUNCH, OPERATE_SWING, OPERATE_DOUBLE,
                CONTINUOUS_COIN, STOP_CONTINUOUS_COIN, CONTINUOUS_LAUNCH, STOP_CONTINUOUS_LAUNCH,
                DIRECTION_UP_STOP, DIRECTION_DOWN_STOP, DIRECTION_LEFT_STOP, DIRECTION_RIGHT_STOP,
                OPERATE_DOUBLE_STOP, DIRECTION_UP_SINGLE, DIRECTION_DOWN_SINGLE, DIRECTION_LEFT_SINGLE,
                DIRECTION_RIGHT_SINGLE, OPERATE_DOUBLE_SINGLE, AT_RESET_POSITION, FRUITS_UP,
                FRUITS_DOWN, FRUITS_RIGHT, FRUITS_LEFT, FRUITS_LEFT_UP, FRUITS_LEFT_DOWN,
                FRUITS_RIGHT_UP, FRUITS_RIGHT_DOWN, FRUITS_STOP};
    }
}
