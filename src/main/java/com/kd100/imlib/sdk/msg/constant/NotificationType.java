/*
 * Team notification kinds keyed by an integer id in two ranges, 0 to 10 and 401 to 411;
 * typeOfValue maps an id back by linear search.
 */
package com.kd100.imlib.sdk.msg.constant;

/**
 * Kinds of team notification, keyed by the "id" field of a notification attachment.
 */
public enum NotificationType {
    undefined(-1),
    InviteMember(0),
    KickMember(1),
    LeaveTeam(2),
    UpdateTeam(3),
    DismissTeam(4),
    PassTeamApply(5),
    TransferOwner(6),
    AddTeamManager(7),
    RemoveTeamManager(8),
    AcceptInvite(9),
    MuteTeamMember(10),
    /**
     * The second range starts at 401; ids 11 to 400 match no constant.
     */
    SUPER_TEAM_INVITE(401),
    SUPER_TEAM_KICK(402),
    SUPER_TEAM_LEAVE(403),
    SUPER_TEAM_UPDATE_T_INFO(404),
    SUPER_TEAM_DISMISS(405),
    SUPER_TEAM_APPLY_PASS(406),
    SUPER_TEAM_CHANGE_OWNER(407),
    SUPER_TEAM_ADD_MANAGER(408),
    SUPER_TEAM_REMOVE_MANAGER(409),
    SUPER_TEAM_INVITE_ACCEPT(410),
    SUPER_TEAM_MUTE_TLIST(411);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values give undefined, which creates no attachment.
     */
    public static NotificationType typeOfValue(int value) {
        for (NotificationType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // e.g. typeOfValue(12) or typeOfValue(400) returns undefined, the constant whose value
        // NotificationAttachment writes as -1 when no type is set.
        return undefined;
    }
}
