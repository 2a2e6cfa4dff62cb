/*
 * Sets up the list in onCreate. The scene from the arguments goes to PlatOrderListVmFactory to
 * build the view model, and the subclass's getListType is stored as the tab-status extra. The view
 * model exposes one-shot Events for each order action. registerActionObservers maps each one to a
 * dialog, an activity started for result, or a dial intent. Screens started for result, including
 * the detail screens opened through PlatOrderItemClickHelper, trigger a silent refresh when they
 * return, as does the view model's refresh event.
 */
package com.eltara.courier.pdo.list;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.eltara.courier.base.arch.result.Event;
import com.eltara.courier.base.arch.result.Listing;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ui.IListAdapter;
import com.eltara.courier.base.ui.PagingFragment;
import com.eltara.courier.mine.view.platform_dispatch_orders.CallSenderDialog;
import com.eltara.courier.mine.view.platform_dispatch_orders.CancelPageForPDO;
import com.eltara.courier.mine.view.platform_dispatch_orders.GetCodeScanPage;
import com.eltara.courier.mine.view.platform_dispatch_orders.InputGetCodePage;
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatOrderRejectDialog;
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatTransferActivity;
import com.eltara.courier.mine.view.platform_dispatch_orders.SendMessageDialog;
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.GotTimeSelectDialog;
import com.eltara.courier.pdo.list.model.CommonListRepo;
import com.eltara.courier.pdo.list.model.PlatOrderListRepoFactory;
import com.eltara.courier.pdo.list.model.vo.IPlatOrderItem;
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem;
import com.eltara.courier.pdo.list.view.dialog.BoxCancelOrderDialog;
import com.eltara.courier.pdo.list.view.dialog.BoxConfirmPriceDialog;
import com.eltara.courier.pdo.list.view.dialog.BoxInputCodeDialog;
import com.eltara.courier.pdo.list.viewmodel.PlatOrderListViewModel;
import com.eltara.courier.pdo.list.viewmodel.PlatOrderListVmFactory;

import kotlin.Unit;

/**
 * Base of the platform-order lists (pending, received, payed, all, search, warning): a paged list
 * of {@link IPlatOrderItem} whose query is the list type (tab) and the scene given in the
 * arguments, and the screens and dialogs behind the buttons of each order.
 */
public abstract class PlatOrderListFragment extends PagingFragment<IPlatOrderItem> {

    /**
     * The key for the scene int in the arguments. onCreate falls back to Scene.COMMON when the key
     * or the whole bundle is missing, so defaultArgs and no arguments give the same list.
     */
    private static final String ARG_SCENE = "scene";
    /**
     * One request code is shared by every order-action screen, so onActivityResult does not tell
     * them apart; any of them returning triggers the same refresh.
     */
    private static final int REQUEST_CODE_ORDER_ACTION = 300;

    /** The list's view model, made in onCreate. */
    protected PlatOrderListViewModel viewModel;

    /** The arguments of a list in the common scene (the tab lists of the home screen). */
    public static Bundle defaultArgs() {
        Bundle args = new Bundle();
        args.putInt(ARG_SCENE, PlatOrderListRepoFactory.Scene.COMMON);
        return args;
    }

    /**
     * The tab the list shows: 0 waiting for pick-up, 1 picked up, 2 payed, 3 all
     * ({@link PlatOrderListRepoFactory.PlatTabStatus}).
     */
    public abstract int getListType();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        int scene = args != null ? args.getInt(ARG_SCENE, PlatOrderListRepoFactory.Scene.COMMON)
                : PlatOrderListRepoFactory.Scene.COMMON;
        // Scoped to this fragment, so each tab keeps its own view model and listing. The factory
        // carries the scene into the view model's creation.
        viewModel = new ViewModelProvider(this, new PlatOrderListVmFactory(scene))
                .get(PlatOrderListViewModel.class);
        // Stored as a string, so list type 2 is put as "2". getListType is called here in
        // onCreate, so it must not depend on views.
        viewModel.putExtra(CommonListRepo.EXTRA_TAB_STATUS, String.valueOf(getListType()));
        // The observers are bound to the fragment's lifecycle, not the view's, so they are
        // registered once per fragment instance and stay through view recreation.
        registerActionObservers();
    }

    @NonNull
    @Override
    public Listing<IPlatOrderItem> getListing() {
        return viewModel.getListing();
    }

    @NonNull
    @Override
    public IListAdapter<IPlatOrderItem> createAdapter() {
        PlatOrderAdapter adapter = new PlatOrderAdapter(viewModel);
        // When the adapter asks for a refresh, manual selects refreshManually and anything else
        // selects refreshSilently. Returning Unit.INSTANCE satisfies the Kotlin function type from
        // Java.
        adapter.setRefreshCallback(manual -> {
            if (manual) {
                refreshManually();
            } else {
                refreshSilently();
            }
            return Unit.INSTANCE;
        });
        return adapter;
    }

    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        getAdapter().setOnItemClickListener((adapter, itemView, position) ->
                onItemClick(getAdapter().getItem(position)));
    }

    /** Opens the detail screen of the order (or the business orders behind a business card). */
    public void onItemClick(@Nullable IPlatOrderItem order) {
        // The fragment is passed in, and onActivityResult below refreshes on the helper's detail
        // and business-order request codes.
        new PlatOrderItemClickHelper().click(this, order);
    }

    @Override
    public void startLoad() {
        super.startLoad();
        // On top of the base class's start, every start also reloads the list quietly.
        refreshSilently();
    }

    private void registerActionObservers() {
        viewModel.getGlobalLoading().observe(this, event -> {
            // A null event or null content is ignored. Any status other than RUNNING, success or
            // failure alike, hides the progress, and a null message is shown as an empty one.
            NetworkState state = event == null ? null : event.getContentIfNotHandled();
            if (state == null) {
                return;
            }
            if (state.getStatus() == Status.RUNNING) {
                showProgress(state.getMsg() == null ? "" : state.getMsg());
            } else {
                hideProgress();
            }
        });
        viewModel.getRefreshEvent().observe(this, event -> {
            // Only whether content is present matters here; its value is not read.
            if (event != null && event.getContentIfNotHandled() != null) {
                refreshSilently();
            }
        });
        observeOrder(viewModel.getContactEvent(), this::showCallDialog);
        observeOrder(viewModel.getUpdateGotTimeEvent(), this::showTimeDialog);
        observeOrder(viewModel.getFillTimeEvent(), order -> {
            // An order that can be dialled goes straight to the time dialog. Otherwise the user is
            // first asked to contact the sender.
            if (order.isDialValid()) {
                showTimeDialog(order);
            } else {
                // The pick-up time is agreed with the sender first, so the dialog leads to the call.
                FillTimeDialogAction action = new FillTimeDialogAction(this, order);
                // Cancel only closes this dialog. The positive button hands the dialog to
                // FillTimeDialogAction, cast to Dialog because the listener receives a
                // DialogInterface.
                new AlertDialog.Builder(requireContext())
                        .setMessage("请先联系寄件人，确认取件时间")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("联系寄件人", (dialog, which) -> action.invoke((Dialog) dialog))
                        .show();
            }
        });
        // The view model's repo is passed in, so the SMS dialog works against the same repository
        // as this list's scene.
        observeOrder(viewModel.getSendSmsEvent(), order ->
                SendMessageDialog.Companion.newInstance().order(order).repo(viewModel.getRepo())
                        .show(getChildFragmentManager(), null));
        // Cancel only dismisses. Confirm dismisses first and then asks the view model to refuse
        // the order with the chosen reason.
        observeOrder(viewModel.getRefuseEvent(), order ->
                new PlatOrderRejectDialog()
                        .setCancelClickListener(dialog -> {
                            dialog.dismiss();
                            return Unit.INSTANCE;
                        })
                        .setConfirmClickListener((dialog, reason) -> {
                            dialog.dismiss();
                            viewModel.refuseOrder(order.getExpid(), reason);
                            return Unit.INSTANCE;
                        })
                        .show(getChildFragmentManager(), null));
        observeOrder(viewModel.getCancelEvent(), order -> {
            // The order id is passed as a string extra. The page returns under
            // REQUEST_CODE_ORDER_ACTION, which refreshes the list.
            Intent intent = new Intent(requireContext(), CancelPageForPDO.class);
            intent.putExtra(CancelPageForPDO.KEY_EXPID, String.valueOf(order.getExpid()));
            startActivityForResult(intent, REQUEST_CODE_ORDER_ACTION);
        });
        // The three box dialogs are shown in this fragment's child fragment manager and report
        // back through listener objects built with this fragment.
        observeOrder(viewModel.getCancelBoxEvent(), order ->
                BoxCancelOrderDialog.Companion.newInstance(order)
                        .setOnCancelClickListener(new CancelOrderAction(this))
                        .show(getChildFragmentManager(), null));
        observeOrder(viewModel.getBoxConfirmEvent(), order ->
                BoxConfirmPriceDialog.Companion.newInstance(order)
                        .setOnConfirmListener(new UpdateOrderAction(this))
                        .show(getChildFragmentManager(), null));
        observeOrder(viewModel.getOpenBoxEvent(), order ->
                BoxInputCodeDialog.Companion.newInstance(order)
                        .setOnBoxOpenListener(new GetExpressNumAction(this))
                        .show(getChildFragmentManager(), null));
        observeOrder(viewModel.getTransferEvent(), order -> {
            // The sender's district, the address, the order id and the limit go as extras under
            // plain string keys. Its return refreshes the list like the other order screens.
            Intent intent = PlatTransferActivity.Companion.newIntent(requireContext());
            intent.putExtra("sendxzq", order.getSendxzq());
            intent.putExtra("sendaddr", order.getGotaddr());
            intent.putExtra("expid", order.getExpid());
            intent.putExtra("limit", order.getLimit());
            startActivityForResult(intent, REQUEST_CODE_ORDER_ACTION);
        });
        // Both manual code-entry events open the same page and differ only in the face-to-face
        // flag passed on.
        observeOrder(viewModel.getFillCodeEvent(), order -> openInputCode(order, false));
        observeOrder(viewModel.getFillCodeFaceOnFaceEvent(), order -> openInputCode(order, true));
        // Unlike manual entry, the scan page takes the face-to-face flag from the order itself,
        // not from which event fired.
        observeOrder(viewModel.getFillCodeByScanEvent(), order -> {
            Intent intent = new Intent(requireContext(), GetCodeScanPage.class);
            intent.putExtra("expid", String.valueOf(order.getExpid()));
            intent.putExtra("isFace2Face", order.isFace2FaceWay());
            startActivityForResult(intent, REQUEST_CODE_ORDER_ACTION);
        });
        viewModel.getExpressNumEvent().observe(this, event -> {
            String number = event == null ? null : event.getContentIfNotHandled();
            // A null or empty number is ignored. Otherwise the number is copied to the clipboard
            // as plain text and shown in a dialog saying it was copied.
            if (TextUtils.isEmpty(number)) {
                return;
            }
            ClipboardManager clipboard =
                    (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // When no clipboard service is returned, the copy is skipped but the dialog still
            // shows.
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("kuaidiNum", number));
            }
            new AlertDialog.Builder(requireContext())
                    .setTitle("运单号")
                    .setMessage(number + "\n（已复制）")
                    .setPositiveButton("确定", null)
                    .show();
        });
    }

    /**
     * A functional interface so observeOrder can take lambdas and method references such as
     * this::showCallDialog.
     */
    private interface OrderHandler {
        void handle(@NonNull PlatOrderItem order);
    }

    /**
     * Unwraps each event and passes on only non-null orders, so the handlers above use the order
     * without null checks.
     */
    private void observeOrder(androidx.lifecycle.LiveData<Event<PlatOrderItem>> source,
                              OrderHandler handler) {
        source.observe(this, event -> {
            PlatOrderItem order = event == null ? null : event.getContentIfNotHandled();
            if (order != null) {
                handler.handle(order);
            }
        });
    }

    /**
     * The order id goes as a string under InputGetCodePage's own keys; faceToFace depends on which
     * event fired.
     */
    private void openInputCode(PlatOrderItem order, boolean faceToFace) {
        Intent intent = new Intent(requireContext(), InputGetCodePage.class);
        intent.putExtra(InputGetCodePage.KEY_EXPID, String.valueOf(order.getExpid()));
        intent.putExtra(InputGetCodePage.KEY_IS_FACE2FACE, faceToFace);
        startActivityForResult(intent, REQUEST_CODE_ORDER_ACTION);
    }

    /**
     * Opened directly from the update-time and fill-time events, and again after a call placed
     * from virCallForFillTime.
     */
    private void showTimeDialog(PlatOrderItem order) {
        new GotTimeSelectDialog()
                .order(order)
                .setOnSubmitListener(new TimeFillAction(order, this))
                .show(getChildFragmentManager(), null);
    }

    private void showCallDialog(PlatOrderItem order) {
        // The dialog supplies the mobile number to dial and is dismissed before the dialer opens.
        new CallSenderDialog()
                .expId(order.getExpid())
                .title("联系寄件人")
                .userMsg(order.getUserTip())
                .callClickListener((mobile, dialog) -> {
                    dialog.dismiss();
                    dial(mobile);
                    return Unit.INSTANCE;
                })
                .show(getChildFragmentManager(), null);
    }

    /**
     * Calls the sender over the virtual number first; once the call is placed, the pick-up time
     * is filled in.
     */
    public void virCallForFillTime(@NonNull PlatOrderItem order) {
        // The same dialog as showCallDialog, except that the time dialog opens right after the
        // dial intent.
        new CallSenderDialog()
                .expId(order.getExpid())
                .title("联系寄件人")
                .userMsg(order.getUserTip())
                .callClickListener((mobile, dialog) -> {
                    dialog.dismiss();
                    dial(mobile);
                    showTimeDialog(order);
                    return Unit.INSTANCE;
                })
                .show(getChildFragmentManager(), null);
    }

    private void dial(String mobile) {
        // An empty number does nothing, so the dialer never opens with an empty tel: URI.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these three request codes refresh; any other result passes to the base class alone.
        if (requestCode == REQUEST_CODE_ORDER_ACTION
                || requestCode == PlatOrderItemClickHelper.REQUEST_CODE_DETAIL
                || requestCode == PlatOrderItemClickHelper.REQUEST_CODE_BUSINESS_ORDER) {
            // The order may have changed on the screen that returned, whatever its result.
            refreshSilently();
        }
    }
}
