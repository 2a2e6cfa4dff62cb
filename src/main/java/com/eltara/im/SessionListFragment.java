/*
 * Screen listing recent chat sessions. It inflates session_list, embeds a
 * RecentContactsFragmentNew as a child fragment, and shows a status strip while the IM connection
 * is connecting or has failed. The connection observer is registered in onCreate and removed in
 * onDestroy. However, its handler writes to notifyBar and notifyBarText, which are set only in
 * findViews during onViewCreated. If the SDK reports no connection when the view is created, the
 * fragment logs in with the stored name and token. Clicking a one-to-one contact opens its chat
 * through SessionHelper, and unread counts are forwarded to ReminderManager.
 */
package com.eltara.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kd100.im.uikit.api.KimUIKit;
import com.kd100.im.uikit.business.recent.RecentContactsCallback;
import com.kd100.im.uikit.business.recent.RecentContactsFragmentNew;
import com.kd100.imlib.sdk.ConnectionStatus;
import com.kd100.imlib.sdk.KIMClient;
import com.kd100.imlib.sdk.KimObserver;
import com.kd100.imlib.sdk.auth.AuthService;
import com.kd100.imlib.sdk.auth.AuthServiceObserver;
import com.kd100.imlib.sdk.auth.LoginInfo;
import com.kd100.imlib.sdk.msg.MsgService;
import com.kd100.imlib.sdk.msg.attachment.MsgAttachment;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.RecentContact;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.R;
import com.eltara.im.reminder.ReminderManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionListFragment extends Fragment {

    private static final int REQUEST_ADD_CONTACT = 1;

    /**
     * Set in findViews. Shown while connecting or after a connection error, hidden for every other
     * status.
     */
    private View notifyBar;

    private TextView notifyBarText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.session_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers before the view exists. The matching unregister is in onDestroy, not
        // onDestroyView.
        registerObservers(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same statusObserver instance that onCreate registered.
        registerObservers(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        addRecentContactsFragment();

        // Logs in only when not already connected. The LoginInfo takes the account name and token
        // from the LoginData singleton. The null callback means the login result is not handled
        // here.
        if (!KIMClient.getService(AuthService.class).isConnected()
        ) {
            KimUIKit.login(new LoginInfo(LoginData.getInstance().getLoginData().getName(), LoginData.getInstance().getLoginData().getToken()), null);
        }
    }

    /**
     * ************************************* 观察者 ********************************
     */

    private void registerObservers(boolean register) {
        // The flag picks register (true) or unregister (false) for the same statusObserver field.
        KIMClient.getService(AuthServiceObserver.class).observeConnectionStatus(statusObserver, register);
    }

    KimObserver<ConnectionStatus> statusObserver = new KimObserver<ConnectionStatus>() {
        @Override
        public void onEvent(ConnectionStatus status) {

            // CONNECTING and CONNECT_ERROR show the strip with matching text. Every other status
            // hides it.
            if (status == ConnectionStatus.CONNECTING) {
                notifyBar.setVisibility(View.VISIBLE);
                notifyBarText.setText(R.string.nim_status_connecting);
            } else if (status == ConnectionStatus.CONNECT_ERROR) {
                notifyBar.setVisibility(View.VISIBLE);
                notifyBarText.setText(R.string.nim_status_connect_error);
            } else {
                notifyBar.setVisibility(View.GONE);
            }
        }
    };

    private void findViews(View v) {
        notifyBar = (View) v.findViewById(R.id.status_notify_bar);
        notifyBarText = (TextView) v.findViewById(R.id.status_desc_label);
        // Starts hidden until the observer reports a connecting or error status.
        notifyBar.setVisibility(View.GONE);
        // The id comes from the IM UI kit's R class, so session_list must contain that kit's
        // top_bar view.
        QMUITopBarLayout topBarLayout = v.findViewById(com.kd100.imlib.uikit.R.id.top_bar);
        topBarLayout.setTitle("在线联系");
        topBarLayout.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // getActivity returns null once the fragment is detached, so the back press is
                    // skipped in that case.
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * ********************** 最近联系人列表 *********************
     */

    private void addRecentContactsFragment() {
        // Reuses a child already in the container, for example one restored by the child
        // FragmentManager, so a second copy is not added.
        RecentContactsFragmentNew fragment = (RecentContactsFragmentNew) getChildFragmentManager().findFragmentById(R.id.messages_fragment);
        if (fragment == null) {
            fragment = new RecentContactsFragmentNew();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.messages_fragment, fragment);
            transaction.commit();
        }

        // The callback is set on both the found and the new child, so a restored child also
        // reports clicks and unread counts.
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only P2P contacts open a session; clicks on other session types do nothing.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the last message by uuid and returns the "content" entry of its remote
                // extension as the digest. Returns null when no message is found or the extension
                // is null or empty. The entry must be a String, or the cast throws.
                String msgId = recent.getLastMsgId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                // A blocking query taking a uuid list, which here holds only the last message id.
                List<IMMessage> msgs = KIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                return null;
            }

            @Override
            public void onEmptyClick() {

            }

            @Override
            public void onRecentContactsLoaded() {

            }
        });

    }
}
