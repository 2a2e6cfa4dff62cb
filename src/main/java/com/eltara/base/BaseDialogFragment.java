package com.eltara.base;

/**
 * The dialog fragment base under the name the older dialogs import:
 * {@link com.eltara.courier.base.ui.dialog.BaseDialogFragment}.
 */
public class BaseDialogFragment extends com.eltara.courier.base.ui.dialog.BaseDialogFragment {
}
