/*
 * Binds one shelf area row: it shows the area name and comment, deletes the area on the server,
 * and edits its comment through an input dialog. Both actions send a request through HttpManager,
 * with the hosting context cast to RxAppCompatActivity. On success they update the owning
 * SetAreaAdapter. The pending comment request lives in the list field from the dialog's confirm
 * until saveComment's reply, and onNext takes the new comment from there, not from the dialog.
 */
package com.eltara.courier.newcourier.viewholder;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.eltara.courier.R;
import com.eltara.courier.base.ui.dialog.EditInputDialog;
import com.eltara.courier.newcourier.adapter.SetAreaAdapter;
import com.eltara.courier.newcourier.data.remote.entity.api.EditShelfApi;
import com.eltara.courier.newcourier.data.remote.entity.api.SetCommentShelfApi;
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf;
import com.eltara.courier.newcourier.utils.ToastUtils;
import com.eltara.courier.newcourier.utils.Utils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class AreaViewHolder extends BaseViewHolder<Shelf> {
    private TextView tv_name;
    private TextView tv_note;
    private Button bt_delete;
    /**
     * Cast to RxAppCompatActivity for requests and checked as FragmentActivity for the dialog, so
     * the list must sit in an activity of those types.
     */
    private Context mContext;

    /**
     * Holds at most one pending comment request. It serves as the request body and as the source
     * of the comment applied locally on success.
     */
    private List<SetCommentShelfApi.SendShelfOptRequest> list = new ArrayList<>();

    public AreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.rv_item_area);


        mContext = parent.getContext();
        tv_name = $(R.id.tv_name);
        tv_note = $(R.id.tv_note);
        bt_delete = $(R.id.bt_delete);
    }

    @Override
    public void setData(Shelf areaMode) {
        // A null shelf leaves the row's earlier text and listeners as they were.
        if (areaMode != null) {
            // An area "A" is shown as "A区域".
            tv_name.setText(areaMode.getArea() + "区域");
            if (!TextUtils.isEmpty(areaMode.getComment())) {
                tv_note.setText(areaMode.getComment());
            } else {
                // Placeholder "备注(点击修改)" (note, tap to edit) when the comment is null or empty.
                tv_note.setText("备注(点击修改)");
            }

            bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that Utils.isSpuerFastClick reports are ignored.
                    if (!Utils.isSpuerFastClick()) {
                        // The last remaining area cannot be deleted; a toast says at least one
                        // must be kept.
                        if (getOwnerAdapter().getItemCount() > 1) {
                            SetAreaAdapter setAreaAdapter = (SetAreaAdapter) (getOwnerAdapter());
                            // The shelf is re-read from the adapter at the current position, not
                            // taken from the shelf bound in setData.
                            Shelf areaModes = setAreaAdapter.getAllData().get(getAdapterPosition());
                            editShelf(areaModes);
                        } else {
                            ToastUtils.showShort("至少要保留一个区域");
                        }
                    }
                }
            });
            tv_note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
    }

    /**
     * 删除区域
     */
    public void editShelf(Shelf areaMode) {
        // Sends a DEL act for the shelf's id. On success the shelf object is removed and the whole
        // list refreshed; on error the exception message is toasted.
        EditShelfApi postEntity = new EditShelfApi(new HttpOnNextListener<Shelf>() {
            @Override
            public void onNext(Shelf updateShelfResponse) {
                SetAreaAdapter setAreaAdapter = (SetAreaAdapter) getOwnerAdapter();
                // The owner adapter may be gone by the time the reply arrives; the removal is then
                // skipped.
                if (setAreaAdapter != null) {
                    ToastUtils.showShort("删除成功");
                    // The position of the deleted shelf is looked up when the reply arrives.
                    setAreaAdapter.remove(areaMode);
                    setAreaAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort(e.getMessage());
            }
        }, ((RxAppCompatActivity) mContext));
        EditShelfApi.SendShelfOptRequest request = new EditShelfApi.SendShelfOptRequest();
        request.setId(areaMode.getId());
        request.setAct("DEL");
        postEntity.setReqparams(request);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 添加备注
     */
    private void showDialog() {
        // When the context is not a FragmentActivity, tapping the note does nothing.
        if (mContext instanceof FragmentActivity) {
            SetAreaAdapter setAreaAdapter = (SetAreaAdapter) (getOwnerAdapter());
            final Shelf areaMode = setAreaAdapter.getAllData().get(getAdapterPosition());
            FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
            new EditInputDialog()
                    .title("添加备注")
                    .hint("最多4个字符")
                    .remark("添加后会显示在货架号选择列表内")
                    .preFill(areaMode.getComment())
                    .preSetEditText(new Function1<EditText, Unit>() {
                        @Override
                        public Unit invoke(EditText editText) {
                            // LengthFilter(4) caps the input at four characters, matching the
                            // hint.
                            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                            return null;
                        }
                    }).positiveListener(new Function2<View, EditInputDialog, Unit>() {
                @Override
                public Unit invoke(View view, EditInputDialog editInputDialog) {
                    //保存记录
                    String text = editInputDialog.getInputText();

                    SetCommentShelfApi.SendShelfOptRequest setComment = new SetCommentShelfApi.SendShelfOptRequest();
                    setComment.setId(areaMode.getId());
                    setComment.setComment(text);
                    // Cleared first so the list holds exactly this confirm's request.
                    list.clear();
                    list.add(setComment);

                    // The dialog stays open until the reply; saveComment dismisses it on success
                    // or error.
                    saveComment(areaMode,editInputDialog);

                    return null;
                }
            }).show(fragmentManager, null);
        }
    }

    /**
     * 保存备注
     */
    private void saveComment(Shelf areaMode,EditInputDialog alertDialog) {
        SetCommentShelfApi postEntity = new SetCommentShelfApi(new HttpOnNextListener<String>() {


            @Override
            public void onNext(String response) {
                // If the list is empty by then, onNext returns before updating the row or
                // dismissing the dialog.
                if (list != null && list.size() > 0) {
                    areaMode.setComment(list.get(0).getComment());
                } else {
                    return;
                }
                list.clear();
                SetAreaAdapter setAreaAdapter = (SetAreaAdapter) (getOwnerAdapter());
                if (setAreaAdapter != null) {
                    // Both calls use the holder's position at reply time, and areaMode is passed
                    // as the change payload.
                    setAreaAdapter.update(areaMode, getAdapterPosition());
                    setAreaAdapter.notifyItemChanged(getAdapterPosition(), areaMode);
                }
                alertDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the dialog closes and the shelf's comment stays unchanged. The list
                // is not cleared here; the next confirm refills it.
                alertDialog.dismiss();
                ToastUtils.showShort(e.getMessage());
            }
        }, ((RxAppCompatActivity) mContext));
        // The whole list, not a single request, is sent as the request body.
        postEntity.setReqparams(list);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
