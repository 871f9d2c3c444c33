/*
 * User tag kinds with final codes 0 to 4. Each code equals its constant's declaration position,
 * and getAll returns all five as a new array.
 */
package app.model;

public enum  UserTag {

    Normal(0),
    Noble(1),
    InRoom(2),
    Event(3),
    GroupTogether(4),
    ;

    public static final UserTag[] getAll() {
        return new UserTag[] {Normal, Noble, InRoom, Event, GroupTogether};
    }

    public final int getCode() {
        return code;
    }

    private UserTag(int code){
        this.code = code;
    }
    public final int code;
}
