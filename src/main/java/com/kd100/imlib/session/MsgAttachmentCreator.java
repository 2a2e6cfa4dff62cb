/*
 * Turns a message type and its JSON attachment string into a MsgAttachment, using a registry of
 * parsers keyed by the type's integer value. The private constructor registers a shared
 * CommonAttachParser for seven media and call types and a NotificationParser for team
 * notifications. Callers can add or replace parsers through register. create looks up the parser
 * and returns null when no parser is registered or parsing throws, so callers must handle a
 * missing attachment.
 */
package com.kd100.imlib.session;

import android.util.SparseArray;

import com.kd100.imlib.sdk.msg.attachment.AudioAttachment;
import com.kd100.imlib.sdk.msg.attachment.FileAttachment;
import com.kd100.imlib.sdk.msg.attachment.ImageAttachment;
import com.kd100.imlib.sdk.msg.attachment.LocationAttachment;
import com.kd100.imlib.sdk.msg.attachment.MsgAttachment;
import com.kd100.imlib.sdk.msg.attachment.MsgAttachmentParser;
import com.kd100.imlib.sdk.msg.attachment.NetCallAttachment;
import com.kd100.imlib.sdk.msg.attachment.NotificationAttachment;
import com.kd100.imlib.sdk.msg.attachment.VideoAttachment;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.NotificationType;
import com.kd100.imlib.sdk.robot.model.RobotAttachment;
import com.kd100.imlib.sdk.team.model.DismissAttachment;
import com.kd100.imlib.sdk.team.model.LeaveTeamAttachment;
import com.kd100.imlib.sdk.team.model.MemberChangeAttachment;
import com.kd100.imlib.sdk.team.model.MuteMemberAttachment;
import com.kd100.imlib.sdk.team.model.UpdateTeamAttachment;
import com.kd100.imlib.util.JSONHelper;

import org.json.JSONObject;

/**
 * 消息附件生成
 */
public class MsgAttachmentCreator {

    /**
     * Keyed by MsgTypeEnum.getValue(). Access is synchronized on the array itself because
     * SparseArray is not thread-safe.
     */
    private final SparseArray<MsgAttachmentParser> parsers = new SparseArray<>();

    /**
     * Runs once, when Holder first loads, so these defaults are in place before any caller of
     * getInstance gets the object.
     */
    private MsgAttachmentCreator() {
        register(MsgTypeEnum.image);

        register(MsgTypeEnum.audio);

        register(MsgTypeEnum.video);

        register(MsgTypeEnum.location);

        register(MsgTypeEnum.file);

        register(MsgTypeEnum.robot);

        register(MsgTypeEnum.nrtc_netcall);

        // Notifications need their id field to choose an attachment subclass, so they get their
        // own parser.
        register(MsgTypeEnum.notification, new NotificationParser());          //通知消息
    }

    private void register(MsgTypeEnum msgType) {
        register(msgType, new CommonAttachParser(msgType));
    }

    public static MsgAttachmentCreator getInstance() {
        return Holder.instance;
    }

    /**
     * A later call for the same type replaces the earlier parser, so any default can be
     * overridden.
     */
    public void register(MsgTypeEnum msgType, MsgAttachmentParser parser) {
        synchronized (parsers) {
            parsers.put(msgType.getValue(), parser);
        }
    }

    /**
     * Parser exceptions are printed and swallowed. The result is null on failure or for a type
     * with no parser.
     */
    public MsgAttachment create(MsgTypeEnum msgType, String json) {
        MsgAttachmentParser parser = getParser(msgType.getValue());
        MsgAttachment mounter = null;
        if (parser != null) {
            try {
                mounter = parser.parse(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mounter;
    }

    /**
     * Returns null for a type with no registered parser.
     */
    private MsgAttachmentParser getParser(int type) {
        synchronized (parsers) {
            return parsers.get(type);
        }
    }

    private static class Holder {
        private static final MsgAttachmentCreator instance = new MsgAttachmentCreator();
    }

    /**
     * One class serves seven types; the type fixed at construction picks which attachment class
     * receives the raw JSON.
     */
    private static class CommonAttachParser implements MsgAttachmentParser {

        private final MsgTypeEnum msgType;

        CommonAttachParser(MsgTypeEnum msgTypeEnum) {
            this.msgType = msgTypeEnum;
        }

        @Override
        public MsgAttachment parse(String json) {
            if (msgType == MsgTypeEnum.image) {
                return new ImageAttachment(json);
            } else if (msgType == MsgTypeEnum.audio) {
                return new AudioAttachment(json);
            } else if (msgType == MsgTypeEnum.video) {
                return new VideoAttachment(json);
            } else if (msgType == MsgTypeEnum.location) {
                return new LocationAttachment(json);
            } else if (msgType == MsgTypeEnum.file) {
                return new FileAttachment(json);
            } else if (msgType == MsgTypeEnum.robot) {
                return new RobotAttachment(json);
            } else if (msgType == MsgTypeEnum.nrtc_netcall) {
                return NetCallAttachment.fromJson(json);
            }

            // Reached for any type not listed above, so create gets null.
            return null;
        }
    }

    private static class NotificationParser implements MsgAttachmentParser {

        @Override
        public MsgAttachment parse(String json) {
            NotificationAttachment attachment = null;
            try {
                JSONObject object = new JSONObject(json);
                // The numeric id field selects the NotificationType; the payload itself sits under
                // data.
                NotificationType type = NotificationType.typeOfValue(JSONHelper.getInt(object, "id"));
                // Several notification types share one attachment class. The default branch leaves
                // attachment null, so an unlisted type yields null.
                switch (type) {
                case InviteMember:
                case PassTeamApply:
                case AcceptInvite:
                case TransferOwner:
                case AddTeamManager:
                case RemoveTeamManager:
                case KickMember:
                case SUPER_TEAM_CHANGE_OWNER:
                case SUPER_TEAM_ADD_MANAGER:
                case SUPER_TEAM_REMOVE_MANAGER:
                case SUPER_TEAM_INVITE:
                case SUPER_TEAM_KICK:
                case SUPER_TEAM_APPLY_PASS:
                case SUPER_TEAM_INVITE_ACCEPT:
                    attachment = new MemberChangeAttachment();
                    break;
                case MuteTeamMember:
                case SUPER_TEAM_MUTE_TLIST:
                    attachment = new MuteMemberAttachment();
                    break;
                case DismissTeam:
                case SUPER_TEAM_DISMISS:
                    attachment = new DismissAttachment();
                    break;
                case LeaveTeam:
                case SUPER_TEAM_LEAVE:
                    attachment = new LeaveTeamAttachment();
                    break;
                case UpdateTeam:
                case SUPER_TEAM_UPDATE_T_INFO:
                    attachment = new UpdateTeamAttachment();
                    break;
                default:
                    break;
                }
                // The type is recorded from id because one class serves several types.
                if (attachment != null) {
                    attachment.setType(type);
                    // A missing data object throws JSONException, which the catch prints. The
                    // attachment already created is still returned, with its type set but its data
                    // not parsed.
                    attachment.parse(object.getJSONObject("data")); // 附件解析
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return attachment;
        }
    }


}
