package unnamed;

/**
 * A new nickname: type 1 for him, 0 for her.
 */
public class SetNicknameEvent {
    public final int type;
    public final String nickname;

    public SetNicknameEvent(int type, String nickname) {
        this.type = type;
        this.nickname = nickname;
    }
}
